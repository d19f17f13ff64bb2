/*
 * Maps the RealmTaskFilters model onto one row of the "class_RealmTaskFilters" table in a Realm
 * database, with thirteen columns: five longs, two dates, two strings and four booleans. Each
 * accessor checks that the owning Realm is still valid, then reads or writes the bound row through
 * column indices held in a RealmTaskFiltersColumnInfo. The static methods create or check the
 * table schema, build objects from a JSONObject or a streaming JsonReader, and copy or update
 * plain objects into a Realm, matching rows by the "id" primary key. validateTable produces the
 * column info that the constructor needs, so it must run against a table before proxies can be
 * built for it.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.dalremex.kleosandroid.kleos.database.RealmTaskFilters;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RealmTaskFiltersRealmProxy extends RealmTaskFilters
    implements RealmObjectProxy {

    /**
     * Model field names in declaration order, which is also the column order initTable uses when
     * it creates the table.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("startDate");
        fieldNames.add("endDate");
        fieldNames.add("subjectDescription");
        fieldNames.add("statusId");
        fieldNames.add("caseId");
        fieldNames.add("identityID");
        fieldNames.add("groupID");
        fieldNames.add("sortName");
        fieldNames.add("untilToday");
        fieldNames.add("week");
        fieldNames.add("customPeriod");
        fieldNames.add("sortAscending");
        // Wrapped as unmodifiable, so callers of getFieldNames cannot change the shared list.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Column positions resolved by name from the actual table, so accessors keep working even if
     * the file's column order differs from FIELD_NAMES.
     */
    private final RealmTaskFiltersColumnInfo columnInfo;

    /**
     * The argument must be a RealmTaskFiltersColumnInfo; any other ColumnInfo subclass fails here
     * with a ClassCastException.
     */
    RealmTaskFiltersRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (RealmTaskFiltersColumnInfo) columnInfo;
    }

    /**
     * Every accessor calls realm.checkIfValid() first, so a read or write through a proxy whose
     * Realm is no longer valid fails instead of touching the row.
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
     * startDate is a nullable column, so a null cell is returned as null rather than passed to
     * getDate.
     */
    @Override
    public Date getStartDate() {
        realm.checkIfValid();
        if (row.isNull(columnInfo.startDateIndex)) {
            return null;
        }
        return (java.util.Date) row.getDate(columnInfo.startDateIndex);
    }

    /**
     * A null argument clears the cell with setNull, because setDate takes only a real Date value.
     */
    @Override
    public void setStartDate(Date value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.startDateIndex);
            return;
        }
        row.setDate(columnInfo.startDateIndex, value);
    }

    @Override
    public Date getEndDate() {
        realm.checkIfValid();
        if (row.isNull(columnInfo.endDateIndex)) {
            return null;
        }
        return (java.util.Date) row.getDate(columnInfo.endDateIndex);
    }

    @Override
    public void setEndDate(Date value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.endDateIndex);
            return;
        }
        row.setDate(columnInfo.endDateIndex, value);
    }

    @Override
    public String getSubjectDescription() {
        realm.checkIfValid();
        return row.getString(columnInfo.subjectDescriptionIndex);
    }

    /**
     * Null is stored through setNull; any other string, including an empty one, is written as it
     * is.
     */
    @Override
    public void setSubjectDescription(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.subjectDescriptionIndex);
            return;
        }
        row.setString(columnInfo.subjectDescriptionIndex, value);
    }

    /**
     * statusId is a non-nullable long column, so there is no null branch in its getter or setter.
     */
    @Override
    public long getStatusId() {
        realm.checkIfValid();
        return row.getLong(columnInfo.statusIdIndex);
    }

    @Override
    public void setStatusId(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.statusIdIndex, value);
    }

    @Override
    public long getCaseId() {
        realm.checkIfValid();
        return row.getLong(columnInfo.caseIdIndex);
    }

    @Override
    public void setCaseId(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.caseIdIndex, value);
    }

    @Override
    public long getIdentityID() {
        realm.checkIfValid();
        return row.getLong(columnInfo.identityIDIndex);
    }

    @Override
    public void setIdentityID(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.identityIDIndex, value);
    }

    @Override
    public long getGroupID() {
        realm.checkIfValid();
        return row.getLong(columnInfo.groupIDIndex);
    }

    @Override
    public void setGroupID(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.groupIDIndex, value);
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
            return;
        }
        row.setString(columnInfo.sortNameIndex, value);
    }

    /**
     * The four boolean flags live in non-nullable columns and are read and written directly with
     * no null handling.
     */
    @Override
    public boolean isUntilToday() {
        realm.checkIfValid();
        return row.getBoolean(columnInfo.untilTodayIndex);
    }

    @Override
    public void setUntilToday(boolean value) {
        realm.checkIfValid();
        row.setBoolean(columnInfo.untilTodayIndex, value);
    }

    @Override
    public boolean isWeek() {
        realm.checkIfValid();
        return row.getBoolean(columnInfo.weekIndex);
    }

    @Override
    public void setWeek(boolean value) {
        realm.checkIfValid();
        row.setBoolean(columnInfo.weekIndex, value);
    }

    @Override
    public boolean isCustomPeriod() {
        realm.checkIfValid();
        return row.getBoolean(columnInfo.customPeriodIndex);
    }

    @Override
    public void setCustomPeriod(boolean value) {
        realm.checkIfValid();
        row.setBoolean(columnInfo.customPeriodIndex, value);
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
     * Returns the table for this model, creating it with all thirteen columns, a search index on
     * id and id as primary key the first time it is requested.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        // Column creation runs only when the table is absent; otherwise the columns would be added
        // a second time.
        if (!transaction.hasTable("class_RealmTaskFilters")) {
            Table table = transaction.getTable("class_RealmTaskFilters");
            // last argument: whether the column accepts null
            table.addColumn(ColumnType.INTEGER, "id", false);
            table.addColumn(ColumnType.DATE, "startDate", true);
            table.addColumn(ColumnType.DATE, "endDate", true);
            table.addColumn(ColumnType.STRING, "subjectDescription", true);
            table.addColumn(ColumnType.INTEGER, "statusId", false);
            table.addColumn(ColumnType.INTEGER, "caseId", false);
            table.addColumn(ColumnType.INTEGER, "identityID", false);
            table.addColumn(ColumnType.INTEGER, "groupID", false);
            table.addColumn(ColumnType.STRING, "sortName", true);
            table.addColumn(ColumnType.BOOLEAN, "untilToday", false);
            table.addColumn(ColumnType.BOOLEAN, "week", false);
            table.addColumn(ColumnType.BOOLEAN, "customPeriod", false);
            table.addColumn(ColumnType.BOOLEAN, "sortAscending", false);
            // The search index is added on id before the column is made the primary key.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        // An existing table comes back unchanged with no schema check; validateTable is where a
        // mismatch is found.
        return transaction.getTable("class_RealmTaskFilters");
    }

    /**
     * Checks that the stored table matches this model and returns the resolved column indices,
     * throwing RealmMigrationNeededException on the first difference it finds.
     */
    public static RealmTaskFiltersColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmTaskFilters")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RealmTaskFilters class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RealmTaskFilters");
        // A table with any column count other than 13, for example 12 after a field was dropped,
        // is rejected before any per-field check runs.
        if (table.getColumnCount() != 13) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 13 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Builds a name-to-type map over the 13 columns so that each field can be looked up by
        // name regardless of its position in the file.
        for (long i = 0; i < 13; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Column indices are resolved here, before the per-field checks, and the nullability
        // checks below use them.
        final RealmTaskFiltersColumnInfo columnInfo = new  RealmTaskFiltersColumnInfo(table, transaction.getPath());

        // Each field is checked in three steps: the column exists, its type matches, and its
        // nullability matches the Java type.
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'id' in existing Realm file.");
        }
        // id holds a primitive long, so a nullable column is treated as a schema mismatch.
        if (table.isColumnNullable(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'id' does support null values in the existing Realm file. Use corresponding boxed type for field 'id' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // id must also be the table's primary key and carry a search index; both checks compare
        // against the index found by name.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        // Date and String fields must be nullable in the file; a column that forbids null is
        // rejected.
        if (!columnTypes.containsKey("startDate")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'startDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("startDate") != ColumnType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'startDate' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.startDateIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'startDate' is required. Either set @Required to field 'startDate' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("endDate")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'endDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("endDate") != ColumnType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'endDate' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.endDateIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'endDate' is required. Either set @Required to field 'endDate' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("subjectDescription")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'subjectDescription' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("subjectDescription") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'subjectDescription' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.subjectDescriptionIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'subjectDescription' is required. Either set @Required to field 'subjectDescription' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        // Each long field must be an INTEGER column that does not accept null, the same rule as
        // for id but without the key and index checks.
        if (!columnTypes.containsKey("statusId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'statusId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("statusId") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'statusId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.statusIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'statusId' does support null values in the existing Realm file. Use corresponding boxed type for field 'statusId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("caseId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'caseId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("caseId") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'caseId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.caseIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'caseId' does support null values in the existing Realm file. Use corresponding boxed type for field 'caseId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("identityID")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'identityID' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("identityID") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'identityID' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.identityIDIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'identityID' does support null values in the existing Realm file. Use corresponding boxed type for field 'identityID' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("groupID")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'groupID' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("groupID") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'groupID' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.groupIDIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'groupID' does support null values in the existing Realm file. Use corresponding boxed type for field 'groupID' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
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
        // Each boolean field must be a BOOLEAN column that does not accept null.
        if (!columnTypes.containsKey("untilToday")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'untilToday' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("untilToday") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'untilToday' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.untilTodayIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'untilToday' does support null values in the existing Realm file. Use corresponding boxed type for field 'untilToday' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("week")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'week' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("week") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'week' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.weekIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'week' does support null values in the existing Realm file. Use corresponding boxed type for field 'week' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("customPeriod")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'customPeriod' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("customPeriod") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'customPeriod' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.customPeriodIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'customPeriod' does support null values in the existing Realm file. Use corresponding boxed type for field 'customPeriod' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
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
        // Reached only when all thirteen fields passed their checks.
        return columnInfo;
    }

    /**
     * Returns the same unmodifiable list instance on every call.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Builds or refreshes an object from a JSONObject; keys missing from the JSON leave the
     * matching fields as they are, and an explicit null on a primitive field throws
     * IllegalArgumentException.
     */
    @SuppressWarnings("cast")
    public static RealmTaskFilters createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        RealmTaskFilters obj = null;
        // The lookup by primary key happens only when update is true and the JSON has a non-null
        // id; otherwise a new row is always created.
        if (update) {
            Table table = realm.getTable(RealmTaskFilters.class);
            long pkColumnIndex = table.getPrimaryKey();
            if (!json.isNull("id")) {
                long rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
                // -1 means no row with this primary key
                if (rowIndex != -1L) {
                    // The existing row is wrapped in a fresh proxy so the setters below overwrite
                    // that row in place.
                    obj = new RealmTaskFiltersRealmProxy(realm.getColumnInfo(RealmTaskFilters.class));
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        // Covers update false, a missing or null id, and an id with no matching row.
        if (obj == null) {
            obj = realm.createObject(RealmTaskFilters.class);
        }
        // When an object is reused, id is written again with the value it was just looked up by.
        if (json.has("id")) {
            if (json.isNull("id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
            } else {
                obj.setId((long) json.getLong("id"));
            }
        }
        // Dates may be given as strings, parsed by JsonUtils.stringToDate, or as numbers read as
        // milliseconds since the epoch, for example 86400000 gives one day after the epoch.
        if (json.has("startDate")) {
            if (json.isNull("startDate")) {
                obj.setStartDate(null);
            } else {
                Object timestamp = json.get("startDate");
                if (timestamp instanceof String) {
                    obj.setStartDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    obj.setStartDate(new Date(json.getLong("startDate")));
                }
            }
        }
        if (json.has("endDate")) {
            if (json.isNull("endDate")) {
                obj.setEndDate(null);
            } else {
                Object timestamp = json.get("endDate");
                if (timestamp instanceof String) {
                    obj.setEndDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    obj.setEndDate(new Date(json.getLong("endDate")));
                }
            }
        }
        // JSON null maps to a null column value for the nullable string fields.
        if (json.has("subjectDescription")) {
            if (json.isNull("subjectDescription")) {
                obj.setSubjectDescription(null);
            } else {
                obj.setSubjectDescription((String) json.getString("subjectDescription"));
            }
        }
        // A JSON null here throws after the object has already been created or fetched, so the
        // fields set before this point keep their new values.
        if (json.has("statusId")) {
            if (json.isNull("statusId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field statusId to null.");
            } else {
                obj.setStatusId((long) json.getLong("statusId"));
            }
        }
        if (json.has("caseId")) {
            if (json.isNull("caseId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field caseId to null.");
            } else {
                obj.setCaseId((long) json.getLong("caseId"));
            }
        }
        if (json.has("identityID")) {
            if (json.isNull("identityID")) {
                throw new IllegalArgumentException("Trying to set non-nullable field identityID to null.");
            } else {
                obj.setIdentityID((long) json.getLong("identityID"));
            }
        }
        if (json.has("groupID")) {
            if (json.isNull("groupID")) {
                throw new IllegalArgumentException("Trying to set non-nullable field groupID to null.");
            } else {
                obj.setGroupID((long) json.getLong("groupID"));
            }
        }
        if (json.has("sortName")) {
            if (json.isNull("sortName")) {
                obj.setSortName(null);
            } else {
                obj.setSortName((String) json.getString("sortName"));
            }
        }
        // Boolean fields are read with getBoolean, which throws JSONException when the value
        // cannot be taken as a boolean.
        if (json.has("untilToday")) {
            if (json.isNull("untilToday")) {
                throw new IllegalArgumentException("Trying to set non-nullable field untilToday to null.");
            } else {
                obj.setUntilToday((boolean) json.getBoolean("untilToday"));
            }
        }
        if (json.has("week")) {
            if (json.isNull("week")) {
                throw new IllegalArgumentException("Trying to set non-nullable field week to null.");
            } else {
                obj.setWeek((boolean) json.getBoolean("week"));
            }
        }
        if (json.has("customPeriod")) {
            if (json.isNull("customPeriod")) {
                throw new IllegalArgumentException("Trying to set non-nullable field customPeriod to null.");
            } else {
                obj.setCustomPeriod((boolean) json.getBoolean("customPeriod"));
            }
        }
        if (json.has("sortAscending")) {
            if (json.isNull("sortAscending")) {
                throw new IllegalArgumentException("Trying to set non-nullable field sortAscending to null.");
            } else {
                obj.setSortAscending((boolean) json.getBoolean("sortAscending"));
            }
        }
        // The returned object is managed by the given Realm whichever branch produced it.
        return obj;
    }

    /**
     * Reads one JSON object from a stream into a newly created row; unlike the JSONObject path it
     * never looks up an existing row by id.
     */
    @SuppressWarnings("cast")
    public static RealmTaskFilters createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The row is created before any input is read, so a parse error or a null on a primitive
        // field leaves a row with only the fields read so far.
        RealmTaskFilters obj = realm.createObject(RealmTaskFilters.class);
        // Names are handled in whatever order the stream gives them; a name that appears twice is
        // applied twice, and the later value wins.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // The null token is consumed with skipValue before the exception is thrown.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
                } else {
                    obj.setId((long) reader.nextLong());
                }
            } else if (name.equals("startDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setStartDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        obj.setStartDate(new Date(timestamp));
                    }
                } else {
                    // Any other token is read as a string and parsed with JsonUtils.stringToDate.
                    obj.setStartDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("endDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setEndDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        obj.setEndDate(new Date(timestamp));
                    }
                } else {
                    obj.setEndDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("subjectDescription")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setSubjectDescription(null);
                } else {
                    obj.setSubjectDescription((String) reader.nextString());
                }
            } else if (name.equals("statusId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field statusId to null.");
                } else {
                    obj.setStatusId((long) reader.nextLong());
                }
            } else if (name.equals("caseId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field caseId to null.");
                } else {
                    obj.setCaseId((long) reader.nextLong());
                }
            } else if (name.equals("identityID")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field identityID to null.");
                } else {
                    obj.setIdentityID((long) reader.nextLong());
                }
            } else if (name.equals("groupID")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field groupID to null.");
                } else {
                    obj.setGroupID((long) reader.nextLong());
                }
            } else if (name.equals("sortName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setSortName(null);
                } else {
                    obj.setSortName((String) reader.nextString());
                }
            } else if (name.equals("untilToday")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field untilToday to null.");
                } else {
                    obj.setUntilToday((boolean) reader.nextBoolean());
                }
            } else if (name.equals("week")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field week to null.");
                } else {
                    obj.setWeek((boolean) reader.nextBoolean());
                }
            } else if (name.equals("customPeriod")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field customPeriod to null.");
                } else {
                    obj.setCustomPeriod((boolean) reader.nextBoolean());
                }
            } else if (name.equals("sortAscending")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field sortAscending to null.");
                } else {
                    obj.setSortAscending((boolean) reader.nextBoolean());
                }
            } else {
                // Names that match no field are skipped together with their value, so extra keys
                // do not stop the parse.
                reader.skipValue();
            }
        }
        // Closes the object after all its names have been read, leaving the reader positioned
        // after it.
        reader.endObject();
        return obj;
    }

    /**
     * Puts a plain object into this Realm, either by refreshing the row that has the same id or by
     * creating a new one; the cache records which source object maps to which managed proxy.
     */
    public static RealmTaskFilters copyOrUpdate(Realm realm, RealmTaskFilters object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // An object that already belongs to a Realm with the same path is returned as it is, with
        // no copy.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        RealmTaskFilters realmObject = null;
        boolean canUpdate = update;
        // With update true, the row is looked up by the object's id; if none exists, canUpdate
        // turns false and a new row is created instead.
        if (canUpdate) {
            Table table = realm.getTable(RealmTaskFilters.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                realmObject = new RealmTaskFiltersRealmProxy(realm.getColumnInfo(RealmTaskFilters.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The source object is cached before the fields are written, so a repeated lookup
                // for it in the same copy run finds this proxy.
                cache.put(object, (RealmObjectProxy) realmObject);
            }
        }
        // Passes the caller's original update flag on to copy even when no row was found.
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a row keyed by the source's id and copies each of the thirteen fields over through
     * the getters and setters.
     */
    public static RealmTaskFilters copy(Realm realm, RealmTaskFilters newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // The primary key value is given at creation time, so the new row holds the source's id
        // from the start.
        RealmTaskFilters realmObject = realm.createObject(RealmTaskFilters.class, Long.valueOf(newObject.getId()));
        // Maps the source object to its new managed copy for the caller's later lookups.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setId(newObject.getId());
        realmObject.setStartDate(newObject.getStartDate());
        realmObject.setEndDate(newObject.getEndDate());
        realmObject.setSubjectDescription(newObject.getSubjectDescription());
        realmObject.setStatusId(newObject.getStatusId());
        realmObject.setCaseId(newObject.getCaseId());
        realmObject.setIdentityID(newObject.getIdentityID());
        realmObject.setGroupID(newObject.getGroupID());
        realmObject.setSortName(newObject.getSortName());
        realmObject.setUntilToday(newObject.isUntilToday());
        realmObject.setWeek(newObject.isWeek());
        realmObject.setCustomPeriod(newObject.isCustomPeriod());
        realmObject.setSortAscending(newObject.isSortAscending());
        return realmObject;
    }

    /**
     * Overwrites every field of an existing managed row except id, which already matches because
     * the row was found by it.
     */
    static RealmTaskFilters update(Realm realm, RealmTaskFilters realmObject, RealmTaskFilters newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setStartDate(newObject.getStartDate());
        realmObject.setEndDate(newObject.getEndDate());
        realmObject.setSubjectDescription(newObject.getSubjectDescription());
        realmObject.setStatusId(newObject.getStatusId());
        realmObject.setCaseId(newObject.getCaseId());
        realmObject.setIdentityID(newObject.getIdentityID());
        realmObject.setGroupID(newObject.getGroupID());
        realmObject.setSortName(newObject.getSortName());
        realmObject.setUntilToday(newObject.isUntilToday());
        realmObject.setWeek(newObject.isWeek());
        realmObject.setCustomPeriod(newObject.isCustomPeriod());
        realmObject.setSortAscending(newObject.isSortAscending());
        return realmObject;
    }

    /**
     * Lists every field in declaration order, for example "RealmTaskFilters =
     * [{id:5},{startDate:null},...]", with null written out as the text "null".
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A proxy whose row is no longer valid returns a fixed text instead of reading columns.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmTaskFilters = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{startDate:");
        stringBuilder.append(getStartDate() != null ? getStartDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{endDate:");
        stringBuilder.append(getEndDate() != null ? getEndDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subjectDescription:");
        stringBuilder.append(getSubjectDescription() != null ? getSubjectDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{statusId:");
        stringBuilder.append(getStatusId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{caseId:");
        stringBuilder.append(getCaseId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{identityID:");
        stringBuilder.append(getIdentityID());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{groupID:");
        stringBuilder.append(getGroupID());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sortName:");
        stringBuilder.append(getSortName() != null ? getSortName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{untilToday:");
        stringBuilder.append(isUntilToday());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{week:");
        stringBuilder.append(isWeek());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customPeriod:");
        stringBuilder.append(isCustomPeriod());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sortAscending:");
        stringBuilder.append(isSortAscending());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * The hash comes from where the row lives, that is the realm path, table name and row index,
     * not from field values, so it agrees with equals.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        // Each part is folded in with the usual 17 and 31 scheme; a null path or table name counts
        // as 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XORing its two halves; for row 7 this gives 7.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point to the same row index in a table of the same name in a
     * Realm at the same path, even if their fields were read at different times.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // A plain RealmTaskFilters instance never equals a proxy, because the classes differ.
        if (o == null || getClass() != o.getClass()) return false;
        RealmTaskFiltersRealmProxy aRealmTaskFilters = (RealmTaskFiltersRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aRealmTaskFilters.realm.getPath();
        // Null-tolerant path comparison: two null paths match, and one null with one non-null does
        // not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRealmTaskFilters.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, after the path and table name have matched.
        if (row.getIndex() != aRealmTaskFilters.row.getIndex()) return false;

        return true;
    }

    /**
     * The same "class_" prefixed name used by initTable and validateTable.
     */
    public static String getTableName() {
        return "class_RealmTaskFilters";
    }

    /**
     * Holds the column position of each model field for one table, found by field name when the
     * table is validated.
     */
    static final class RealmTaskFiltersColumnInfo extends ColumnInfo {

        /**
         * One index per field, all fixed once the constructor has run.
         */
        public final long idIndex;
        public final long startDateIndex;
        public final long endDateIndex;
        public final long subjectDescriptionIndex;
        public final long statusIdIndex;
        public final long caseIdIndex;
        public final long identityIDIndex;
        public final long groupIDIndex;
        public final long sortNameIndex;
        public final long untilTodayIndex;
        public final long weekIndex;
        public final long customPeriodIndex;
        public final long sortAscendingIndex;

        /**
         * Resolves each column by name through getValidColumnIndex, passing the path and class
         * name along with the lookup.
         */
        RealmTaskFiltersColumnInfo(Table table, String path) {
            // Sized for the thirteen fields it will hold.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(13);
            this.idIndex = getValidColumnIndex(table, "id", path, "RealmTaskFilters");
            indicesMap.put("id", idIndex);
            this.startDateIndex = getValidColumnIndex(table, "startDate", path, "RealmTaskFilters");
            indicesMap.put("startDate", startDateIndex);
            this.endDateIndex = getValidColumnIndex(table, "endDate", path, "RealmTaskFilters");
            indicesMap.put("endDate", endDateIndex);
            this.subjectDescriptionIndex = getValidColumnIndex(table, "subjectDescription", path, "RealmTaskFilters");
            indicesMap.put("subjectDescription", subjectDescriptionIndex);
            this.statusIdIndex = getValidColumnIndex(table, "statusId", path, "RealmTaskFilters");
            indicesMap.put("statusId", statusIdIndex);
            this.caseIdIndex = getValidColumnIndex(table, "caseId", path, "RealmTaskFilters");
            indicesMap.put("caseId", caseIdIndex);
            this.identityIDIndex = getValidColumnIndex(table, "identityID", path, "RealmTaskFilters");
            indicesMap.put("identityID", identityIDIndex);
            this.groupIDIndex = getValidColumnIndex(table, "groupID", path, "RealmTaskFilters");
            indicesMap.put("groupID", groupIDIndex);
            this.sortNameIndex = getValidColumnIndex(table, "sortName", path, "RealmTaskFilters");
            indicesMap.put("sortName", sortNameIndex);
            this.untilTodayIndex = getValidColumnIndex(table, "untilToday", path, "RealmTaskFilters");
            indicesMap.put("untilToday", untilTodayIndex);
            this.weekIndex = getValidColumnIndex(table, "week", path, "RealmTaskFilters");
            indicesMap.put("week", weekIndex);
            this.customPeriodIndex = getValidColumnIndex(table, "customPeriod", path, "RealmTaskFilters");
            indicesMap.put("customPeriod", customPeriodIndex);
            this.sortAscendingIndex = getValidColumnIndex(table, "sortAscending", path, "RealmTaskFilters");
            indicesMap.put("sortAscending", sortAscendingIndex);

            // Gives the superclass the full name-to-index map after all thirteen lookups have
            // finished.
            setIndicesMap(indicesMap);
        }
    }
}
