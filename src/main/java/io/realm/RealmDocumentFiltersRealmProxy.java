/*
 * Maps the RealmDocumentFilters model onto an eight-column table whose primary key is the long id.
 * initTable creates the table on first use, and validateTable checks an existing one and returns
 * the column info whose indices every accessor uses to reach its row. Each accessor checks the
 * Realm, then reads or writes one column of the row the engine bound to the proxy. copyOrUpdate,
 * copy and update move an object's values into this Realm, recording each source object against
 * its managed proxy in the caller's cache before the fields are written.
 */
package io.realm;

import com.dalremex.kleosandroid.kleos.database.RealmDocumentFilters;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.util.HashMap;
import java.util.Map;

/**
 * Backs a managed RealmDocumentFilters with a row of table class_RealmDocumentFilters: every
 * accessor reads or writes that row.
 */
public class RealmDocumentFiltersRealmProxy extends RealmDocumentFilters
    implements RealmObjectProxy {

    /**
     * Column indices for this class, passed in by the engine or by copyOrUpdate from
     * realm.getColumnInfo; the constructor casts the generic ColumnInfo, so anything other than a
     * RealmDocumentFiltersColumnInfo fails there with a ClassCastException.
     */
    private final RealmDocumentFiltersColumnInfo columnInfo;

    /**
     * The engine sets realm and row after construction.
     */
    RealmDocumentFiltersRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (RealmDocumentFiltersColumnInfo) columnInfo;
    }

    @Override
    public String getNameOrDescription() {
        // Every accessor checks the Realm before touching row, and takes its column position from
        // columnInfo rather than from a fixed number.
        realm.checkIfValid();
        return row.getString(columnInfo.nameOrDescriptionIndex);
    }

    @Override
    public void setNameOrDescription(String value) {
        realm.checkIfValid();
        // nameOrDescription is added as a nullable column, so null is written as a cell null
        // instead of being passed to setString; the early return keeps the two writes exclusive.
        if (value == null) {
            row.setNull(columnInfo.nameOrDescriptionIndex);
            return;
        }
        row.setString(columnInfo.nameOrDescriptionIndex, value);
    }

    @Override
    public long getAssignedToID() {
        realm.checkIfValid();
        return row.getLong(columnInfo.assignedToIDIndex);
    }

    @Override
    public void setAssignedToID(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.assignedToIDIndex, value);
    }

    @Override
    public long getCaseID() {
        realm.checkIfValid();
        return row.getLong(columnInfo.caseIDIndex);
    }

    @Override
    public void setCaseID(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.caseIDIndex, value);
    }

    @Override
    public String getPartyName() {
        realm.checkIfValid();
        return row.getString(columnInfo.partyNameIndex);
    }

    @Override
    public void setPartyName(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.partyNameIndex);
            return;
        }
        row.setString(columnInfo.partyNameIndex, value);
    }

    @Override
    public String getSortName() {
        realm.checkIfValid();
        return row.getString(columnInfo.sortNameIndex);
    }

    @Override
    public void setSortName(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.sortNameIndex);
            return;
        }
        row.setString(columnInfo.sortNameIndex, value);
    }

    @Override
    public boolean isSortAscending() {
        realm.checkIfValid();
        return row.getBoolean(columnInfo.sortAscendingIndex);
    }

    @Override
    public void setSortAscending(boolean value) {
        realm.checkIfValid();
        row.setBoolean(columnInfo.sortAscendingIndex, value);
    }

    @Override
    public long getCreatedBy() {
        realm.checkIfValid();
        return row.getLong(columnInfo.createdByIndex);
    }

    @Override
    public void setCreatedBy(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.createdByIndex, value);
    }

    @Override
    public long getId() {
        realm.checkIfValid();
        return row.getLong(columnInfo.idIndex);
    }

    @Override
    public void setId(long value) {
        realm.checkIfValid();
        // Rewrites the primary-key column in place; neither copy nor update calls this, because
        // copy hands the id to createObject and update keeps the id the row was found by.
        row.setLong(columnInfo.idIndex, value);
    }

    /**
     * Builds the columns only when the table name is missing; an existing table is returned
     * untouched, without checking its columns.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmDocumentFilters")) {
            Table table = transaction.getTable("class_RealmDocumentFilters");
            // The last argument marks the column nullable: true for the three strings, false for
            // the longs and the boolean, which is why only the string setters handle null.
            table.addColumn(ColumnType.STRING, "nameOrDescription", true);
            table.addColumn(ColumnType.INTEGER, "assignedToID", false);
            table.addColumn(ColumnType.INTEGER, "caseID", false);
            table.addColumn(ColumnType.STRING, "partyName", true);
            table.addColumn(ColumnType.STRING, "sortName", true);
            table.addColumn(ColumnType.BOOLEAN, "sortAscending", false);
            table.addColumn(ColumnType.INTEGER, "createdBy", false);
            table.addColumn(ColumnType.INTEGER, "id", false);
            // id gets a search index and then becomes the primary key, the column copyOrUpdate
            // searches with findFirstLong and copy fills through createObject.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_RealmDocumentFilters");
    }

    /**
     * Checks that the table exists with the expected number of columns; building the column info
     * checks each column by name.
     */
    public static RealmDocumentFiltersColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmDocumentFilters")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RealmDocumentFilters class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RealmDocumentFilters");
        // The count must equal the eight columns initTable adds; a table with 7 columns throws
        // here with expected 8 but was 7, before any name is looked up.
        if (table.getColumnCount() != 8) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 8 but was " + table.getColumnCount());
        }
        return new RealmDocumentFiltersColumnInfo(table, transaction.getPath());
    }

    /**
     * Returns an object of this Realm as is. Otherwise, with update and a row of the same id, that
     * row is overwritten; else a new row is created as copy does.
     */
    public static RealmDocumentFilters copyOrUpdate(Realm realm, RealmDocumentFilters object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // An unmanaged object has realm null and goes on to the copy paths; one from a Realm at
        // the same path is returned without touching the cache.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        if (update) {
            Table table = realm.getTable(RealmDocumentFilters.class);
            // -1 means no row holds this id. Example: id 42 stored at row 3 gives a proxy bound to
            // row 3 whose seven other fields are overwritten, while an absent 42 falls through to
            // copy, which creates a row keyed 42.
            long rowIndex = table.findFirstLong(table.getPrimaryKey(), object.getId());
            if (rowIndex != -1) {
                RealmDocumentFilters realmObject = new RealmDocumentFiltersRealmProxy(realm.getColumnInfo(RealmDocumentFilters.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // Caching here as well as in copy means the caller's cache maps the source to its
                // managed counterpart on both paths.
                cache.put(object, (RealmObjectProxy) realmObject);
                return update(realm, realmObject, object, cache);
            }
        }
        return copy(realm, object, update, cache);
    }

    public static RealmDocumentFilters copy(Realm realm, RealmDocumentFilters newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // The id goes to createObject rather than a later setId, so the row is created with its
        // primary key; the seven remaining fields are then copied one at a time, with null strings
        // reaching the row as nulls through the setters.
        RealmDocumentFilters realmObject = realm.createObject(RealmDocumentFilters.class, Long.valueOf(newObject.getId()));
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setNameOrDescription(newObject.getNameOrDescription());
        realmObject.setAssignedToID(newObject.getAssignedToID());
        realmObject.setCaseID(newObject.getCaseID());
        realmObject.setPartyName(newObject.getPartyName());
        realmObject.setSortName(newObject.getSortName());
        realmObject.setSortAscending(newObject.isSortAscending());
        realmObject.setCreatedBy(newObject.getCreatedBy());
        return realmObject;
    }

    /**
     * Copies every field but id, which the row was found by.
     */
    static RealmDocumentFilters update(Realm realm, RealmDocumentFilters realmObject, RealmDocumentFilters newObject, Map<RealmObject, RealmObjectProxy> cache) {
        // Writes go through the proxy setters, so each one checks the Realm and stores a null
        // string as a cell null.
        realmObject.setNameOrDescription(newObject.getNameOrDescription());
        realmObject.setAssignedToID(newObject.getAssignedToID());
        realmObject.setCaseID(newObject.getCaseID());
        realmObject.setPartyName(newObject.getPartyName());
        realmObject.setSortName(newObject.getSortName());
        realmObject.setSortAscending(newObject.isSortAscending());
        realmObject.setCreatedBy(newObject.getCreatedBy());
        return realmObject;
    }

    /**
     * The column index of each field, looked up by name once per table.
     */
    static final class RealmDocumentFiltersColumnInfo extends ColumnInfo {

        public final long nameOrDescriptionIndex;
        public final long assignedToIDIndex;
        public final long caseIDIndex;
        public final long partyNameIndex;
        public final long sortNameIndex;
        public final long sortAscendingIndex;
        public final long createdByIndex;
        public final long idIndex;

        RealmDocumentFiltersColumnInfo(Table table, String path) {
            // Looking each index up by name lets the accessors work whatever order the columns
            // have in the table; the name-to-index map, sized for the eight fields, is handed to
            // the base class through setIndicesMap.
            Map<String, Long> indicesMap = new HashMap<String, Long>(8);
            indicesMap.put("nameOrDescription", nameOrDescriptionIndex = getValidColumnIndex(table, "nameOrDescription", path, "RealmDocumentFilters"));
            indicesMap.put("assignedToID", assignedToIDIndex = getValidColumnIndex(table, "assignedToID", path, "RealmDocumentFilters"));
            indicesMap.put("caseID", caseIDIndex = getValidColumnIndex(table, "caseID", path, "RealmDocumentFilters"));
            indicesMap.put("partyName", partyNameIndex = getValidColumnIndex(table, "partyName", path, "RealmDocumentFilters"));
            indicesMap.put("sortName", sortNameIndex = getValidColumnIndex(table, "sortName", path, "RealmDocumentFilters"));
            indicesMap.put("sortAscending", sortAscendingIndex = getValidColumnIndex(table, "sortAscending", path, "RealmDocumentFilters"));
            indicesMap.put("createdBy", createdByIndex = getValidColumnIndex(table, "createdBy", path, "RealmDocumentFilters"));
            indicesMap.put("id", idIndex = getValidColumnIndex(table, "id", path, "RealmDocumentFilters"));
            setIndicesMap(indicesMap);
        }
    }
}
