package app.ui;

import android.view.View;

import b.l.d.q;

/**
 * Pops back stack on click
 */
public class BackStackPopListener implements View.OnClickListener {

    public final ImagePreviewFragment fragment;

    public BackStackPopListener(ImagePreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        q mgr = fragment.h().h();
        // Pops only when there is a back stack entry, so a click with an empty stack does nothing.
        if (mgr.j() > 0) {
            mgr.p();
        }
    }
}
