package io.realm;

import com.dalremex.kleosandroid.kleos.database.RealmGroup;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.util.HashMap;
import java.util.Map;

/**
 * Backs a managed RealmGroup with a row of table class_RealmGroup: every accessor reads or writes
 * that row.
 */
public class RealmGroupRealmProxy extends RealmGroup
    implements RealmObjectProxy {

    private final RealmGroupColumnInfo columnInfo;

    /**
     * The engine sets realm and row after construction.
     */
    RealmGroupRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (RealmGroupColumnInfo) columnInfo;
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
    public String getGroupName() {
        realm.checkIfValid();
        return row.getString(columnInfo.groupNameIndex);
    }

    @Override
    public void setGroupName(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.groupNameIndex);
            return;
        }
        row.setString(columnInfo.groupNameIndex, value);
    }

    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmGroup")) {
            Table table = transaction.getTable("class_RealmGroup");
            table.addColumn(ColumnType.INTEGER, "id", false);
            table.addColumn(ColumnType.STRING, "groupName", true);
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_RealmGroup");
    }

    /**
     * Checks that the table exists with the expected number of columns; building the column info
     * checks each column by name.
     */
    public static RealmGroupColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmGroup")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RealmGroup class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RealmGroup");
        if (table.getColumnCount() != 2) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 2 but was " + table.getColumnCount());
        }
        return new RealmGroupColumnInfo(table, transaction.getPath());
    }

    /**
     * Returns an object of this Realm as is. Otherwise, with update and a row of the same id, that
     * row is overwritten; else a new row is created as copy does.
     */
    public static RealmGroup copyOrUpdate(Realm realm, RealmGroup object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        if (update) {
            Table table = realm.getTable(RealmGroup.class);
            long rowIndex = table.findFirstLong(table.getPrimaryKey(), object.getId());
            if (rowIndex != -1) {
                RealmGroup realmObject = new RealmGroupRealmProxy(realm.getColumnInfo(RealmGroup.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                cache.put(object, (RealmObjectProxy) realmObject);
                return update(realm, realmObject, object, cache);
            }
        }
        return copy(realm, object, update, cache);
    }

    public static RealmGroup copy(Realm realm, RealmGroup newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        RealmGroup realmObject = realm.createObject(RealmGroup.class, Long.valueOf(newObject.getId()));
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setGroupName(newObject.getGroupName());
        return realmObject;
    }

    /**
     * Copies every field but id, which the row was found by.
     */
    static RealmGroup update(Realm realm, RealmGroup realmObject, RealmGroup newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setGroupName(newObject.getGroupName());
        return realmObject;
    }

    /**
     * The column index of each field, looked up by name once per table.
     */
    static final class RealmGroupColumnInfo extends ColumnInfo {

        public final long idIndex;
        public final long groupNameIndex;

        RealmGroupColumnInfo(Table table, String path) {
            Map<String, Long> indicesMap = new HashMap<String, Long>(2);
            indicesMap.put("id", idIndex = getValidColumnIndex(table, "id", path, "RealmGroup"));
            indicesMap.put("groupName", groupNameIndex = getValidColumnIndex(table, "groupName", path, "RealmGroup"));
            setIndicesMap(indicesMap);
        }
    }
}
