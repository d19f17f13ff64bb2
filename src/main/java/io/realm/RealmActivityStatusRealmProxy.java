/*
 * Maps RealmActivityStatus onto a five-column table whose integer id is the primary key. initTable
 * creates that table once, and validateTable checks an existing one and builds the column info
 * whose indexes every accessor uses, so both must describe the same five columns. copyOrUpdate and
 * copy move an unmanaged object into a Realm. Afterwards the getters and setters read and write
 * the backing row directly, each calling realm.checkIfValid first. A cache map passed through the
 * copy calls records each source object with the managed proxy made for it.
 */
package io.realm;

import com.dalremex.kleosandroid.kleos.database.RealmActivityStatus;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.util.HashMap;
import java.util.Map;

/**
 * Backs a managed RealmActivityStatus with a row of table class_RealmActivityStatus: every accessor
 * reads or writes that row.
 */
public class RealmActivityStatusRealmProxy extends RealmActivityStatus
    implements RealmObjectProxy {

    /**
     * Column indexes from realm.getColumnInfo, shared by the proxies of this class; the accessors
     * address the row only through these indexes, never by column name.
     */
    private final RealmActivityStatusColumnInfo columnInfo;

    /**
     * The engine sets realm and row after construction.
     */
    RealmActivityStatusRealmProxy(ColumnInfo columnInfo) {
        // The cast accepts only the info built by validateTable for this class, so info of another
        // class fails here with ClassCastException rather than at the first field access.
        this.columnInfo = (RealmActivityStatusColumnInfo) columnInfo;
    }

    /**
     * Every accessor calls realm.checkIfValid and then uses row, so both fields must be set on the
     * proxy first, as copyOrUpdate does by hand, before any field is read or written.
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
     * Integer fields live in long columns. setCategory widens its int, so a value written here
     * reads back unchanged through the cast: -3 is stored as -3L and returned as -3.
     */
    @Override
    public int getCategory() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.categoryIndex);
    }

    @Override
    public void setCategory(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.categoryIndex, value);
    }

    @Override
    public boolean isClosed() {
        realm.checkIfValid();
        return row.getBoolean(columnInfo.closedIndex);
    }

    @Override
    public void setClosed(boolean value) {
        realm.checkIfValid();
        row.setBoolean(columnInfo.closedIndex, value);
    }

    @Override
    public String getDescription() {
        realm.checkIfValid();
        return row.getString(columnInfo.descriptionIndex);
    }

    /**
     * description is the only column created nullable, so a null is written as an explicit null
     * cell with setNull; any other string goes through setString.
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

    @Override
    public int getKind() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.kindIndex);
    }

    @Override
    public void setKind(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.kindIndex, value);
    }

    /**
     * The order of addColumn calls sets the column layout. id gets a search index and becomes the
     * primary key, which copy relies on when it creates a row by id and copyOrUpdate relies on for
     * findFirstLong. A table that already exists is returned without any check of its columns.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmActivityStatus")) {
            Table table = transaction.getTable("class_RealmActivityStatus");
            table.addColumn(ColumnType.INTEGER, "id", false);
            table.addColumn(ColumnType.INTEGER, "category", false);
            table.addColumn(ColumnType.BOOLEAN, "closed", false);
            table.addColumn(ColumnType.STRING, "description", true);
            table.addColumn(ColumnType.INTEGER, "kind", false);
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_RealmActivityStatus");
    }

    /**
     * Checks that the table exists with the expected number of columns; building the column info
     * checks each column by name.
     */
    public static RealmActivityStatusColumnInfo validateTable(ImplicitTransaction transaction) {
        // A missing table, or a column count other than 5, means the stored schema differs from
        // this class; for example, a table left with 6 columns after a field was removed must be
        // migrated before it can be opened.
        if (!transaction.hasTable("class_RealmActivityStatus")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RealmActivityStatus class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RealmActivityStatus");
        if (table.getColumnCount() != 5) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 5 but was " + table.getColumnCount());
        }
        return new RealmActivityStatusColumnInfo(table, transaction.getPath());
    }

    /**
     * Returns an object of this Realm as is. Otherwise, with update and a row of the same id, that
     * row is overwritten; else a new row is created as copy does.
     */
    public static RealmActivityStatus copyOrUpdate(Realm realm, RealmActivityStatus object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // Paths are compared rather than instances, so two Realm instances opened on the same file
        // count as the same Realm.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        if (update) {
            Table table = realm.getTable(RealmActivityStatus.class);
            // findFirstLong searches the primary key column and yields -1 when no row holds the
            // id; that case falls through to copy, which creates the row.
            long rowIndex = table.findFirstLong(table.getPrimaryKey(), object.getId());
            if (rowIndex != -1) {
                // A fresh proxy is wired to the found row by hand, setting the realm and row that
                // the constructor leaves unset, before update writes through it.
                RealmActivityStatus realmObject = new RealmActivityStatusRealmProxy(realm.getColumnInfo(RealmActivityStatus.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                cache.put(object, (RealmObjectProxy) realmObject);
                return update(realm, realmObject, object, cache);
            }
        }
        return copy(realm, object, update, cache);
    }

    public static RealmActivityStatus copy(Realm realm, RealmActivityStatus newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // The row is created with its id as the primary key value first; the remaining four fields
        // are then written through the managed proxy's setters, so each write goes to the new row.
        RealmActivityStatus realmObject = realm.createObject(RealmActivityStatus.class, Long.valueOf(newObject.getId()));
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setCategory(newObject.getCategory());
        realmObject.setClosed(newObject.isClosed());
        realmObject.setDescription(newObject.getDescription());
        realmObject.setKind(newObject.getKind());
        return realmObject;
    }

    /**
     * Copies every field but id, which the row was found by.
     */
    static RealmActivityStatus update(Realm realm, RealmActivityStatus realmObject, RealmActivityStatus newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setCategory(newObject.getCategory());
        realmObject.setClosed(newObject.isClosed());
        realmObject.setDescription(newObject.getDescription());
        realmObject.setKind(newObject.getKind());
        return realmObject;
    }

    /**
     * The column index of each field, looked up by name once per table.
     */
    static final class RealmActivityStatusColumnInfo extends ColumnInfo {

        public final long idIndex;
        public final long categoryIndex;
        public final long closedIndex;
        public final long descriptionIndex;
        public final long kindIndex;

        RealmActivityStatusColumnInfo(Table table, String path) {
            // Each index comes from getValidColumnIndex, which is given the path and class name
            // for its failure message; setIndicesMap then publishes the same five values by field
            // name.
            Map<String, Long> indicesMap = new HashMap<String, Long>(5);
            indicesMap.put("id", idIndex = getValidColumnIndex(table, "id", path, "RealmActivityStatus"));
            indicesMap.put("category", categoryIndex = getValidColumnIndex(table, "category", path, "RealmActivityStatus"));
            indicesMap.put("closed", closedIndex = getValidColumnIndex(table, "closed", path, "RealmActivityStatus"));
            indicesMap.put("description", descriptionIndex = getValidColumnIndex(table, "description", path, "RealmActivityStatus"));
            indicesMap.put("kind", kindIndex = getValidColumnIndex(table, "kind", path, "RealmActivityStatus"));
            setIndicesMap(indicesMap);
        }
    }
}
