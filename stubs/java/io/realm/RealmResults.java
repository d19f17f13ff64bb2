/*
 * Stand-in for Realm 0.8x (io.realm.RealmResults), which no registry serves: the live result of
 * a query. It runs the query again whenever the rows it reads may have changed, so it shows later
 * writes; its elements are proxies on the matching rows. It fails once its Realm is closed.
 */
package io.realm;

import io.realm.internal.Table;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    final Realm realm;
    private final Class<E> clazz;
    private final Table table;
    private final Predicate<Object[]> matcher;
    private final int sortColumn;
    private final boolean ascending;
    private List<Long> rowIndexes;
    private long version = -1;

    RealmResults(Realm realm, Class<E> clazz, Table table, Predicate<Object[]> matcher, long sortColumn, boolean ascending) {
        this.realm = realm;
        this.clazz = clazz;
        this.table = table;
        this.matcher = matcher;
        this.sortColumn = (int) sortColumn;
        this.ascending = ascending;
    }

    @Override
    public E get(int location) {
        return realm.get(clazz, rowIndexes().get(location));
    }

    @Override
    public int size() {
        return rowIndexes().size();
    }

    /**
     * Fails with IndexOutOfBoundsException when empty.
     */
    public E first() {
        return get(0);
    }

    /**
     * Fails with IndexOutOfBoundsException when empty.
     */
    public E last() {
        return get(size() - 1);
    }

    private synchronized List<Long> rowIndexes() {
        realm.checkIfValid();
        long current = table.getVersion();
        if (rowIndexes == null || version != current) {
            List<Map.Entry<Long, Object[]>> rows = RealmQuery.select(table, matcher);
            if (sortColumn >= 0) {
                Comparator<Map.Entry<Long, Object[]>> order = (a, b) -> RealmQuery.compare(a.getValue()[sortColumn], b.getValue()[sortColumn]);
                rows.sort(ascending ? order : order.reversed());
            }
            rowIndexes = new ArrayList<>();
            for (Map.Entry<Long, Object[]> row : rows) {
                rowIndexes.add(row.getKey());
            }
            version = current;
        }
        return rowIndexes;
    }
}
