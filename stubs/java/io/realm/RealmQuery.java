/*
 * Stand-in for Realm 0.8x (io.realm.RealmQuery), which no registry serves: collects conditions
 * on one model's table and runs them over its rows in memory. Conditions are ANDed; or() starts
 * an alternative, so AND binds tighter than OR, and beginGroup/endGroup bracket a part. Numbers
 * compare by value whatever their boxed type; null never matches contains or a range.
 */
package io.realm;

import io.realm.internal.Table;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.Deque;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final Table table;
    private final Map<String, Long> columns;
    /**
     * The open groups, innermost first. A group is a list of alternatives, each a list of
     * conditions on a row's cells.
     */
    private final Deque<List<List<Predicate<Object[]>>>> groups = new ArrayDeque<>();

    public RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        this.table = realm.getTable(clazz);
        this.columns = realm.getColumnInfo(clazz).getIndicesMap();
        beginGroup();
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return add(fieldName, cell -> compare(cell, value) == 0);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, cell -> compare(cell, value) == 0);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, cell -> compare(cell, value) == 0);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, cell -> compare(cell, value) == 0);
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return contains(fieldName, value, true);
    }

    public RealmQuery<E> contains(String fieldName, String value, boolean caseSensitive) {
        String part = caseSensitive ? value : value.toLowerCase(Locale.ROOT);
        return add(fieldName, cell -> cell != null
                && (caseSensitive ? (String) cell : ((String) cell).toLowerCase(Locale.ROOT)).contains(part));
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, Date value) {
        return add(fieldName, cell -> cell != null && compare(cell, value.getTime()) >= 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, Date value) {
        return add(fieldName, cell -> cell != null && compare(cell, value.getTime()) <= 0);
    }

    public RealmQuery<E> beginGroup() {
        List<List<Predicate<Object[]>>> group = new ArrayList<>();
        group.add(new ArrayList<>());
        groups.push(group);
        return this;
    }

    public RealmQuery<E> endGroup() {
        Predicate<Object[]> group = matcher(groups.pop());
        groups.peek().get(groups.peek().size() - 1).add(group);
        return this;
    }

    public RealmQuery<E> or() {
        groups.peek().add(new ArrayList<>());
        return this;
    }

    public long count() {
        return select(table, matcher(groups.peekLast())).size();
    }

    /**
     * Returns the matching objects as a live list, in the order they were stored.
     */
    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, clazz, table, matcher(groups.peekLast()), -1, true);
    }

    public RealmResults<E> findAllSorted(String fieldName) {
        return findAllSorted(fieldName, true);
    }

    /**
     * Returns the matching objects as a live list sorted on one field; nulls come first when
     * ascending, and strings sort by character code.
     */
    public RealmResults<E> findAllSorted(String fieldName, boolean ascending) {
        return new RealmResults<>(realm, clazz, table, matcher(groups.peekLast()), column(fieldName), ascending);
    }

    /**
     * Returns the first matching object, or null when none matches.
     */
    public E findFirst() {
        List<Map.Entry<Long, Object[]>> rows = select(table, matcher(groups.peekLast()));
        return rows.isEmpty() ? null : realm.get(clazz, rows.get(0).getKey());
    }

    /**
     * Returns the largest value of a numeric field among the matches (a Long for integer
     * fields), or null when none matches.
     */
    public Number max(String fieldName) {
        int column = (int) column(fieldName);
        Object max = null;
        for (Map.Entry<Long, Object[]> row : select(table, matcher(groups.peekLast()))) {
            Object value = row.getValue()[column];
            if (value != null && (max == null || compare(value, max) > 0)) {
                max = value;
            }
        }
        return (Number) max;
    }

    /**
     * Returns the rows of the table that match, as the calling thread sees them.
     */
    static List<Map.Entry<Long, Object[]>> select(Table table, Predicate<Object[]> matcher) {
        List<Map.Entry<Long, Object[]>> rows = new ArrayList<>();
        for (Map.Entry<Long, Object[]> row : table.rows().entrySet()) {
            if (matcher.test(row.getValue())) {
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * Orders values of one column: nulls first, numbers by value, the rest by natural order.
     */
    @SuppressWarnings("unchecked")
    static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == b ? 0 : a == null ? -1 : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || b instanceof Double) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        return ((Comparable<Object>) a).compareTo(b);
    }

    private RealmQuery<E> add(String fieldName, Predicate<Object> condition) {
        int column = (int) column(fieldName);
        List<List<Predicate<Object[]>>> group = groups.peek();
        group.get(group.size() - 1).add(cells -> condition.test(cells[column]));
        return this;
    }

    private long column(String fieldName) {
        Long column = columns.get(fieldName);
        if (column == null) {
            throw new IllegalArgumentException("Field '" + fieldName + "' does not exist in " + clazz.getSimpleName());
        }
        return column;
    }

    /**
     * Freezes a group: later conditions on this query do not change the returned matcher.
     */
    private static Predicate<Object[]> matcher(List<List<Predicate<Object[]>>> group) {
        List<List<Predicate<Object[]>>> alternatives = new ArrayList<>();
        for (List<Predicate<Object[]>> conditions : group) {
            alternatives.add(List.copyOf(conditions));
        }
        return cells -> alternatives.stream().anyMatch(conditions -> conditions.stream().allMatch(c -> c.test(cells)));
    }
}
