/*
 * Backs the RealmActivitiesFilters model with a row of the Realm table
 * class_RealmActivitiesFilters, so each getter and setter reads or writes one column of the bound
 * row after checking that the Realm is still valid. initTable creates the nine-column table, and
 * the linked RealmLongValue table, when they are absent. validateTable checks an existing table
 * against the same layout and returns the resolved column indices that the constructor needs. The
 * static JSON loaders and copy helpers either wrap a row found by the id primary key or get a new
 * object from the Realm, and the realm and row fields must be set before any accessor runs. Copies
 * share an identity cache, so a source object met more than once maps to a single stored row.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.dalremex.kleosandroid.kleos.database.RealmActivitiesFilters;
import com.dalremex.kleosandroid.kleos.database.RealmLongValue;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.LinkView;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides every model accessor so that values live in the table row held by the inherited row
 * field and are reached through the inherited realm field.
 */
public class RealmActivitiesFiltersRealmProxy extends RealmActivitiesFilters
    implements RealmObjectProxy {

    /**
     * Returned by getIdentityIDs when the row yields no link view. A single static instance is
     * shared by every proxy that hits that case.
     */
    private static RealmList<RealmLongValue> EMPTY_REALM_LIST_IDENTITYIDS = new RealmList<RealmLongValue>();

    /**
     * Holds the column index of each persisted field, resolved once per table, so accessors never
     * have to look a column up by name.
     */
    static final class RealmActivitiesFiltersColumnInfo extends ColumnInfo {

        public final long idIndex;
        public final long startDateIndex;
        public final long endDateIndex;
        public final long statusIdIndex;
        public final long caseIdIndex;
        public final long identityIDsIndex;
        public final long ownerIDIndex;
        public final long sortNameIndex;
        public final long sortAscendingIndex;

        /**
         * Resolves all nine field names against the table, passing the Realm path and class name
         * along with each lookup. The resulting map has the same nine entries as the typed index
         * fields.
         */
        RealmActivitiesFiltersColumnInfo(Table table, String path)  {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(9);
            this.idIndex = getValidColumnIndex(table, "id", path, "RealmActivitiesFilters");
            indicesMap.put("id", this.idIndex);

            this.startDateIndex = getValidColumnIndex(table, "startDate", path, "RealmActivitiesFilters");
            indicesMap.put("startDate", this.startDateIndex);

            this.endDateIndex = getValidColumnIndex(table, "endDate", path, "RealmActivitiesFilters");
            indicesMap.put("endDate", this.endDateIndex);

            this.statusIdIndex = getValidColumnIndex(table, "statusId", path, "RealmActivitiesFilters");
            indicesMap.put("statusId", this.statusIdIndex);

            this.caseIdIndex = getValidColumnIndex(table, "caseId", path, "RealmActivitiesFilters");
            indicesMap.put("caseId", this.caseIdIndex);

            this.identityIDsIndex = getValidColumnIndex(table, "identityIDs", path, "RealmActivitiesFilters");
            indicesMap.put("identityIDs", this.identityIDsIndex);

            this.ownerIDIndex = getValidColumnIndex(table, "ownerID", path, "RealmActivitiesFilters");
            indicesMap.put("ownerID", this.ownerIDIndex);

            this.sortNameIndex = getValidColumnIndex(table, "sortName", path, "RealmActivitiesFilters");
            indicesMap.put("sortName", this.sortNameIndex);

            this.sortAscendingIndex = getValidColumnIndex(table, "sortAscending", path, "RealmActivitiesFilters");
            indicesMap.put("sortAscending", this.sortAscendingIndex);

            // Hands the name-to-index map to the base class, so the indices are also reachable by
            // field name.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Supplies the column indices for every row access. It is fixed at construction and must match
     * the table the row belongs to.
     */
    private final RealmActivitiesFiltersColumnInfo columnInfo;
    /**
     * Wrapper around the identityIDs link view, built on the first getIdentityIDs call that finds
     * a link view and then reused on later calls.
     */
    private RealmList<RealmLongValue> identityIDsRealmList;
    /**
     * Field names in the same order in which initTable adds the columns.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("startDate");
        fieldNames.add("endDate");
        fieldNames.add("statusId");
        fieldNames.add("caseId");
        fieldNames.add("identityIDs");
        fieldNames.add("ownerID");
        fieldNames.add("sortName");
        fieldNames.add("sortAscending");
        // Wrapped as unmodifiable, so callers of getFieldNames cannot change the shared list.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The cast requires the subclass built by validateTable; any other ColumnInfo fails here with
     * ClassCastException.
     */
    RealmActivitiesFiltersRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (RealmActivitiesFiltersColumnInfo) columnInfo;
    }

    @Override
    @SuppressWarnings("cast")
    public long getId() {
        // Every accessor calls checkIfValid before touching the row, so a closed or invalid Realm
        // fails before any column is read.
        realm.checkIfValid();
        return (long) row.getLong(columnInfo.idIndex);
    }

    @Override
    public void setId(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.idIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public Date getStartDate() {
        realm.checkIfValid();
        // startDate is stored in a nullable column, so a null cell is mapped to a Java null
        // instead of being read as a date.
        if (row.isNull(columnInfo.startDateIndex)) {
            return null;
        }
        return (java.util.Date) row.getDate(columnInfo.startDateIndex);
    }

    @Override
    public void setStartDate(Date value) {
        realm.checkIfValid();
        // A null argument is written as an explicit null cell, which the nullable Date column
        // accepts.
        if (value == null) {
            row.setNull(columnInfo.startDateIndex);
            return;
        }
        row.setDate(columnInfo.startDateIndex, (Date) value);
    }

    @Override
    @SuppressWarnings("cast")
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
        row.setDate(columnInfo.endDateIndex, (Date) value);
    }

    @Override
    @SuppressWarnings("cast")
    public long getStatusId() {
        realm.checkIfValid();
        return (long) row.getLong(columnInfo.statusIdIndex);
    }

    @Override
    public void setStatusId(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.statusIdIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public long getCaseId() {
        realm.checkIfValid();
        return (long) row.getLong(columnInfo.caseIdIndex);
    }

    @Override
    public void setCaseId(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.caseIdIndex, value);
    }

    @Override
    public RealmList<RealmLongValue> getIdentityIDs() {
        realm.checkIfValid();
        // Later calls return the cached wrapper, so callers share one list whose changes go
        // straight to the row's links.
        if (identityIDsRealmList != null) {
            return identityIDsRealmList;
        } else {
            LinkView linkView = row.getLinkList(columnInfo.identityIDsIndex);
            // When no link view comes back, the shared empty list is returned without caching, so
            // the next call queries the row again.
            if (linkView == null) {
                return EMPTY_REALM_LIST_IDENTITYIDS;
            } else {
                identityIDsRealmList = new RealmList<RealmLongValue>(RealmLongValue.class, linkView, realm);
                return identityIDsRealmList;
            }
        }
    }

    @Override
    public void setIdentityIDs(RealmList<RealmLongValue> value) {
        realm.checkIfValid();
        // The existing links are cleared first, so the call replaces the list instead of appending
        // to it, and a null value leaves the list empty.
        LinkView links = row.getLinkList(columnInfo.identityIDsIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmObject linkedObject : value) {
            // Only the row index of each element is stored, so every element must already be bound
            // to a row of the linked table.
            links.add(linkedObject.row.getIndex());
        }
    }

    @Override
    @SuppressWarnings("cast")
    public long getOwnerID() {
        realm.checkIfValid();
        return (long) row.getLong(columnInfo.ownerIDIndex);
    }

    @Override
    public void setOwnerID(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.ownerIDIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getSortName() {
        realm.checkIfValid();
        // Unlike the Date getters, there is no isNull check here; the row's string is cast and
        // returned as is.
        return (java.lang.String) row.getString(columnInfo.sortNameIndex);
    }

    @Override
    public void setSortName(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.sortNameIndex);
            return;
        }
        row.setString(columnInfo.sortNameIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean isSortAscending() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(columnInfo.sortAscendingIndex);
    }

    @Override
    public void setSortAscending(boolean value) {
        realm.checkIfValid();
        row.setBoolean(columnInfo.sortAscendingIndex, value);
    }

    /**
     * Creates the table and its nine columns only when it is missing. The column types and
     * nullability set here are the ones validateTable later demands.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmActivitiesFilters")) {
            Table table = transaction.getTable("class_RealmActivitiesFilters");
            table.addColumn(ColumnType.INTEGER, "id", false);
            table.addColumn(ColumnType.DATE, "startDate", true);
            table.addColumn(ColumnType.DATE, "endDate", true);
            table.addColumn(ColumnType.INTEGER, "statusId", false);
            table.addColumn(ColumnType.INTEGER, "caseId", false);
            // The linked table must exist before the link column is added, because addColumnLink
            // needs the target table.
            if (!transaction.hasTable("class_RealmLongValue")) {
                RealmLongValueRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "identityIDs", transaction.getTable("class_RealmLongValue"));
            table.addColumn(ColumnType.INTEGER, "ownerID", false);
            table.addColumn(ColumnType.STRING, "sortName", true);
            table.addColumn(ColumnType.BOOLEAN, "sortAscending", false);
            // The search index and primary key on id are both required by validateTable, and the
            // lookups in copyOrUpdate and createOrUpdateUsingJsonObject rely on the primary key.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        // An existing table is returned as it is, without any schema check.
        return transaction.getTable("class_RealmActivitiesFilters");
    }

    /**
     * Checks that a stored table matches this model and throws RealmMigrationNeededException at
     * the first mismatch. On success it returns the column indices used to build proxies.
     */
    public static RealmActivitiesFiltersColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmActivitiesFilters")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RealmActivitiesFilters class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RealmActivitiesFilters");
        // The count must be exactly nine, so an extra column fails as surely as a missing one.
        if (table.getColumnCount() != 9) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 9 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Maps the name of each of the nine columns to its type, so the field checks below can
        // test presence and type by name.
        for (long i = 0; i < 9; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because the nullability and link checks need its
        // resolved indices.
        final RealmActivitiesFiltersColumnInfo columnInfo = new RealmActivitiesFiltersColumnInfo(table, transaction.getPath());

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'id' in existing Realm file.");
        }
        // Primitive long fields such as id must use non-nullable columns; the same rule is applied
        // to statusId, caseId, ownerID and sortAscending.
        if (table.isColumnNullable(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'id' does support null values in the existing Realm file. Use corresponding boxed type for field 'id' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // id must be both the primary key and indexed, matching what initTable sets up.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }

        if (!columnTypes.containsKey("startDate")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'startDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("startDate") != ColumnType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'startDate' in existing Realm file.");
        }
        // Date and String fields must be nullable columns, matching the nullable flags initTable
        // passes for startDate, endDate and sortName.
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

        if (!columnTypes.containsKey("identityIDs")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'identityIDs'");
        }
        if (columnTypes.get("identityIDs") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'RealmLongValue' for field 'identityIDs'");
        }
        if (!transaction.hasTable("class_RealmLongValue")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_RealmLongValue' for field 'identityIDs'");
        }
        Table identityIDsTable = transaction.getTable("class_RealmLongValue");
        // The link column must point to a table whose schema matches class_RealmLongValue, not
        // merely to some table.
        if (!table.getLinkTarget(columnInfo.identityIDsIndex).hasSameSchema(identityIDsTable)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'identityIDs': '" + table.getLinkTarget(columnInfo.identityIDsIndex).getName() + "' expected - was '" + identityIDsTable.getName() + "'");
        }

        if (!columnTypes.containsKey("ownerID")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'ownerID' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("ownerID") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'ownerID' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.ownerIDIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'ownerID' does support null values in the existing Realm file. Use corresponding boxed type for field 'ownerID' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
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
        // The same indices serve every proxy of this class built for this Realm.
        return columnInfo;
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Fills an object from a JSONObject. With update set, it reuses the row whose id matches;
     * otherwise it always creates a new object.
     */
    public static RealmActivitiesFilters createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        RealmActivitiesFilters obj = null;
        if (update) {
            Table table = realm.getTable(RealmActivitiesFilters.class);
            long pkColumnIndex = table.getPrimaryKey();
            // JSONObject.isNull is also true for a missing key, so JSON without an id skips the
            // lookup and leads to a new object.
            if (!json.isNull("id")) {
                long rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
                // findFirstLong returns -1 when no row holds that id, and the code then falls
                // through to creating a new object.
                if (rowIndex != -1) {
                    obj = new RealmActivitiesFiltersRealmProxy(realm.getColumnInfo(RealmActivitiesFilters.class));
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        if (obj == null) {
            obj = realm.createObject(RealmActivitiesFilters.class);
        }
        // Only keys present in the JSON are written, so on an update any absent key keeps the
        // value already stored in the row.
        if (json.has("id")) {
            if (json.isNull("id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
            } else {
                obj.setId(json.getLong("id"));
            }
        }
        if (json.has("startDate")) {
            if (json.isNull("startDate")) {
                obj.setStartDate(null);
            } else {
                Object timestamp = json.get("startDate");
                // A string date is parsed by JsonUtils.stringToDate, while any other value is read
                // as epoch milliseconds; for example, 86400000 gives one day after the epoch.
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
        if (json.has("statusId")) {
            if (json.isNull("statusId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field statusId to null.");
            } else {
                obj.setStatusId(json.getLong("statusId"));
            }
        }
        if (json.has("caseId")) {
            if (json.isNull("caseId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field caseId to null.");
            } else {
                obj.setCaseId(json.getLong("caseId"));
            }
        }
        if (json.has("identityIDs")) {
            if (json.isNull("identityIDs")) {
                obj.setIdentityIDs(null);
            } else {
                // The list is cleared before the array is added, so the JSON array replaces the
                // stored links. Each item is built with the same update flag as its parent.
                obj.getIdentityIDs().clear();
                JSONArray array = json.getJSONArray("identityIDs");
                for (int i = 0; i < array.length(); i++) {
                    RealmLongValue item = RealmLongValueRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.getIdentityIDs().add(item);
                }
            }
        }
        if (json.has("ownerID")) {
            if (json.isNull("ownerID")) {
                throw new IllegalArgumentException("Trying to set non-nullable field ownerID to null.");
            } else {
                obj.setOwnerID(json.getLong("ownerID"));
            }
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
            } else {
                obj.setSortAscending(json.getBoolean("sortAscending"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a newly created object; this path never looks up
     * an existing row by id.
     */
    public static RealmActivitiesFilters createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        RealmActivitiesFilters obj = realm.createObject(RealmActivitiesFilters.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // The null token is consumed before throwing, so the reader is positioned after
                // the rejected value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
                } else {
                    obj.setId(reader.nextLong());
                }
            } else if (name.equals("startDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setStartDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Only non-negative numbers are stored: 0 becomes the epoch, while -5 is
                    // consumed but leaves startDate unchanged. The same rule applies to endDate.
                    if (timestamp > -1) {
                        obj.setStartDate(new Date(timestamp));
                    }
                } else {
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
            } else if (name.equals("statusId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field statusId to null.");
                } else {
                    obj.setStatusId(reader.nextLong());
                }
            } else if (name.equals("caseId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field caseId to null.");
                } else {
                    obj.setCaseId(reader.nextLong());
                }
            } else if (name.equals("identityIDs")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setIdentityIDs(null);
                } else {
                    // Items are appended to the list of the new object, so an array [a, b] adds
                    // two RealmLongValue rows in that order.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        RealmLongValue item = RealmLongValueRealmProxy.createUsingJsonStream(realm, reader);
                        obj.getIdentityIDs().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("ownerID")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field ownerID to null.");
                } else {
                    obj.setOwnerID(reader.nextLong());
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
            } else {
                // Unknown names have their value skipped, so extra JSON keys are ignored instead
                // of breaking the parse.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * Stores a detached object in the Realm. It updates the row with the same id when update is
     * set and such a row exists; otherwise it makes a copy.
     */
    public static RealmActivitiesFilters copyOrUpdate(Realm realm, RealmActivitiesFilters object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // An object already bound to a Realm with the same path is returned unchanged, and no copy
        // is made.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        RealmActivitiesFilters realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(RealmActivitiesFilters.class);
            long pkColumnIndex = table.getPrimaryKey();
            // The lookup uses the source object's id, so the primary key alone decides which
            // existing row is overwritten.
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
            if (rowIndex != -1) {
                realmObject = new RealmActivitiesFiltersRealmProxy(realm.getColumnInfo(RealmActivitiesFilters.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The source is cached before update runs, so nested lookups of the same source
                // object resolve to this row.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // With no matching row, the call falls back to copy, which still receives the
                // caller's update flag for its nested objects.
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
     * Creates a new row keyed by the source id and copies every field into it, including the
     * linked list.
     */
    public static RealmActivitiesFilters copy(Realm realm, RealmActivitiesFilters newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // The primary key value is supplied at creation, because the table declares id as its
        // primary key.
        RealmActivitiesFilters realmObject = realm.createObject(RealmActivitiesFilters.class, Long.valueOf(newObject.getId()));
        // The cache entry is added before the list is copied, so any later lookup of the same
        // source object during the nested copies returns this row instead of creating another.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setId(newObject.getId());
        realmObject.setStartDate(newObject.getStartDate());
        realmObject.setEndDate(newObject.getEndDate());
        realmObject.setStatusId(newObject.getStatusId());
        realmObject.setCaseId(newObject.getCaseId());
        RealmList<RealmLongValue> identityIDsList = newObject.getIdentityIDs();
        // A null source list leaves the new row's list empty.
        if (identityIDsList != null) {
            RealmList<RealmLongValue> identityIDsRealmList = realmObject.getIdentityIDs();
            for (int i = 0; i < identityIDsList.size(); i++) {
                // A list element already copied in this operation is linked again rather than
                // copied a second time.
                RealmLongValue cacheidentityIDs = (RealmLongValue) cache.get(identityIDsList.get(i));
                if (cacheidentityIDs != null) {
                    identityIDsRealmList.add(cacheidentityIDs);
                } else {
                    identityIDsRealmList.add(RealmLongValueRealmProxy.copyOrUpdate(realm, identityIDsList.get(i), update, cache));
                }
            }
        }
        realmObject.setOwnerID(newObject.getOwnerID());
        realmObject.setSortName(newObject.getSortName());
        realmObject.setSortAscending(newObject.isSortAscending());
        return realmObject;
    }

    /**
     * Overwrites an existing row with the values of a source object. id is not written, since the
     * row was found by that very value.
     */
    static RealmActivitiesFilters update(Realm realm, RealmActivitiesFilters realmObject, RealmActivitiesFilters newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setStartDate(newObject.getStartDate());
        realmObject.setEndDate(newObject.getEndDate());
        realmObject.setStatusId(newObject.getStatusId());
        realmObject.setCaseId(newObject.getCaseId());
        RealmList<RealmLongValue> identityIDsList = newObject.getIdentityIDs();
        RealmList<RealmLongValue> identityIDsRealmList = realmObject.getIdentityIDs();
        // The stored links are cleared before re-adding, so the result holds exactly the source's
        // elements in source order.
        identityIDsRealmList.clear();
        if (identityIDsList != null) {
            for (int i = 0; i < identityIDsList.size(); i++) {
                RealmLongValue cacheidentityIDs = (RealmLongValue) cache.get(identityIDsList.get(i));
                if (cacheidentityIDs != null) {
                    identityIDsRealmList.add(cacheidentityIDs);
                } else {
                    // Nested elements are always copied with update set to true, whatever flag the
                    // caller gave copyOrUpdate.
                    identityIDsRealmList.add(RealmLongValueRealmProxy.copyOrUpdate(realm, identityIDsList.get(i), true, cache));
                }
            }
        }
        realmObject.setOwnerID(newObject.getOwnerID());
        realmObject.setSortName(newObject.getSortName());
        realmObject.setSortAscending(newObject.isSortAscending());
        return realmObject;
    }

    /**
     * Builds a one-line view of all nine fields, showing null fields as "null". An invalid object
     * prints only "Invalid object".
     */
    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmActivitiesFilters = [");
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
        stringBuilder.append("{statusId:");
        stringBuilder.append(getStatusId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{caseId:");
        stringBuilder.append(getCaseId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{identityIDs:");
        // Only the size of the list is printed, not its elements; two links print as
        // RealmList<RealmLongValue>[2].
        stringBuilder.append("RealmList<RealmLongValue>[").append(getIdentityIDs().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ownerID:");
        stringBuilder.append(getOwnerID());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sortName:");
        stringBuilder.append(getSortName() != null ? getSortName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sortAscending:");
        stringBuilder.append(isSortAscending());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * The hash is derived from the Realm path, table name and row index, which are the same three
     * values equals compares, so equal proxies hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int; a small index such as 5 contributes 5, since its
        // upper half is zero.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they share a class, Realm path, table name and row index,
     * whatever their field values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RealmActivitiesFiltersRealmProxy aRealmActivitiesFilters = (RealmActivitiesFiltersRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aRealmActivitiesFilters.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRealmActivitiesFilters.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aRealmActivitiesFilters.row.getIndex()) return false;

        return true;
    }

    /**
     * Returns the same table name that initTable and validateTable use.
     */
    public static String getTableName() {
        return "class_RealmActivitiesFilters";
    }

}
