/*
 * Maps the RealmActivity model onto a Realm table named class_RealmActivity. Each instance
 * accessor reads or writes one column of the proxy's row, using column positions that
 * RealmActivityColumnInfo looks up once per table. Static methods create that table with 21
 * columns (initTable) and check an existing file against the same layout (validateTable). Other
 * static methods fill managed objects from a JSONObject, from a streaming JsonReader, or from an
 * unmanaged RealmActivity. The billingItems column links to rows of class_RealmBillingItem, so
 * every fill path hands each list element to RealmBillingItemRealmProxy. A proxy must have its
 * realm and row assigned after construction before any accessor is used.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.dalremex.kleosandroid.kleos.database.RealmActivity;
import com.dalremex.kleosandroid.kleos.database.RealmBillingItem;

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

public class RealmActivityRealmProxy extends RealmActivity
    implements RealmObjectProxy{

    /**
     * Holds the position of every RealmActivity column in one particular table. Accessors index
     * rows with these numbers instead of looking up names each time. validateTable builds one of
     * these and returns it for the Realm to pass into the proxy constructor.
     */
    static final class RealmActivityColumnInfo extends ColumnInfo {

        /**
         * Each index field is final and set once by the constructor below. It holds whatever
         * position getValidColumnIndex reports for the column, not the order used by initTable or
         * FIELD_NAMES.
         */
        public final long idIndex;
        public final long typeIdIndex;
        public final long typeNameIndex;
        public final long descriptionIndex;
        public final long recordingDateTimeIndex;
        public final long caseIDIndex;
        public final long caseNameIndex;
        public final long caseReferenceIndex;
        public final long ownerIdIndex;
        public final long ownerLastNameIndex;
        public final long ownerMiddleNameIndex;
        public final long ownerFirstNameIndex;
        public final long statusIndex;
        public final long feeTableCodeIndex;
        public final long deletedIndex;
        public final long fieldTitleIndex;
        public final long fieldDescriptionIndex;
        public final long fieldDetailsIndex;
        public final long fieldInfoIndex;
        public final long fieldTypeIndex;
        /**
         * Position of the LINK_LIST column whose entries are row indices in
         * class_RealmBillingItem. getBillingItems and setBillingItems both reach that list through
         * row.getLinkList with this index.
         */
        public final long billingItemsIndex;

        /**
         * Resolves all 21 column names against the given table through getValidColumnIndex. It
         * passes "RealmActivity" as the class name and the realm path for use by that helper. Each
         * resolved index is stored both in its named field and in a name-keyed map.
         */
        RealmActivityColumnInfo(Table table, String path) {
            // An initial capacity of 21 rounds up to 32 buckets in HashMap, giving a resize
            // threshold of 24. All 21 entries therefore fit without rehashing.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(21);
            this.idIndex = getValidColumnIndex(table, "id", path, "RealmActivity");
            indicesMap.put("id", this.idIndex);
            this.typeIdIndex = getValidColumnIndex(table, "typeId", path, "RealmActivity");
            indicesMap.put("typeId", this.typeIdIndex);
            this.typeNameIndex = getValidColumnIndex(table, "typeName", path, "RealmActivity");
            indicesMap.put("typeName", this.typeNameIndex);
            this.descriptionIndex = getValidColumnIndex(table, "description", path, "RealmActivity");
            indicesMap.put("description", this.descriptionIndex);
            this.recordingDateTimeIndex = getValidColumnIndex(table, "recordingDateTime", path, "RealmActivity");
            indicesMap.put("recordingDateTime", this.recordingDateTimeIndex);
            this.caseIDIndex = getValidColumnIndex(table, "caseID", path, "RealmActivity");
            indicesMap.put("caseID", this.caseIDIndex);
            this.caseNameIndex = getValidColumnIndex(table, "caseName", path, "RealmActivity");
            indicesMap.put("caseName", this.caseNameIndex);
            this.caseReferenceIndex = getValidColumnIndex(table, "caseReference", path, "RealmActivity");
            indicesMap.put("caseReference", this.caseReferenceIndex);
            this.ownerIdIndex = getValidColumnIndex(table, "ownerId", path, "RealmActivity");
            indicesMap.put("ownerId", this.ownerIdIndex);
            this.ownerLastNameIndex = getValidColumnIndex(table, "ownerLastName", path, "RealmActivity");
            indicesMap.put("ownerLastName", this.ownerLastNameIndex);
            this.ownerMiddleNameIndex = getValidColumnIndex(table, "ownerMiddleName", path, "RealmActivity");
            indicesMap.put("ownerMiddleName", this.ownerMiddleNameIndex);
            this.ownerFirstNameIndex = getValidColumnIndex(table, "ownerFirstName", path, "RealmActivity");
            indicesMap.put("ownerFirstName", this.ownerFirstNameIndex);
            this.statusIndex = getValidColumnIndex(table, "status", path, "RealmActivity");
            indicesMap.put("status", this.statusIndex);
            this.feeTableCodeIndex = getValidColumnIndex(table, "feeTableCode", path, "RealmActivity");
            indicesMap.put("feeTableCode", this.feeTableCodeIndex);
            this.deletedIndex = getValidColumnIndex(table, "deleted", path, "RealmActivity");
            indicesMap.put("deleted", this.deletedIndex);
            this.fieldTitleIndex = getValidColumnIndex(table, "fieldTitle", path, "RealmActivity");
            indicesMap.put("fieldTitle", this.fieldTitleIndex);
            this.fieldDescriptionIndex = getValidColumnIndex(table, "fieldDescription", path, "RealmActivity");
            indicesMap.put("fieldDescription", this.fieldDescriptionIndex);
            this.fieldDetailsIndex = getValidColumnIndex(table, "fieldDetails", path, "RealmActivity");
            indicesMap.put("fieldDetails", this.fieldDetailsIndex);
            this.fieldInfoIndex = getValidColumnIndex(table, "fieldInfo", path, "RealmActivity");
            indicesMap.put("fieldInfo", this.fieldInfoIndex);
            this.fieldTypeIndex = getValidColumnIndex(table, "fieldType", path, "RealmActivity");
            indicesMap.put("fieldType", this.fieldTypeIndex);
            this.billingItemsIndex = getValidColumnIndex(table, "billingItems", path, "RealmActivity");
            indicesMap.put("billingItems", this.billingItemsIndex);

            // Hands the name-to-index map to the ColumnInfo base. Lookups by field name then see
            // the same numbers as the typed fields above.
            setIndicesMap(indicesMap);
        }

    }
    /**
     * Shared empty list that getBillingItems returns when the row yields no LinkView. Because it
     * is static, every proxy that hits that case receives the same instance. It is never stored in
     * billingItemsRealmList, so a later call tries the LinkView again.
     */
    private static RealmList<RealmBillingItem> EMPTY_REALM_LIST_BILLINGITEMS = new RealmList<RealmBillingItem>();
    /**
     * Typed column positions for this proxy. The constructor casts the ColumnInfo it receives, so
     * passing a ColumnInfo of another subclass fails with ClassCastException at construction
     * rather than on first access.
     */
    private final RealmActivityColumnInfo columnInfo;
    /**
     * The 21 persisted field names in the same order as the columns added by initTable. It is
     * wrapped unmodifiable once in the static block, so callers of getFieldNames cannot change it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("typeId");
        fieldNames.add("typeName");
        fieldNames.add("description");
        fieldNames.add("recordingDateTime");
        fieldNames.add("caseID");
        fieldNames.add("caseName");
        fieldNames.add("caseReference");
        fieldNames.add("ownerId");
        fieldNames.add("ownerLastName");
        fieldNames.add("ownerMiddleName");
        fieldNames.add("ownerFirstName");
        fieldNames.add("status");
        fieldNames.add("feeTableCode");
        fieldNames.add("deleted");
        fieldNames.add("fieldTitle");
        fieldNames.add("fieldDescription");
        fieldNames.add("fieldDetails");
        fieldNames.add("fieldInfo");
        fieldNames.add("fieldType");
        fieldNames.add("billingItems");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Per-proxy cache of the billingItems list wrapper, filled on the first getBillingItems call
     * that finds a LinkView. It is never reset, so the same wrapper serves every later call on
     * this proxy.
     */
    private RealmList<RealmBillingItem> billingItemsRealmList;

    /**
     * Only stores the column info. The inherited realm and row fields are left for the caller to
     * assign, as createOrUpdateUsingJsonObject and copyOrUpdate do right after construction. Every
     * accessor dereferences both fields.
     */
    RealmActivityRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (RealmActivityColumnInfo) columnInfo;
    }

    /**
     * Reads the primary-key column, a non-nullable INTEGER according to initTable and
     * validateTable. Each accessor first calls realm.checkIfValid, so reading through a proxy
     * whose realm is no longer valid fails before the row is touched.
     */
    @Override
    public long getId() {
        realm.checkIfValid();
        return row.getLong(columnInfo.idIndex);
    }

    /**
     * Writes the primary-key column directly. copy calls this after createObject has already
     * stored the same key value, so the value written there is unchanged.
     */
    @Override
    public void setId(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.idIndex, value);
    }

    /**
     * Non-nullable INTEGER column, so a long is always returned and there is no null branch.
     */
    @Override
    public long getTypeId() {
        realm.checkIfValid();
        return row.getLong(columnInfo.typeIdIndex);
    }

    /**
     * Stores the long as is. A JSON null for typeId never reaches this setter, because both JSON
     * readers throw first.
     */
    @Override
    public void setTypeId(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.typeIdIndex, value);
    }

    /**
     * Nullable STRING column. Unlike getRecordingDateTime, no isNull check precedes the read.
     */
    @Override
    public String getTypeName() {
        realm.checkIfValid();
        return row.getString(columnInfo.typeNameIndex);
    }

    /**
     * A null argument is routed to row.setNull instead of setString. validateTable requires every
     * String column to be nullable, so clearing the value is allowed.
     */
    @Override
    public void setTypeName(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.typeNameIndex);
            return;
        }
        row.setString(columnInfo.typeNameIndex, value);
    }

    /**
     * Same nullable STRING pattern as typeName, read from descriptionIndex.
     */
    @Override
    public String getDescription() {
        realm.checkIfValid();
        return row.getString(columnInfo.descriptionIndex);
    }

    /**
     * A null value clears the column. Any other value, including an empty string, is written
     * through setString.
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

    /**
     * Checks isNull first and returns null without calling getDate. Only a column holding a value
     * is converted to a Date.
     */
    @Override
    public Date getRecordingDateTime() {
        realm.checkIfValid();
        if (row.isNull(columnInfo.recordingDateTimeIndex)) {
            return null;
        }
        return row.getDate(columnInfo.recordingDateTimeIndex);
    }

    /**
     * A null value clears the DATE column. Otherwise the Date is passed straight to row.setDate.
     */
    @Override
    public void setRecordingDateTime(Date value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.recordingDateTimeIndex);
            return;
        }
        row.setDate(columnInfo.recordingDateTimeIndex, value);
    }

    /**
     * Non-nullable INTEGER column. validateTable rejects a file in which this column allows nulls.
     */
    @Override
    public long getCaseID() {
        realm.checkIfValid();
        return row.getLong(columnInfo.caseIDIndex);
    }

    /**
     * Overwrites the stored long. No range or existence check is made against other tables.
     */
    @Override
    public void setCaseID(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.caseIDIndex, value);
    }

    /**
     * Nullable STRING column read through caseNameIndex, following the same null handling as the
     * other text fields.
     */
    @Override
    public String getCaseName() {
        realm.checkIfValid();
        return row.getString(columnInfo.caseNameIndex);
    }

    /**
     * Null clears the column. Any other value replaces it.
     */
    @Override
    public void setCaseName(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.caseNameIndex);
            return;
        }
        row.setString(columnInfo.caseNameIndex, value);
    }

    /**
     * Nullable STRING column read through caseReferenceIndex.
     */
    @Override
    public String getCaseReference() {
        realm.checkIfValid();
        return row.getString(columnInfo.caseReferenceIndex);
    }

    /**
     * Null clears the column. Any other value replaces it.
     */
    @Override
    public void setCaseReference(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.caseReferenceIndex);
            return;
        }
        row.setString(columnInfo.caseReferenceIndex, value);
    }

    /**
     * Non-nullable INTEGER column. Both JSON readers reject a JSON null for ownerId with
     * IllegalArgumentException.
     */
    @Override
    public long getOwnerId() {
        realm.checkIfValid();
        return row.getLong(columnInfo.ownerIdIndex);
    }

    /**
     * Overwrites the stored long directly.
     */
    @Override
    public void setOwnerId(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.ownerIdIndex, value);
    }

    /**
     * Nullable STRING column. The three owner name parts are separate columns, each read and
     * written on its own.
     */
    @Override
    public String getOwnerLastName() {
        realm.checkIfValid();
        return row.getString(columnInfo.ownerLastNameIndex);
    }

    /**
     * Null clears the column. Any other value replaces it.
     */
    @Override
    public void setOwnerLastName(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.ownerLastNameIndex);
            return;
        }
        row.setString(columnInfo.ownerLastNameIndex, value);
    }

    @Override
    public String getOwnerMiddleName() {
        realm.checkIfValid();
        return row.getString(columnInfo.ownerMiddleNameIndex);
    }

    /**
     * Null clears the middle-name column. Any other value replaces it.
     */
    @Override
    public void setOwnerMiddleName(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.ownerMiddleNameIndex);
            return;
        }
        row.setString(columnInfo.ownerMiddleNameIndex, value);
    }

    @Override
    public String getOwnerFirstName() {
        realm.checkIfValid();
        return row.getString(columnInfo.ownerFirstNameIndex);
    }

    /**
     * Null clears the first-name column. Any other value replaces it.
     */
    @Override
    public void setOwnerFirstName(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.ownerFirstNameIndex);
            return;
        }
        row.setString(columnInfo.ownerFirstNameIndex, value);
    }

    /**
     * Nullable STRING column. No set of allowed values is enforced here; any string or null
     * round-trips.
     */
    @Override
    public String getStatus() {
        realm.checkIfValid();
        return row.getString(columnInfo.statusIndex);
    }

    /**
     * Null clears the column. Any other string is stored unchanged.
     */
    @Override
    public void setStatus(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.statusIndex);
            return;
        }
        row.setString(columnInfo.statusIndex, value);
    }

    @Override
    public String getFeeTableCode() {
        realm.checkIfValid();
        return row.getString(columnInfo.feeTableCodeIndex);
    }

    /**
     * Null clears the column. Any other string is stored unchanged.
     */
    @Override
    public void setFeeTableCode(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.feeTableCodeIndex);
            return;
        }
        row.setString(columnInfo.feeTableCodeIndex, value);
    }

    /**
     * Non-nullable BOOLEAN column, so a plain boolean is returned with no null case.
     */
    @Override
    public boolean isDeleted() {
        realm.checkIfValid();
        return row.getBoolean(columnInfo.deletedIndex);
    }

    /**
     * Writes the flag only. Nothing else in this class reads it or filters rows by it.
     */
    @Override
    public void setDeleted(boolean value) {
        realm.checkIfValid();
        row.setBoolean(columnInfo.deletedIndex, value);
    }

    @Override
    public String getFieldTitle() {
        realm.checkIfValid();
        return row.getString(columnInfo.fieldTitleIndex);
    }

    /**
     * Null clears the column. Any other value replaces it; the same holds for the four field*
     * setters that follow.
     */
    @Override
    public void setFieldTitle(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.fieldTitleIndex);
            return;
        }
        row.setString(columnInfo.fieldTitleIndex, value);
    }

    @Override
    public String getFieldDescription() {
        realm.checkIfValid();
        return row.getString(columnInfo.fieldDescriptionIndex);
    }

    @Override
    public void setFieldDescription(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.fieldDescriptionIndex);
            return;
        }
        row.setString(columnInfo.fieldDescriptionIndex, value);
    }

    @Override
    public String getFieldDetails() {
        realm.checkIfValid();
        return row.getString(columnInfo.fieldDetailsIndex);
    }

    @Override
    public void setFieldDetails(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.fieldDetailsIndex);
            return;
        }
        row.setString(columnInfo.fieldDetailsIndex, value);
    }

    @Override
    public String getFieldInfo() {
        realm.checkIfValid();
        return row.getString(columnInfo.fieldInfoIndex);
    }

    @Override
    public void setFieldInfo(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.fieldInfoIndex);
            return;
        }
        row.setString(columnInfo.fieldInfoIndex, value);
    }

    @Override
    public String getFieldType() {
        realm.checkIfValid();
        return row.getString(columnInfo.fieldTypeIndex);
    }

    @Override
    public void setFieldType(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.fieldTypeIndex);
            return;
        }
        row.setString(columnInfo.fieldTypeIndex, value);
    }

    /**
     * Returns a live list backed by the row's link view, so adding to or clearing the result
     * changes the stored links. The first successful call builds the wrapper and later calls reuse
     * it.
     */
    @Override
    public RealmList<RealmBillingItem> getBillingItems() {
        realm.checkIfValid();
        // use the cached value if available
        if (billingItemsRealmList != null) {
            return billingItemsRealmList;
        } else {
            // A null LinkView leads to the shared empty list. That list is a standalone RealmList,
            // so additions to it are not written to this row.
            LinkView linkView = row.getLinkList(columnInfo.billingItemsIndex);
            if (linkView == null) {
                return EMPTY_REALM_LIST_BILLINGITEMS;
            }
            // The wrapper is built from the element class, the LinkView and this realm, then kept
            // in billingItemsRealmList for later calls.
            billingItemsRealmList = new RealmList<RealmBillingItem>(RealmBillingItem.class, linkView, realm);
            return billingItemsRealmList;
        }
    }

    /**
     * Replaces the whole link list. Existing links are removed first, so passing null leaves the
     * row with an empty list rather than the old one.
     */
    @Override
    public void setBillingItems(RealmList<RealmBillingItem> value) {
        realm.checkIfValid();
        LinkView links = row.getLinkList(columnInfo.billingItemsIndex);
        // Clearing before the null check means null and an empty list have the same effect.
        // Clearing also drops any link not present in the new value.
        links.clear();
        if (value == null) {
            return;
        }
        // Only each element's row index is stored. An element therefore has to be backed by a row
        // whose index is a position in the linked class_RealmBillingItem table. Duplicates in the
        // input produce duplicate links.
        for (RealmObject linkedObject : value) {
            links.add(linkedObject.row.getIndex());
        }
    }

    /**
     * Creates class_RealmActivity with its 21 columns if the transaction lacks it, and otherwise
     * returns the existing table unchanged without checking its layout. The nullable flag is false
     * for the primitive long and boolean columns and true for every String and Date column.
     * validateTable enforces the same split.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmActivity")) {
            Table table = transaction.getTable("class_RealmActivity");
            table.addColumn(ColumnType.INTEGER, "id", false);
            table.addColumn(ColumnType.INTEGER, "typeId", false);
            table.addColumn(ColumnType.STRING, "typeName", true);
            table.addColumn(ColumnType.STRING, "description", true);
            table.addColumn(ColumnType.DATE, "recordingDateTime", true);
            table.addColumn(ColumnType.INTEGER, "caseID", false);
            table.addColumn(ColumnType.STRING, "caseName", true);
            table.addColumn(ColumnType.STRING, "caseReference", true);
            table.addColumn(ColumnType.INTEGER, "ownerId", false);
            table.addColumn(ColumnType.STRING, "ownerLastName", true);
            table.addColumn(ColumnType.STRING, "ownerMiddleName", true);
            table.addColumn(ColumnType.STRING, "ownerFirstName", true);
            table.addColumn(ColumnType.STRING, "status", true);
            table.addColumn(ColumnType.STRING, "feeTableCode", true);
            table.addColumn(ColumnType.BOOLEAN, "deleted", false);
            table.addColumn(ColumnType.STRING, "fieldTitle", true);
            table.addColumn(ColumnType.STRING, "fieldDescription", true);
            table.addColumn(ColumnType.STRING, "fieldDetails", true);
            table.addColumn(ColumnType.STRING, "fieldInfo", true);
            table.addColumn(ColumnType.STRING, "fieldType", true);
            // The link column needs its target table to exist, so the billing item table is
            // created first when absent. Otherwise getTable below would not return a table with
            // the expected billing item columns.
            if (!transaction.hasTable("class_RealmBillingItem")) {
                RealmBillingItemRealmProxy.initTable(transaction);
            }
            // billingItems is added last, making it the 21st column. Its link target is whatever
            // class_RealmBillingItem table the transaction now holds.
            table.addColumnLink(ColumnType.LINK_LIST, "billingItems", transaction.getTable("class_RealmBillingItem"));
            // The search index is added to id before id is made the primary key. validateTable
            // later requires both to be present.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        // Existing tables are returned as found. Any mismatch in column layout only surfaces when
        // validateTable runs.
        return transaction.getTable("class_RealmActivity");
    }

    /**
     * Checks an existing file against this model before the model is used, and returns the
     * resolved column positions. Every check failure throws RealmMigrationNeededException carrying
     * the realm path. Checks run in a fixed order, so the first problem found is the one reported.
     */
    public static RealmActivityColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmActivity")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RealmActivity class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RealmActivity");
        // The count must match exactly. A table with 22 columns (one extra field) or 20 columns
        // fails here with "expected 21 but was 22" or "... was 20", before any name is looked at.
        final long expectedColumnCount = 21;
        if (table.getColumnCount() != expectedColumnCount) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected " + expectedColumnCount + " but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Builds a name-to-type map from positions 0 through 20. The field checks below can then
        // test presence and type by name without depending on column order.
        for (long i = 0; i < expectedColumnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Column positions are resolved before the per-field checks, because the nullability
        // checks below take an index rather than a name.
        final RealmActivityColumnInfo columnInfo = new RealmActivityColumnInfo(table, transaction.getPath());

        // For each field the checks go: the name is present, then the column type matches, then
        // nullability matches. Long and boolean columns must be non-nullable; String and Date
        // columns must be nullable.
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'id' in existing Realm file.");
        }
        // Primitive long columns must refuse nulls. A nullable id column is rejected here even
        // when its type is INTEGER.
        if (table.isColumnNullable(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'id' does support null values in the existing Realm file. Use corresponding boxed type for field 'id' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // The table's primary key must be exactly the id column's position. A file whose key is on
        // another column, or that has no key, fails here.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
        }
        // id must also carry a search index, matching what initTable adds before setting the key.
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("typeId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'typeId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("typeId") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'typeId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.typeIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'typeId' does support null values in the existing Realm file. Use corresponding boxed type for field 'typeId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("typeName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'typeName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("typeName") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'typeName' in existing Realm file.");
        }
        // String columns must accept nulls. A non-nullable typeName column is rejected even though
        // its type is STRING.
        if (!table.isColumnNullable(columnInfo.typeNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'typeName' is required. Either set @Required to field 'typeName' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("description")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'description' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("description") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'description' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.descriptionIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'description' is required. Either set @Required to field 'description' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("recordingDateTime")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'recordingDateTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("recordingDateTime") != ColumnType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'recordingDateTime' in existing Realm file.");
        }
        // The Date column follows the String rule: it must be nullable, so a non-nullable
        // recordingDateTime column is rejected.
        if (!table.isColumnNullable(columnInfo.recordingDateTimeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'recordingDateTime' is required. Either set @Required to field 'recordingDateTime' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("caseID")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'caseID' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("caseID") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'caseID' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.caseIDIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'caseID' does support null values in the existing Realm file. Use corresponding boxed type for field 'caseID' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("caseName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'caseName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("caseName") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'caseName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.caseNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'caseName' is required. Either set @Required to field 'caseName' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("caseReference")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'caseReference' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("caseReference") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'caseReference' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.caseReferenceIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'caseReference' is required. Either set @Required to field 'caseReference' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("ownerId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'ownerId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("ownerId") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'ownerId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.ownerIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'ownerId' does support null values in the existing Realm file. Use corresponding boxed type for field 'ownerId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("ownerLastName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'ownerLastName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("ownerLastName") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'ownerLastName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.ownerLastNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'ownerLastName' is required. Either set @Required to field 'ownerLastName' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("ownerMiddleName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'ownerMiddleName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("ownerMiddleName") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'ownerMiddleName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.ownerMiddleNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'ownerMiddleName' is required. Either set @Required to field 'ownerMiddleName' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("ownerFirstName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'ownerFirstName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("ownerFirstName") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'ownerFirstName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.ownerFirstNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'ownerFirstName' is required. Either set @Required to field 'ownerFirstName' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("status")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'status' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("status") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'status' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.statusIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'status' is required. Either set @Required to field 'status' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("feeTableCode")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'feeTableCode' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("feeTableCode") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'feeTableCode' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.feeTableCodeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'feeTableCode' is required. Either set @Required to field 'feeTableCode' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("deleted")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'deleted' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("deleted") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'deleted' in existing Realm file.");
        }
        // The boolean column follows the long rule and must refuse nulls.
        if (table.isColumnNullable(columnInfo.deletedIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'deleted' does support null values in the existing Realm file. Use corresponding boxed type for field 'deleted' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("fieldTitle")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'fieldTitle' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("fieldTitle") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'fieldTitle' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.fieldTitleIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'fieldTitle' is required. Either set @Required to field 'fieldTitle' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("fieldDescription")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'fieldDescription' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("fieldDescription") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'fieldDescription' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.fieldDescriptionIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'fieldDescription' is required. Either set @Required to field 'fieldDescription' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("fieldDetails")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'fieldDetails' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("fieldDetails") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'fieldDetails' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.fieldDetailsIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'fieldDetails' is required. Either set @Required to field 'fieldDetails' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("fieldInfo")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'fieldInfo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("fieldInfo") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'fieldInfo' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.fieldInfoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'fieldInfo' is required. Either set @Required to field 'fieldInfo' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("fieldType")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'fieldType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("fieldType") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'fieldType' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.fieldTypeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'fieldType' is required. Either set @Required to field 'fieldType' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        // The link field gets its own checks. The column must exist and be a LINK_LIST, and the
        // billing item table must exist.
        if (!columnTypes.containsKey("billingItems")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'billingItems'");
        }
        if (columnTypes.get("billingItems") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'RealmBillingItem' for field 'billingItems'");
        }
        if (!transaction.hasTable("class_RealmBillingItem")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_RealmBillingItem' for field 'billingItems'");
        }
        Table billingItemsTable = transaction.getTable("class_RealmBillingItem");
        // The link column's target must have the same schema as the table named
        // class_RealmBillingItem. A link to a table of another shape fails here.
        if (!table.getLinkTarget(columnInfo.billingItemsIndex).hasSameSchema(billingItemsTable)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'billingItems': '" + table.getLinkTarget(columnInfo.billingItemsIndex).getName() + "' expected - was '" + billingItemsTable.getName() + "'");
        }

        // Returned only after all 21 fields pass. The caller receives index values that every
        // accessor in this class depends on.
        return columnInfo;
    }

    /**
     * The table name used by initTable, validateTable and the lookups of this class.
     */
    public static String getTableName() {
        return "class_RealmActivity";
    }

    /**
     * Returns the shared unmodifiable list, so callers can read it but any attempt to change it
     * throws.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Writes the keys present in a JSONObject into a managed RealmActivity and returns it. Keys
     * absent from the JSON leave the target's columns as they were. With update true, an existing
     * row whose id matches json's id is reused. Otherwise a new object is made through
     * realm.createObject, with no primary key argument.
     */
    @SuppressWarnings("cast")
    public static RealmActivity createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        RealmActivity obj = null;
        if (update) {
            Table table = realm.getTable(RealmActivity.class);
            // The key column is read from the table instead of using columnInfo, so the lookup
            // follows whichever column the table reports as its key.
            long pkColumnIndex = table.getPrimaryKey();
            // -1 means no row with this primary key
            long rowIndex = -1L;
            // With no usable id (missing or null), rowIndex stays -1 and the method falls through
            // to creating a new object.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != -1L) {
                // The proxy is wired up by hand: column info from the realm, then realm, then the
                // unchecked row at the found index. The setters below can dereference realm and
                // row only after these assignments.
                obj = new RealmActivityRealmProxy(realm.getColumnInfo(RealmActivity.class));
                obj.realm = realm;
                obj.row = table.getUncheckedRow(rowIndex);
            }
        }
        // Reached when update is false or no matching row exists. In both cases a fresh object is
        // created and then filled.
        if (obj == null) {
            obj = realm.createObject(RealmActivity.class);
        }
        // A key present with a JSON null throws IllegalArgumentException for each long and boolean
        // field. Fields handled before the throwing key have already been written to the object.
        if (json.has("id")) {
            if (json.isNull("id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
            } else {
                obj.setId(json.getLong("id"));
            }
        }
        if (json.has("typeId")) {
            if (json.isNull("typeId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field typeId to null.");
            } else {
                obj.setTypeId(json.getLong("typeId"));
            }
        }
        if (json.has("typeName")) {
            if (json.isNull("typeName")) {
                obj.setTypeName(null);
            } else {
                obj.setTypeName(json.getString("typeName"));
            }
        }
        if (json.has("description")) {
            if (json.isNull("description")) {
                obj.setDescription(null);
            } else {
                obj.setDescription(json.getString("description"));
            }
        }
        if (json.has("recordingDateTime")) {
            if (json.isNull("recordingDateTime")) {
                obj.setRecordingDateTime(null);
            } else {
                // The timestamp may be a String, parsed by JsonUtils.stringToDate, or anything
                // else, read with getLong as milliseconds. For example, the value 1000 becomes new
                // Date(1000), one second after the epoch.
                Object timestamp = json.get("recordingDateTime");
                if (timestamp instanceof String) {
                    obj.setRecordingDateTime(JsonUtils.stringToDate((String) timestamp));
                } else {
                    obj.setRecordingDateTime(new Date(json.getLong("recordingDateTime")));
                }
            }
        }
        if (json.has("caseID")) {
            if (json.isNull("caseID")) {
                throw new IllegalArgumentException("Trying to set non-nullable field caseID to null.");
            } else {
                obj.setCaseID(json.getLong("caseID"));
            }
        }
        if (json.has("caseName")) {
            if (json.isNull("caseName")) {
                obj.setCaseName(null);
            } else {
                obj.setCaseName(json.getString("caseName"));
            }
        }
        if (json.has("caseReference")) {
            if (json.isNull("caseReference")) {
                obj.setCaseReference(null);
            } else {
                obj.setCaseReference(json.getString("caseReference"));
            }
        }
        if (json.has("ownerId")) {
            if (json.isNull("ownerId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field ownerId to null.");
            } else {
                obj.setOwnerId(json.getLong("ownerId"));
            }
        }
        if (json.has("ownerLastName")) {
            if (json.isNull("ownerLastName")) {
                obj.setOwnerLastName(null);
            } else {
                obj.setOwnerLastName(json.getString("ownerLastName"));
            }
        }
        if (json.has("ownerMiddleName")) {
            if (json.isNull("ownerMiddleName")) {
                obj.setOwnerMiddleName(null);
            } else {
                obj.setOwnerMiddleName(json.getString("ownerMiddleName"));
            }
        }
        if (json.has("ownerFirstName")) {
            if (json.isNull("ownerFirstName")) {
                obj.setOwnerFirstName(null);
            } else {
                obj.setOwnerFirstName(json.getString("ownerFirstName"));
            }
        }
        if (json.has("status")) {
            if (json.isNull("status")) {
                obj.setStatus(null);
            } else {
                obj.setStatus(json.getString("status"));
            }
        }
        if (json.has("feeTableCode")) {
            if (json.isNull("feeTableCode")) {
                obj.setFeeTableCode(null);
            } else {
                obj.setFeeTableCode(json.getString("feeTableCode"));
            }
        }
        if (json.has("deleted")) {
            if (json.isNull("deleted")) {
                throw new IllegalArgumentException("Trying to set non-nullable field deleted to null.");
            } else {
                obj.setDeleted(json.getBoolean("deleted"));
            }
        }
        if (json.has("fieldTitle")) {
            if (json.isNull("fieldTitle")) {
                obj.setFieldTitle(null);
            } else {
                obj.setFieldTitle(json.getString("fieldTitle"));
            }
        }
        if (json.has("fieldDescription")) {
            if (json.isNull("fieldDescription")) {
                obj.setFieldDescription(null);
            } else {
                obj.setFieldDescription(json.getString("fieldDescription"));
            }
        }
        if (json.has("fieldDetails")) {
            if (json.isNull("fieldDetails")) {
                obj.setFieldDetails(null);
            } else {
                obj.setFieldDetails(json.getString("fieldDetails"));
            }
        }
        if (json.has("fieldInfo")) {
            if (json.isNull("fieldInfo")) {
                obj.setFieldInfo(null);
            } else {
                obj.setFieldInfo(json.getString("fieldInfo"));
            }
        }
        if (json.has("fieldType")) {
            if (json.isNull("fieldType")) {
                obj.setFieldType(null);
            } else {
                obj.setFieldType(json.getString("fieldType"));
            }
        }
        // A JSON null clears the link list through setBillingItems(null). An array replaces the
        // whole list with its elements.
        if (json.has("billingItems")) {
            if (json.isNull("billingItems")) {
                obj.setBillingItems(null);
            } else {
                // Existing links are dropped before the array is read, so the result holds only
                // the elements of this JSON array, in array order.
                obj.getBillingItems().clear();
                JSONArray array = json.getJSONArray("billingItems");
                for (int i = 0; i < array.length(); i++) {
                    // Each element is built or updated by the billing item proxy with the same
                    // update flag. With update true, an element whose key matches an existing row
                    // is reused instead of duplicated.
                    RealmBillingItem item = RealmBillingItemRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.getBillingItems().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Builds a new RealmActivity from one JSON object read from the stream. It never looks up
     * existing rows, whatever id the JSON carries. Names are handled in the order they appear;
     * unknown names are skipped, and a repeated name overwrites the earlier value. On return the
     * reader is positioned after the object's closing brace.
     */
    @SuppressWarnings("cast")
    public static RealmActivity createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        RealmActivity obj = realm.createObject(RealmActivity.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // The null token is consumed before throwing, so the reader sits past the bad
                // value when the IllegalArgumentException reaches the caller.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
                } else {
                    obj.setId(reader.nextLong());
                }
            } else if (name.equals("typeId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field typeId to null.");
                } else {
                    obj.setTypeId(reader.nextLong());
                }
            } else if (name.equals("typeName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setTypeName(null);
                } else {
                    obj.setTypeName(reader.nextString());
                }
            } else if (name.equals("description")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setDescription(null);
                } else {
                    obj.setDescription(reader.nextString());
                }
            } else if (name.equals("recordingDateTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setRecordingDateTime(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Only timestamps of 0 or more are stored. A value such as -1 or -5000 is read
                    // and discarded, leaving recordingDateTime as it was on the new object.
                    if (timestamp > -1) {
                        obj.setRecordingDateTime(new Date(timestamp));
                    }
                } else {
                    Date date = JsonUtils.stringToDate(reader.nextString());
                    obj.setRecordingDateTime(date);
                }
            } else if (name.equals("caseID")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field caseID to null.");
                } else {
                    obj.setCaseID(reader.nextLong());
                }
            } else if (name.equals("caseName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setCaseName(null);
                } else {
                    obj.setCaseName(reader.nextString());
                }
            } else if (name.equals("caseReference")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setCaseReference(null);
                } else {
                    obj.setCaseReference(reader.nextString());
                }
            } else if (name.equals("ownerId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field ownerId to null.");
                } else {
                    obj.setOwnerId(reader.nextLong());
                }
            } else if (name.equals("ownerLastName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setOwnerLastName(null);
                } else {
                    obj.setOwnerLastName(reader.nextString());
                }
            } else if (name.equals("ownerMiddleName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setOwnerMiddleName(null);
                } else {
                    obj.setOwnerMiddleName(reader.nextString());
                }
            } else if (name.equals("ownerFirstName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setOwnerFirstName(null);
                } else {
                    obj.setOwnerFirstName(reader.nextString());
                }
            } else if (name.equals("status")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setStatus(null);
                } else {
                    obj.setStatus(reader.nextString());
                }
            } else if (name.equals("feeTableCode")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setFeeTableCode(null);
                } else {
                    obj.setFeeTableCode(reader.nextString());
                }
            } else if (name.equals("deleted")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field deleted to null.");
                } else {
                    obj.setDeleted(reader.nextBoolean());
                }
            } else if (name.equals("fieldTitle")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setFieldTitle(null);
                } else {
                    obj.setFieldTitle(reader.nextString());
                }
            } else if (name.equals("fieldDescription")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setFieldDescription(null);
                } else {
                    obj.setFieldDescription(reader.nextString());
                }
            } else if (name.equals("fieldDetails")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setFieldDetails(null);
                } else {
                    obj.setFieldDetails(reader.nextString());
                }
            } else if (name.equals("fieldInfo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setFieldInfo(null);
                } else {
                    obj.setFieldInfo(reader.nextString());
                }
            } else if (name.equals("fieldType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setFieldType(null);
                } else {
                    obj.setFieldType(reader.nextString());
                }
            } else if (name.equals("billingItems")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setBillingItems(null);
                } else {
                    // Each call to the billing item stream reader consumes one element of the
                    // array. The loop ends when the array has no more elements, and endArray then
                    // consumes the closing bracket.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        RealmBillingItem item = RealmBillingItemRealmProxy.createUsingJsonStream(realm, reader);
                        obj.getBillingItems().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Names not in this model are skipped together with their whole value, including
                // nested objects or arrays.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * Returns a managed RealmActivity for the given object. The cache maps source objects to
     * managed results across one recursive copy, so elements reached twice are only copied once.
     * With update true and an existing row with the same id, that row is overwritten; otherwise a
     * new row is created.
     */
    public static RealmActivity copyOrUpdate(Realm realm, RealmActivity object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // An object already tied to a realm with the same path is returned as is, with no copy and
        // no cache entry.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        RealmActivity realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(RealmActivity.class);
            long pkColumnIndex = table.getPrimaryKey();
            // The key lookup uses object.getId(). The source's id decides whether an existing row
            // is reused.
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
            if (rowIndex != -1L) {
                realmObject = new RealmActivityRealmProxy(realm.getColumnInfo(RealmActivity.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The managed row is recorded before update runs, so any billing item path that
                // meets the same source object during the recursion gets this row back.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // No row has this id, so the object is copied as new. The update flag passed on to
                // copy stays true for the billing items.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            // update overwrites every column except id, which already matches, and rebuilds the
            // billing item list.
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row keyed by newObject's id, copies every scalar column, then links the
     * billing items. Items already in the cache are reused; the rest go through
     * RealmBillingItemRealmProxy.copyOrUpdate with the same update flag and cache.
     */
    public static RealmActivity copy(Realm realm, RealmActivity newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // The row is created with its primary key value supplied, so the id is stored as part of
        // creation.
        RealmActivity realmObject = realm.createObject(RealmActivity.class, Long.valueOf(newObject.getId()));
        // Registering the new row before the list is processed lets the recursion reuse it if this
        // source object is reached again from the billing items.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setId(newObject.getId());
        realmObject.setTypeId(newObject.getTypeId());
        realmObject.setTypeName(newObject.getTypeName());
        realmObject.setDescription(newObject.getDescription());
        realmObject.setRecordingDateTime(newObject.getRecordingDateTime());
        realmObject.setCaseID(newObject.getCaseID());
        realmObject.setCaseName(newObject.getCaseName());
        realmObject.setCaseReference(newObject.getCaseReference());
        realmObject.setOwnerId(newObject.getOwnerId());
        realmObject.setOwnerLastName(newObject.getOwnerLastName());
        realmObject.setOwnerMiddleName(newObject.getOwnerMiddleName());
        realmObject.setOwnerFirstName(newObject.getOwnerFirstName());
        realmObject.setStatus(newObject.getStatus());
        realmObject.setFeeTableCode(newObject.getFeeTableCode());
        realmObject.setDeleted(newObject.isDeleted());
        realmObject.setFieldTitle(newObject.getFieldTitle());
        realmObject.setFieldDescription(newObject.getFieldDescription());
        realmObject.setFieldDetails(newObject.getFieldDetails());
        realmObject.setFieldInfo(newObject.getFieldInfo());
        realmObject.setFieldType(newObject.getFieldType());

        RealmList<RealmBillingItem> billingItemsList = newObject.getBillingItems();
        // A null source list means no links are added. A non-null list is appended to the new
        // row's list in source order.
        if (billingItemsList != null) {
            RealmList<RealmBillingItem> billingItemsRealmList = realmObject.getBillingItems();
            for (int i = 0; i < billingItemsList.size(); i++) {
                // Cache lookups use the source element as key, so an element appearing twice in
                // the source list is linked to the same managed row twice.
                RealmBillingItem cacheBillingItems = (RealmBillingItem) cache.get(billingItemsList.get(i));
                if (cacheBillingItems != null) {
                    billingItemsRealmList.add(cacheBillingItems);
                } else {
                    billingItemsRealmList.add(RealmBillingItemRealmProxy.copyOrUpdate(realm, billingItemsList.get(i), update, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Overwrites an existing managed row with newObject's values. id is not written, because
     * copyOrUpdate found this row by that same id. The billing item list is cleared and rebuilt,
     * so links not present in the source are removed.
     */
    static RealmActivity update(Realm realm, RealmActivity realmObject, RealmActivity newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setTypeId(newObject.getTypeId());
        realmObject.setTypeName(newObject.getTypeName());
        realmObject.setDescription(newObject.getDescription());
        realmObject.setRecordingDateTime(newObject.getRecordingDateTime());
        realmObject.setCaseID(newObject.getCaseID());
        realmObject.setCaseName(newObject.getCaseName());
        realmObject.setCaseReference(newObject.getCaseReference());
        realmObject.setOwnerId(newObject.getOwnerId());
        realmObject.setOwnerLastName(newObject.getOwnerLastName());
        realmObject.setOwnerMiddleName(newObject.getOwnerMiddleName());
        realmObject.setOwnerFirstName(newObject.getOwnerFirstName());
        realmObject.setStatus(newObject.getStatus());
        realmObject.setFeeTableCode(newObject.getFeeTableCode());
        realmObject.setDeleted(newObject.isDeleted());
        realmObject.setFieldTitle(newObject.getFieldTitle());
        realmObject.setFieldDescription(newObject.getFieldDescription());
        realmObject.setFieldDetails(newObject.getFieldDetails());
        realmObject.setFieldInfo(newObject.getFieldInfo());
        realmObject.setFieldType(newObject.getFieldType());

        RealmList<RealmBillingItem> billingItemsList = newObject.getBillingItems();
        RealmList<RealmBillingItem> billingItemsRealmList = realmObject.getBillingItems();
        // The clear happens before the null check, so a null source list leaves the row with no
        // billing items.
        billingItemsRealmList.clear();
        if (billingItemsList != null) {
            for (int i = 0; i < billingItemsList.size(); i++) {
                RealmBillingItem cacheBillingItems = (RealmBillingItem) cache.get(billingItemsList.get(i));
                if (cacheBillingItems != null) {
                    billingItemsRealmList.add(cacheBillingItems);
                } else {
                    // Elements not yet in the cache are always copied with update true here,
                    // whatever flag the outer call had. An element whose id exists is therefore
                    // overwritten rather than duplicated.
                    billingItemsRealmList.add(RealmBillingItemRealmProxy.copyOrUpdate(realm, billingItemsList.get(i), true, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Lists each field as {name:value} inside "RealmActivity = [...]". Null text and date values
     * print as the word null, and the billing item list shows only its size.
     */
    @Override
    public String toString() {
        // An invalid object returns the fixed text without touching any accessor, since each
        // accessor would call realm.checkIfValid first.
        if (!isValid()) { return "Invalid object"; }
        StringBuilder stringBuilder = new StringBuilder("RealmActivity = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{typeId:");
        stringBuilder.append(getTypeId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{typeName:");
        stringBuilder.append(getTypeName() != null ? getTypeName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(getDescription() != null ? getDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{recordingDateTime:");
        // The cast to Object makes both branches of the conditional Objects, so a Date prints
        // through its own toString and a missing one prints as "null".
        stringBuilder.append(getRecordingDateTime() != null ? (Object) getRecordingDateTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{caseID:");
        stringBuilder.append(getCaseID());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{caseName:");
        stringBuilder.append(getCaseName() != null ? getCaseName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{caseReference:");
        stringBuilder.append(getCaseReference() != null ? getCaseReference() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ownerId:");
        stringBuilder.append(getOwnerId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ownerLastName:");
        stringBuilder.append(getOwnerLastName() != null ? getOwnerLastName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ownerMiddleName:");
        stringBuilder.append(getOwnerMiddleName() != null ? getOwnerMiddleName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ownerFirstName:");
        stringBuilder.append(getOwnerFirstName() != null ? getOwnerFirstName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(getStatus() != null ? getStatus() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{feeTableCode:");
        stringBuilder.append(getFeeTableCode() != null ? getFeeTableCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deleted:");
        stringBuilder.append(isDeleted());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fieldTitle:");
        stringBuilder.append(getFieldTitle() != null ? getFieldTitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fieldDescription:");
        stringBuilder.append(getFieldDescription() != null ? getFieldDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fieldDetails:");
        stringBuilder.append(getFieldDetails() != null ? getFieldDetails() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fieldInfo:");
        stringBuilder.append(getFieldInfo() != null ? getFieldInfo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fieldType:");
        stringBuilder.append(getFieldType() != null ? getFieldType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{billingItems:");
        // Only the element count is printed. A list of three items appears as
        // "RealmList<RealmBillingItem>[3]" and the elements themselves are not expanded.
        stringBuilder.append("RealmList<RealmBillingItem>[").append(getBillingItems().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * The hash is built from the realm path, table name and row index, the same three parts that
     * equals compares. Two proxies for the same row in the same file therefore hash alike whatever
     * their column values are.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long index is folded into an int by XOR-ing its high 32 bits into its low bits.
        // Index 5 gives 5. Index 2^32 + 5 gives (2^32 + 5) XOR 1 = 2^32 + 4, which the cast turns
        // into 4.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Identity is the row, not the values. Two proxies are equal when they are of this exact
     * class, belong to realms with equal paths, and point at the same table name and row index.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared rather than instanceof, so a plain RealmActivity or a subclass of
        // this proxy is never equal to one.
        if (o == null || getClass() != o.getClass()) return false;

        RealmActivityRealmProxy aRealmActivity = (RealmActivityRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aRealmActivity.realm.getPath();
        // Paths are compared with null treated as its own value: two null paths count as equal,
        // while a null and a non-null path do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRealmActivity.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last. It is the cheapest check, and after the path and table
        // checks pass it alone decides equality.
        if (row.getIndex() != aRealmActivity.row.getIndex()) return false;

        return true;
    }

}
