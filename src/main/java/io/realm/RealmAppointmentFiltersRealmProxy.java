/*
 * Maps RealmAppointmentFilters onto a two-column table: the integer primary key id and the integer
 * appointmentFilterType. initTable creates the table, and validateTable checks it and yields the
 * column info the accessors index by. copyOrUpdate, copy and update move field values from an
 * unmanaged object into a row. Every accessor calls realm.checkIfValid before touching row, so
 * both fields must be set first.
 */
package io.realm;

import com.dalremex.kleosandroid.kleos.database.RealmAppointmentFilters;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.util.HashMap;
import java.util.Map;

/**
 * Backs a managed RealmAppointmentFilters with a row of table class_RealmAppointmentFilters: every
 * accessor reads or writes that row.
 */
public class RealmAppointmentFiltersRealmProxy extends RealmAppointmentFilters
    implements RealmObjectProxy {

    /**
     * Column indexes from realm.getColumnInfo; the accessors address the row only through these
     * indexes, never by column name.
     */
    private final RealmAppointmentFiltersColumnInfo columnInfo;

    /**
     * The engine sets realm and row after construction.
     */
    RealmAppointmentFiltersRealmProxy(ColumnInfo columnInfo) {
        // The cast accepts only info built by validateTable for this class; a ColumnInfo of
        // another class fails here with ClassCastException.
        this.columnInfo = (RealmAppointmentFiltersColumnInfo) columnInfo;
    }

    @Override
    public long getId() {
        realm.checkIfValid();
        return row.getLong(columnInfo.idIndex);
    }

    @Override
    public void setId(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.idIndex, value);
    }

    /**
     * appointmentFilterType is kept in a long column. The setter widens its int, so 2 is stored as
     * 2L and read back as 2 through the cast.
     */
    @Override
    public int getAppointmentFilterType() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.appointmentFilterTypeIndex);
    }

    @Override
    public void setAppointmentFilterType(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.appointmentFilterTypeIndex, value);
    }

    /**
     * id is indexed and made the primary key, so copy can create rows by id and copyOrUpdate can
     * find them with findFirstLong. An existing table is returned without checking its columns.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmAppointmentFilters")) {
            Table table = transaction.getTable("class_RealmAppointmentFilters");
            table.addColumn(ColumnType.INTEGER, "id", false);
            table.addColumn(ColumnType.INTEGER, "appointmentFilterType", false);
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_RealmAppointmentFilters");
    }

    /**
     * Checks that the table exists with the expected number of columns; building the column info
     * checks each column by name.
     */
    public static RealmAppointmentFiltersColumnInfo validateTable(ImplicitTransaction transaction) {
        // The expected count of 2 matches the two columns initTable adds; a stored table with,
        // say, 3 columns must be migrated before this class can use it.
        if (!transaction.hasTable("class_RealmAppointmentFilters")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RealmAppointmentFilters class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RealmAppointmentFilters");
        if (table.getColumnCount() != 2) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 2 but was " + table.getColumnCount());
        }
        return new RealmAppointmentFiltersColumnInfo(table, transaction.getPath());
    }

    /**
     * Returns an object of this Realm as is. Otherwise, with update and a row of the same id, that
     * row is overwritten; else a new row is created as copy does.
     */
    public static RealmAppointmentFilters copyOrUpdate(Realm realm, RealmAppointmentFilters object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // Paths are compared rather than instances, so another Realm instance on the same file
        // counts as the same Realm and the object is returned untouched.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        if (update) {
            Table table = realm.getTable(RealmAppointmentFilters.class);
            // findFirstLong returns -1 when no row holds the id, and that case falls through to
            // copy.
            long rowIndex = table.findFirstLong(table.getPrimaryKey(), object.getId());
            if (rowIndex != -1) {
                // The constructor leaves realm and row unset, so they are filled in by hand here
                // before update writes through the proxy.
                RealmAppointmentFilters realmObject = new RealmAppointmentFiltersRealmProxy(realm.getColumnInfo(RealmAppointmentFilters.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                cache.put(object, (RealmObjectProxy) realmObject);
                return update(realm, realmObject, object, cache);
            }
        }
        return copy(realm, object, update, cache);
    }

    public static RealmAppointmentFilters copy(Realm realm, RealmAppointmentFilters newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // The row is created with the source's id as its primary key, and only
        // appointmentFilterType is then written through the managed setter.
        RealmAppointmentFilters realmObject = realm.createObject(RealmAppointmentFilters.class, Long.valueOf(newObject.getId()));
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setAppointmentFilterType(newObject.getAppointmentFilterType());
        return realmObject;
    }

    /**
     * Copies every field but id, which the row was found by.
     */
    static RealmAppointmentFilters update(Realm realm, RealmAppointmentFilters realmObject, RealmAppointmentFilters newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setAppointmentFilterType(newObject.getAppointmentFilterType());
        return realmObject;
    }

    /**
     * The column index of each field, looked up by name once per table.
     */
    static final class RealmAppointmentFiltersColumnInfo extends ColumnInfo {

        public final long idIndex;
        public final long appointmentFilterTypeIndex;

        RealmAppointmentFiltersColumnInfo(Table table, String path) {
            // getValidColumnIndex is given the path and class name for its failure message;
            // setIndicesMap publishes both indexes by field name.
            Map<String, Long> indicesMap = new HashMap<String, Long>(2);
            indicesMap.put("id", idIndex = getValidColumnIndex(table, "id", path, "RealmAppointmentFilters"));
            indicesMap.put("appointmentFilterType", appointmentFilterTypeIndex = getValidColumnIndex(table, "appointmentFilterType", path, "RealmAppointmentFilters"));
            setIndicesMap(indicesMap);
        }
    }
}
