/*
 * Maps the RealmColor model onto a five-column Realm table keyed by a long id. The colorR, colorG
 * and colorB columns are nullable integers and colorDescription is a nullable string. initTable
 * builds the table when absent, and validateTable checks its column count and builds the column
 * info that all accessors index into. copyOrUpdate, copy and update write a model's values into a
 * managed row and record the source object in the caller's cache. The colour getters and setters
 * box and unbox through Integer, so a null cell stays distinct from 0.
 */
package io.realm;

import com.dalremex.kleosandroid.kleos.database.RealmColor;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.util.HashMap;
import java.util.Map;

/**
 * Backs a managed RealmColor with a row of table class_RealmColor: every accessor reads or writes
 * that row.
 */
public class RealmColorRealmProxy extends RealmColor
    implements RealmObjectProxy {

    /**
     * This holds the indices for the id and the four value columns, resolved once when the proxy
     * is built.
     */
    private final RealmColorColumnInfo columnInfo;

    /**
     * The engine sets realm and row after construction.
     */
    RealmColorRealmProxy(ColumnInfo columnInfo) {
        // The cast throws ClassCastException if the info belongs to another class.
        this.columnInfo = (RealmColorColumnInfo) columnInfo;
    }

    @Override
    public long getId() {
        // Every accessor checks the Realm first, so an invalid Realm throws before the row is
        // read.
        realm.checkIfValid();
        return row.getLong(columnInfo.idIndex);
    }

    @Override
    public void setId(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.idIndex, value);
    }

    @Override
    public Integer getColorR() {
        realm.checkIfValid();
        // A null cell reads back as null rather than 0. Otherwise the stored long is narrowed to
        // its low 32 bits, so 255 reads as 255 and 4294967296 as 0.
        if (row.isNull(columnInfo.colorRIndex)) {
            return null;
        }
        return (int) row.getLong(columnInfo.colorRIndex);
    }

    @Override
    public void setColorR(Integer value) {
        realm.checkIfValid();
        // Null clears the cell. Any other Integer is unboxed and widened to long, so setColorR(-1)
        // stores -1.
        if (value == null) {
            row.setNull(columnInfo.colorRIndex);
            return;
        }
        row.setLong(columnInfo.colorRIndex, value);
    }

    @Override
    public Integer getColorG() {
        realm.checkIfValid();
        // The null handling and narrowing are the same as in getColorR.
        if (row.isNull(columnInfo.colorGIndex)) {
            return null;
        }
        return (int) row.getLong(columnInfo.colorGIndex);
    }

    @Override
    public void setColorG(Integer value) {
        realm.checkIfValid();
        // The null handling is the same as in setColorR: a null argument clears the cell instead
        // of being unboxed.
        if (value == null) {
            row.setNull(columnInfo.colorGIndex);
            return;
        }
        row.setLong(columnInfo.colorGIndex, value);
    }

    @Override
    public Integer getColorB() {
        realm.checkIfValid();
        if (row.isNull(columnInfo.colorBIndex)) {
            return null;
        }
        return (int) row.getLong(columnInfo.colorBIndex);
    }

    @Override
    public void setColorB(Integer value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.colorBIndex);
            return;
        }
        row.setLong(columnInfo.colorBIndex, value);
    }

    @Override
    public String getColorDescription() {
        realm.checkIfValid();
        return row.getString(columnInfo.colorDescriptionIndex);
    }

    @Override
    public void setColorDescription(String value) {
        realm.checkIfValid();
        // colorDescription is nullable, so null becomes a null cell rather than going to
        // setString.
        if (value == null) {
            row.setNull(columnInfo.colorDescriptionIndex);
            return;
        }
        row.setString(columnInfo.colorDescriptionIndex, value);
    }

    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmColor")) {
            Table table = transaction.getTable("class_RealmColor");
            table.addColumn(ColumnType.INTEGER, "id", false);
            // true marks the colour columns nullable, which the Integer accessors need in order to
            // store null; id is the only non-nullable column.
            table.addColumn(ColumnType.INTEGER, "colorR", true);
            table.addColumn(ColumnType.INTEGER, "colorG", true);
            table.addColumn(ColumnType.INTEGER, "colorB", true);
            table.addColumn(ColumnType.STRING, "colorDescription", true);
            // The id column is indexed and made the primary key that copyOrUpdate looks rows up
            // by.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_RealmColor");
    }

    /**
     * Checks that the table exists with the expected number of columns; building the column info
     * checks each column by name.
     */
    public static RealmColorColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmColor")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RealmColor class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RealmColor");
        // The 5 must equal the columns added in initTable and the fields of RealmColorColumnInfo.
        if (table.getColumnCount() != 5) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 5 but was " + table.getColumnCount());
        }
        return new RealmColorColumnInfo(table, transaction.getPath());
    }

    /**
     * Returns an object of this Realm as is. Otherwise, with update and a row of the same id, that
     * row is overwritten; else a new row is created as copy does.
     */
    public static RealmColor copyOrUpdate(Realm realm, RealmColor object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // An object already managed by a Realm at the same path is returned as is; a standalone
        // object has a null realm and goes on.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        if (update) {
            Table table = realm.getTable(RealmColor.class);
            // A result of -1 means there is no row with this id, and copy creates one.
            long rowIndex = table.findFirstLong(table.getPrimaryKey(), object.getId());
            if (rowIndex != -1) {
                RealmColor realmObject = new RealmColorRealmProxy(realm.getColumnInfo(RealmColor.class));
                // Both fields must be set before update, because its setters check realm and write
                // through row.
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                cache.put(object, (RealmObjectProxy) realmObject);
                return update(realm, realmObject, object, cache);
            }
        }
        return copy(realm, object, update, cache);
    }

    public static RealmColor copy(Realm realm, RealmColor newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // The id is passed as the primary key at creation, so only the four value columns are set
        // afterwards.
        RealmColor realmObject = realm.createObject(RealmColor.class, Long.valueOf(newObject.getId()));
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // A null colour on the source object is kept as a null cell instead of turning into 0.
        realmObject.setColorR(newObject.getColorR());
        realmObject.setColorG(newObject.getColorG());
        realmObject.setColorB(newObject.getColorB());
        realmObject.setColorDescription(newObject.getColorDescription());
        return realmObject;
    }

    /**
     * Copies every field but id, which the row was found by.
     */
    static RealmColor update(Realm realm, RealmColor realmObject, RealmColor newObject, Map<RealmObject, RealmObjectProxy> cache) {
        // All four value columns are overwritten, including with null where the source holds null.
        realmObject.setColorR(newObject.getColorR());
        realmObject.setColorG(newObject.getColorG());
        realmObject.setColorB(newObject.getColorB());
        realmObject.setColorDescription(newObject.getColorDescription());
        return realmObject;
    }

    /**
     * The column index of each field, looked up by name once per table.
     */
    static final class RealmColorColumnInfo extends ColumnInfo {

        public final long idIndex;
        public final long colorRIndex;
        public final long colorGIndex;
        public final long colorBIndex;
        public final long colorDescriptionIndex;

        RealmColorColumnInfo(Table table, String path) {
            // The map is sized for the five fields and then registered with the base class.
            Map<String, Long> indicesMap = new HashMap<String, Long>(5);
            // Each put assigns a final index field while adding the same value under its column
            // name.
            indicesMap.put("id", idIndex = getValidColumnIndex(table, "id", path, "RealmColor"));
            indicesMap.put("colorR", colorRIndex = getValidColumnIndex(table, "colorR", path, "RealmColor"));
            indicesMap.put("colorG", colorGIndex = getValidColumnIndex(table, "colorG", path, "RealmColor"));
            indicesMap.put("colorB", colorBIndex = getValidColumnIndex(table, "colorB", path, "RealmColor"));
            indicesMap.put("colorDescription", colorDescriptionIndex = getValidColumnIndex(table, "colorDescription", path, "RealmColor"));
            setIndicesMap(indicesMap);
        }
    }
}
