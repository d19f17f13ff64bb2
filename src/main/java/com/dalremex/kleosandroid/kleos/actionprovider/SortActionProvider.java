/*
 * Action-bar provider that fills a sort submenu from SorterManager's shared list each time the
 * menu opens. Tapping an entry selects it, or flips its direction, through SortItem.setChecked and
 * posts a SortAppliedEvent on the default EventBus. SorterManager.init must have registered a list
 * first, or the submenu is left unfilled.
 */
package com.dalremex.kleosandroid.kleos.actionprovider;

import android.content.Context;
import android.util.Log;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import androidx.core.view.ActionProvider;

import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.event.SortAppliedEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

public class SortActionProvider extends ActionProvider implements MenuItem.OnMenuItemClickListener {
    private static final String TAG = "SortActionProvider";
    private SubMenu currentSubMenu;

    public SortActionProvider(Context context) {
        super(context);
    }

    @Override
    public View onCreateActionView() {
        // No custom view; the menu item relies on the submenu reported by hasSubMenu.
        return null;
    }

    @Override
    public boolean hasSubMenu() {
        return true;
    }

    public void init() {
    }

    @Override
    public void onPrepareSubMenu(SubMenu subMenu) {
        Log.d(TAG, "onPrepareSubMenu");

        List<SortItem> preparedSorts = SorterManager.getSorts();

        // With no registered sorts, the submenu is left as given and currentSubMenu keeps its
        // earlier value.
        if (preparedSorts == null) {
            Log.e(TAG, "FAILURE. sorts are null");
            return;
        }
        this.currentSubMenu = subMenu;
        // Cleared because this runs on every opening, and the entries would otherwise pile up.
        subMenu.clear();
        for (SortItem item : preparedSorts) {
            // Icon 0 means unchecked entries show no icon. The checked entry shows a down arrow
            // for direction false and an up arrow for true.
            int drawableId = 0;
            if (item.checked) {
                if (item.direction == false) {
                    drawableId = R.drawable.arrow_down_sort;
                } else {
                    drawableId = R.drawable.arrow_up_sort;
                }
            }

            // The menu item id is the SortItem id cast to int, and onMenuItemClick uses it to find
            // the entry again.
            subMenu.add(0, (int) item.id, 0, item.title).setOnMenuItemClickListener(this).setIcon(drawableId);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Log.v(TAG, "on sort click");
        // Changes the shared list in SorterManager in place, so getCurrentSort reflects the click.
        SortItem checked = SortItem.setChecked(SorterManager.getSorts(), item.getItemId());

        EventBus.getDefault().post(new SortAppliedEvent(checked));
        return true;
    }

    public void closeIfOpened() {
        try {
            // currentSubMenu is null until the first prepare; the resulting exception is caught
            // and only logged.
            currentSubMenu.close();
        } catch (Exception ex) {
            Log.w(TAG, "cant close submenu");
        }
    }
}
