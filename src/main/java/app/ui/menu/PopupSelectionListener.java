/*
 * Click handler for the sort popup entries. It closes the popup first. When the clicked view's id
 * differs from the stored sort option, it saves that id, re-sorts the tickets and refreshes the
 * card list.
 */
package app.ui.menu;

import android.view.View;
import android.widget.PopupWindow;

import app.main.controller.MainActivityController;

import app.util2.ViewUtils;

import com.prirorio.main.game_full_list.MainActivity;

public final class PopupSelectionListener implements View.OnClickListener {

    public final PopupWindow popupWindow;
    public final MainActivity activity;

    public PopupSelectionListener(PopupWindow popupWindow, MainActivity activity) {
        this.popupWindow = popupWindow;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();

        MainActivityController controller = activity.getController();
        // Check if the new view is the currently selected id so
        // we don't do extra work
        int current = controller.viewModel.getSortOption();
        // The clicked view's id is itself the sort option, so clicking the current entry again
        // only closes the popup.
        if (current != v.getId()) {
            int id = v.getId();
            controller.viewModel.setSortOption(id);
            controller.sortTickets(id);
            ViewUtils.refreshViews(controller.cardList);
        }
    }

}
