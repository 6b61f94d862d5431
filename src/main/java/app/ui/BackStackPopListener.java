/*
 * Click listener that pops the newest fragment back stack entry through the activity hosting the
 * given preview fragment, and does nothing when the back stack is empty.
 */
package app.ui;

import android.view.View;

import androidx.fragment.app.FragmentManager;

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
        FragmentManager mgr = fragment.getActivity().getSupportFragmentManager();
        if (mgr.getBackStackEntryCount() > 0) {
            mgr.popBackStack();
        }
    }
}
