/*
 * Wraps one SortItem from the actionprovider package as the payload of a sort event.
 */
package com.dalremex.kleosandroid.kleos.event;

import com.dalremex.kleosandroid.kleos.actionprovider.SortItem;

public class SortAppliedEvent {
    public SortItem sortItem;

    public SortAppliedEvent(SortItem sortItem) {
        this.sortItem = sortItem;
    }
}
