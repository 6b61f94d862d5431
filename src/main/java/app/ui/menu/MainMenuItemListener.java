/*
 * Menu item listener that forwards every click to MainActivity.onFilterItemSelected.
 */
package app.ui.menu;

import android.view.MenuItem;

import com.prirorio.main.game_full_list.MainActivity;

public final class MainMenuItemListener implements MenuItem.OnMenuItemClickListener {

    public final MainActivity activity;

    public MainMenuItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        activity.onFilterItemSelected(item);
        // Returning false leaves the click unconsumed, so the platform's usual menu handling still
        // runs.
        return false;
    }

}
