/*
 * Maps the RealmCase model onto a Realm database table. Each getter and setter reads or writes one
 * column of the current row, using column indices held in a RealmCaseColumnInfo. Static helpers
 * create the table schema (initTable), check an existing file against the expected 18 columns
 * (validateTable), and build objects from JSON, given either as a parsed JSONObject or as a
 * JsonReader stream. copyOrUpdate, copy and update bring a detached RealmCase into a Realm; a
 * shared cache map ties each source object to one managed object. The two RealmIdentity link lists
 * are handed to RealmIdentityRealmProxy, and the realm and row fields must be assigned before any
 * accessor runs.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.dalremex.kleosandroid.kleos.database.RealmCase;
import com.dalremex.kleosandroid.kleos.database.RealmIdentity;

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
 * A subclass of RealmCase whose accessors go to the database row instead of Java fields. An
 * instance is usable only after its realm and row fields are set. The static methods work on the
 * class_RealmCase table as a whole.
 */
public class RealmCaseRealmProxy extends RealmCase
        implements RealmObjectProxy {

    /**
     * Field names in declaration order, returned by getFieldNames. The order is the same as the
     * column order initTable adds, and the count of 18 is the number validateTable expects.
     */
    private static final java.util.List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("caseReference");
        fieldNames.add("type");
        fieldNames.add("archivingDate");
        fieldNames.add("archived");
        fieldNames.add("name");
        fieldNames.add("description");
        fieldNames.add("courtCaseNumber");
        fieldNames.add("fieldTitle");
        fieldNames.add("fieldDescription");
        fieldNames.add("fieldType");
        fieldNames.add("fieldDetails");
        fieldNames.add("fieldInfo");
        fieldNames.add("instructorJudge");
        fieldNames.add("creationDate");
        fieldNames.add("reference");
        fieldNames.add("parties");
        fieldNames.add("officeMembers");
        // Wrapped as unmodifiable because getFieldNames hands out this one shared list to every
        // caller; an attempt to add or remove throws instead of changing it for everyone.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }
    
    /**
     * Column indices resolved against the opened file. Every accessor goes through these instead
     * of fixed positions, because validateTable builds them by looking each column up by name.
     */
    private final RealmCaseColumnInfo columnInfo;

    /**
     * Takes the ColumnInfo for RealmCase, as returned by realm.getColumnInfo(RealmCase.class)
     * elsewhere in this file; the cast throws ClassCastException if another class's info is
     * passed. realm and row are not set here, so callers assign them right after construction, as
     * copyOrUpdate and createOrUpdateUsingJsonObject do.
     */
    RealmCaseRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (RealmCaseColumnInfo) columnInfo;
    }

    /**
     * Every accessor in this class first calls realm.checkIfValid on the owning Realm and only
     * then touches the row, so a Realm that is no longer usable is caught before any cell is read
     * or written.
     */
    @Override
    @SuppressWarnings("cast")
    public long getId() {
        realm.checkIfValid();
        return (long) row.getLong(columnInfo.idIndex);
    }

    /**
     * Writes the id column, which initTable makes the non-nullable, indexed primary key. copy has
     * already passed this same id to createObject when it calls this setter.
     */
    @Override
    public void setId(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.idIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String getCaseReference() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.caseReferenceIndex);
    }

    /**
     * A null value clears the cell with setNull instead of going to setString, which here is only
     * ever given a non-null string. initTable creates this column nullable, so the null is stored.
     * Every other String setter in this class follows the same pattern.
     */
    @Override
    public void setCaseReference(java.lang.String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.caseReferenceIndex);
            return;
        }
        row.setString(columnInfo.caseReferenceIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String getType() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.typeIndex);
    }

    @Override
    public void setType(java.lang.String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.typeIndex);
            return;
        }
        row.setString(columnInfo.typeIndex, (String) value);
    }

    /**
     * Checks isNull first so a null cell comes back as Java null instead of being read as a date.
     * getCreationDate works the same way.
     */
    @Override
    @SuppressWarnings("cast")
    public java.util.Date getArchivingDate() {
        realm.checkIfValid();
        if (row.isNull(columnInfo.archivingDateIndex)) {
            return null;
        }
        return (java.util.Date) row.getDate(columnInfo.archivingDateIndex);
    }

    /**
     * A null date is stored as a null cell; a non-null date is written with setDate.
     * createOrUpdateUsingJsonObject and createUsingJsonStream both route JSON nulls for this field
     * through here.
     */
    @Override
    public void setArchivingDate(java.util.Date value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.archivingDateIndex);
            return;
        }
        row.setDate(columnInfo.archivingDateIndex, (java.util.Date) value);
    }

    /**
     * archived is a primitive boolean over a non-nullable column, so neither accessor has a null
     * path. Both JSON readers reject an explicit JSON null for this field with
     * IllegalArgumentException before it reaches the setter.
     */
    @Override
    public boolean isArchived() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(columnInfo.archivedIndex);
    }

    @Override
    public void setArchived(boolean value) {
        realm.checkIfValid();
        row.setBoolean(columnInfo.archivedIndex, (boolean) value);
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String getName() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.nameIndex);
    }

    @Override
    public void setName(java.lang.String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.nameIndex);
            return;
        }
        row.setString(columnInfo.nameIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String getDescription() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.descriptionIndex);
    }

    @Override
    public void setDescription(java.lang.String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.descriptionIndex);
            return;
        }
        row.setString(columnInfo.descriptionIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String getCourtCaseNumber() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.courtCaseNumberIndex);
    }

    @Override
    public void setCourtCaseNumber(java.lang.String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.courtCaseNumberIndex);
            return;
        }
        row.setString(columnInfo.courtCaseNumberIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String getFieldTitle() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.fieldTitleIndex);
    }

    @Override
    public void setFieldTitle(java.lang.String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.fieldTitleIndex);
            return;
        }
        row.setString(columnInfo.fieldTitleIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String getFieldDescription() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.fieldDescriptionIndex);
    }

    @Override
    public void setFieldDescription(java.lang.String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.fieldDescriptionIndex);
            return;
        }
        row.setString(columnInfo.fieldDescriptionIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String getFieldType() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.fieldTypeIndex);
    }

    @Override
    public void setFieldType(java.lang.String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.fieldTypeIndex);
            return;
        }
        row.setString(columnInfo.fieldTypeIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String getFieldDetails() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.fieldDetailsIndex);
    }

    @Override
    public void setFieldDetails(java.lang.String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.fieldDetailsIndex);
            return;
        }
        row.setString(columnInfo.fieldDetailsIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String getFieldInfo() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.fieldInfoIndex);
    }

    @Override
    public void setFieldInfo(java.lang.String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.fieldInfoIndex);
            return;
        }
        row.setString(columnInfo.fieldInfoIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String getInstructorJudge() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.instructorJudgeIndex);
    }

    @Override
    public void setInstructorJudge(java.lang.String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.instructorJudgeIndex);
            return;
        }
        row.setString(columnInfo.instructorJudgeIndex, (String) value);
    }

    /**
     * Same null handling as getArchivingDate. creationDate is a nullable DATE column in initTable,
     * and validateTable requires it to stay nullable.
     */
    @Override
    @SuppressWarnings("cast")
    public java.util.Date getCreationDate() {
        realm.checkIfValid();
        if (row.isNull(columnInfo.creationDateIndex)) {
            return null;
        }
        return (java.util.Date) row.getDate(columnInfo.creationDateIndex);
    }

    @Override
    public void setCreationDate(java.util.Date value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.creationDateIndex);
            return;
        }
        row.setDate(columnInfo.creationDateIndex, (java.util.Date) value);
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String getReference() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.referenceIndex);
    }

    @Override
    public void setReference(java.lang.String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.referenceIndex);
            return;
        }
        row.setString(columnInfo.referenceIndex, (String) value);
    }

    /**
     * Static fallback shared by every instance and returned when the row gives no link list. It is
     * built with the no-argument constructor, so it is not tied to any row of this table.
     */
    private static RealmList<RealmIdentity> EMPTY_REALM_LIST_PARTIES = new RealmList<RealmIdentity>();
    /**
     * Cached wrapper around this row's parties LinkView. It is built on the first getParties call
     * that finds a link list, and later calls return the same RealmList object.
     */
    private RealmList<RealmIdentity> partiesRealmList;
    /**
     * Builds the wrapper lazily: it returns the cached list if there is one, otherwise wraps the
     * row's LinkView for the parties column. copy, update, toString and the JSON readers all reach
     * the stored list through this getter.
     */
    @Override
    public RealmList<RealmIdentity> getParties() {
        realm.checkIfValid();
        if (partiesRealmList != null) {
            return partiesRealmList;
        }
        LinkView linkView = row.getLinkList(columnInfo.partiesIndex);
        // A null LinkView returns the shared empty list without caching it, so the next call asks
        // the row again instead of staying stuck on the fallback.
        if (linkView == null) {
            return EMPTY_REALM_LIST_PARTIES;
        }
        partiesRealmList = new RealmList<RealmIdentity>(RealmIdentity.class, linkView, realm);
        return partiesRealmList;
    }

    /**
     * Replaces the stored links. The existing LinkView is cleared first, so null leaves the list
     * empty instead of unchanged. Each element is linked by its own row index, so every element
     * must already be a stored RealmIdentity with a row in this Realm.
     */
    @Override
    public void setParties(RealmList<RealmIdentity> value) {
        realm.checkIfValid();
        LinkView links = row.getLinkList(columnInfo.partiesIndex);
        links.clear();
        if (value == null) {
            return;
        }
        RealmList<RealmIdentity> originalList = (RealmList<RealmIdentity>) value;
        // Links are appended in the iteration order of the given list, so the stored order follows
        // the argument; for example, elements at rows 4, 1, 9 are linked as 4, 1, 9.
        for (RealmObject linkedObject : originalList) {
            links.add(linkedObject.row.getIndex());
        }
    }

    /**
     * Fallback for officeMembers, used just like the parties fallback when the row gives no link
     * list for that column.
     */
    private static RealmList<RealmIdentity> EMPTY_REALM_LIST_OFFICEMEMBERS = new RealmList<RealmIdentity>();
    /**
     * Lazily built wrapper for the officeMembers link column; it is cached on first successful
     * lookup, in the same way as partiesRealmList.
     */
    private RealmList<RealmIdentity> officeMembersRealmList;
    /**
     * Same lazy lookup and caching as getParties, but for the officeMembers column. Both lists
     * link to rows of the same RealmIdentity table.
     */
    @Override
    public RealmList<RealmIdentity> getOfficeMembers() {
        realm.checkIfValid();
        if (officeMembersRealmList != null) {
            return officeMembersRealmList;
        }
        LinkView linkView = row.getLinkList(columnInfo.officeMembersIndex);
        if (linkView == null) {
            return EMPTY_REALM_LIST_OFFICEMEMBERS;
        }
        officeMembersRealmList = new RealmList<RealmIdentity>(RealmIdentity.class, linkView, realm);
        return officeMembersRealmList;
    }

    /**
     * Same replace-all behaviour as setParties: the links are cleared first, then each element's
     * row index is appended in list order, and null leaves the list empty.
     */
    @Override
    public void setOfficeMembers(RealmList<RealmIdentity> value) {
        realm.checkIfValid();
        LinkView links = row.getLinkList(columnInfo.officeMembersIndex);
        links.clear();
        if (value == null) {
            return;
        }
        RealmList<RealmIdentity> originalList = (RealmList<RealmIdentity>) value;
        for (RealmObject linkedObject : originalList) {
            links.add(linkedObject.row.getIndex());
        }
    }

    /**
     * Creates class_RealmCase with its 18 columns when the file does not have it yet. If the table
     * already exists, it is returned as is and no column is checked here; validateTable does that
     * checking.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmCase")) {
            Table table = transaction.getTable("class_RealmCase");
            // id is non-nullable to match the primitive long accessors. The String and Date
            // columns pass true so they accept null, and archived passes false because it is a
            // primitive boolean.
            table.addColumn(ColumnType.INTEGER, "id", false);
            table.addColumn(ColumnType.STRING, "caseReference", true);
            table.addColumn(ColumnType.STRING, "type", true);
            table.addColumn(ColumnType.DATE, "archivingDate", true);
            table.addColumn(ColumnType.BOOLEAN, "archived", false);
            table.addColumn(ColumnType.STRING, "name", true);
            table.addColumn(ColumnType.STRING, "description", true);
            table.addColumn(ColumnType.STRING, "courtCaseNumber", true);
            table.addColumn(ColumnType.STRING, "fieldTitle", true);
            table.addColumn(ColumnType.STRING, "fieldDescription", true);
            table.addColumn(ColumnType.STRING, "fieldType", true);
            table.addColumn(ColumnType.STRING, "fieldDetails", true);
            table.addColumn(ColumnType.STRING, "fieldInfo", true);
            table.addColumn(ColumnType.STRING, "instructorJudge", true);
            table.addColumn(ColumnType.DATE, "creationDate", true);
            table.addColumn(ColumnType.STRING, "reference", true);
            // A link column needs its target table to exist, so RealmIdentity's table is created
            // on demand before each addColumnLink. By the second check, the first has already
            // created it if it was missing.
            if (!transaction.hasTable("class_RealmIdentity")) {
                RealmIdentityRealmProxy.initTable(transaction);
            }
            // A LINK_LIST column holds an ordered list of row references into class_RealmIdentity;
            // the parties and officeMembers accessors read and write it through LinkView.
            table.addColumnLink(ColumnType.LINK_LIST, "parties", transaction.getTable("class_RealmIdentity"));
            if (!transaction.hasTable("class_RealmIdentity")) {
                RealmIdentityRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "officeMembers", transaction.getTable("class_RealmIdentity"));
            // id gets a search index and becomes the primary key. copyOrUpdate and
            // createOrUpdateUsingJsonObject find rows by calling findFirstLong on the column from
            // getPrimaryKey, and validateTable requires both the index and the key to be on id.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        // An existing table is returned even if its columns differ from the ones above; mismatches
        // are only detected by validateTable.
        return transaction.getTable("class_RealmCase");
    }

    /**
     * Checks an existing file against this model and returns the column indices the accessors
     * need. Any mismatch throws RealmMigrationNeededException with the file path. Checks run in a
     * fixed order: the table must exist, have exactly 18 columns, and then each field is checked
     * for presence, type and nullability. id is also checked for its primary key and index, and
     * the two link lists for their target table.
     */
    public static RealmCaseColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmCase")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RealmCase class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RealmCase");
        // The exact count means extra columns fail as well as missing ones; for example, a file
        // with 19 columns fails here before any name is looked at.
        if (table.getColumnCount() != 18) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 18 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Maps each column name to its type for the checks below. The loop bound is the same 18
        // already confirmed, so every column in the table is covered.
        for (long i = 0; i < 18; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because its constructor resolves every name through
        // getValidColumnIndex, which gives the nullability checks below the indices they read.
        final RealmCaseColumnInfo columnInfo = new RealmCaseColumnInfo(table, transaction.getPath());

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // id must be INTEGER and non-nullable because getId returns a primitive long and the JSON
        // readers reject a null id.
        if (columnTypes.get("id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'id' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'id' does support null values in the existing Realm file. Use corresponding boxed type for field 'id' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // The table's primary key must be exactly id's column; a file whose key is unset or placed
        // on another column stops here.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
        }
        // The search index on id is also required, matching the addSearchIndex call in initTable.
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        // Each nullable field gets the same three checks in turn: the column exists, has the
        // expected type, and is nullable, mirroring the true flag passed to addColumn in
        // initTable.
        if (!columnTypes.containsKey("caseReference")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'caseReference' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("caseReference") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'caseReference' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.caseReferenceIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'caseReference' is required. Either set @Required to field 'caseReference' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("type")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'type' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("type") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'type' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.typeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'type' is required. Either set @Required to field 'type' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("archivingDate")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'archivingDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("archivingDate") != ColumnType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'archivingDate' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.archivingDateIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'archivingDate' is required. Either set @Required to field 'archivingDate' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("archived")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'archived' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("archived") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'archived' in existing Realm file.");
        }
        // archived mirrors id: a nullable column fails because isArchived returns a primitive
        // boolean.
        if (table.isColumnNullable(columnInfo.archivedIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'archived' does support null values in the existing Realm file. Use corresponding boxed type for field 'archived' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("name")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("name") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'name' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.nameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'name' is required. Either set @Required to field 'name' or migrate using io.realm.internal.Table.convertColumnToNullable().");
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
        if (!columnTypes.containsKey("courtCaseNumber")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'courtCaseNumber' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("courtCaseNumber") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'courtCaseNumber' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.courtCaseNumberIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'courtCaseNumber' is required. Either set @Required to field 'courtCaseNumber' or migrate using io.realm.internal.Table.convertColumnToNullable().");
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
        if (!columnTypes.containsKey("fieldType")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'fieldType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("fieldType") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'fieldType' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.fieldTypeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'fieldType' is required. Either set @Required to field 'fieldType' or migrate using io.realm.internal.Table.convertColumnToNullable().");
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
        if (!columnTypes.containsKey("instructorJudge")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'instructorJudge' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("instructorJudge") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'instructorJudge' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.instructorJudgeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'instructorJudge' is required. Either set @Required to field 'instructorJudge' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("creationDate")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'creationDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("creationDate") != ColumnType.DATE) {
            // Both date fields must be DATE columns, the type that getDate and setDate work with
            // in the accessors.
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'creationDate' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.creationDateIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'creationDate' is required. Either set @Required to field 'creationDate' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("reference")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'reference' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("reference") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'reference' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.referenceIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'reference' is required. Either set @Required to field 'reference' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        // Link lists are checked in three steps: the column type must be LINK_LIST, the
        // class_RealmIdentity table must exist, and the column's link target must have the same
        // schema as that table.
        if (!columnTypes.containsKey("parties")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'parties'");
        }
        if (columnTypes.get("parties") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'RealmIdentity' for field 'parties'");
        }
        if (!transaction.hasTable("class_RealmIdentity")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_RealmIdentity' for field 'parties'");
        }
        Table partiesTargetTable = transaction.getTable("class_RealmIdentity");
        // hasSameSchema compares the table the column actually points at with class_RealmIdentity,
        // so a link column aimed at some other table fails even though its type is LINK_LIST.
        if (!table.getLinkTarget(columnInfo.partiesIndex).hasSameSchema(partiesTargetTable)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'parties': '" + table.getLinkTarget(columnInfo.partiesIndex).getName() + "' expected - was '" + partiesTargetTable.getName() + "'");
        }
        // officeMembers goes through the same three link checks as parties, against the same
        // RealmIdentity table.
        if (!columnTypes.containsKey("officeMembers")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'officeMembers'");
        }
        if (columnTypes.get("officeMembers") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'RealmIdentity' for field 'officeMembers'");
        }
        if (!transaction.hasTable("class_RealmIdentity")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_RealmIdentity' for field 'officeMembers'");
        }
        Table officeMembersTargetTable = transaction.getTable("class_RealmIdentity");
        if (!table.getLinkTarget(columnInfo.officeMembersIndex).hasSameSchema(officeMembersTargetTable)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'officeMembers': '" + table.getLinkTarget(columnInfo.officeMembersIndex).getName() + "' expected - was '" + officeMembersTargetTable.getName() + "'");
        }
        // Reached only when every check passes; the returned info is what a proxy constructor
        // receives through getColumnInfo.
        return columnInfo;
    }

    /**
     * Returns the shared unmodifiable list itself, not a copy.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Fills a RealmCase from a parsed JSONObject. With update true, it first looks for a row whose
     * primary key equals the JSON id and wraps that row in a new proxy. Otherwise, or when no row
     * matches, it creates a new object. Only keys present in the JSON are written, so during an
     * update any absent key keeps the existing row's value.
     */
    @SuppressWarnings("cast")
    public static RealmCase createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        RealmCase obj = null;
        if (update) {
            Table table = realm.getTable(RealmCase.class);
            long pkColumnIndex = table.getPrimaryKey();
            // -1 means no row was found. It stays -1 when id is missing or null, since
            // JSONObject.isNull is true in both cases, and the code then falls through to creating
            // a new object.
            long rowIndex = -1L;
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != -1L) {
                // Builds a proxy by hand and attaches realm and row so that the setters below
                // write straight into the found row instead of into a new one.
                final RealmObject realmObject = new RealmCaseRealmProxy(realm.getColumnInfo(RealmCase.class));
                obj = (RealmCase) realmObject;
                obj.realm = realm;
                obj.row = table.getUncheckedRow(rowIndex);
            }
        }
        // Reached when update is false, when the JSON has no usable id, or when no existing row
        // has that id.
        if (obj == null) {
            obj = realm.createObject(RealmCase.class);
        }
        // has() tells an absent key, which is skipped, apart from an explicit null, which is
        // rejected here because id is a primitive long.
        if (json.has("id")) {
            if (json.isNull("id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
            } else {
                // For an updated row this writes back the same id it was found by, so the primary
                // key does not change.
                obj.setId((long) json.getLong("id"));
            }
        }
        if (json.has("caseReference")) {
            if (json.isNull("caseReference")) {
                obj.setCaseReference(null);
            } else {
                obj.setCaseReference((java.lang.String) json.getString("caseReference"));
            }
        }
        if (json.has("type")) {
            if (json.isNull("type")) {
                obj.setType(null);
            } else {
                obj.setType((java.lang.String) json.getString("type"));
            }
        }
        // A date can be a string, parsed by JsonUtils.stringToDate, or a number taken as
        // milliseconds since the epoch. For example, 1000 becomes one second after the epoch.
        if (json.has("archivingDate")) {
            if (json.isNull("archivingDate")) {
                obj.setArchivingDate(null);
            } else {
                Object timestamp = json.get("archivingDate");
                if (timestamp instanceof String) {
                    obj.setArchivingDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    obj.setArchivingDate(new Date(json.getLong("archivingDate")));
                }
            }
        }
        // An explicit null for archived throws IllegalArgumentException. Fields set before this
        // point stay written on obj.
        if (json.has("archived")) {
            if (json.isNull("archived")) {
                throw new IllegalArgumentException("Trying to set non-nullable field archived to null.");
            } else {
                obj.setArchived((boolean) json.getBoolean("archived"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                obj.setName(null);
            } else {
                obj.setName((java.lang.String) json.getString("name"));
            }
        }
        if (json.has("description")) {
            if (json.isNull("description")) {
                obj.setDescription(null);
            } else {
                obj.setDescription((java.lang.String) json.getString("description"));
            }
        }
        if (json.has("courtCaseNumber")) {
            if (json.isNull("courtCaseNumber")) {
                obj.setCourtCaseNumber(null);
            } else {
                obj.setCourtCaseNumber((java.lang.String) json.getString("courtCaseNumber"));
            }
        }
        if (json.has("fieldTitle")) {
            if (json.isNull("fieldTitle")) {
                obj.setFieldTitle(null);
            } else {
                obj.setFieldTitle((java.lang.String) json.getString("fieldTitle"));
            }
        }
        if (json.has("fieldDescription")) {
            if (json.isNull("fieldDescription")) {
                obj.setFieldDescription(null);
            } else {
                obj.setFieldDescription((java.lang.String) json.getString("fieldDescription"));
            }
        }
        if (json.has("fieldType")) {
            if (json.isNull("fieldType")) {
                obj.setFieldType(null);
            } else {
                obj.setFieldType((java.lang.String) json.getString("fieldType"));
            }
        }
        if (json.has("fieldDetails")) {
            if (json.isNull("fieldDetails")) {
                obj.setFieldDetails(null);
            } else {
                obj.setFieldDetails((java.lang.String) json.getString("fieldDetails"));
            }
        }
        if (json.has("fieldInfo")) {
            if (json.isNull("fieldInfo")) {
                obj.setFieldInfo(null);
            } else {
                obj.setFieldInfo((java.lang.String) json.getString("fieldInfo"));
            }
        }
        if (json.has("instructorJudge")) {
            if (json.isNull("instructorJudge")) {
                obj.setInstructorJudge(null);
            } else {
                obj.setInstructorJudge((java.lang.String) json.getString("instructorJudge"));
            }
        }
        if (json.has("creationDate")) {
            if (json.isNull("creationDate")) {
                obj.setCreationDate(null);
            } else {
                Object timestamp = json.get("creationDate");
                if (timestamp instanceof String) {
                    obj.setCreationDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    obj.setCreationDate(new Date(json.getLong("creationDate")));
                }
            }
        }
        if (json.has("reference")) {
            if (json.isNull("reference")) {
                obj.setReference(null);
            } else {
                obj.setReference((java.lang.String) json.getString("reference"));
            }
        }
        // A JSON null goes to setParties(null), which clears the links. An array first clears the
        // current list, then each element is created or updated through RealmIdentityRealmProxy
        // with the same update flag and appended in array order.
        if (json.has("parties")) {
            if (json.isNull("parties")) {
                obj.setParties(null);
            } else {
                // getParties returns the cached RealmList, so clearing it here and adding to it in
                // the loop work on the same stored link list.
                obj.getParties().clear();
                JSONArray array = json.getJSONArray("parties");
                for (int i = 0; i < array.length(); i++) {
                    RealmIdentity item = RealmIdentityRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.getParties().add(item);
                }
            }
        }
        // Same handling as parties: null clears the list, and an array replaces it element by
        // element in array order.
        if (json.has("officeMembers")) {
            if (json.isNull("officeMembers")) {
                obj.setOfficeMembers(null);
            } else {
                obj.getOfficeMembers().clear();
                JSONArray array = json.getJSONArray("officeMembers");
                for (int i = 0; i < array.length(); i++) {
                    RealmIdentity item = RealmIdentityRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.getOfficeMembers().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Creates a new RealmCase and fills it while reading one JSON object token by token. It never
     * looks up an existing row, so unlike the JSONObject path there is no update mode. Keys are
     * handled in whatever order they arrive, and unknown keys are skipped so the reader stays on
     * the next name.
     */
    public static RealmCase createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The object is created before any token is read, so if parsing throws midway, the new row
        // stays with only the fields set up to that point.
        final RealmCase obj = realm.createObject(RealmCase.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // The null token is consumed before throwing, so the reader already sits after the
                // value when the exception leaves this method.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
                } else {
                    obj.setId((long) reader.nextLong());
                }
            } else if (name.equals("caseReference")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setCaseReference(null);
                } else {
                    obj.setCaseReference((java.lang.String) reader.nextString());
                }
            } else if (name.equals("type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setType(null);
                } else {
                    obj.setType((java.lang.String) reader.nextString());
                }
            } else if (name.equals("archivingDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setArchivingDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        obj.setArchivingDate(new Date(timestamp));
                    }
                } else {
                    obj.setArchivingDate((java.util.Date) JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("archived")) {
                // An explicit null is rejected for the primitive archived field after consuming
                // the token, the same way as for id.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field archived to null.");
                } else {
                    obj.setArchived((boolean) reader.nextBoolean());
                }
            } else if (name.equals("name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setName(null);
                } else {
                    obj.setName((java.lang.String) reader.nextString());
                }
            } else if (name.equals("description")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setDescription(null);
                } else {
                    obj.setDescription((java.lang.String) reader.nextString());
                }
            } else if (name.equals("courtCaseNumber")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setCourtCaseNumber(null);
                } else {
                    obj.setCourtCaseNumber((java.lang.String) reader.nextString());
                }
            } else if (name.equals("fieldTitle")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setFieldTitle(null);
                } else {
                    obj.setFieldTitle((java.lang.String) reader.nextString());
                }
            } else if (name.equals("fieldDescription")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setFieldDescription(null);
                } else {
                    obj.setFieldDescription((java.lang.String) reader.nextString());
                }
            } else if (name.equals("fieldType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setFieldType(null);
                } else {
                    obj.setFieldType((java.lang.String) reader.nextString());
                }
            } else if (name.equals("fieldDetails")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setFieldDetails(null);
                } else {
                    obj.setFieldDetails((java.lang.String) reader.nextString());
                }
            } else if (name.equals("fieldInfo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setFieldInfo(null);
                } else {
                    obj.setFieldInfo((java.lang.String) reader.nextString());
                }
            } else if (name.equals("instructorJudge")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setInstructorJudge(null);
                } else {
                    obj.setInstructorJudge((java.lang.String) reader.nextString());
                }
            } else if (name.equals("creationDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setCreationDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        obj.setCreationDate(new Date(timestamp));
                    }
                } else {
                    obj.setCreationDate((java.util.Date) JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("reference")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setReference(null);
                } else {
                    obj.setReference((java.lang.String) reader.nextString());
                }
            } else if (name.equals("parties")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setParties(null);
                } else {
                    // Each array element is a nested object read by
                    // RealmIdentityRealmProxy.createUsingJsonStream and appended in array order.
                    // The current list is not cleared here first.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        RealmIdentity item = RealmIdentityRealmProxy.createUsingJsonStream(realm, reader);
                        obj.getParties().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("officeMembers")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setOfficeMembers(null);
                } else {
                    // officeMembers is read the same way as parties: nested objects are appended
                    // in stream order between beginArray and endArray.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        RealmIdentity item = RealmIdentityRealmProxy.createUsingJsonStream(realm, reader);
                        obj.getOfficeMembers().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // skipValue consumes a whole value of any shape, including nested objects or
                // arrays, so an unknown key cannot shift the reader off the next name.
                reader.skipValue();
            }
        }
        // Closes the object opened at the start; this must pair with beginObject, or the caller's
        // reader is left inside this object.
        reader.endObject();
        return obj;
    }

    /**
     * Brings a RealmCase into this Realm. An object already attached to a Realm with the same path
     * is returned as is. With update true and a row matching object.getId(), that row is wrapped,
     * cached and overwritten by update; otherwise copy creates a new row.
     */
    public static RealmCase copyOrUpdate(Realm realm, RealmCase object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // The check compares file paths rather than Realm instances, so an object from another
        // instance opened on the same file counts as already present.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        RealmCase realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(RealmCase.class);
            long pkColumnIndex = table.getPrimaryKey();
            // findFirstLong returns -1 when no row has this id, which switches to copy even though
            // update was requested.
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                final RealmObject proxyObject = new RealmCaseRealmProxy(realm.getColumnInfo(RealmCase.class));
                realmObject = (RealmCase) proxyObject;
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // Registered before update runs, so any later lookup of the source object in the
                // same cache gets this proxy instead of causing another copy.
                cache.put(object, (RealmObjectProxy) realmObject);
            }
        }
        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a row keyed by the source's id and caches it, then copies every scalar field and
     * walks both link lists. A list item already in the cache is linked as is. Any other item goes
     * through RealmIdentityRealmProxy.copyOrUpdate with the same update flag and the same cache.
     */
    public static RealmCase copy(Realm realm, RealmCase newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        RealmCase realmObject = realm.createObject(RealmCase.class, newObject.getId());
        // Cached before the lists are walked, so anything in the same copy that looks up newObject
        // finds this row instead of making another one.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setId(newObject.getId());
        realmObject.setCaseReference(newObject.getCaseReference());
        realmObject.setType(newObject.getType());
        realmObject.setArchivingDate(newObject.getArchivingDate());
        realmObject.setArchived(newObject.isArchived());
        realmObject.setName(newObject.getName());
        realmObject.setDescription(newObject.getDescription());
        realmObject.setCourtCaseNumber(newObject.getCourtCaseNumber());
        realmObject.setFieldTitle(newObject.getFieldTitle());
        realmObject.setFieldDescription(newObject.getFieldDescription());
        realmObject.setFieldType(newObject.getFieldType());
        realmObject.setFieldDetails(newObject.getFieldDetails());
        realmObject.setFieldInfo(newObject.getFieldInfo());
        realmObject.setInstructorJudge(newObject.getInstructorJudge());
        realmObject.setCreationDate(newObject.getCreationDate());
        realmObject.setReference(newObject.getReference());
        // A null source list is skipped. A non-null list has its items appended, in source order,
        // to the list of the new row.
        RealmList<RealmIdentity> partiesList = newObject.getParties();
        if (partiesList != null) {
            RealmList<RealmIdentity> partiesRealmList = realmObject.getParties();
            for (int i = 0; i < partiesList.size(); i++) {
                RealmIdentity partiesItem = partiesList.get(i);
                // The cache is keyed by source objects. A hit means this identity was already
                // brought in during the current operation, so the existing managed object is
                // linked instead of a new one being made.
                RealmIdentity cacheidentity = (RealmIdentity) cache.get(partiesItem);
                if (cacheidentity != null) {
                    partiesRealmList.add(cacheidentity);
                } else {
                    partiesRealmList.add(RealmIdentityRealmProxy.copyOrUpdate(realm, (RealmIdentity) partiesList.get(i), update, cache));
                }
            }
        }
        RealmList<RealmIdentity> officeMembersList = newObject.getOfficeMembers();
        if (officeMembersList != null) {
            RealmList<RealmIdentity> officeMembersRealmList = realmObject.getOfficeMembers();
            for (int i = 0; i < officeMembersList.size(); i++) {
                RealmIdentity officeMembersItem = officeMembersList.get(i);
                RealmIdentity cacheidentity = (RealmIdentity) cache.get(officeMembersItem);
                if (cacheidentity != null) {
                    officeMembersRealmList.add(cacheidentity);
                } else {
                    officeMembersRealmList.add(RealmIdentityRealmProxy.copyOrUpdate(realm, (RealmIdentity) officeMembersList.get(i), update, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Overwrites every field of an existing row except id, which already matches because the row
     * was found by it. Both lists are cleared and rebuilt in source order. Items not found in the
     * cache go through copyOrUpdate with update forced to true, so existing identities are
     * overwritten as well.
     */
    static RealmCase update(Realm realm, RealmCase realmObject, RealmCase newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setCaseReference(newObject.getCaseReference());
        realmObject.setType(newObject.getType());
        realmObject.setArchivingDate(newObject.getArchivingDate());
        realmObject.setArchived(newObject.isArchived());
        realmObject.setName(newObject.getName());
        realmObject.setDescription(newObject.getDescription());
        realmObject.setCourtCaseNumber(newObject.getCourtCaseNumber());
        realmObject.setFieldTitle(newObject.getFieldTitle());
        realmObject.setFieldDescription(newObject.getFieldDescription());
        realmObject.setFieldType(newObject.getFieldType());
        realmObject.setFieldDetails(newObject.getFieldDetails());
        realmObject.setFieldInfo(newObject.getFieldInfo());
        realmObject.setInstructorJudge(newObject.getInstructorJudge());
        realmObject.setCreationDate(newObject.getCreationDate());
        realmObject.setReference(newObject.getReference());
        RealmList<RealmIdentity> partiesList = newObject.getParties();
        RealmList<RealmIdentity> partiesRealmList = realmObject.getParties();
        // The list is cleared even when the source list is null, so a null source leaves the
        // stored list empty instead of keeping the old links.
        partiesRealmList.clear();
        if (partiesList != null) {
            for (int i = 0; i < partiesList.size(); i++) {
                RealmIdentity partiesItem = partiesList.get(i);
                RealmIdentity cacheidentity = (RealmIdentity) cache.get(partiesItem);
                if (cacheidentity != null) {
                    partiesRealmList.add(cacheidentity);
                } else {
                    // Here update is always true, unlike in copy, which passes on its caller's
                    // flag.
                    partiesRealmList.add(RealmIdentityRealmProxy.copyOrUpdate(realm, (RealmIdentity) partiesList.get(i), true, cache));
                }
            }
        }
        RealmList<RealmIdentity> officeMembersList = newObject.getOfficeMembers();
        RealmList<RealmIdentity> officeMembersRealmList = realmObject.getOfficeMembers();
        // The same clear-then-rebuild as parties, so officeMembers ends up holding exactly the
        // source items in source order.
        officeMembersRealmList.clear();
        if (officeMembersList != null) {
            for (int i = 0; i < officeMembersList.size(); i++) {
                RealmIdentity officeMembersItem = officeMembersList.get(i);
                RealmIdentity cacheidentity = (RealmIdentity) cache.get(officeMembersItem);
                if (cacheidentity != null) {
                    officeMembersRealmList.add(cacheidentity);
                } else {
                    officeMembersRealmList.add(RealmIdentityRealmProxy.copyOrUpdate(realm, (RealmIdentity) officeMembersList.get(i), true, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Builds a one-line summary such as RealmCase =
     * [{id:7},{caseReference:null},...,{parties:RealmList<RealmIdentity>[2]},...]. A null field
     * prints as the text null, and the lists show only their size.
     */
    @Override
    public String toString() {
        // Checked before any accessor runs, so an object that is no longer valid returns fixed
        // text instead of reading its row.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmCase = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{caseReference:");
        stringBuilder.append(getCaseReference() != null ? getCaseReference() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(getType() != null ? getType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{archivingDate:");
        stringBuilder.append(getArchivingDate() != null ? getArchivingDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{archived:");
        stringBuilder.append(isArchived());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(getName() != null ? getName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(getDescription() != null ? getDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{courtCaseNumber:");
        stringBuilder.append(getCourtCaseNumber() != null ? getCourtCaseNumber() : "null");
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
        stringBuilder.append("{fieldType:");
        stringBuilder.append(getFieldType() != null ? getFieldType() : "null");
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
        stringBuilder.append("{instructorJudge:");
        stringBuilder.append(getInstructorJudge() != null ? getInstructorJudge() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{creationDate:");
        stringBuilder.append(getCreationDate() != null ? getCreationDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reference:");
        stringBuilder.append(getReference() != null ? getReference() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{parties:");
        // Only the element count is shown. For example, three linked parties print as
        // RealmList<RealmIdentity>[3], so the linked rows themselves are never read here.
        stringBuilder.append("RealmList<RealmIdentity>[").append(getParties().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{officeMembers:");
        stringBuilder.append("RealmList<RealmIdentity>[").append(getOfficeMembers().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes where the row is in the database, not its field values: the Realm path, the table
     * name and the row index, combined with the 17 and 31 multipliers. Two proxies on the same row
     * of the same file hash equally, which keeps this consistent with equals.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XOR-ing its two halves. For example, index 5
        // gives 5, and index 2^32 gives 0x100000001 before the cast and 1 after it.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when both are this exact class and point at the same path, table name
     * and row index. Field values are not compared, so two different rows holding the same data
     * are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass comparison means only another RealmCaseRealmProxy can be equal; any other
        // class, including a RealmCase that is not this proxy, gives false.
        if (o == null || getClass() != o.getClass()) return false;

        RealmCaseRealmProxy aRealmCase = (RealmCaseRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aRealmCase.realm.getPath();
        // A null-safe comparison: two null paths count as equal, and null against a non-null path
        // counts as different. The table-name check below works the same way.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRealmCase.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aRealmCase.row.getIndex()) return false;

        return true;
    }

    /**
     * The same table name that initTable creates and validateTable checks.
     */
    public static String getTableName() {
        return "class_RealmCase";
    }

    /**
     * Holds one column index per field, resolved once per opened file, so accessors reach cells by
     * index instead of by name. The same indices also go into a name-to-index map registered
     * through setIndicesMap.
     */
    static final class RealmCaseColumnInfo extends ColumnInfo {
        public final long idIndex;
        public final long caseReferenceIndex;
        public final long typeIndex;
        public final long archivingDateIndex;
        public final long archivedIndex;
        public final long nameIndex;
        public final long descriptionIndex;
        public final long courtCaseNumberIndex;
        public final long fieldTitleIndex;
        public final long fieldDescriptionIndex;
        public final long fieldTypeIndex;
        public final long fieldDetailsIndex;
        public final long fieldInfoIndex;
        public final long instructorJudgeIndex;
        public final long creationDateIndex;
        public final long referenceIndex;
        public final long partiesIndex;
        public final long officeMembersIndex;

        RealmCaseColumnInfo(Table table, String path) {
            // Sized for the 18 fields, one entry each, keyed by the same names as FIELD_NAMES.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(18);
            // Each index is looked up by column name in the actual table, so the accessors work no
            // matter where a column sits in the file. The path and the class name are passed along
            // with every lookup.
            this.idIndex = getValidColumnIndex(table, "id", path, "RealmCase");
            indicesMap.put("id", this.idIndex);
            this.caseReferenceIndex = getValidColumnIndex(table, "caseReference", path, "RealmCase");
            indicesMap.put("caseReference", this.caseReferenceIndex);
            this.typeIndex = getValidColumnIndex(table, "type", path, "RealmCase");
            indicesMap.put("type", this.typeIndex);
            this.archivingDateIndex = getValidColumnIndex(table, "archivingDate", path, "RealmCase");
            indicesMap.put("archivingDate", this.archivingDateIndex);
            this.archivedIndex = getValidColumnIndex(table, "archived", path, "RealmCase");
            indicesMap.put("archived", this.archivedIndex);
            this.nameIndex = getValidColumnIndex(table, "name", path, "RealmCase");
            indicesMap.put("name", this.nameIndex);
            this.descriptionIndex = getValidColumnIndex(table, "description", path, "RealmCase");
            indicesMap.put("description", this.descriptionIndex);
            this.courtCaseNumberIndex = getValidColumnIndex(table, "courtCaseNumber", path, "RealmCase");
            indicesMap.put("courtCaseNumber", this.courtCaseNumberIndex);
            this.fieldTitleIndex = getValidColumnIndex(table, "fieldTitle", path, "RealmCase");
            indicesMap.put("fieldTitle", this.fieldTitleIndex);
            this.fieldDescriptionIndex = getValidColumnIndex(table, "fieldDescription", path, "RealmCase");
            indicesMap.put("fieldDescription", this.fieldDescriptionIndex);
            this.fieldTypeIndex = getValidColumnIndex(table, "fieldType", path, "RealmCase");
            indicesMap.put("fieldType", this.fieldTypeIndex);
            this.fieldDetailsIndex = getValidColumnIndex(table, "fieldDetails", path, "RealmCase");
            indicesMap.put("fieldDetails", this.fieldDetailsIndex);
            this.fieldInfoIndex = getValidColumnIndex(table, "fieldInfo", path, "RealmCase");
            indicesMap.put("fieldInfo", this.fieldInfoIndex);
            this.instructorJudgeIndex = getValidColumnIndex(table, "instructorJudge", path, "RealmCase");
            indicesMap.put("instructorJudge", this.instructorJudgeIndex);
            this.creationDateIndex = getValidColumnIndex(table, "creationDate", path, "RealmCase");
            indicesMap.put("creationDate", this.creationDateIndex);
            this.referenceIndex = getValidColumnIndex(table, "reference", path, "RealmCase");
            indicesMap.put("reference", this.referenceIndex);
            this.partiesIndex = getValidColumnIndex(table, "parties", path, "RealmCase");
            indicesMap.put("parties", this.partiesIndex);
            this.officeMembersIndex = getValidColumnIndex(table, "officeMembers", path, "RealmCase");
            indicesMap.put("officeMembers", this.officeMembersIndex);

            // Registers the full name-to-index map once all 18 fields are resolved.
            setIndicesMap(indicesMap);
        }
    }
}
