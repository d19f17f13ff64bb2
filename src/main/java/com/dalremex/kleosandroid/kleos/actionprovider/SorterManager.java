/*
 * Static holder for the active sort list and screen type that SortActionProvider reads. init takes
 * the list from a Sortable, records the type, calls the Sortable back and logs the sorts.
 * generateSorts builds localized titles for each type. storeSortState saves the checked title and
 * direction to default preferences, and restorePersistSort re-applies them by matching titles.
 */
package com.dalremex.kleosandroid.kleos.actionprovider;

import android.content.SharedPreferences;
import android.util.Log;

import com.dalremex.kleosandroid.kleos.KleosApplication;
import com.dalremex.kleosandroid.kleos.R;

import java.util.ArrayList;
import java.util.List;

public class SorterManager {
    private static final String TAG = "SorterFilterManager";
    private static List<SortItem> sorts;
    /**
     * Counter for generated ids; generateSorts resets it to 0 before use.
     */
    private static long id = -100;


    public static List<SortItem> getSorts() {
        return sorts;
    }

    /**
     * Post-decrement, so successive ids are 0, -1, -2 and so on.
     */
    private static long id() {
        return id--;
    }

    public enum SortableTypes {
        CASE,
        TASK,
        ACTIVITY,
        DOCUMENT,
        CONTACT
    }

    public static SortableTypes getCurrentType() {
        return currentType;
    }

    private static SortableTypes currentType;

    public static List<SortItem> generateSorts(SortableTypes type) {
        // Titles come from the application context's resources, so this needs
        // KleosApplication.onCreate to have run.
        String[] caseSorts = {
                KleosApplication.getInstance().getContext().getResources().getString(R.string.label_reference),
                KleosApplication.getInstance().getContext().getResources().getString(R.string.label_name),
                KleosApplication.getInstance().getContext().getResources().getString(R.string.label_description),
        };

        String[] taskSorts = {

                KleosApplication.getInstance().getContext().getResources().getString(R.string.label_date),
                KleosApplication.getInstance().getContext().getResources().getString(R.string.label_case),

        };
        String[] activitySorts = {

                KleosApplication.getInstance().getContext().getResources().getString(R.string.label_date),
                KleosApplication.getInstance().getContext().getResources().getString(R.string.label_case),

        };
        String[] contactSorts = {

                KleosApplication.getInstance().getContext().getResources().getString(R.string.label_first_name),
                KleosApplication.getInstance().getContext().getResources().getString(R.string.label_last_name),

        };

        String[] documentSorts = {

                KleosApplication.getInstance().getContext().getResources().getString(R.string.label_last_modification_date),
                KleosApplication.getInstance().getContext().getResources().getString(R.string.label_document_name),

        };

        // Kept if the switch matches no case.
        String[] sortTitle = caseSorts;// defaults to case type

        switch (type) {
            case CASE:
                sortTitle = caseSorts;
                break;
            case TASK:
                sortTitle = taskSorts;
                break;
            case ACTIVITY:
                sortTitle = activitySorts;
                break;
            case CONTACT:
                sortTitle = contactSorts;
                break;
            case DOCUMENT:
                sortTitle = documentSorts;
                break;
        }

        List<SortItem> caseSortings = new ArrayList<>();
        // Each generated list restarts at 0, so TASK gives date id 0 and case id -1, and ids
        // repeat across lists.
        id = 0;

        for (String sort : sortTitle) {
            caseSortings.add(new SortItem(id(), sort));
        }
        return caseSortings;
    }

    /**
     * Checks the first item whose title equals field, with direction true, and leaves the others
     * untouched; no match changes nothing.
     */
    private static void setDefaultSort(List<SortItem> sorts, String field) {
        for (SortItem item : sorts) {
            if (field.equals(item.title)) {
                item.checked = true;
                item.direction = true;
                return;
            }
        }

    }

    public static void init(Sortable fragment, SortableTypes type) {
        Log.v(TAG, "init sorter/filter");

        // Keeps the same list object the fragment returned, so later setChecked calls change the
        // fragment's items too.
        sorts = fragment.getSorts();
        currentType = type;

        // Called after sorts and type are set, so the fragment can already query getCurrentSort.
        fragment.onFinishSorterFilterInit();

        debug();
    }

    private static void debug() {
        Log.v(TAG, "===SORTERS===");
        for (SortItem item : sorts) {
            Log.v(TAG, String.format("sorter [%s] %s: %s", item.direction?"^":"v", item.title, item.checked));
        }
    }

    public static SortItem getCurrentSort() {
        return SortItem.getChecked(sorts);
    }

    /**
     * Needs a checked sort; with none, current is null and reading its title throws.
     */
    public static void storeSortState() {
        SharedPreferences.Editor preferenceEditor = KleosApplication.getInstance().getDefaultSharedPreferences().edit();
        SortItem current = getCurrentSort();

        // Saved by localized title, so after a language change restorePersistSort finds no match
        // and unchecks every item.
        preferenceEditor.putString("sorter", current.title);
        preferenceEditor.putBoolean("sorter_dir", current.direction);
        preferenceEditor.commit();
    }

    private static void restorePersistSort() {
        SharedPreferences preferences = KleosApplication.getInstance().getDefaultSharedPreferences();
        // With no saved "sorter" key, the list is left as it is.
        if (preferences.contains("sorter")) {
            String title = preferences.getString("sorter", null);
            for (SortItem item : sorts) {
                if (item.title.equals(title)) {
                    item.checked = true;
                    // Direction falls back to false when "sorter_dir" was never stored.
                    item.direction = preferences.getBoolean("sorter_dir", false);
                } else {
                    item.checked = false;
                }
            }
        }

    }

    /**
     * Clears only the type; the registered sort list stays in place.
     */
    public static void resetAll() {
        currentType = null;
    }
}
