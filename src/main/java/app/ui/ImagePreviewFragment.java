package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.shared.ui.util.ViewUtils;

import com.prirorio.flscratchguide.R;

public class ImagePreviewFragment extends Fragment  {

    public String imageUrl;
    public View rootView;

    @Override
    public void B() {
        F = true;
    }

    @Override
    public void a(Context context) {
        super.a(context);
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        // The image url comes from the fragment arguments under "image_url". If the arguments are
        // missing, it stays null.
        Bundle args = this.g;
        if (args != null) {
            imageUrl = args.getString("image_url");
        }
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_image_preview, container, false);

        ImageView imageView = (ImageView) rootView.findViewById(R.id.ticket_image_enlarged);

        if (null != imageUrl && imageUrl.length() > 0) {
            Context context = k();
            // An invalid url first gets the placeholder. The load below still runs afterwards and
            // uses the placeholder as both its placeholder and its error image.
            if (ViewUtils.isInvalidUrl(imageUrl)) {
                ViewUtils.loadImageResource(context, R.drawable.no_image_available, R.drawable.no_image_available, imageView);
            }
            if (null != imageView) {
                c.d.a.c_2.b(context)
                        .a(imageUrl)
                        .a(R.drawable.no_image_available)
                        .b(R.drawable.no_image_available)
                        .a(c.d.a.p.n.k.c_4)
                        .a(imageView);
            }
        } else {
            // The empty url branch does not check imageView for null, unlike the branch above.
            imageView.setImageDrawable(q().getDrawable(R.drawable.no_image_available));
        }

        // Tapping anywhere on the preview window pops this fragment off the back stack.
        rootView.findViewById(R.id.image_preview_window).setOnClickListener(new BackStackPopListener(this));
        return rootView;
    }

}
