/*
 * Maps the RealmBillingItemType model onto a seven-column Realm table keyed by a long id.
 * initTable creates the table, its columns and its primary key when absent. validateTable rejects
 * a table of the wrong shape and builds the column info whose indices every accessor uses.
 * copyOrUpdate, copy and update move a model's values into a managed row, recording each source
 * object in the caller's cache against its managed counterpart. The accessors read the inherited
 * realm and row fields, so both must be assigned before any getter or setter runs.
 */
package io.realm;

import com.dalremex.kleosandroid.kleos.database.RealmBillingItemType;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.util.HashMap;
import java.util.Map;

/**
 * Backs a managed RealmBillingItemType with a row of table class_RealmBillingItemType: every
 * accessor reads or writes that row.
 */
public class RealmBillingItemTypeRealmProxy extends RealmBillingItemType
    implements RealmObjectProxy {

    /**
     * Column indices come from the Realm's column info at construction, so accessors never look a
     * column up by name.
     */
    private final RealmBillingItemTypeColumnInfo columnInfo;

    /**
     * The engine sets realm and row after construction.
     */
    RealmBillingItemTypeRealmProxy(ColumnInfo columnInfo) {
        // The cast throws ClassCastException if column info built for another class is passed.
        this.columnInfo = (RealmBillingItemTypeColumnInfo) columnInfo;
    }

    @Override
    public long getId() {
        // The Realm is checked before any row access, so a Realm that fails its validity check
        // throws before the row is touched.
        realm.checkIfValid();
        return row.getLong(columnInfo.idIndex);
    }

    @Override
    public void setId(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.idIndex, value);
    }

    @Override
    public String getDescription() {
        realm.checkIfValid();
        return row.getString(columnInfo.descriptionIndex);
    }

    @Override
    public void setDescription(String value) {
        realm.checkIfValid();
        // The description column was created nullable in initTable, so null becomes a null cell
        // instead of being passed to setString.
        if (value == null) {
            row.setNull(columnInfo.descriptionIndex);
            return;
        }
        row.setString(columnInfo.descriptionIndex, value);
    }

    @Override
    public long getCategoryID() {
        realm.checkIfValid();
        return row.getLong(columnInfo.categoryIDIndex);
    }

    @Override
    public void setCategoryID(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.categoryIDIndex, value);
    }

    @Override
    public int getCategoryKind() {
        realm.checkIfValid();
        // The column holds a long, and the cast keeps only its low 32 bits, so a stored 4294967297
        // reads back as 1. Values written through setCategoryKind are widened from int and come
        // back unchanged.
        return (int) row.getLong(columnInfo.categoryKindIndex);
    }

    @Override
    public void setCategoryKind(int value) {
        realm.checkIfValid();
        // The int is widened to long, so a negative kind such as -3 is stored as -3.
        row.setLong(columnInfo.categoryKindIndex, value);
    }

    @Override
    public String getCategoryName() {
        realm.checkIfValid();
        return row.getString(columnInfo.categoryNameIndex);
    }

    @Override
    public void setCategoryName(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.categoryNameIndex);
            return;
        }
        row.setString(columnInfo.categoryNameIndex, value);
    }

    @Override
    public boolean isNotBillable() {
        realm.checkIfValid();
        // notBillable was added non-nullable, so there is no null cell to handle here.
        return row.getBoolean(columnInfo.notBillableIndex);
    }

    @Override
    public void setNotBillable(boolean value) {
        realm.checkIfValid();
        row.setBoolean(columnInfo.notBillableIndex, value);
    }

    @Override
    public int getKind() {
        realm.checkIfValid();
        // The same narrowing as getCategoryKind applies: only the low 32 bits of the stored long
        // are returned.
        return (int) row.getLong(columnInfo.kindIndex);
    }

    @Override
    public void setKind(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.kindIndex, value);
    }

    public static Table initTable(ImplicitTransaction transaction) {
        // Only a missing table gets columns, the search index and the primary key. An existing
        // table is returned without checking its shape, which is validateTable's job.
        if (!transaction.hasTable("class_RealmBillingItemType")) {
            Table table = transaction.getTable("class_RealmBillingItemType");
            // The third argument marks nullability, true only for the two string columns. The
            // column info finds indices by name, so accessors do not depend on this column order.
            table.addColumn(ColumnType.INTEGER, "id", false);
            table.addColumn(ColumnType.STRING, "description", true);
            table.addColumn(ColumnType.INTEGER, "categoryID", false);
            table.addColumn(ColumnType.INTEGER, "categoryKind", false);
            table.addColumn(ColumnType.STRING, "categoryName", true);
            table.addColumn(ColumnType.BOOLEAN, "notBillable", false);
            table.addColumn(ColumnType.INTEGER, "kind", false);
            // The id column is indexed before it becomes the primary key; copyOrUpdate searches
            // this column with findFirstLong.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_RealmBillingItemType");
    }

    /**
     * Checks that the table exists with the expected number of columns; building the column info
     * checks each column by name.
     */
    public static RealmBillingItemTypeColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmBillingItemType")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RealmBillingItemType class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RealmBillingItemType");
        // The 7 must match the number of columns initTable adds and the fields of the column info.
        // Adding a field means changing all three places.
        if (table.getColumnCount() != 7) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 7 but was " + table.getColumnCount());
        }
        return new RealmBillingItemTypeColumnInfo(table, transaction.getPath());
    }

    /**
     * Returns an object of this Realm as is. Otherwise, with update and a row of the same id, that
     * row is overwritten; else a new row is created as copy does.
     */
    public static RealmBillingItemType copyOrUpdate(Realm realm, RealmBillingItemType object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // A standalone object has a null realm and falls through. An object managed by a Realm at
        // the same file path is returned without copying, even when update is true.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        if (update) {
            Table table = realm.getTable(RealmBillingItemType.class);
            // findFirstLong returns -1 when no row holds this id, and the object then goes to
            // copy.
            long rowIndex = table.findFirstLong(table.getPrimaryKey(), object.getId());
            if (rowIndex != -1) {
                RealmBillingItemType realmObject = new RealmBillingItemTypeRealmProxy(realm.getColumnInfo(RealmBillingItemType.class));
                // realm and row must be set before update runs, because every setter calls
                // realm.checkIfValid and writes through row.
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The source object is recorded against its managed proxy before any field is
                // written, as copy also does.
                cache.put(object, (RealmObjectProxy) realmObject);
                return update(realm, realmObject, object, cache);
            }
        }
        return copy(realm, object, update, cache);
    }

    public static RealmBillingItemType copy(Realm realm, RealmBillingItemType newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // createObject receives the id, boxed, as the primary key, so the new row already carries
        // it and no setId call follows.
        RealmBillingItemType realmObject = realm.createObject(RealmBillingItemType.class, Long.valueOf(newObject.getId()));
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // Each setter on the managed object writes straight to the new row; a null description
        // becomes a null cell.
        realmObject.setDescription(newObject.getDescription());
        realmObject.setCategoryID(newObject.getCategoryID());
        realmObject.setCategoryKind(newObject.getCategoryKind());
        realmObject.setCategoryName(newObject.getCategoryName());
        realmObject.setNotBillable(newObject.isNotBillable());
        realmObject.setKind(newObject.getKind());
        return realmObject;
    }

    /**
     * Copies every field but id, which the row was found by.
     */
    static RealmBillingItemType update(Realm realm, RealmBillingItemType realmObject, RealmBillingItemType newObject, Map<RealmObject, RealmObjectProxy> cache) {
        // Every field is written, so a value left at its default on newObject, such as 0 or null,
        // overwrites what the row held.
        realmObject.setDescription(newObject.getDescription());
        realmObject.setCategoryID(newObject.getCategoryID());
        realmObject.setCategoryKind(newObject.getCategoryKind());
        realmObject.setCategoryName(newObject.getCategoryName());
        realmObject.setNotBillable(newObject.isNotBillable());
        realmObject.setKind(newObject.getKind());
        return realmObject;
    }

    /**
     * The column index of each field, looked up by name once per table.
     */
    static final class RealmBillingItemTypeColumnInfo extends ColumnInfo {

        public final long idIndex;
        public final long descriptionIndex;
        public final long categoryIDIndex;
        public final long categoryKindIndex;
        public final long categoryNameIndex;
        public final long notBillableIndex;
        public final long kindIndex;

        RealmBillingItemTypeColumnInfo(Table table, String path) {
            // The map is sized for the seven fields, and setIndicesMap hands the same
            // name-to-index pairs to the base class.
            Map<String, Long> indicesMap = new HashMap<String, Long>(7);
            // Each assignment sets the final field and also supplies the value put in the map. The
            // field name, path and class name are passed to getValidColumnIndex.
            indicesMap.put("id", idIndex = getValidColumnIndex(table, "id", path, "RealmBillingItemType"));
            indicesMap.put("description", descriptionIndex = getValidColumnIndex(table, "description", path, "RealmBillingItemType"));
            indicesMap.put("categoryID", categoryIDIndex = getValidColumnIndex(table, "categoryID", path, "RealmBillingItemType"));
            indicesMap.put("categoryKind", categoryKindIndex = getValidColumnIndex(table, "categoryKind", path, "RealmBillingItemType"));
            indicesMap.put("categoryName", categoryNameIndex = getValidColumnIndex(table, "categoryName", path, "RealmBillingItemType"));
            indicesMap.put("notBillable", notBillableIndex = getValidColumnIndex(table, "notBillable", path, "RealmBillingItemType"));
            indicesMap.put("kind", kindIndex = getValidColumnIndex(table, "kind", path, "RealmBillingItemType"));
            setIndicesMap(indicesMap);
        }
    }
}
