/*
 * Stand-in for Realm 0.8x (io.realm.internal.LinkView), which no registry serves: the link list
 * of one row's LINK_LIST column, holding the ids of the target rows. It resolves the row on every
 * call, so two views of one row and column always agree.
 */
package io.realm.internal;

public class LinkView {

    private final Row row;
    private final long column;

    LinkView(Row row, long column) {
        this.row = row;
        this.column = column;
    }

    public void add(long rowIndex) {
        row.links(column, true).add(rowIndex);
    }

    public void clear() {
        row.links(column, true).clear();
    }

    public long size() {
        return row.links(column, false).size();
    }

    public long getTargetRowIndex(long position) {
        return row.links(column, false).get((int) position);
    }
}
