/*
 * Stand-in for Realm 0.8x (io.realm.internal.Row), which no registry serves: the accessor of one
 * table row by its id. It looks its cells up on every call, so it never goes stale; writes go to
 * the writer's working copy and fail outside a write transaction. Dates are kept as milliseconds.
 */
package io.realm.internal;

import java.util.Date;
import java.util.List;

public class Row {

    private final Table table;
    private final long index;

    Row(Table table, long index) {
        this.table = table;
        this.index = index;
    }

    public long getLong(long column) {
        return ((Number) get(column)).longValue();
    }

    public boolean getBoolean(long column) {
        return (Boolean) get(column);
    }

    public double getDouble(long column) {
        return ((Number) get(column)).doubleValue();
    }

    public String getString(long column) {
        return (String) get(column);
    }

    public Date getDate(long column) {
        Long time = (Long) get(column);
        return time == null ? null : new Date(time);
    }

    public boolean isNull(long column) {
        return get(column) == null;
    }

    public void setNull(long column) {
        if (!table.isColumnNullable(column)) {
            throw new IllegalArgumentException("Column " + table.getColumnName(column) + " is not nullable.");
        }
        set(column, null);
    }

    public void setLong(long column, long value) {
        set(column, value);
    }

    public void setBoolean(long column, boolean value) {
        set(column, value);
    }

    public void setDouble(long column, double value) {
        set(column, value);
    }

    public void setString(long column, String value) {
        set(column, value);
    }

    public void setDate(long column, Date value) {
        set(column, value.getTime());
    }

    public LinkView getLinkList(long column) {
        return new LinkView(this, column);
    }

    public Table getTable() {
        return table;
    }

    /**
     * The row id: stable for the row's life and never given to another row of the table.
     */
    public long getIndex() {
        return index;
    }

    public boolean isAttached() {
        return table.rows().containsKey(index);
    }

    @SuppressWarnings("unchecked")
    List<Long> links(long column, boolean write) {
        return (List<Long>) table.cells(index, write)[(int) column];
    }

    private Object get(long column) {
        return table.cells(index, false)[(int) column];
    }

    private void set(long column, Object value) {
        table.cells(index, true)[(int) column] = value;
    }
}
