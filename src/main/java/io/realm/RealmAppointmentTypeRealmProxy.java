/*
 * Maps RealmAppointmentType onto a nine-column table keyed by an integer id, holding colour
 * values, a colour id, a nullable description, a hearing flag and a category id. initTable creates
 * the table and validateTable checks it, building the column info whose nine indexes the accessors
 * use; adding a field means changing both, together with the column info, copy and update.
 * copyOrUpdate either overwrites the row with the same id or creates one through copy. Every
 * accessor calls realm.checkIfValid before reading or writing row.
 */
package io.realm;

import com.dalremex.kleosandroid.kleos.database.RealmAppointmentType;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.util.HashMap;
import java.util.Map;

/**
 * Backs a managed RealmAppointmentType with a row of table class_RealmAppointmentType: every
 * accessor reads or writes that row.
 */
public class RealmAppointmentTypeRealmProxy extends RealmAppointmentType
    implements RealmObjectProxy {

    /**
     * Nine column indexes from realm.getColumnInfo; each getter and setter addresses the row only
     * through its index, never by column name.
     */
    private final RealmAppointmentTypeColumnInfo columnInfo;

    /**
     * The engine sets realm and row after construction.
     */
    RealmAppointmentTypeRealmProxy(ColumnInfo columnInfo) {
        // The cast accepts only the info validateTable builds for this class; info of any other
        // class fails here with ClassCastException.
        this.columnInfo = (RealmAppointmentTypeColumnInfo) columnInfo;
    }

    /**
     * realm and row must both be set before any accessor runs, since each one calls
     * realm.checkIfValid and then reads or writes row.
     */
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
     * Each int field is stored in a long column: the setter widens the value and the getter casts
     * it back, so 200 is written as 200L and read as 200.
     */
    @Override
    public int getBackColorB() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.backColorBIndex);
    }

    @Override
    public void setBackColorB(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.backColorBIndex, value);
    }

    @Override
    public int getBackColorG() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.backColorGIndex);
    }

    @Override
    public void setBackColorG(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.backColorGIndex, value);
    }

    @Override
    public int getBackColorR() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.backColorRIndex);
    }

    @Override
    public void setBackColorR(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.backColorRIndex, value);
    }

    /**
     * backColorRgb is a column of its own: this proxy never derives it from backColorR, backColorG
     * and backColorB, and copy and update set all four independently.
     */
    @Override
    public int getBackColorRgb() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.backColorRgbIndex);
    }

    @Override
    public void setBackColorRgb(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.backColorRgbIndex, value);
    }

    @Override
    public int getColorId() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.colorIdIndex);
    }

    @Override
    public void setColorId(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.colorIdIndex, value);
    }

    @Override
    public String getDescription() {
        realm.checkIfValid();
        return row.getString(columnInfo.descriptionIndex);
    }

    /**
     * description is the only column created nullable, so null becomes an explicit null cell
     * through setNull, and any other string is written with setString.
     */
    @Override
    public void setDescription(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.descriptionIndex);
            return;
        }
        row.setString(columnInfo.descriptionIndex, value);
    }

    /**
     * The column is named isHearing while the accessors are isHearing and setHearing; the column
     * info entry isHearingIndex links them.
     */
    @Override
    public boolean isHearing() {
        realm.checkIfValid();
        return row.getBoolean(columnInfo.isHearingIndex);
    }

    @Override
    public void setHearing(boolean value) {
        realm.checkIfValid();
        row.setBoolean(columnInfo.isHearingIndex, value);
    }

    @Override
    public int getTypeCategoryId() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.typeCategoryIdIndex);
    }

    @Override
    public void setTypeCategoryId(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.typeCategoryIdIndex, value);
    }

    /**
     * Columns are added in the order the column info later looks up by name. id gets a search
     * index and becomes the primary key, which copy needs for createObject with an id and
     * copyOrUpdate needs for findFirstLong. An existing table is returned without checking its
     * columns.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmAppointmentType")) {
            Table table = transaction.getTable("class_RealmAppointmentType");
            table.addColumn(ColumnType.INTEGER, "id", false);
            table.addColumn(ColumnType.INTEGER, "backColorB", false);
            table.addColumn(ColumnType.INTEGER, "backColorG", false);
            table.addColumn(ColumnType.INTEGER, "backColorR", false);
            table.addColumn(ColumnType.INTEGER, "backColorRgb", false);
            table.addColumn(ColumnType.INTEGER, "colorId", false);
            table.addColumn(ColumnType.STRING, "description", true);
            table.addColumn(ColumnType.BOOLEAN, "isHearing", false);
            table.addColumn(ColumnType.INTEGER, "typeCategoryId", false);
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_RealmAppointmentType");
    }

    /**
     * Checks that the table exists with the expected number of columns; building the column info
     * checks each column by name.
     */
    public static RealmAppointmentTypeColumnInfo validateTable(ImplicitTransaction transaction) {
        // The table must exist with exactly 9 columns, one for each field initTable adds; a stored
        // table with 8, for example, throws RealmMigrationNeededException with the actual count.
        if (!transaction.hasTable("class_RealmAppointmentType")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RealmAppointmentType class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RealmAppointmentType");
        if (table.getColumnCount() != 9) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 9 but was " + table.getColumnCount());
        }
        return new RealmAppointmentTypeColumnInfo(table, transaction.getPath());
    }

    /**
     * Returns an object of this Realm as is. Otherwise, with update and a row of the same id, that
     * row is overwritten; else a new row is created as copy does.
     */
    public static RealmAppointmentType copyOrUpdate(Realm realm, RealmAppointmentType object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // Paths are compared rather than instances, so an object from another Realm instance on
        // the same file is returned as is.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        if (update) {
            Table table = realm.getTable(RealmAppointmentType.class);
            // findFirstLong yields -1 when no row has the id, and that case falls through to copy,
            // which creates the row.
            long rowIndex = table.findFirstLong(table.getPrimaryKey(), object.getId());
            if (rowIndex != -1) {
                // A fresh proxy is pointed at the found row by setting realm and row by hand,
                // which the constructor leaves unset; the cache entry then pairs the source object
                // with it.
                RealmAppointmentType realmObject = new RealmAppointmentTypeRealmProxy(realm.getColumnInfo(RealmAppointmentType.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                cache.put(object, (RealmObjectProxy) realmObject);
                return update(realm, realmObject, object, cache);
            }
        }
        return copy(realm, object, update, cache);
    }

    public static RealmAppointmentType copy(Realm realm, RealmAppointmentType newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // The row is created with the source's id as primary key, then the other eight fields are
        // written through the managed setters in column order.
        RealmAppointmentType realmObject = realm.createObject(RealmAppointmentType.class, Long.valueOf(newObject.getId()));
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setBackColorB(newObject.getBackColorB());
        realmObject.setBackColorG(newObject.getBackColorG());
        realmObject.setBackColorR(newObject.getBackColorR());
        realmObject.setBackColorRgb(newObject.getBackColorRgb());
        realmObject.setColorId(newObject.getColorId());
        realmObject.setDescription(newObject.getDescription());
        realmObject.setHearing(newObject.isHearing());
        realmObject.setTypeCategoryId(newObject.getTypeCategoryId());
        return realmObject;
    }

    /**
     * Copies every field but id, which the row was found by.
     */
    static RealmAppointmentType update(Realm realm, RealmAppointmentType realmObject, RealmAppointmentType newObject, Map<RealmObject, RealmObjectProxy> cache) {
        // The same eight setters as copy, in the same order; a field added to one of the two
        // methods must be added to the other, or updates and fresh copies would differ.
        realmObject.setBackColorB(newObject.getBackColorB());
        realmObject.setBackColorG(newObject.getBackColorG());
        realmObject.setBackColorR(newObject.getBackColorR());
        realmObject.setBackColorRgb(newObject.getBackColorRgb());
        realmObject.setColorId(newObject.getColorId());
        realmObject.setDescription(newObject.getDescription());
        realmObject.setHearing(newObject.isHearing());
        realmObject.setTypeCategoryId(newObject.getTypeCategoryId());
        return realmObject;
    }

    /**
     * The column index of each field, looked up by name once per table.
     */
    static final class RealmAppointmentTypeColumnInfo extends ColumnInfo {

        public final long idIndex;
        public final long backColorBIndex;
        public final long backColorGIndex;
        public final long backColorRIndex;
        public final long backColorRgbIndex;
        public final long colorIdIndex;
        public final long descriptionIndex;
        public final long isHearingIndex;
        public final long typeCategoryIdIndex;

        RealmAppointmentTypeColumnInfo(Table table, String path) {
            // getValidColumnIndex is given the path and class name for its failure message; all
            // nine indexes are then published by field name through setIndicesMap.
            Map<String, Long> indicesMap = new HashMap<String, Long>(9);
            indicesMap.put("id", idIndex = getValidColumnIndex(table, "id", path, "RealmAppointmentType"));
            indicesMap.put("backColorB", backColorBIndex = getValidColumnIndex(table, "backColorB", path, "RealmAppointmentType"));
            indicesMap.put("backColorG", backColorGIndex = getValidColumnIndex(table, "backColorG", path, "RealmAppointmentType"));
            indicesMap.put("backColorR", backColorRIndex = getValidColumnIndex(table, "backColorR", path, "RealmAppointmentType"));
            indicesMap.put("backColorRgb", backColorRgbIndex = getValidColumnIndex(table, "backColorRgb", path, "RealmAppointmentType"));
            indicesMap.put("colorId", colorIdIndex = getValidColumnIndex(table, "colorId", path, "RealmAppointmentType"));
            indicesMap.put("description", descriptionIndex = getValidColumnIndex(table, "description", path, "RealmAppointmentType"));
            indicesMap.put("isHearing", isHearingIndex = getValidColumnIndex(table, "isHearing", path, "RealmAppointmentType"));
            indicesMap.put("typeCategoryId", typeCategoryIdIndex = getValidColumnIndex(table, "typeCategoryId", path, "RealmAppointmentType"));
            setIndicesMap(indicesMap);
        }
    }
}
