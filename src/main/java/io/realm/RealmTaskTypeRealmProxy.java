/*
 * Maps each RealmTaskType field onto one column of a table row. The getters and setters read and
 * write that row through the indices held in RealmTaskTypeColumnInfo. initTable creates the
 * ten-column table with id as its indexed primary key. validateTable checks an existing table and
 * builds the column info that the constructor later receives. copyOrUpdate sends an object from
 * outside this Realm either to update, which rewrites the row found by its id, or to copy, which
 * creates a new row; both record the source-to-managed pairing in the caller's cache.
 */
package io.realm;

import com.dalremex.kleosandroid.kleos.database.RealmTaskType;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.util.HashMap;
import java.util.Map;

/**
 * Backs a managed RealmTaskType with a row of table class_RealmTaskType: every accessor reads or
 * writes that row.
 */
public class RealmTaskTypeRealmProxy extends RealmTaskType
    implements RealmObjectProxy {

    /**
     * Holds indices resolved by column name, so accessors do not depend on the order in which
     * initTable added the columns.
     */
    private final RealmTaskTypeColumnInfo columnInfo;

    /**
     * The engine sets realm and row after construction.
     */
    RealmTaskTypeRealmProxy(ColumnInfo columnInfo) {
        // The cast means that passing the column info of another class fails here with a
        // ClassCastException, not later in an accessor.
        this.columnInfo = (RealmTaskTypeColumnInfo) columnInfo;
    }

    @Override
    public long getId() {
        // Every accessor calls checkIfValid before it touches row, so use of a Realm that can no
        // longer be used fails before any read or write.
        realm.checkIfValid();
        return row.getLong(columnInfo.idIndex);
    }

    @Override
    public void setId(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.idIndex, value);
    }

    @Override
    public long getColorID() {
        realm.checkIfValid();
        return row.getLong(columnInfo.colorIDIndex);
    }

    @Override
    public void setColorID(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.colorIDIndex, value);
    }

    @Override
    public int getBackColorR() {
        realm.checkIfValid();
        // The column holds a 64-bit integer and the cast keeps only its low 32 bits, so a stored
        // 2^32 + 5 reads back as 5; the setter widens int to long without loss.
        return (int) row.getLong(columnInfo.backColorRIndex);
    }

    @Override
    public void setBackColorR(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.backColorRIndex, value);
    }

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
    public int getBackColorRGB() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.backColorRGBIndex);
    }

    @Override
    public void setBackColorRGB(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.backColorRGBIndex, value);
    }

    @Override
    public String getDescription() {
        realm.checkIfValid();
        return row.getString(columnInfo.descriptionIndex);
    }

    @Override
    public void setDescription(String value) {
        realm.checkIfValid();
        // Null is written with setNull because description is the only column that initTable
        // declares nullable (true); the other nine are declared with false.
        if (value == null) {
            row.setNull(columnInfo.descriptionIndex);
            return;
        }
        row.setString(columnInfo.descriptionIndex, value);
    }

    @Override
    public boolean isActive() {
        realm.checkIfValid();
        // isActive and isHearing are BOOLEAN columns, so no conversion happens here, unlike the
        // int getters above.
        return row.getBoolean(columnInfo.isActiveIndex);
    }

    @Override
    public void setIsActive(boolean value) {
        realm.checkIfValid();
        row.setBoolean(columnInfo.isActiveIndex, value);
    }

    @Override
    public boolean isHearing() {
        realm.checkIfValid();
        return row.getBoolean(columnInfo.isHearingIndex);
    }

    @Override
    public void setIsHearing(boolean value) {
        realm.checkIfValid();
        row.setBoolean(columnInfo.isHearingIndex, value);
    }

    @Override
    public long getTypeCategoryID() {
        realm.checkIfValid();
        return row.getLong(columnInfo.typeCategoryIDIndex);
    }

    @Override
    public void setTypeCategoryID(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.typeCategoryIDIndex, value);
    }

    public static Table initTable(ImplicitTransaction transaction) {
        // Columns are added only when the table is new; an existing table is returned as it is
        // even if its columns differ, and validateTable is what detects that.
        if (!transaction.hasTable("class_RealmTaskType")) {
            Table table = transaction.getTable("class_RealmTaskType");
            table.addColumn(ColumnType.INTEGER, "id", false);
            table.addColumn(ColumnType.INTEGER, "colorID", false);
            table.addColumn(ColumnType.INTEGER, "backColorR", false);
            table.addColumn(ColumnType.INTEGER, "backColorB", false);
            table.addColumn(ColumnType.INTEGER, "backColorG", false);
            table.addColumn(ColumnType.INTEGER, "backColorRGB", false);
            table.addColumn(ColumnType.STRING, "description", true);
            table.addColumn(ColumnType.BOOLEAN, "isActive", false);
            table.addColumn(ColumnType.BOOLEAN, "isHearing", false);
            table.addColumn(ColumnType.INTEGER, "typeCategoryID", false);
            // The search index on id serves the findFirstLong lookup in copyOrUpdate;
            // setPrimaryKey needs the id column to exist already, which is why it follows the
            // addColumn calls.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_RealmTaskType");
    }

    /**
     * Checks that the table exists with the expected number of columns; building the column info
     * checks each column by name.
     */
    public static RealmTaskTypeColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmTaskType")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RealmTaskType class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RealmTaskType");
        // Only the count is compared here: a table with ten columns under other names passes this
        // check and is caught when the column info looks each name up. The number must match the
        // addColumn calls in initTable.
        if (table.getColumnCount() != 10) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 10 but was " + table.getColumnCount());
        }
        return new RealmTaskTypeColumnInfo(table, transaction.getPath());
    }

    /**
     * Returns an object of this Realm as is. Otherwise, with update and a row of the same id, that
     * row is overwritten; else a new row is created as copy does.
     */
    public static RealmTaskType copyOrUpdate(Realm realm, RealmTaskType object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // The same path means the object already lives in this Realm file, so it is returned
        // without writing anything. An object of another Realm file, or one with no realm, falls
        // through and is copied.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        if (update) {
            Table table = realm.getTable(RealmTaskType.class);
            // findFirstLong gives -1 when no row holds this id, and in that case control goes on
            // to copy.
            long rowIndex = table.findFirstLong(table.getPrimaryKey(), object.getId());
            if (rowIndex != -1) {
                // The proxy is wired by hand: realm and row must both be set before update calls
                // any setter, since every accessor dereferences both.
                RealmTaskType realmObject = new RealmTaskTypeRealmProxy(realm.getColumnInfo(RealmTaskType.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The cache maps the caller's object to its managed counterpart before the fields
                // are written.
                cache.put(object, (RealmObjectProxy) realmObject);
                return update(realm, realmObject, object, cache);
            }
        }
        // Reached when update is false or no row has the id.
        return copy(realm, object, update, cache);
    }

    public static RealmTaskType copy(Realm realm, RealmTaskType newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // The id is passed to createObject as the primary key value, so the field copies below
        // skip setId.
        RealmTaskType realmObject = realm.createObject(RealmTaskType.class, Long.valueOf(newObject.getId()));
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setColorID(newObject.getColorID());
        realmObject.setBackColorR(newObject.getBackColorR());
        realmObject.setBackColorB(newObject.getBackColorB());
        realmObject.setBackColorG(newObject.getBackColorG());
        realmObject.setBackColorRGB(newObject.getBackColorRGB());
        realmObject.setDescription(newObject.getDescription());
        realmObject.setIsActive(newObject.isActive());
        realmObject.setIsHearing(newObject.isHearing());
        realmObject.setTypeCategoryID(newObject.getTypeCategoryID());
        return realmObject;
    }

    /**
     * Copies every field but id, which the row was found by.
     */
    static RealmTaskType update(Realm realm, RealmTaskType realmObject, RealmTaskType newObject, Map<RealmObject, RealmObjectProxy> cache) {
        // This is the same sequence as copy without id. Adding a field means changing copy,
        // update, initTable, the column info and the count of 10 in validateTable together.
        realmObject.setColorID(newObject.getColorID());
        realmObject.setBackColorR(newObject.getBackColorR());
        realmObject.setBackColorB(newObject.getBackColorB());
        realmObject.setBackColorG(newObject.getBackColorG());
        realmObject.setBackColorRGB(newObject.getBackColorRGB());
        realmObject.setDescription(newObject.getDescription());
        realmObject.setIsActive(newObject.isActive());
        realmObject.setIsHearing(newObject.isHearing());
        realmObject.setTypeCategoryID(newObject.getTypeCategoryID());
        return realmObject;
    }

    /**
     * The column index of each field, looked up by name once per table.
     */
    static final class RealmTaskTypeColumnInfo extends ColumnInfo {

        public final long idIndex;
        public final long colorIDIndex;
        public final long backColorRIndex;
        public final long backColorBIndex;
        public final long backColorGIndex;
        public final long backColorRGBIndex;
        public final long descriptionIndex;
        public final long isActiveIndex;
        public final long isHearingIndex;
        public final long typeCategoryIDIndex;

        RealmTaskTypeColumnInfo(Table table, String path) {
            // The initial capacity of 10 matches the number of columns that are looked up below.
            Map<String, Long> indicesMap = new HashMap<String, Long>(10);
            // Each index is stored in its field for the accessors and also in the map under the
            // field's name; setIndicesMap hands that map to the ColumnInfo base class.
            indicesMap.put("id", idIndex = getValidColumnIndex(table, "id", path, "RealmTaskType"));
            indicesMap.put("colorID", colorIDIndex = getValidColumnIndex(table, "colorID", path, "RealmTaskType"));
            indicesMap.put("backColorR", backColorRIndex = getValidColumnIndex(table, "backColorR", path, "RealmTaskType"));
            indicesMap.put("backColorB", backColorBIndex = getValidColumnIndex(table, "backColorB", path, "RealmTaskType"));
            indicesMap.put("backColorG", backColorGIndex = getValidColumnIndex(table, "backColorG", path, "RealmTaskType"));
            indicesMap.put("backColorRGB", backColorRGBIndex = getValidColumnIndex(table, "backColorRGB", path, "RealmTaskType"));
            indicesMap.put("description", descriptionIndex = getValidColumnIndex(table, "description", path, "RealmTaskType"));
            indicesMap.put("isActive", isActiveIndex = getValidColumnIndex(table, "isActive", path, "RealmTaskType"));
            indicesMap.put("isHearing", isHearingIndex = getValidColumnIndex(table, "isHearing", path, "RealmTaskType"));
            indicesMap.put("typeCategoryID", typeCategoryIDIndex = getValidColumnIndex(table, "typeCategoryID", path, "RealmTaskType"));
            setIndicesMap(indicesMap);
        }
    }
}
