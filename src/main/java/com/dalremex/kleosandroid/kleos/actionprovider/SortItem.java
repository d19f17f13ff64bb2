/*
 * One sort option, with mutable selection and direction flags; the static helpers keep at most one
 * option checked in a list.
 */
package com.dalremex.kleosandroid.kleos.actionprovider;

import java.util.List;

public class SortItem {
    public long id;
    public String title;
    public boolean direction;
    public boolean checked;

    public SortItem(long id, String title) {
        this.id = id;
        this.title = title;
    }

    /**
     * Takes the last item with a matching id. Clicking the checked item flips its direction (true
     * becomes false), and any other item keeps its stored direction. An unknown id leaves item
     * null and throws.
     */
    public static SortItem setChecked(List<SortItem> preparedSorts, int id) {
        SortItem item = null;
        for (SortItem sort : preparedSorts) {
            if (sort.id == id)
                item = sort;
        }
        boolean newDirection = item.checked ? !item.direction : item.direction;

        for (SortItem sort : preparedSorts) {
            sort.checked = false;
        }
        item.checked = true;
        item.direction = newDirection;
        return item;
    }

    /**
     * Returns the first checked item, or null for a null list or one with nothing checked.
     */
    public static SortItem getChecked(List<SortItem> preparedSorts) {
        if (preparedSorts == null)
            return null;

        for (SortItem sort : preparedSorts) {
            if (sort.checked)
                return sort;
        }
        return null;
    }
}
