package io.realm;

import com.dalremex.kleosandroid.kleos.database.RealmCaseType;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.util.HashMap;
import java.util.Map;

/**
 * Backs a managed RealmCaseType with a row of table class_RealmCaseType: every accessor reads or
 * writes that row.
 */
public class RealmCaseTypeRealmProxy extends RealmCaseType
    implements RealmObjectProxy {

    private final RealmCaseTypeColumnInfo columnInfo;

    /**
     * The engine sets realm and row after construction.
     */
    RealmCaseTypeRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (RealmCaseTypeColumnInfo) columnInfo;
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

    @Override
    public String getDescription() {
        realm.checkIfValid();
        return row.getString(columnInfo.descriptionIndex);
    }

    @Override
    public void setDescription(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.descriptionIndex);
            return;
        }
        row.setString(columnInfo.descriptionIndex, value);
    }

    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmCaseType")) {
            Table table = transaction.getTable("class_RealmCaseType");
            table.addColumn(ColumnType.INTEGER, "id", false);
            table.addColumn(ColumnType.STRING, "description", true);
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_RealmCaseType");
    }

    /**
     * Checks that the table exists with the expected number of columns; building the column info
     * checks each column by name.
     */
    public static RealmCaseTypeColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmCaseType")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RealmCaseType class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RealmCaseType");
        if (table.getColumnCount() != 2) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 2 but was " + table.getColumnCount());
        }
        return new RealmCaseTypeColumnInfo(table, transaction.getPath());
    }

    /**
     * Returns an object of this Realm as is. Otherwise, with update and a row of the same id, that
     * row is overwritten; else a new row is created as copy does.
     */
    public static RealmCaseType copyOrUpdate(Realm realm, RealmCaseType object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        if (update) {
            Table table = realm.getTable(RealmCaseType.class);
            long rowIndex = table.findFirstLong(table.getPrimaryKey(), object.getId());
            if (rowIndex != -1) {
                RealmCaseType realmObject = new RealmCaseTypeRealmProxy(realm.getColumnInfo(RealmCaseType.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                cache.put(object, (RealmObjectProxy) realmObject);
                return update(realm, realmObject, object, cache);
            }
        }
        return copy(realm, object, update, cache);
    }

    public static RealmCaseType copy(Realm realm, RealmCaseType newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        RealmCaseType realmObject = realm.createObject(RealmCaseType.class, Long.valueOf(newObject.getId()));
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setDescription(newObject.getDescription());
        return realmObject;
    }

    /**
     * Copies every field but id, which the row was found by.
     */
    static RealmCaseType update(Realm realm, RealmCaseType realmObject, RealmCaseType newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setDescription(newObject.getDescription());
        return realmObject;
    }

    /**
     * The column index of each field, looked up by name once per table.
     */
    static final class RealmCaseTypeColumnInfo extends ColumnInfo {

        public final long idIndex;
        public final long descriptionIndex;

        RealmCaseTypeColumnInfo(Table table, String path) {
            Map<String, Long> indicesMap = new HashMap<String, Long>(2);
            indicesMap.put("id", idIndex = getValidColumnIndex(table, "id", path, "RealmCaseType"));
            indicesMap.put("description", descriptionIndex = getValidColumnIndex(table, "description", path, "RealmCaseType"));
            setIndicesMap(indicesMap);
        }
    }
}
