/*
 * Maps the RealmContactFilters model onto a four-column Realm table keyed by a long id, with
 * nullable nameOrLastname and sortName strings and a non-nullable sortAscending flag. initTable
 * creates the table and primary key when absent. validateTable checks the column count and builds
 * the column info whose indices the accessors use. copyOrUpdate chooses between returning an
 * object already in this Realm, overwriting the row with a matching id, and creating a new row
 * through copy. Every path records the source object in the caller's cache.
 */
package io.realm;

import com.dalremex.kleosandroid.kleos.database.RealmContactFilters;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.util.HashMap;
import java.util.Map;

/**
 * Backs a managed RealmContactFilters with a row of table class_RealmContactFilters: every accessor
 * reads or writes that row.
 */
public class RealmContactFiltersRealmProxy extends RealmContactFilters
    implements RealmObjectProxy {

    /**
     * The indices for the four columns are resolved once, from the info passed to the constructor.
     */
    private final RealmContactFiltersColumnInfo columnInfo;

    /**
     * The engine sets realm and row after construction.
     */
    RealmContactFiltersRealmProxy(ColumnInfo columnInfo) {
        // The cast throws ClassCastException if the info was built for another class.
        this.columnInfo = (RealmContactFiltersColumnInfo) columnInfo;
    }

    @Override
    public long getId() {
        // The Realm is validated before every row access in this class.
        realm.checkIfValid();
        return row.getLong(columnInfo.idIndex);
    }

    @Override
    public void setId(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.idIndex, value);
    }

    @Override
    public String getNameOrLastname() {
        realm.checkIfValid();
        return row.getString(columnInfo.nameOrLastnameIndex);
    }

    @Override
    public void setNameOrLastname(String value) {
        realm.checkIfValid();
        // nameOrLastname is nullable, so null clears the cell instead of reaching setString.
        if (value == null) {
            row.setNull(columnInfo.nameOrLastnameIndex);
            return;
        }
        row.setString(columnInfo.nameOrLastnameIndex, value);
    }

    @Override
    public String getSortName() {
        realm.checkIfValid();
        return row.getString(columnInfo.sortNameIndex);
    }

    @Override
    public void setSortName(String value) {
        realm.checkIfValid();
        // The null handling is the same for sortName, which initTable also created nullable.
        if (value == null) {
            row.setNull(columnInfo.sortNameIndex);
            return;
        }
        row.setString(columnInfo.sortNameIndex, value);
    }

    @Override
    public boolean isSortAscending() {
        realm.checkIfValid();
        // sortAscending was added non-nullable, so neither this getter nor its setter has a null
        // branch.
        return row.getBoolean(columnInfo.sortAscendingIndex);
    }

    @Override
    public void setSortAscending(boolean value) {
        realm.checkIfValid();
        row.setBoolean(columnInfo.sortAscendingIndex, value);
    }

    public static Table initTable(ImplicitTransaction transaction) {
        // Columns, the search index and the primary key are added only when the table does not
        // exist yet; an existing table is returned unchecked.
        if (!transaction.hasTable("class_RealmContactFilters")) {
            Table table = transaction.getTable("class_RealmContactFilters");
            // The third argument is the nullability: false for id and sortAscending, true for the
            // two strings.
            table.addColumn(ColumnType.INTEGER, "id", false);
            table.addColumn(ColumnType.STRING, "nameOrLastname", true);
            table.addColumn(ColumnType.STRING, "sortName", true);
            table.addColumn(ColumnType.BOOLEAN, "sortAscending", false);
            // Indexing id before making it the primary key supports the findFirstLong lookup in
            // copyOrUpdate.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_RealmContactFilters");
    }

    /**
     * Checks that the table exists with the expected number of columns; building the column info
     * checks each column by name.
     */
    public static RealmContactFiltersColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmContactFilters")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RealmContactFilters class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RealmContactFilters");
        // The 4 must match the columns initTable adds and the fields of
        // RealmContactFiltersColumnInfo.
        if (table.getColumnCount() != 4) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 4 but was " + table.getColumnCount());
        }
        return new RealmContactFiltersColumnInfo(table, transaction.getPath());
    }

    /**
     * Returns an object of this Realm as is. Otherwise, with update and a row of the same id, that
     * row is overwritten; else a new row is created as copy does.
     */
    public static RealmContactFilters copyOrUpdate(Realm realm, RealmContactFilters object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // A standalone object has a null realm and goes on to be copied or matched by id. One from
        // a Realm at the same path is returned unchanged.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        if (update) {
            Table table = realm.getTable(RealmContactFilters.class);
            // -1 means no row holds this id, so the object falls through to copy.
            long rowIndex = table.findFirstLong(table.getPrimaryKey(), object.getId());
            if (rowIndex != -1) {
                RealmContactFilters realmObject = new RealmContactFiltersRealmProxy(realm.getColumnInfo(RealmContactFilters.class));
                // realm and row are assigned before update because its setters call
                // realm.checkIfValid and then write through row.
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                cache.put(object, (RealmObjectProxy) realmObject);
                return update(realm, realmObject, object, cache);
            }
        }
        return copy(realm, object, update, cache);
    }

    public static RealmContactFilters copy(Realm realm, RealmContactFilters newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // The id goes in as the primary key at creation, so the remaining three fields are set
        // afterwards.
        RealmContactFilters realmObject = realm.createObject(RealmContactFilters.class, Long.valueOf(newObject.getId()));
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setNameOrLastname(newObject.getNameOrLastname());
        realmObject.setSortName(newObject.getSortName());
        // The boolean is copied as is; there is no null case because the column is non-nullable.
        realmObject.setSortAscending(newObject.isSortAscending());
        return realmObject;
    }

    /**
     * Copies every field but id, which the row was found by.
     */
    static RealmContactFilters update(Realm realm, RealmContactFilters realmObject, RealmContactFilters newObject, Map<RealmObject, RealmObjectProxy> cache) {
        // All three non-key fields are overwritten, so a null string on the source object clears
        // the stored one.
        realmObject.setNameOrLastname(newObject.getNameOrLastname());
        realmObject.setSortName(newObject.getSortName());
        realmObject.setSortAscending(newObject.isSortAscending());
        return realmObject;
    }

    /**
     * The column index of each field, looked up by name once per table.
     */
    static final class RealmContactFiltersColumnInfo extends ColumnInfo {

        public final long idIndex;
        public final long nameOrLastnameIndex;
        public final long sortNameIndex;
        public final long sortAscendingIndex;

        RealmContactFiltersColumnInfo(Table table, String path) {
            // The map is sized for the four fields and given to the base class once all indices
            // are found.
            Map<String, Long> indicesMap = new HashMap<String, Long>(4);
            // Each put assigns a final index field and stores the same index under its column
            // name.
            indicesMap.put("id", idIndex = getValidColumnIndex(table, "id", path, "RealmContactFilters"));
            indicesMap.put("nameOrLastname", nameOrLastnameIndex = getValidColumnIndex(table, "nameOrLastname", path, "RealmContactFilters"));
            indicesMap.put("sortName", sortNameIndex = getValidColumnIndex(table, "sortName", path, "RealmContactFilters"));
            indicesMap.put("sortAscending", sortAscendingIndex = getValidColumnIndex(table, "sortAscending", path, "RealmContactFilters"));
            setIndicesMap(indicesMap);
        }
    }
}
