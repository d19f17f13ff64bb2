/*
 * Contract for screens that supply sort options and are called back once SorterManager has
 * registered them.
 */
package com.dalremex.kleosandroid.kleos.actionprovider;

import java.util.List;

public interface Sortable {
        List<SortItem> getSorts();
        void onFinishSorterFilterInit();
}
