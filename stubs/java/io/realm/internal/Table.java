/*
 * Stand-in for Realm 0.8x (io.realm.internal.Table), which no registry serves: the schema of one
 * model's table (columns, primary key, search indexes, link targets) and row access in memory.
 * Rows are keyed by an id that is never reused, so a row keeps its id for its whole life.
 */
package io.realm.internal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.concurrent.atomic.AtomicLong;

public class Table {

    public static final boolean NULLABLE = true;
    public static final boolean NOT_NULLABLE = false;

    private final ImplicitTransaction store;
    private final String name;
    private final List<String> names = new ArrayList<>();
    private final List<ColumnType> types = new ArrayList<>();
    private final List<Boolean> nullable = new ArrayList<>();
    private final Map<Long, Table> linkTargets = new HashMap<>();
    private final Set<Long> searchIndexes = new HashSet<>();
    private final AtomicLong nextRowId = new AtomicLong();
    private long primaryKey = -1;

    Table(ImplicitTransaction store, String name) {
        this.store = store;
        this.name = name;
    }

    /**
     * Adds a column at the end and returns its index. Tables only get columns while still empty.
     */
    public long addColumn(ColumnType type, String name, boolean isNullable) {
        names.add(name);
        types.add(type);
        nullable.add(isNullable);
        return names.size() - 1;
    }

    public long addColumnLink(ColumnType type, String name, Table target) {
        long column = addColumn(type, name, false);
        linkTargets.put(column, target);
        return column;
    }

    public void addSearchIndex(long column) {
        searchIndexes.add(column);
    }

    public boolean hasSearchIndex(long column) {
        return searchIndexes.contains(column);
    }

    /**
     * Returns the index of the named column, or -1 when there is none.
     */
    public long getColumnIndex(String name) {
        return names.indexOf(name);
    }

    public void setPrimaryKey(String name) {
        primaryKey = getColumnIndex(name);
    }

    /**
     * Returns the primary key column, or -1 when the table has none.
     */
    public long getPrimaryKey() {
        return primaryKey;
    }

    public long getColumnCount() {
        return names.size();
    }

    public String getColumnName(long column) {
        return names.get((int) column);
    }

    public ColumnType getColumnType(long column) {
        return types.get((int) column);
    }

    public boolean isColumnNullable(long column) {
        return nullable.get((int) column);
    }

    public Table getLinkTarget(long column) {
        return linkTargets.get(column);
    }

    public boolean hasSameSchema(Table other) {
        return names.equals(other.names) && types.equals(other.types);
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the id of the first row whose integer column holds value, or -1 when none does.
     */
    public long findFirstLong(long column, long value) {
        for (Map.Entry<Long, Object[]> row : rows().entrySet()) {
            if (((Number) row.getValue()[(int) column]).longValue() == value) {
                return row.getKey();
            }
        }
        return -1;
    }

    public Row getUncheckedRow(long index) {
        return new Row(this, index);
    }

    /**
     * The rows as the calling thread sees them, by row id in the order they were added.
     */
    public SortedMap<Long, Object[]> rows() {
        return store.rows(name, false);
    }

    /**
     * A number that changes whenever the rows the calling thread sees may have changed.
     */
    public long getVersion() {
        return store.getVersion();
    }

    /**
     * Adds a row holding each column's default (null, 0, false or an empty link list) and returns
     * its id.
     */
    public long addEmptyRow() {
        Object[] cells = new Object[names.size()];
        for (int i = 0; i < cells.length; i++) {
            ColumnType type = types.get(i);
            if (type == ColumnType.LINK_LIST) {
                cells[i] = new ArrayList<Long>();
            } else if (!nullable.get(i)) {
                cells[i] = type == ColumnType.BOOLEAN ? Boolean.FALSE : type == ColumnType.DOUBLE ? (Object) 0.0 : (Object) 0L;
            }
        }
        long index = nextRowId.getAndIncrement();
        store.rows(name, true).put(index, cells);
        return index;
    }

    /**
     * Deletes a row and unlinks it from every link list that points at it.
     */
    public void remove(long index) {
        if (store.rows(name, true).remove(index) == null) {
            throw new IllegalStateException("The object has already been deleted.");
        }
        unlink(Set.of(index));
    }

    /**
     * Deletes every row and unlinks them from every link list that points at them.
     */
    public void clear() {
        SortedMap<Long, Object[]> rows = store.rows(name, true);
        Set<Long> removed = new HashSet<>(rows.keySet());
        rows.clear();
        unlink(removed);
    }

    /**
     * Returns the cells of a row; write asks for the writer's own copy. A deleted row fails.
     */
    Object[] cells(long index, boolean write) {
        Object[] cells = store.rows(name, write).get(index);
        if (cells == null) {
            throw new IllegalStateException("The object has been deleted from its Realm.");
        }
        return cells;
    }

    private void unlink(Collection<Long> removed) {
        for (Table table : store.tables()) {
            for (Map.Entry<Long, Table> link : table.linkTargets.entrySet()) {
                if (link.getValue() == this) {
                    for (Object[] cells : store.rows(table.name, true).values()) {
                        ((List<?>) cells[link.getKey().intValue()]).removeAll(removed);
                    }
                }
            }
        }
    }
}
