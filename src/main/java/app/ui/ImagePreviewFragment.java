/*
 * Shows one image full screen, taking its address from the fragment arguments under "image_url".
 * onCreate reads that argument. onCreateView inflates the layout and hands the address to Glide,
 * with the no_image_available drawable as both placeholder and error image. When no address was
 * given, it shows that drawable directly. A click anywhere on the preview window pops the back
 * stack through BackStackPopListener, which closes the preview.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.util2.ViewUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.prirorio.flscratchguide.R;

public class ImagePreviewFragment extends Fragment  {

    public String imageUrl;
    public View rootView;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments imageUrl stays null, so onCreateView takes the branch that shows the
        // no_image_available drawable.
        Bundle args = getArguments();
        if (args != null) {
            imageUrl = args.getString("image_url");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_image_preview, container, false);

        ImageView imageView = rootView.findViewById(R.id.ticket_image_enlarged);

        if (null != imageUrl && imageUrl.length() > 0) {
            Context context = getContext();
            if (ViewUtils.isInvalidUrl(imageUrl)) {
                ViewUtils.loadPlaceholderImage(context, R.drawable.no_image_available, R.drawable.no_image_available, imageView);
            }
            if (null != imageView) {
                // DiskCacheStrategy.DATA keeps the downloaded source bytes on disk, so opening the
                // same image again can be served from the cache.
                Glide.with(context)
                        .load(imageUrl)
                        .placeholder(R.drawable.no_image_available)
                        .error(R.drawable.no_image_available)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into(imageView);
            }
        } else {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.no_image_available));
        }

        rootView.findViewById(R.id.image_preview_window).setOnClickListener(new BackStackPopListener(this));
        return rootView;
    }

}
