/*
 * Binds a case filter record to one row of the Realm table "class_RealmCaseFilters", with each
 * getter and setter reading or writing a single column of that row through column positions cached
 * in a RealmCaseFiltersColumnInfo. initTable creates the table with ten columns and makes id an
 * indexed primary key. validateTable checks that an existing table has exactly that layout and
 * returns the column info the constructor needs, so it has to succeed before any proxy can be
 * built. The JSON readers and copyOrUpdate either find or create a managed object and then fill it
 * through the setters. Equality and hashing depend on which row the proxy points at, not on the
 * values stored in it.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.dalremex.kleosandroid.kleos.database.RealmCaseFilters;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RealmCaseFiltersRealmProxy extends RealmCaseFilters
    implements RealmObjectProxy {

    /**
     * Column names in the same order that initTable adds the columns. The list is wrapped
     * unmodifiable because getFieldNames hands out this same instance to every caller.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("nameDescription");
        fieldNames.add("parties");
        fieldNames.add("caseType");
        fieldNames.add("caseTypeName");
        fieldNames.add("courtCaseNumber");
        fieldNames.add("archived");
        fieldNames.add("sortName");
        fieldNames.add("sortAscending");
        fieldNames.add("lastCase");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Cached column positions for the table this proxy reads. Every accessor indexes the row
     * through these fields rather than looking columns up by name.
     */
    private final RealmCaseFiltersColumnInfo columnInfo;

    /**
     * Package-private, and it sets only the column info. The callers in this class assign realm
     * and row right after construction, and no accessor works until both are set. Passing any
     * other ColumnInfo subtype fails the cast with a ClassCastException.
     */
    RealmCaseFiltersRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (RealmCaseFiltersColumnInfo) columnInfo;
    }

    @Override
    public long getId() {
        // Every accessor starts with realm.checkIfValid, so the realm's validity check runs before
        // the underlying row is touched.
        realm.checkIfValid();
        return row.getLong(columnInfo.idIndex);
    }

    @Override
    public void setId(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.idIndex, value);
    }

    @Override
    public String getNameDescription() {
        realm.checkIfValid();
        return row.getString(columnInfo.nameDescriptionIndex);
    }

    @Override
    public void setNameDescription(String value) {
        realm.checkIfValid();
        // String columns are created nullable, so a null value is stored with setNull instead of
        // setString. The other string setters below follow the same two-way split.
        if (value == null) {
            row.setNull(columnInfo.nameDescriptionIndex);
        } else {
            row.setString(columnInfo.nameDescriptionIndex, value);
        }
    }

    @Override
    public String getParties() {
        realm.checkIfValid();
        return row.getString(columnInfo.partiesIndex);
    }

    @Override
    public void setParties(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.partiesIndex);
        } else {
            row.setString(columnInfo.partiesIndex, value);
        }
    }

    @Override
    public long getCaseType() {
        realm.checkIfValid();
        return row.getLong(columnInfo.caseTypeIndex);
    }

    @Override
    public void setCaseType(long value) {
        realm.checkIfValid();
        // Integer columns are non-nullable and take a primitive, so there is no null branch; the
        // long is stored unchanged.
        row.setLong(columnInfo.caseTypeIndex, value);
    }

    @Override
    public String getCaseTypeName() {
        realm.checkIfValid();
        return row.getString(columnInfo.caseTypeNameIndex);
    }

    @Override
    public void setCaseTypeName(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.caseTypeNameIndex);
        } else {
            row.setString(columnInfo.caseTypeNameIndex, value);
        }
    }

    @Override
    public String getCourtCaseNumber() {
        realm.checkIfValid();
        return row.getString(columnInfo.courtCaseNumberIndex);
    }

    @Override
    public void setCourtCaseNumber(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.courtCaseNumberIndex);
        } else {
            row.setString(columnInfo.courtCaseNumberIndex, value);
        }
    }

    @Override
    public boolean isArchived() {
        realm.checkIfValid();
        // Boolean columns are non-nullable, matching the false nullable flag given in initTable.
        return row.getBoolean(columnInfo.archivedIndex);
    }

    @Override
    public void setArchived(boolean value) {
        realm.checkIfValid();
        row.setBoolean(columnInfo.archivedIndex, value);
    }

    @Override
    public String getSortName() {
        realm.checkIfValid();
        return row.getString(columnInfo.sortNameIndex);
    }

    @Override
    public void setSortName(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.sortNameIndex);
        } else {
            row.setString(columnInfo.sortNameIndex, value);
        }
    }

    @Override
    public boolean isSortAscending() {
        realm.checkIfValid();
        return row.getBoolean(columnInfo.sortAscendingIndex);
    }

    @Override
    public void setSortAscending(boolean value) {
        realm.checkIfValid();
        row.setBoolean(columnInfo.sortAscendingIndex, value);
    }

    /**
     * This getter is named get rather than is, unlike archived and sortAscending, but it reads the
     * same kind of boolean column through lastCaseIndex.
     */
    @Override
    public boolean getLastCase() {
        realm.checkIfValid();
        return row.getBoolean(columnInfo.lastCaseIndex);
    }

    @Override
    public void setLastCase(boolean value) {
        realm.checkIfValid();
        row.setBoolean(columnInfo.lastCaseIndex, value);
    }

    /**
     * Builds the schema only when the table is absent. An existing table is returned as it is
     * without any checks, because validateTable is the method that verifies its layout.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmCaseFilters")) {
            Table table = transaction.getTable("class_RealmCaseFilters");
            // The third argument is the nullable flag: true for the five String columns and false
            // for the long and boolean columns, which is what validateTable later demands.
            table.addColumn(ColumnType.INTEGER, "id", false);
            table.addColumn(ColumnType.STRING, "nameDescription", true);
            table.addColumn(ColumnType.STRING, "parties", true);
            table.addColumn(ColumnType.INTEGER, "caseType", false);
            table.addColumn(ColumnType.STRING, "caseTypeName", true);
            table.addColumn(ColumnType.STRING, "courtCaseNumber", true);
            table.addColumn(ColumnType.BOOLEAN, "archived", false);
            table.addColumn(ColumnType.STRING, "sortName", true);
            table.addColumn(ColumnType.BOOLEAN, "sortAscending", false);
            table.addColumn(ColumnType.BOOLEAN, "lastCase", false);
            // The search index is added before the column is made the primary key, and
            // validateTable rejects a table missing either of the two.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_RealmCaseFilters");
    }

    /**
     * Stops at the first mismatch with a RealmMigrationNeededException carrying the realm path. It
     * checks that the table exists, then that it has exactly ten columns, and then, for each
     * field, its presence, type and nullability. id also has its primary key and search index
     * checked.
     */
    public static RealmCaseFiltersColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmCaseFilters")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RealmCaseFilters class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RealmCaseFilters");
        // Any column count other than ten is rejected before names are compared. A table with the
        // ten expected columns plus one extra, making eleven, fails here.
        if (table.getColumnCount() != 10) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 10 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Collects name-to-type pairs for positions 0 through 9. The count check above guarantees
        // these are all the columns, so no column is left unchecked by name.
        for (long i = 0; i < 10; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // The column info is built before the per-field checks, because the nullability tests
        // below need its indices. Its constructor resolves every field name through
        // getValidColumnIndex, passing the path and the class name.
        final RealmCaseFiltersColumnInfo columnInfo = new RealmCaseFiltersColumnInfo(table, transaction.getPath());

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'id' in existing Realm file.");
        }
        // id holds a primitive long, so its column must not be nullable; a nullable id column
        // stops validation here.
        if (table.isColumnNullable(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'id' does support null values in the existing Realm file. Use corresponding boxed type for field 'id' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // The table's primary key column must be the same column as id, or the lookups by primary
        // key in the JSON and copy paths would search the wrong column.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }

        if (!columnTypes.containsKey("nameDescription")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'nameDescription' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("nameDescription") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'nameDescription' in existing Realm file.");
        }
        // String fields are expected to be nullable, so a non-nullable column for nameDescription
        // is treated as a schema mismatch. The parties, caseTypeName, courtCaseNumber and sortName
        // checks repeat this rule.
        if (!table.isColumnNullable(columnInfo.nameDescriptionIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'nameDescription' is required. Either set @Required to field 'nameDescription' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("parties")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'parties' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("parties") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'parties' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.partiesIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'parties' is required. Either set @Required to field 'parties' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("caseType")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'caseType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("caseType") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'caseType' in existing Realm file.");
        }
        // caseType, archived, sortAscending and lastCase are primitives, so for each of them the
        // rule is the reverse: a nullable column is rejected.
        if (table.isColumnNullable(columnInfo.caseTypeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'caseType' does support null values in the existing Realm file. Use corresponding boxed type for field 'caseType' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("caseTypeName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'caseTypeName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("caseTypeName") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'caseTypeName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.caseTypeNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'caseTypeName' is required. Either set @Required to field 'caseTypeName' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("courtCaseNumber")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'courtCaseNumber' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("courtCaseNumber") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'courtCaseNumber' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.courtCaseNumberIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'courtCaseNumber' is required. Either set @Required to field 'courtCaseNumber' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("archived")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'archived' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("archived") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'archived' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.archivedIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'archived' does support null values in the existing Realm file. Use corresponding boxed type for field 'archived' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("sortName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'sortName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("sortName") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'sortName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.sortNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'sortName' is required. Either set @Required to field 'sortName' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("sortAscending")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'sortAscending' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("sortAscending") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'sortAscending' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.sortAscendingIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'sortAscending' does support null values in the existing Realm file. Use corresponding boxed type for field 'sortAscending' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("lastCase")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'lastCase' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("lastCase") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'lastCase' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.lastCaseIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'lastCase' does support null values in the existing Realm file. Use corresponding boxed type for field 'lastCase' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // Reaching this point means all ten fields passed, and the returned column info is what
        // the constructor expects.
        return columnInfo;
    }

    /**
     * Returns the same table name that initTable and validateTable use.
     */
    public static String getTableName() {
        return "class_RealmCaseFilters";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * When update is true and the JSON carries a non-null id, it searches the primary key column
     * for that id and binds a new proxy to the matching row. Otherwise it creates a new object.
     * After that, only keys present in the JSON are written, and absent keys keep their stored
     * values. For example, {"id":5,"archived":true} with row id 5 present rewrites id with the
     * same 5 and sets archived, leaving the other eight columns untouched.
     */
    public static RealmCaseFilters createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        RealmCaseFilters obj = null;
        if (update) {
            Table table = realm.getTable(RealmCaseFilters.class);
            long pkColumnIndex = table.getPrimaryKey();
            // org.json's isNull is also true for a missing key, so a JSON object with no id skips
            // the lookup and falls through to createObject.
            if (!json.isNull("id")) {
                long rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
                // findFirstLong returns -1 when no row has that id, which leaves obj null so a new
                // object is created below.
                if (rowIndex != -1L) {
                    obj = new RealmCaseFiltersRealmProxy(realm.getColumnInfo(RealmCaseFilters.class));
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        if (obj == null) {
            // Reached when update is false, when the id is missing or null, or when no row
            // matched. The object is created without a primary key value, and the id is written
            // afterwards by setId.
            obj = realm.createObject(RealmCaseFilters.class);
        }
        if (json.has("id")) {
            // A present but null id is rejected. By the time this throws, the object has already
            // been created or bound above.
            if (json.isNull("id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
            }
            obj.setId(json.getLong("id"));
        }
        if (json.has("nameDescription")) {
            if (json.isNull("nameDescription")) {
                obj.setNameDescription(null);
            } else {
                obj.setNameDescription(json.getString("nameDescription"));
            }
        }
        if (json.has("parties")) {
            if (json.isNull("parties")) {
                obj.setParties(null);
            } else {
                obj.setParties(json.getString("parties"));
            }
        }
        // caseType, archived, sortAscending and lastCase have non-nullable columns, so an explicit
        // JSON null for any of them throws IllegalArgumentException rather than being stored.
        // String keys with a null value are stored as null instead.
        if (json.has("caseType")) {
            if (json.isNull("caseType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field caseType to null.");
            }
            obj.setCaseType(json.getLong("caseType"));
        }
        if (json.has("caseTypeName")) {
            if (json.isNull("caseTypeName")) {
                obj.setCaseTypeName(null);
            } else {
                obj.setCaseTypeName(json.getString("caseTypeName"));
            }
        }
        if (json.has("courtCaseNumber")) {
            if (json.isNull("courtCaseNumber")) {
                obj.setCourtCaseNumber(null);
            } else {
                obj.setCourtCaseNumber(json.getString("courtCaseNumber"));
            }
        }
        if (json.has("archived")) {
            if (json.isNull("archived")) {
                throw new IllegalArgumentException("Trying to set non-nullable field archived to null.");
            }
            obj.setArchived(json.getBoolean("archived"));
        }
        if (json.has("sortName")) {
            if (json.isNull("sortName")) {
                obj.setSortName(null);
            } else {
                obj.setSortName(json.getString("sortName"));
            }
        }
        if (json.has("sortAscending")) {
            if (json.isNull("sortAscending")) {
                throw new IllegalArgumentException("Trying to set non-nullable field sortAscending to null.");
            }
            obj.setSortAscending(json.getBoolean("sortAscending"));
        }
        if (json.has("lastCase")) {
            if (json.isNull("lastCase")) {
                throw new IllegalArgumentException("Trying to set non-nullable field lastCase to null.");
            }
            obj.setLastCase(json.getBoolean("lastCase"));
        }
        return obj;
    }

    /**
     * Always creates a new object; there is no update flag and no lookup by id. It reads exactly
     * one JSON object from the stream and sets fields in whatever order their names appear. If a
     * name repeats, the last value wins because each occurrence calls the setter again.
     */
    public static RealmCaseFilters createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        RealmCaseFilters obj = realm.createObject(RealmCaseFilters.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // A null is consumed with skipValue before the code either throws or stores null,
                // so in the null-storing branches the reader has moved past the value and the loop
                // can read the next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
                } else {
                    obj.setId(reader.nextLong());
                }
            } else if (name.equals("nameDescription")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setNameDescription(null);
                } else {
                    obj.setNameDescription(reader.nextString());
                }
            } else if (name.equals("parties")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setParties(null);
                } else {
                    obj.setParties(reader.nextString());
                }
            } else if (name.equals("caseType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field caseType to null.");
                } else {
                    obj.setCaseType(reader.nextLong());
                }
            } else if (name.equals("caseTypeName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setCaseTypeName(null);
                } else {
                    obj.setCaseTypeName(reader.nextString());
                }
            } else if (name.equals("courtCaseNumber")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setCourtCaseNumber(null);
                } else {
                    obj.setCourtCaseNumber(reader.nextString());
                }
            } else if (name.equals("archived")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field archived to null.");
                } else {
                    obj.setArchived(reader.nextBoolean());
                }
            } else if (name.equals("sortName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setSortName(null);
                } else {
                    obj.setSortName(reader.nextString());
                }
            } else if (name.equals("sortAscending")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field sortAscending to null.");
                } else {
                    obj.setSortAscending(reader.nextBoolean());
                }
            } else if (name.equals("lastCase")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field lastCase to null.");
                } else {
                    obj.setLastCase(reader.nextBoolean());
                }
            } else {
                // Names that are not fields are skipped. skipValue consumes a whole value,
                // including a nested object or array, so the loop stays aligned on the next name.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, which leaves the reader positioned after this object for
        // whatever the caller reads next.
        reader.endObject();
        return obj;
    }

    /**
     * Returns the argument itself when it already belongs to a realm at the same path. Otherwise,
     * with update true and a row already holding the same id, it binds a proxy to that row,
     * records it in cache and overwrites it via update. In every other case it falls back to copy.
     * The cache maps each source object to the managed proxy made for it.
     */
    public static RealmCaseFilters copyOrUpdate(Realm realm, RealmCaseFilters object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // A null realm field marks an object not yet stored in any realm, and such an object
        // always goes on to the lookup or copy path.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        RealmCaseFilters realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(RealmCaseFilters.class);
            long pkColumnIndex = table.getPrimaryKey();
            // The lookup key is the source object's id, searched in the primary key column that
            // validateTable requires to be id.
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
            if (rowIndex != -1L) {
                realmObject = new RealmCaseFiltersRealmProxy(realm.getColumnInfo(RealmCaseFilters.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // No row has this id, so the update request turns into a plain copy that creates a
                // new row.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates the row with the source id as its primary key value and records it in cache before
     * any field is copied. The setId call that follows writes the same id again, and the remaining
     * nine fields are copied one by one through the getters and setters.
     */
    public static RealmCaseFilters copy(Realm realm, RealmCaseFilters newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        RealmCaseFilters realmObject = realm.createObject(RealmCaseFilters.class, Long.valueOf(newObject.getId()));
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setId(newObject.getId());
        realmObject.setNameDescription(newObject.getNameDescription());
        realmObject.setParties(newObject.getParties());
        realmObject.setCaseType(newObject.getCaseType());
        realmObject.setCaseTypeName(newObject.getCaseTypeName());
        realmObject.setCourtCaseNumber(newObject.getCourtCaseNumber());
        realmObject.setArchived(newObject.isArchived());
        realmObject.setSortName(newObject.getSortName());
        realmObject.setSortAscending(newObject.isSortAscending());
        realmObject.setLastCase(newObject.getLastCase());
        return realmObject;
    }

    /**
     * Overwrites every field except id, since the target row was found by that id and the two are
     * already equal. The realm and cache parameters are not read in this method.
     */
    static RealmCaseFilters update(Realm realm, RealmCaseFilters realmObject, RealmCaseFilters newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setNameDescription(newObject.getNameDescription());
        realmObject.setParties(newObject.getParties());
        realmObject.setCaseType(newObject.getCaseType());
        realmObject.setCaseTypeName(newObject.getCaseTypeName());
        realmObject.setCourtCaseNumber(newObject.getCourtCaseNumber());
        realmObject.setArchived(newObject.isArchived());
        realmObject.setSortName(newObject.getSortName());
        realmObject.setSortAscending(newObject.isSortAscending());
        realmObject.setLastCase(newObject.getLastCase());
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object is reported by a fixed string and its row is never read.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmCaseFilters = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nameDescription:");
        // String fields that are null print as the text null. An object with id 3 and a null
        // nameDescription starts out as RealmCaseFilters = [{id:3},{nameDescription:null}, and the
        // remaining fields follow in the same brace-wrapped form.
        stringBuilder.append(getNameDescription() != null ? getNameDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{parties:");
        stringBuilder.append(getParties() != null ? getParties() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{caseType:");
        stringBuilder.append(getCaseType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{caseTypeName:");
        stringBuilder.append(getCaseTypeName() != null ? getCaseTypeName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{courtCaseNumber:");
        stringBuilder.append(getCourtCaseNumber() != null ? getCourtCaseNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{archived:");
        stringBuilder.append(isArchived());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sortName:");
        stringBuilder.append(getSortName() != null ? getSortName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sortAscending:");
        stringBuilder.append(isSortAscending());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastCase:");
        stringBuilder.append(getLastCase());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash is built from the realm path, the table name and the row index, so two proxies
        // for the same row hash alike no matter what values the row holds, and writing through a
        // setter does not change the hash.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        // The usual 17 and 31 multiply-and-add scheme combines the three parts, and a null path or
        // table name contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR-ing its upper and lower halves. Index 5
        // gives 5, and index 4294967296 (1 shifted left by 32) gives 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The class must match exactly, so only another proxy of this same class can compare
        // equal.
        if (o == null || getClass() != o.getClass()) return false;

        RealmCaseFiltersRealmProxy aRealmCaseFilters = (RealmCaseFiltersRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aRealmCaseFilters.realm.getPath();
        // Null-safe comparison: the paths must be equal, or both must be null.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRealmCaseFilters.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // After the path and table match, the row index decides equality, which matches the three
        // parts used by hashCode.
        if (row.getIndex() != aRealmCaseFilters.row.getIndex()) return false;

        return true;
    }

    /**
     * Holds one resolved column position per field, computed once from the table when the object
     * is built and read directly by every accessor in the proxy.
     */
    static final class RealmCaseFiltersColumnInfo extends ColumnInfo {

        public final long idIndex;
        public final long nameDescriptionIndex;
        public final long partiesIndex;
        public final long caseTypeIndex;
        public final long caseTypeNameIndex;
        public final long courtCaseNumberIndex;
        public final long archivedIndex;
        public final long sortNameIndex;
        public final long sortAscendingIndex;
        public final long lastCaseIndex;

        RealmCaseFiltersColumnInfo(Table table, String path) {
            // Sized for the ten fields, each stored both in a final field and in this
            // name-to-index map.
            Map<String, Long> indicesMap = new HashMap<String, Long>(10);
            // Each assignment both fills the final field and supplies the value put into the map,
            // so the two can never differ.
            indicesMap.put("id", idIndex = getValidColumnIndex(table, "id", path, "RealmCaseFilters"));
            indicesMap.put("nameDescription", nameDescriptionIndex = getValidColumnIndex(table, "nameDescription", path, "RealmCaseFilters"));
            indicesMap.put("parties", partiesIndex = getValidColumnIndex(table, "parties", path, "RealmCaseFilters"));
            indicesMap.put("caseType", caseTypeIndex = getValidColumnIndex(table, "caseType", path, "RealmCaseFilters"));
            indicesMap.put("caseTypeName", caseTypeNameIndex = getValidColumnIndex(table, "caseTypeName", path, "RealmCaseFilters"));
            indicesMap.put("courtCaseNumber", courtCaseNumberIndex = getValidColumnIndex(table, "courtCaseNumber", path, "RealmCaseFilters"));
            indicesMap.put("archived", archivedIndex = getValidColumnIndex(table, "archived", path, "RealmCaseFilters"));
            indicesMap.put("sortName", sortNameIndex = getValidColumnIndex(table, "sortName", path, "RealmCaseFilters"));
            indicesMap.put("sortAscending", sortAscendingIndex = getValidColumnIndex(table, "sortAscending", path, "RealmCaseFilters"));
            indicesMap.put("lastCase", lastCaseIndex = getValidColumnIndex(table, "lastCase", path, "RealmCaseFilters"));

            // Hands the finished name-to-index map to the ColumnInfo base class after all ten
            // positions are resolved.
            setIndicesMap(indicesMap);
        }
    }
}
