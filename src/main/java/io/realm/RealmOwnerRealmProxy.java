/*
 * Maps the RealmOwner model onto a six-column table keyed by the long id, with a boolean active
 * flag and four nullable name strings. initTable builds the table if it is absent, and
 * validateTable checks an existing one and yields the column info that every accessor uses to
 * index the bound row. Each getter and setter checks the Realm before touching the row.
 * copyOrUpdate returns an object already in this Realm, rewrites the row holding the same id, or
 * creates a new row through copy, caching the source-to-proxy pair on the last two paths.
 */
package io.realm;

import com.dalremex.kleosandroid.kleos.database.RealmOwner;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.util.HashMap;
import java.util.Map;

/**
 * Backs a managed RealmOwner with a row of table class_RealmOwner: every accessor reads or writes
 * that row.
 */
public class RealmOwnerRealmProxy extends RealmOwner
    implements RealmObjectProxy {

    /**
     * Holds the column indices this proxy reads; the constructor's cast requires the
     * RealmOwnerColumnInfo that the engine or copyOrUpdate obtains from the Realm.
     */
    private final RealmOwnerColumnInfo columnInfo;

    /**
     * The engine sets realm and row after construction.
     */
    RealmOwnerRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (RealmOwnerColumnInfo) columnInfo;
    }

    @Override
    public long getId() {
        realm.checkIfValid();
        return row.getLong(columnInfo.idIndex);
    }

    @Override
    public void setId(long value) {
        realm.checkIfValid();
        // Changes the primary key in place; copy and update leave it alone, since the row is
        // created with its id or found by it.
        row.setLong(columnInfo.idIndex, value);
    }

    @Override
    public boolean isActive() {
        realm.checkIfValid();
        // active is added as a non-nullable boolean column, so the getter returns a plain boolean
        // with no null case.
        return row.getBoolean(columnInfo.activeIndex);
    }

    @Override
    public void setActive(boolean value) {
        realm.checkIfValid();
        row.setBoolean(columnInfo.activeIndex, value);
    }

    @Override
    public String getFirstName() {
        realm.checkIfValid();
        return row.getString(columnInfo.firstNameIndex);
    }

    @Override
    public void setFirstName(String value) {
        realm.checkIfValid();
        // The name columns are added as nullable, so a null first name is stored as a cell null;
        // lastName, middleName and ownerName follow the same pattern.
        if (value == null) {
            row.setNull(columnInfo.firstNameIndex);
            return;
        }
        row.setString(columnInfo.firstNameIndex, value);
    }

    @Override
    public String getLastName() {
        realm.checkIfValid();
        return row.getString(columnInfo.lastNameIndex);
    }

    @Override
    public void setLastName(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.lastNameIndex);
            return;
        }
        row.setString(columnInfo.lastNameIndex, value);
    }

    @Override
    public String getMiddleName() {
        realm.checkIfValid();
        return row.getString(columnInfo.middleNameIndex);
    }

    @Override
    public void setMiddleName(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.middleNameIndex);
            return;
        }
        row.setString(columnInfo.middleNameIndex, value);
    }

    @Override
    public String getOwnerName() {
        realm.checkIfValid();
        return row.getString(columnInfo.ownerNameIndex);
    }

    @Override
    public void setOwnerName(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.ownerNameIndex);
            return;
        }
        row.setString(columnInfo.ownerNameIndex, value);
    }

    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmOwner")) {
            Table table = transaction.getTable("class_RealmOwner");
            // Columns are added in this order, but the column info finds each one by name, so the
            // accessors do not depend on the order; the true flag on the four strings makes them
            // nullable.
            table.addColumn(ColumnType.INTEGER, "id", false);
            table.addColumn(ColumnType.BOOLEAN, "active", false);
            table.addColumn(ColumnType.STRING, "firstName", true);
            table.addColumn(ColumnType.STRING, "lastName", true);
            table.addColumn(ColumnType.STRING, "middleName", true);
            table.addColumn(ColumnType.STRING, "ownerName", true);
            // The search index on id is created before setPrimaryKey; copyOrUpdate's findFirstLong
            // lookup runs on this primary key.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_RealmOwner");
    }

    /**
     * Checks that the table exists with the expected number of columns; building the column info
     * checks each column by name.
     */
    public static RealmOwnerColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmOwner")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RealmOwner class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RealmOwner");
        // Six matches the addColumn calls in initTable; a table lacking ownerName has 5 columns
        // and fails here with expected 6 but was 5.
        if (table.getColumnCount() != 6) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 6 but was " + table.getColumnCount());
        }
        return new RealmOwnerColumnInfo(table, transaction.getPath());
    }

    /**
     * Returns an object of this Realm as is. Otherwise, with update and a row of the same id, that
     * row is overwritten; else a new row is created as copy does.
     */
    public static RealmOwner copyOrUpdate(Realm realm, RealmOwner object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // Comparing paths treats any object from a Realm on the same file as already managed and
        // returns it uncopied.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        if (update) {
            Table table = realm.getTable(RealmOwner.class);
            // findFirstLong gives -1 when no row holds this id. Example: an owner with id 5
            // already stored gets a fresh proxy bound to that row, and active and the four names
            // are overwritten, while an unknown id 5 is created anew by copy.
            long rowIndex = table.findFirstLong(table.getPrimaryKey(), object.getId());
            if (rowIndex != -1) {
                RealmOwner realmObject = new RealmOwnerRealmProxy(realm.getColumnInfo(RealmOwner.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                cache.put(object, (RealmObjectProxy) realmObject);
                return update(realm, realmObject, object, cache);
            }
        }
        return copy(realm, object, update, cache);
    }

    public static RealmOwner copy(Realm realm, RealmOwner newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // createObject receives the id so the row starts with its primary key; active and the four
        // names follow, and a null name stays a cell null through its setter.
        RealmOwner realmObject = realm.createObject(RealmOwner.class, Long.valueOf(newObject.getId()));
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setActive(newObject.isActive());
        realmObject.setFirstName(newObject.getFirstName());
        realmObject.setLastName(newObject.getLastName());
        realmObject.setMiddleName(newObject.getMiddleName());
        realmObject.setOwnerName(newObject.getOwnerName());
        return realmObject;
    }

    /**
     * Copies every field but id, which the row was found by.
     */
    static RealmOwner update(Realm realm, RealmOwner realmObject, RealmOwner newObject, Map<RealmObject, RealmObjectProxy> cache) {
        // Overwrites the same five fields that copy sets after creation, each through a proxy
        // setter that checks the Realm.
        realmObject.setActive(newObject.isActive());
        realmObject.setFirstName(newObject.getFirstName());
        realmObject.setLastName(newObject.getLastName());
        realmObject.setMiddleName(newObject.getMiddleName());
        realmObject.setOwnerName(newObject.getOwnerName());
        return realmObject;
    }

    /**
     * The column index of each field, looked up by name once per table.
     */
    static final class RealmOwnerColumnInfo extends ColumnInfo {

        public final long idIndex;
        public final long activeIndex;
        public final long firstNameIndex;
        public final long lastNameIndex;
        public final long middleNameIndex;
        public final long ownerNameIndex;

        RealmOwnerColumnInfo(Table table, String path) {
            // getValidColumnIndex resolves each name against the table, and the resulting
            // name-to-index map is passed to the base class through setIndicesMap.
            Map<String, Long> indicesMap = new HashMap<String, Long>(6);
            indicesMap.put("id", idIndex = getValidColumnIndex(table, "id", path, "RealmOwner"));
            indicesMap.put("active", activeIndex = getValidColumnIndex(table, "active", path, "RealmOwner"));
            indicesMap.put("firstName", firstNameIndex = getValidColumnIndex(table, "firstName", path, "RealmOwner"));
            indicesMap.put("lastName", lastNameIndex = getValidColumnIndex(table, "lastName", path, "RealmOwner"));
            indicesMap.put("middleName", middleNameIndex = getValidColumnIndex(table, "middleName", path, "RealmOwner"));
            indicesMap.put("ownerName", ownerNameIndex = getValidColumnIndex(table, "ownerName", path, "RealmOwner"));
            setIndicesMap(indicesMap);
        }
    }
}
