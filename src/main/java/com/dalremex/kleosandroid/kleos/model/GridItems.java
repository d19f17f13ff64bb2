/*
 * Holds an int id paired with a HeaderSummaryItem; the constructor sets both public fields, and
 * callers may reassign them.
 */
package com.dalremex.kleosandroid.kleos.model;

import com.dalremex.kleosandroid.kleos.network.response.HeaderSummaryItem;

public class GridItems {
    public int id;
    public HeaderSummaryItem headerSummaryItem;

    public GridItems(int id, HeaderSummaryItem headerSummaryItem) {
        this.id = id;
        this.headerSummaryItem = headerSummaryItem;
    }
}
