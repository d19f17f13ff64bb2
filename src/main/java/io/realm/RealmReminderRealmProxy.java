/*
 * Maps the RealmReminder model onto a three-column table: a long primary key id and the nullable
 * strings value and description. initTable creates the table when it is absent, and validateTable
 * checks an existing one and produces the column info the accessors use to index the bound row.
 * copyOrUpdate returns objects already in this Realm, rewrites the row with a matching id when
 * update is set, and otherwise calls copy to create a row.
 */
package io.realm;

import com.dalremex.kleosandroid.kleos.database.RealmReminder;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.util.HashMap;
import java.util.Map;

/**
 * Backs a managed RealmReminder with a row of table class_RealmReminder: every accessor reads or
 * writes that row.
 */
public class RealmReminderRealmProxy extends RealmReminder
    implements RealmObjectProxy {

    /**
     * Indices come from the Realm's stored column info; the constructor's cast needs a
     * RealmReminderColumnInfo.
     */
    private final RealmReminderColumnInfo columnInfo;

    /**
     * The engine sets realm and row after construction.
     */
    RealmReminderRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (RealmReminderColumnInfo) columnInfo;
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
    public String getValue() {
        realm.checkIfValid();
        return row.getString(columnInfo.valueIndex);
    }

    @Override
    public void setValue(String value) {
        realm.checkIfValid();
        // value is a nullable string column, so null is stored with setNull instead of setString;
        // setDescription does the same for description.
        if (value == null) {
            row.setNull(columnInfo.valueIndex);
            return;
        }
        row.setString(columnInfo.valueIndex, value);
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
        if (!transaction.hasTable("class_RealmReminder")) {
            Table table = transaction.getTable("class_RealmReminder");
            // Only value and description take the nullable flag; id is a non-nullable integer that
            // gets a search index and then becomes the primary key.
            table.addColumn(ColumnType.INTEGER, "id", false);
            table.addColumn(ColumnType.STRING, "value", true);
            table.addColumn(ColumnType.STRING, "description", true);
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_RealmReminder");
    }

    /**
     * Checks that the table exists with the expected number of columns; building the column info
     * checks each column by name.
     */
    public static RealmReminderColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmReminder")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RealmReminder class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RealmReminder");
        // Three equals the columns initTable adds; a table with an extra column fails here with
        // expected 3 but was 4.
        if (table.getColumnCount() != 3) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 3 but was " + table.getColumnCount());
        }
        return new RealmReminderColumnInfo(table, transaction.getPath());
    }

    /**
     * Returns an object of this Realm as is. Otherwise, with update and a row of the same id, that
     * row is overwritten; else a new row is created as copy does.
     */
    public static RealmReminder copyOrUpdate(Realm realm, RealmReminder object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // A Realm at the same path means the object is already managed here and needs no copy.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        if (update) {
            Table table = realm.getTable(RealmReminder.class);
            // -1 means no row carries this id. Example: reminder id 9 stored at row 0 is rebound
            // and its value and description are overwritten; with update false the lookup is
            // skipped and copy runs.
            long rowIndex = table.findFirstLong(table.getPrimaryKey(), object.getId());
            if (rowIndex != -1) {
                RealmReminder realmObject = new RealmReminderRealmProxy(realm.getColumnInfo(RealmReminder.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                cache.put(object, (RealmObjectProxy) realmObject);
                return update(realm, realmObject, object, cache);
            }
        }
        return copy(realm, object, update, cache);
    }

    public static RealmReminder copy(Realm realm, RealmReminder newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // The id becomes the new row's primary key through createObject; only value and
        // description are copied afterwards, with nulls stored as nulls.
        RealmReminder realmObject = realm.createObject(RealmReminder.class, Long.valueOf(newObject.getId()));
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setValue(newObject.getValue());
        realmObject.setDescription(newObject.getDescription());
        return realmObject;
    }

    /**
     * Copies every field but id, which the row was found by.
     */
    static RealmReminder update(Realm realm, RealmReminder realmObject, RealmReminder newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setValue(newObject.getValue());
        realmObject.setDescription(newObject.getDescription());
        return realmObject;
    }

    /**
     * The column index of each field, looked up by name once per table.
     */
    static final class RealmReminderColumnInfo extends ColumnInfo {

        public final long idIndex;
        public final long valueIndex;
        public final long descriptionIndex;

        RealmReminderColumnInfo(Table table, String path) {
            Map<String, Long> indicesMap = new HashMap<String, Long>(3);
            // Each column is found by name, so the table's column order may differ from
            // initTable's; the map of all three indices goes to the base class through
            // setIndicesMap.
            indicesMap.put("id", idIndex = getValidColumnIndex(table, "id", path, "RealmReminder"));
            indicesMap.put("value", valueIndex = getValidColumnIndex(table, "value", path, "RealmReminder"));
            indicesMap.put("description", descriptionIndex = getValidColumnIndex(table, "description", path, "RealmReminder"));
            setIndicesMap(indicesMap);
        }
    }
}
