/*
 * Maps the RealmTask model onto a Realm table named "class_RealmTask" with 32 columns. initTable
 * creates that table, and validateTable checks an existing one and returns the column positions.
 * Each proxy instance holds those positions and reads or writes its row through getters and
 * setters that override RealmTask. Static factories fill rows from a JSONObject, from a streaming
 * JsonReader, or from another RealmTask instance. Before any accessor runs, the caller must set
 * the inherited realm and row fields on the proxy. Equality and hashing depend on the row's
 * location in the file, not on the field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.dalremex.kleosandroid.kleos.database.RealmTask;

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

/**
 * A RealmTask subclass whose getters and setters delegate to one table row instead of Java fields.
 * The inherited realm and row references must be assigned right after construction, as
 * createOrUpdateUsingJsonObject and copyOrUpdate do, before any accessor is called. Every accessor
 * first calls realm.checkIfValid(), so a failing check stops the read or write before the row is
 * touched.
 */
public class RealmTaskRealmProxy extends RealmTask implements RealmObjectProxy {

    /**
     * Holds the position of every RealmTask column in one particular table. Positions are looked
     * up by column name rather than assumed from declaration order, so a file whose columns were
     * added in a different order still maps correctly. Instances come from validateTable and are
     * shared by every proxy created for the same Realm.
     */
    static final class RealmTaskColumnInfo extends ColumnInfo {

        /**
         * One final long per field, each holding the column position that the matching getter or
         * setter passes to row. The values are fixed at construction, so a schema change needs a
         * fresh RealmTaskColumnInfo and cannot patch an old one.
         */
        public final long idIndex;
        public final long dueDateIndex;
        public final long isLinkedTaskIndex;
        public final long typeIdIndex;
        public final long typeIndex;
        public final long statusIdIndex;
        public final long statusIndex;
        public final long subjectIndex;
        public final long descriptionIndex;
        public final long ownerLastNameIndex;
        public final long ownerMiddleNameIndex;
        public final long ownerFirstNameIndex;
        public final long ownerGroupIdIndex;
        public final long ownerGroupNameIndex;
        public final long caseIdIndex;
        public final long caseReferenceIndex;
        public final long caseNameIndex;
        public final long ownerIdIndex;
        public final long ownerIndex;
        public final long backColorRIndex;
        public final long backColorGIndex;
        public final long backColorBIndex;
        public final long courtCaseNumberIndex;
        public final long locationIndex;
        public final long deletedIndex;
        public final long fieldTitleIndex;
        public final long fieldDescriptionIndex;
        public final long fieldTypeIndex;
        public final long fieldDetailsIndex;
        public final long fieldInfoIndex;
        public final long fieldRGIndex;
        public final long colorIdIndex;

        /**
         * Resolves each of the 32 column names against the table and stores each result twice: in
         * a typed field for fast accessor use, and in a name-to-position map handed to the
         * ColumnInfo base. The realm path and the class name "RealmTask" go along with every
         * lookup.
         */
        RealmTaskColumnInfo(Table table, String realmPath) {
            // The initial capacity of 32 equals the number of columns put below. The map still
            // grows if more entries are added later.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(32);
            // The order of the lookups here does not have to match the column order in the file,
            // because each position is found by its name.
            this.idIndex = getValidColumnIndex(table, "id", realmPath, "RealmTask");
            indicesMap.put("id", this.idIndex);
            this.dueDateIndex = getValidColumnIndex(table, "dueDate", realmPath, "RealmTask");
            indicesMap.put("dueDate", this.dueDateIndex);
            this.isLinkedTaskIndex = getValidColumnIndex(table, "isLinkedTask", realmPath, "RealmTask");
            indicesMap.put("isLinkedTask", this.isLinkedTaskIndex);
            this.typeIdIndex = getValidColumnIndex(table, "typeId", realmPath, "RealmTask");
            indicesMap.put("typeId", this.typeIdIndex);
            this.typeIndex = getValidColumnIndex(table, "type", realmPath, "RealmTask");
            indicesMap.put("type", this.typeIndex);
            this.statusIdIndex = getValidColumnIndex(table, "statusId", realmPath, "RealmTask");
            indicesMap.put("statusId", this.statusIdIndex);
            this.statusIndex = getValidColumnIndex(table, "status", realmPath, "RealmTask");
            indicesMap.put("status", this.statusIndex);
            this.subjectIndex = getValidColumnIndex(table, "subject", realmPath, "RealmTask");
            indicesMap.put("subject", this.subjectIndex);
            this.descriptionIndex = getValidColumnIndex(table, "description", realmPath, "RealmTask");
            indicesMap.put("description", this.descriptionIndex);
            this.ownerLastNameIndex = getValidColumnIndex(table, "ownerLastName", realmPath, "RealmTask");
            indicesMap.put("ownerLastName", this.ownerLastNameIndex);
            this.ownerMiddleNameIndex = getValidColumnIndex(table, "ownerMiddleName", realmPath, "RealmTask");
            indicesMap.put("ownerMiddleName", this.ownerMiddleNameIndex);
            this.ownerFirstNameIndex = getValidColumnIndex(table, "ownerFirstName", realmPath, "RealmTask");
            indicesMap.put("ownerFirstName", this.ownerFirstNameIndex);
            this.ownerGroupIdIndex = getValidColumnIndex(table, "ownerGroupId", realmPath, "RealmTask");
            indicesMap.put("ownerGroupId", this.ownerGroupIdIndex);
            this.ownerGroupNameIndex = getValidColumnIndex(table, "ownerGroupName", realmPath, "RealmTask");
            indicesMap.put("ownerGroupName", this.ownerGroupNameIndex);
            this.caseIdIndex = getValidColumnIndex(table, "caseId", realmPath, "RealmTask");
            indicesMap.put("caseId", this.caseIdIndex);
            this.caseReferenceIndex = getValidColumnIndex(table, "caseReference", realmPath, "RealmTask");
            indicesMap.put("caseReference", this.caseReferenceIndex);
            this.caseNameIndex = getValidColumnIndex(table, "caseName", realmPath, "RealmTask");
            indicesMap.put("caseName", this.caseNameIndex);
            this.ownerIdIndex = getValidColumnIndex(table, "ownerId", realmPath, "RealmTask");
            indicesMap.put("ownerId", this.ownerIdIndex);
            this.ownerIndex = getValidColumnIndex(table, "owner", realmPath, "RealmTask");
            indicesMap.put("owner", this.ownerIndex);
            this.backColorRIndex = getValidColumnIndex(table, "backColorR", realmPath, "RealmTask");
            indicesMap.put("backColorR", this.backColorRIndex);
            this.backColorGIndex = getValidColumnIndex(table, "backColorG", realmPath, "RealmTask");
            indicesMap.put("backColorG", this.backColorGIndex);
            this.backColorBIndex = getValidColumnIndex(table, "backColorB", realmPath, "RealmTask");
            indicesMap.put("backColorB", this.backColorBIndex);
            this.courtCaseNumberIndex = getValidColumnIndex(table, "courtCaseNumber", realmPath, "RealmTask");
            indicesMap.put("courtCaseNumber", this.courtCaseNumberIndex);
            this.locationIndex = getValidColumnIndex(table, "location", realmPath, "RealmTask");
            indicesMap.put("location", this.locationIndex);
            this.deletedIndex = getValidColumnIndex(table, "deleted", realmPath, "RealmTask");
            indicesMap.put("deleted", this.deletedIndex);
            this.fieldTitleIndex = getValidColumnIndex(table, "fieldTitle", realmPath, "RealmTask");
            indicesMap.put("fieldTitle", this.fieldTitleIndex);
            this.fieldDescriptionIndex = getValidColumnIndex(table, "fieldDescription", realmPath, "RealmTask");
            indicesMap.put("fieldDescription", this.fieldDescriptionIndex);
            this.fieldTypeIndex = getValidColumnIndex(table, "fieldType", realmPath, "RealmTask");
            indicesMap.put("fieldType", this.fieldTypeIndex);
            this.fieldDetailsIndex = getValidColumnIndex(table, "fieldDetails", realmPath, "RealmTask");
            indicesMap.put("fieldDetails", this.fieldDetailsIndex);
            this.fieldInfoIndex = getValidColumnIndex(table, "fieldInfo", realmPath, "RealmTask");
            indicesMap.put("fieldInfo", this.fieldInfoIndex);
            this.fieldRGIndex = getValidColumnIndex(table, "fieldRG", realmPath, "RealmTask");
            indicesMap.put("fieldRG", this.fieldRGIndex);
            this.colorIdIndex = getValidColumnIndex(table, "colorId", realmPath, "RealmTask");
            indicesMap.put("colorId", this.colorIdIndex);

            // Publishes the name-to-position map through the base class. Any new column must be
            // added both as a field above and to this map, or lookups by name will miss it.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * The 32 persisted field names, listed in the same order as the columns that initTable adds.
     * getFieldNames returns this list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("dueDate");
        fieldNames.add("isLinkedTask");
        fieldNames.add("typeId");
        fieldNames.add("type");
        fieldNames.add("statusId");
        fieldNames.add("status");
        fieldNames.add("subject");
        fieldNames.add("description");
        fieldNames.add("ownerLastName");
        fieldNames.add("ownerMiddleName");
        fieldNames.add("ownerFirstName");
        fieldNames.add("ownerGroupId");
        fieldNames.add("ownerGroupName");
        fieldNames.add("caseId");
        fieldNames.add("caseReference");
        fieldNames.add("caseName");
        fieldNames.add("ownerId");
        fieldNames.add("owner");
        fieldNames.add("backColorR");
        fieldNames.add("backColorG");
        fieldNames.add("backColorB");
        fieldNames.add("courtCaseNumber");
        fieldNames.add("location");
        fieldNames.add("deleted");
        fieldNames.add("fieldTitle");
        fieldNames.add("fieldDescription");
        fieldNames.add("fieldType");
        fieldNames.add("fieldDetails");
        fieldNames.add("fieldInfo");
        fieldNames.add("fieldRG");
        fieldNames.add("colorId");
        // Wrapping the list makes the shared static list read-only for callers of getFieldNames.
        // Any attempt to add or remove entries throws UnsupportedOperationException instead of
        // changing the schema list for everyone.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Column positions used by every accessor of this instance. They are set once in the
     * constructor and shared with other proxies built from the same ColumnInfo.
     */
    private final RealmTaskColumnInfo columnInfo;

    /**
     * Expects the ColumnInfo that validateTable built for this class. Any other ColumnInfo subtype
     * makes the cast throw ClassCastException right away instead of failing later on a wrong
     * column. The realm and row fields are still unset when this returns.
     */
    RealmTaskRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (RealmTaskColumnInfo) columnInfo;
    }

    /**
     * Reads the primary-key column as a long. The (long) cast is a no-op kept alongside the
     * suppressed cast warning. This value is also what copyOrUpdate searches for when deciding
     * between update and copy.
     */
    @Override
    @SuppressWarnings("cast")
    public long getId() {
        realm.checkIfValid();
        return (long) row.getLong(columnInfo.idIndex);
    }

    /**
     * Writes the primary key directly into the row. Nothing here checks whether another row
     * already holds the same id, so uniqueness depends on how the table's primary key enforces it.
     */
    @Override
    public void setId(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.idIndex, (long) value);
    }

    /**
     * dueDate is the only Date column and is nullable, so the null flag is checked first. A null
     * column returns Java null instead of being read through getDate.
     */
    @Override
    @SuppressWarnings("cast")
    public Date getDueDate() {
        realm.checkIfValid();
        if (row.isNull(columnInfo.dueDateIndex)) {
            return null;
        }
        return (java.util.Date) row.getDate(columnInfo.dueDateIndex);
    }

    /**
     * A null argument clears the column with setNull and returns early, because setDate is only
     * called with a non-null Date. For example, setDueDate(null) followed by getDueDate() returns
     * null.
     */
    @Override
    public void setDueDate(Date value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.dueDateIndex);
            return;
        }
        row.setDate(columnInfo.dueDateIndex, (java.util.Date) value);
    }

    /**
     * Reads a non-nullable boolean column. The method is named isLinkedTask while the setter is
     * setIsLinkedTask, and copy and update pair them in that way.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean isLinkedTask() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(columnInfo.isLinkedTaskIndex);
    }

    @Override
    public void setIsLinkedTask(boolean value) {
        realm.checkIfValid();
        row.setBoolean(columnInfo.isLinkedTaskIndex, (boolean) value);
    }

    /**
     * typeId and the other id-like long columns (statusId, ownerGroupId, caseId, ownerId, colorId)
     * are non-nullable integers. A row that was never assigned a value reads back whatever default
     * the new row got.
     */
    @Override
    @SuppressWarnings("cast")
    public long getTypeId() {
        realm.checkIfValid();
        return (long) row.getLong(columnInfo.typeIdIndex);
    }

    @Override
    public void setTypeId(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.typeIdIndex, (long) value);
    }

    /**
     * String columns are created nullable in initTable, so this getter can return null when the
     * column holds null. toString guards for that case.
     */
    @Override
    @SuppressWarnings("cast")
    public String getType() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.typeIndex);
    }

    /**
     * Every String setter follows the same pattern: null maps to setNull, and any other value is
     * written with setString. Passing null therefore never reaches setString.
     */
    @Override
    public void setType(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.typeIndex);
            return;
        }
        row.setString(columnInfo.typeIndex, (String) value);
    }

    /**
     * statusId is a non-nullable long, parallel to the nullable status string. The two columns are
     * stored independently, and nothing here keeps them consistent.
     */
    @Override
    @SuppressWarnings("cast")
    public long getStatusId() {
        realm.checkIfValid();
        return (long) row.getLong(columnInfo.statusIdIndex);
    }

    @Override
    public void setStatusId(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.statusIdIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getStatus() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.statusIndex);
    }

    /**
     * Same null handling as setType. Clearing status leaves statusId untouched.
     */
    @Override
    public void setStatus(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.statusIndex);
            return;
        }
        row.setString(columnInfo.statusIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getSubject() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.subjectIndex);
    }

    @Override
    public void setSubject(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.subjectIndex);
            return;
        }
        row.setString(columnInfo.subjectIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getDescription() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.descriptionIndex);
    }

    /**
     * description is nullable. A JSON null or a Java null both end up here and clear the column.
     */
    @Override
    public void setDescription(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.descriptionIndex);
            return;
        }
        row.setString(columnInfo.descriptionIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getOwnerLastName() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.ownerLastNameIndex);
    }

    @Override
    public void setOwnerLastName(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.ownerLastNameIndex);
            return;
        }
        row.setString(columnInfo.ownerLastNameIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getOwnerMiddleName() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.ownerMiddleNameIndex);
    }

    @Override
    public void setOwnerMiddleName(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.ownerMiddleNameIndex);
            return;
        }
        row.setString(columnInfo.ownerMiddleNameIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getOwnerFirstName() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.ownerFirstNameIndex);
    }

    @Override
    public void setOwnerFirstName(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.ownerFirstNameIndex);
            return;
        }
        row.setString(columnInfo.ownerFirstNameIndex, (String) value);
    }

    /**
     * ownerGroupId is stored as a plain long next to the nullable ownerGroupName. Nothing here
     * links the two columns.
     */
    @Override
    @SuppressWarnings("cast")
    public long getOwnerGroupId() {
        realm.checkIfValid();
        return (long) row.getLong(columnInfo.ownerGroupIdIndex);
    }

    @Override
    public void setOwnerGroupId(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.ownerGroupIdIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getOwnerGroupName() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.ownerGroupNameIndex);
    }

    @Override
    public void setOwnerGroupName(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.ownerGroupNameIndex);
            return;
        }
        row.setString(columnInfo.ownerGroupNameIndex, (String) value);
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
        row.setLong(columnInfo.caseIdIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getCaseReference() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.caseReferenceIndex);
    }

    @Override
    public void setCaseReference(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.caseReferenceIndex);
            return;
        }
        row.setString(columnInfo.caseReferenceIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getCaseName() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.caseNameIndex);
    }

    @Override
    public void setCaseName(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.caseNameIndex);
            return;
        }
        row.setString(columnInfo.caseNameIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public long getOwnerId() {
        realm.checkIfValid();
        return (long) row.getLong(columnInfo.ownerIdIndex);
    }

    @Override
    public void setOwnerId(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.ownerIdIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getOwner() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.ownerIndex);
    }

    @Override
    public void setOwner(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.ownerIndex);
            return;
        }
        row.setString(columnInfo.ownerIndex, (String) value);
    }

    /**
     * The color channels are declared int but stored in INTEGER columns, which hold 64-bit values.
     * The (int) cast narrows the value on read, so a value stored by this class's own int setter
     * always round-trips exactly. For example, 255 is written as 255L and read back as 255.
     */
    @Override
    @SuppressWarnings("cast")
    public int getBackColorR() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.backColorRIndex);
    }

    /**
     * Widening an int to long is lossless, so any int from Integer.MIN_VALUE to Integer.MAX_VALUE
     * is stored unchanged. No range such as 0 to 255 is enforced here.
     */
    @Override
    public void setBackColorR(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.backColorRIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getBackColorG() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.backColorGIndex);
    }

    @Override
    public void setBackColorG(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.backColorGIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getBackColorB() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.backColorBIndex);
    }

    @Override
    public void setBackColorB(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.backColorBIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getCourtCaseNumber() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.courtCaseNumberIndex);
    }

    @Override
    public void setCourtCaseNumber(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.courtCaseNumberIndex);
            return;
        }
        row.setString(columnInfo.courtCaseNumberIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getLocation() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.locationIndex);
    }

    @Override
    public void setLocation(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.locationIndex);
            return;
        }
        row.setString(columnInfo.locationIndex, (String) value);
    }

    /**
     * Reads a stored boolean column named deleted. Setting it only writes the flag, and the row
     * itself stays in the table.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean isDeleted() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(columnInfo.deletedIndex);
    }

    @Override
    public void setDeleted(boolean value) {
        realm.checkIfValid();
        row.setBoolean(columnInfo.deletedIndex, (boolean) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getFieldTitle() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.fieldTitleIndex);
    }

    @Override
    public void setFieldTitle(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.fieldTitleIndex);
            return;
        }
        row.setString(columnInfo.fieldTitleIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getFieldDescription() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.fieldDescriptionIndex);
    }

    @Override
    public void setFieldDescription(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.fieldDescriptionIndex);
            return;
        }
        row.setString(columnInfo.fieldDescriptionIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getFieldType() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.fieldTypeIndex);
    }

    @Override
    public void setFieldType(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.fieldTypeIndex);
            return;
        }
        row.setString(columnInfo.fieldTypeIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getFieldDetails() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.fieldDetailsIndex);
    }

    @Override
    public void setFieldDetails(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.fieldDetailsIndex);
            return;
        }
        row.setString(columnInfo.fieldDetailsIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getFieldInfo() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.fieldInfoIndex);
    }

    @Override
    public void setFieldInfo(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.fieldInfoIndex);
            return;
        }
        row.setString(columnInfo.fieldInfoIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getFieldRG() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.fieldRGIndex);
    }

    @Override
    public void setFieldRG(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.fieldRGIndex);
            return;
        }
        row.setString(columnInfo.fieldRGIndex, (String) value);
    }

    /**
     * colorId is a non-nullable long, separate from the three backColor channels. No conversion
     * between them happens in this class.
     */
    @Override
    @SuppressWarnings("cast")
    public long getColorId() {
        realm.checkIfValid();
        return (long) row.getLong(columnInfo.colorIdIndex);
    }

    @Override
    public void setColorId(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.colorIdIndex, (long) value);
    }

    /**
     * Creates the "class_RealmTask" table with all 32 columns the first time it is called, and
     * otherwise returns the existing table unchanged. The existing-table path does no checking,
     * which is left to validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        // Only a missing table gets columns added. Calling this again on an existing table adds
        // nothing, so it is safe to call repeatedly.
        if (!transaction.hasTable("class_RealmTask")) {
            Table table = transaction.getTable("class_RealmTask");
            // The third argument marks nullability. All integer and boolean columns are false, and
            // all STRING and DATE columns are true. This matches the checks in validateTable,
            // which rejects a nullable primitive column and a non-nullable String or Date column.
            table.addColumn(ColumnType.INTEGER, "id", false);
            table.addColumn(ColumnType.DATE, "dueDate", true);
            table.addColumn(ColumnType.BOOLEAN, "isLinkedTask", false);
            table.addColumn(ColumnType.INTEGER, "typeId", false);
            table.addColumn(ColumnType.STRING, "type", true);
            table.addColumn(ColumnType.INTEGER, "statusId", false);
            table.addColumn(ColumnType.STRING, "status", true);
            table.addColumn(ColumnType.STRING, "subject", true);
            table.addColumn(ColumnType.STRING, "description", true);
            table.addColumn(ColumnType.STRING, "ownerLastName", true);
            table.addColumn(ColumnType.STRING, "ownerMiddleName", true);
            table.addColumn(ColumnType.STRING, "ownerFirstName", true);
            table.addColumn(ColumnType.INTEGER, "ownerGroupId", false);
            table.addColumn(ColumnType.STRING, "ownerGroupName", true);
            table.addColumn(ColumnType.INTEGER, "caseId", false);
            table.addColumn(ColumnType.STRING, "caseReference", true);
            table.addColumn(ColumnType.STRING, "caseName", true);
            table.addColumn(ColumnType.INTEGER, "ownerId", false);
            table.addColumn(ColumnType.STRING, "owner", true);
            table.addColumn(ColumnType.INTEGER, "backColorR", false);
            table.addColumn(ColumnType.INTEGER, "backColorG", false);
            table.addColumn(ColumnType.INTEGER, "backColorB", false);
            table.addColumn(ColumnType.STRING, "courtCaseNumber", true);
            table.addColumn(ColumnType.STRING, "location", true);
            table.addColumn(ColumnType.BOOLEAN, "deleted", false);
            table.addColumn(ColumnType.STRING, "fieldTitle", true);
            table.addColumn(ColumnType.STRING, "fieldDescription", true);
            table.addColumn(ColumnType.STRING, "fieldType", true);
            table.addColumn(ColumnType.STRING, "fieldDetails", true);
            table.addColumn(ColumnType.STRING, "fieldInfo", true);
            table.addColumn(ColumnType.STRING, "fieldRG", true);
            table.addColumn(ColumnType.INTEGER, "colorId", false);
            // The search index is added before the primary key is set. validateTable later
            // requires both, so removing either step makes a table created here fail validation.
            table.addSearchIndex(table.getColumnIndex("id"));
            // Makes id the primary key. copyOrUpdate and createOrUpdateUsingJsonObject find
            // existing rows through table.getPrimaryKey(), so this call is what lets updates find
            // rows by id.
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_RealmTask");
    }

    /**
     * Checks that an existing table matches this class column by column and returns the resolved
     * column positions. Any mismatch throws RealmMigrationNeededException with the file path and a
     * message naming the field. The checks stop at the first failure, so only one problem is
     * reported per call.
     */
    public static RealmTaskColumnInfo validateTable(ImplicitTransaction transaction) {
        // A file that lacks the table entirely cannot be used. Validation never creates it, unlike
        // initTable.
        if (!transaction.hasTable("class_RealmTask")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RealmTask class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RealmTask");
        // The column count must be exactly 32. For example, a file with 31 columns fails here with
        // "expected 32 but was 31", before any name is checked. A file with an extra column fails
        // here as well.
        if (table.getColumnCount() != 32) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 32 but was " + table.getColumnCount());
        }
        // Collects the name and type of each column so the per-field checks below can look them up
        // by name. Because the count is already known to be 32, indices 0 to 31 cover every
        // column.
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        for (long i = 0; i < 32; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // The positions are resolved before the per-field existence checks run. The nullability
        // and key checks below use these resolved positions.
        final RealmTaskColumnInfo columnInfo = new RealmTaskColumnInfo(table, transaction.getPath());

        // Each field gets the same sequence of checks: the name must exist, the stored type must
        // match, and nullability must agree with the Java type. id also has two extra checks, for
        // the primary key and the search index.
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'id' in existing Realm file.");
        }
        // A Java long cannot hold null, so a nullable id column is rejected. The same rule applies
        // to every int, long and boolean field below.
        if (table.isColumnNullable(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'id' does support null values in the existing Realm file. Use corresponding boxed type for field 'id' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // The primary key must be the very column named "id". A table keyed on another column, or
        // with no key, fails here, even though its column count and types may all be correct.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
        }
        // The index on id is required as well. initTable adds it before setting the primary key.
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("dueDate")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'dueDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("dueDate") != ColumnType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'dueDate' in existing Realm file.");
        }
        // The check is inverted for Date and String fields: the column must be nullable. A
        // non-nullable dueDate column is rejected, because setDueDate(null) would otherwise have
        // nowhere to store null.
        if (!table.isColumnNullable(columnInfo.dueDateIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'dueDate' is required. Either set @Required to field 'dueDate' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("isLinkedTask")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'isLinkedTask' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isLinkedTask") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'isLinkedTask' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.isLinkedTaskIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'isLinkedTask' does support null values in the existing Realm file. Use corresponding boxed type for field 'isLinkedTask' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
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
        if (!columnTypes.containsKey("type")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'type' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("type") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'type' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.typeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'type' is required. Either set @Required to field 'type' or migrate using io.realm.internal.Table.convertColumnToNullable().");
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
        if (!columnTypes.containsKey("status")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'status' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("status") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'status' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.statusIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'status' is required. Either set @Required to field 'status' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("subject")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'subject' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("subject") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'subject' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.subjectIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'subject' is required. Either set @Required to field 'subject' or migrate using io.realm.internal.Table.convertColumnToNullable().");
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
        if (!columnTypes.containsKey("ownerGroupId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'ownerGroupId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("ownerGroupId") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'ownerGroupId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.ownerGroupIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'ownerGroupId' does support null values in the existing Realm file. Use corresponding boxed type for field 'ownerGroupId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("ownerGroupName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'ownerGroupName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("ownerGroupName") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'ownerGroupName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.ownerGroupNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'ownerGroupName' is required. Either set @Required to field 'ownerGroupName' or migrate using io.realm.internal.Table.convertColumnToNullable().");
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
        if (!columnTypes.containsKey("caseReference")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'caseReference' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("caseReference") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'caseReference' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.caseReferenceIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'caseReference' is required. Either set @Required to field 'caseReference' or migrate using io.realm.internal.Table.convertColumnToNullable().");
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
        if (!columnTypes.containsKey("ownerId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'ownerId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("ownerId") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'ownerId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.ownerIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'ownerId' does support null values in the existing Realm file. Use corresponding boxed type for field 'ownerId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("owner")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'owner' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("owner") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'owner' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.ownerIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'owner' is required. Either set @Required to field 'owner' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        // The color channels are Java ints, yet the expected stored type is INTEGER, the same as
        // for the long fields. The only difference is the wording 'int' in the error message.
        if (!columnTypes.containsKey("backColorR")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'backColorR' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("backColorR") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'backColorR' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.backColorRIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'backColorR' does support null values in the existing Realm file. Use corresponding boxed type for field 'backColorR' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("backColorG")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'backColorG' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("backColorG") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'backColorG' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.backColorGIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'backColorG' does support null values in the existing Realm file. Use corresponding boxed type for field 'backColorG' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("backColorB")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'backColorB' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("backColorB") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'backColorB' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.backColorBIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'backColorB' does support null values in the existing Realm file. Use corresponding boxed type for field 'backColorB' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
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
        if (!columnTypes.containsKey("location")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'location' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("location") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'location' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.locationIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'location' is required. Either set @Required to field 'location' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("deleted")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'deleted' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("deleted") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'deleted' in existing Realm file.");
        }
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
        if (!columnTypes.containsKey("fieldRG")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'fieldRG' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("fieldRG") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'fieldRG' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.fieldRGIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'fieldRG' is required. Either set @Required to field 'fieldRG' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("colorId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'colorId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("colorId") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'colorId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.colorIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'colorId' does support null values in the existing Realm file. Use corresponding boxed type for field 'colorId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // Reaching this point means all 32 columns passed. The returned positions are what the
        // proxy constructor later expects as its ColumnInfo.
        return columnInfo;
    }

    /**
     * Returns the shared read-only list of the 32 field names, in the same order as the table
     * columns.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Builds or updates a RealmTask from a JSONObject. With update set, an existing row whose
     * primary key equals json's "id" is reused. Otherwise a new object is created through
     * realm.createObject. Only keys present in json are written, so keys that are missing leave
     * the target's current values as they are. A null value for any primitive field throws
     * IllegalArgumentException, possibly after earlier fields have already been written to the
     * row.
     */
    @SuppressWarnings("cast")
    public static RealmTask createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        RealmTask obj = null;
        // Looking up an existing row only happens when the caller asks for an update. With update
        // false, a new object is always created, even when a row with that id already exists.
        if (update) {
            Table table = realm.getTable(RealmTask.class);
            long pkColumnIndex = table.getPrimaryKey();
            // -1 means no row with this primary key
            long rowIndex = -1L;
            // org.json's isNull is true both for a missing "id" key and for an explicit JSON null.
            // In either case no lookup is done, and a new object is created below.
            if (!json.isNull("id")) {
                // Finds the row by primary key. For example, {"id": 7} with an existing row whose
                // id is 7 yields that row's index, and later writes go to that row.
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != -1L) {
                // A proxy is built by hand for the found row: column info first, then the realm
                // and row fields. The setters below need both before they can be called.
                obj = new RealmTaskRealmProxy(realm.getColumnInfo(RealmTask.class));
                obj.realm = realm;
                obj.row = table.getUncheckedRow(rowIndex);
            }
        }
        // Reached when update is false, when id is missing or null, or when no row has that id. In
        // each case a brand-new object is created.
        if (obj == null) {
            obj = realm.createObject(RealmTask.class);
        }
        // has() separates a missing key, which is skipped, from an explicit null, which is an
        // error for a primitive field. This is why primitive fields check has() before isNull().
        if (json.has("id")) {
            if (json.isNull("id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
            } else {
                // On the update path this rewrites the id with the value it was found by. On the
                // create path it assigns the id from JSON to the new row.
                obj.setId((long) json.getLong("id"));
            }
        }
        // dueDate accepts a JSON null, a string or a number. A null clears the column.
        if (json.has("dueDate")) {
            if (json.isNull("dueDate")) {
                obj.setDueDate(null);
            } else {
                Object timestamp = json.get("dueDate");
                // A string value is parsed by JsonUtils.stringToDate. Any other non-null value is
                // read with getLong as milliseconds.
                if (timestamp instanceof String) {
                    obj.setDueDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    // The number is taken as milliseconds since the epoch. For example, 86400000
                    // becomes one day after 1970-01-01T00:00:00Z. Negative numbers are accepted on
                    // this path and give dates before the epoch.
                    obj.setDueDate(new Date(json.getLong("dueDate")));
                }
            }
        }
        if (json.has("isLinkedTask")) {
            if (json.isNull("isLinkedTask")) {
                throw new IllegalArgumentException("Trying to set non-nullable field isLinkedTask to null.");
            } else {
                obj.setIsLinkedTask((boolean) json.getBoolean("isLinkedTask"));
            }
        }
        if (json.has("typeId")) {
            if (json.isNull("typeId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field typeId to null.");
            } else {
                obj.setTypeId((long) json.getLong("typeId"));
            }
        }
        // For nullable String fields, a JSON null clears the column instead of throwing, in
        // contrast to the primitive fields above.
        if (json.has("type")) {
            if (json.isNull("type")) {
                obj.setType(null);
            } else {
                obj.setType((String) json.getString("type"));
            }
        }
        if (json.has("statusId")) {
            if (json.isNull("statusId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field statusId to null.");
            } else {
                obj.setStatusId((long) json.getLong("statusId"));
            }
        }
        if (json.has("status")) {
            if (json.isNull("status")) {
                obj.setStatus(null);
            } else {
                obj.setStatus((String) json.getString("status"));
            }
        }
        if (json.has("subject")) {
            if (json.isNull("subject")) {
                obj.setSubject(null);
            } else {
                obj.setSubject((String) json.getString("subject"));
            }
        }
        if (json.has("description")) {
            if (json.isNull("description")) {
                obj.setDescription(null);
            } else {
                obj.setDescription((String) json.getString("description"));
            }
        }
        if (json.has("ownerLastName")) {
            if (json.isNull("ownerLastName")) {
                obj.setOwnerLastName(null);
            } else {
                obj.setOwnerLastName((String) json.getString("ownerLastName"));
            }
        }
        if (json.has("ownerMiddleName")) {
            if (json.isNull("ownerMiddleName")) {
                obj.setOwnerMiddleName(null);
            } else {
                obj.setOwnerMiddleName((String) json.getString("ownerMiddleName"));
            }
        }
        if (json.has("ownerFirstName")) {
            if (json.isNull("ownerFirstName")) {
                obj.setOwnerFirstName(null);
            } else {
                obj.setOwnerFirstName((String) json.getString("ownerFirstName"));
            }
        }
        if (json.has("ownerGroupId")) {
            if (json.isNull("ownerGroupId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field ownerGroupId to null.");
            } else {
                obj.setOwnerGroupId((long) json.getLong("ownerGroupId"));
            }
        }
        if (json.has("ownerGroupName")) {
            if (json.isNull("ownerGroupName")) {
                obj.setOwnerGroupName(null);
            } else {
                obj.setOwnerGroupName((String) json.getString("ownerGroupName"));
            }
        }
        if (json.has("caseId")) {
            if (json.isNull("caseId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field caseId to null.");
            } else {
                obj.setCaseId((long) json.getLong("caseId"));
            }
        }
        if (json.has("caseReference")) {
            if (json.isNull("caseReference")) {
                obj.setCaseReference(null);
            } else {
                obj.setCaseReference((String) json.getString("caseReference"));
            }
        }
        if (json.has("caseName")) {
            if (json.isNull("caseName")) {
                obj.setCaseName(null);
            } else {
                obj.setCaseName((String) json.getString("caseName"));
            }
        }
        if (json.has("ownerId")) {
            if (json.isNull("ownerId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field ownerId to null.");
            } else {
                obj.setOwnerId((long) json.getLong("ownerId"));
            }
        }
        if (json.has("owner")) {
            if (json.isNull("owner")) {
                obj.setOwner(null);
            } else {
                obj.setOwner((String) json.getString("owner"));
            }
        }
        // Primitive int fields reject null the same way the long and boolean fields do. The check
        // happens before any value is read.
        if (json.has("backColorR")) {
            if (json.isNull("backColorR")) {
                throw new IllegalArgumentException("Trying to set non-nullable field backColorR to null.");
            } else {
                // getInt reads the channel as a Java int, which is then widened to long by the
                // setter.
                obj.setBackColorR((int) json.getInt("backColorR"));
            }
        }
        if (json.has("backColorG")) {
            if (json.isNull("backColorG")) {
                throw new IllegalArgumentException("Trying to set non-nullable field backColorG to null.");
            } else {
                obj.setBackColorG((int) json.getInt("backColorG"));
            }
        }
        if (json.has("backColorB")) {
            if (json.isNull("backColorB")) {
                throw new IllegalArgumentException("Trying to set non-nullable field backColorB to null.");
            } else {
                obj.setBackColorB((int) json.getInt("backColorB"));
            }
        }
        if (json.has("courtCaseNumber")) {
            if (json.isNull("courtCaseNumber")) {
                obj.setCourtCaseNumber(null);
            } else {
                obj.setCourtCaseNumber((String) json.getString("courtCaseNumber"));
            }
        }
        if (json.has("location")) {
            if (json.isNull("location")) {
                obj.setLocation(null);
            } else {
                obj.setLocation((String) json.getString("location"));
            }
        }
        if (json.has("deleted")) {
            if (json.isNull("deleted")) {
                throw new IllegalArgumentException("Trying to set non-nullable field deleted to null.");
            } else {
                obj.setDeleted((boolean) json.getBoolean("deleted"));
            }
        }
        if (json.has("fieldTitle")) {
            if (json.isNull("fieldTitle")) {
                obj.setFieldTitle(null);
            } else {
                obj.setFieldTitle((String) json.getString("fieldTitle"));
            }
        }
        if (json.has("fieldDescription")) {
            if (json.isNull("fieldDescription")) {
                obj.setFieldDescription(null);
            } else {
                obj.setFieldDescription((String) json.getString("fieldDescription"));
            }
        }
        if (json.has("fieldType")) {
            if (json.isNull("fieldType")) {
                obj.setFieldType(null);
            } else {
                obj.setFieldType((String) json.getString("fieldType"));
            }
        }
        if (json.has("fieldDetails")) {
            if (json.isNull("fieldDetails")) {
                obj.setFieldDetails(null);
            } else {
                obj.setFieldDetails((String) json.getString("fieldDetails"));
            }
        }
        if (json.has("fieldInfo")) {
            if (json.isNull("fieldInfo")) {
                obj.setFieldInfo(null);
            } else {
                obj.setFieldInfo((String) json.getString("fieldInfo"));
            }
        }
        if (json.has("fieldRG")) {
            if (json.isNull("fieldRG")) {
                obj.setFieldRG(null);
            } else {
                obj.setFieldRG((String) json.getString("fieldRG"));
            }
        }
        if (json.has("colorId")) {
            if (json.isNull("colorId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field colorId to null.");
            } else {
                obj.setColorId((long) json.getLong("colorId"));
            }
        }
        // The returned object is either the proxy for an existing row or the newly created object.
        // In both cases it holds the JSON values written above.
        return obj;
    }

    /**
     * Reads one JSON object from a stream into a new RealmTask. Unlike the JSONObject path, this
     * one never looks up an existing row, so the object is always created first. Fields are
     * applied in the order they appear in the stream, and if a name repeats, the last value for it
     * wins. A null for a primitive field throws after the object has already been created.
     */
    @SuppressWarnings("cast")
    public static RealmTask createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The object is created before any token is read. An exception later in the stream leaves
        // a partially filled object behind.
        RealmTask obj = realm.createObject(RealmTask.class);
        // The reader must be positioned at the start of an object. beginObject and endObject
        // bracket the loop that walks the name/value pairs.
        reader.beginObject();
        // Each pass consumes exactly one name and one value. Every branch must read or skip the
        // value, or the next nextName call would land on a value token.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // peek only inspects the next token, so the null case can be detected without
                // consuming a value.
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing, so the reader sits just past the
                    // offending value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
                } else {
                    obj.setId((long) reader.nextLong());
                }
            } else if (name.equals("dueDate")) {
                // For dueDate, a null token clears the column, a NUMBER token is read as
                // milliseconds, and any other token is parsed as a date string.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setDueDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Only non-negative timestamps are applied. For example, 0 sets
                    // 1970-01-01T00:00:00Z, while -5 is consumed but leaves dueDate as it was on
                    // the new object. The JSONObject path accepts negative numbers.
                    if (timestamp > -1) {
                        obj.setDueDate(new Date(timestamp));
                    }
                } else {
                    // Covers string tokens by parsing the text with JsonUtils.stringToDate.
                    obj.setDueDate((Date) JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("isLinkedTask")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field isLinkedTask to null.");
                } else {
                    obj.setIsLinkedTask((boolean) reader.nextBoolean());
                }
            } else if (name.equals("typeId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field typeId to null.");
                } else {
                    obj.setTypeId((long) reader.nextLong());
                }
            } else if (name.equals("type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setType(null);
                } else {
                    obj.setType((String) reader.nextString());
                }
            } else if (name.equals("statusId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field statusId to null.");
                } else {
                    obj.setStatusId((long) reader.nextLong());
                }
            } else if (name.equals("status")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setStatus(null);
                } else {
                    obj.setStatus((String) reader.nextString());
                }
            } else if (name.equals("subject")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setSubject(null);
                } else {
                    obj.setSubject((String) reader.nextString());
                }
            } else if (name.equals("description")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setDescription(null);
                } else {
                    obj.setDescription((String) reader.nextString());
                }
            } else if (name.equals("ownerLastName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setOwnerLastName(null);
                } else {
                    obj.setOwnerLastName((String) reader.nextString());
                }
            } else if (name.equals("ownerMiddleName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setOwnerMiddleName(null);
                } else {
                    obj.setOwnerMiddleName((String) reader.nextString());
                }
            } else if (name.equals("ownerFirstName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setOwnerFirstName(null);
                } else {
                    obj.setOwnerFirstName((String) reader.nextString());
                }
            } else if (name.equals("ownerGroupId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field ownerGroupId to null.");
                } else {
                    obj.setOwnerGroupId((long) reader.nextLong());
                }
            } else if (name.equals("ownerGroupName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setOwnerGroupName(null);
                } else {
                    obj.setOwnerGroupName((String) reader.nextString());
                }
            } else if (name.equals("caseId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field caseId to null.");
                } else {
                    obj.setCaseId((long) reader.nextLong());
                }
            } else if (name.equals("caseReference")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setCaseReference(null);
                } else {
                    obj.setCaseReference((String) reader.nextString());
                }
            } else if (name.equals("caseName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setCaseName(null);
                } else {
                    obj.setCaseName((String) reader.nextString());
                }
            } else if (name.equals("ownerId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field ownerId to null.");
                } else {
                    obj.setOwnerId((long) reader.nextLong());
                }
            } else if (name.equals("owner")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setOwner(null);
                } else {
                    obj.setOwner((String) reader.nextString());
                }
            } else if (name.equals("backColorR")) {
                // The color channels use nextInt, which makes JsonReader reject numbers that do
                // not fit in an int, such as 3000000000.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field backColorR to null.");
                } else {
                    obj.setBackColorR((int) reader.nextInt());
                }
            } else if (name.equals("backColorG")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field backColorG to null.");
                } else {
                    obj.setBackColorG((int) reader.nextInt());
                }
            } else if (name.equals("backColorB")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field backColorB to null.");
                } else {
                    obj.setBackColorB((int) reader.nextInt());
                }
            } else if (name.equals("courtCaseNumber")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setCourtCaseNumber(null);
                } else {
                    obj.setCourtCaseNumber((String) reader.nextString());
                }
            } else if (name.equals("location")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setLocation(null);
                } else {
                    obj.setLocation((String) reader.nextString());
                }
            } else if (name.equals("deleted")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field deleted to null.");
                } else {
                    obj.setDeleted((boolean) reader.nextBoolean());
                }
            } else if (name.equals("fieldTitle")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setFieldTitle(null);
                } else {
                    obj.setFieldTitle((String) reader.nextString());
                }
            } else if (name.equals("fieldDescription")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setFieldDescription(null);
                } else {
                    obj.setFieldDescription((String) reader.nextString());
                }
            } else if (name.equals("fieldType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setFieldType(null);
                } else {
                    obj.setFieldType((String) reader.nextString());
                }
            } else if (name.equals("fieldDetails")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setFieldDetails(null);
                } else {
                    obj.setFieldDetails((String) reader.nextString());
                }
            } else if (name.equals("fieldInfo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setFieldInfo(null);
                } else {
                    obj.setFieldInfo((String) reader.nextString());
                }
            } else if (name.equals("fieldRG")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setFieldRG(null);
                } else {
                    obj.setFieldRG((String) reader.nextString());
                }
            } else if (name.equals("colorId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field colorId to null.");
                } else {
                    obj.setColorId((long) reader.nextLong());
                }
            } else {
                // Unrecognized names have their whole value skipped, including nested objects or
                // arrays, so extra keys in the input are ignored.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, so a caller reading an array of tasks can continue with the
        // next element.
        reader.endObject();
        return obj;
    }

    /**
     * Brings a RealmTask into the given Realm. An object already tied to a Realm with the same
     * path is returned unchanged. Otherwise it either overwrites the row with the same id, when
     * update is true and that row exists, or creates a new row by copy. The cache maps each source
     * object to the proxy made for it.
     */
    public static RealmTask copyOrUpdate(Realm realm, RealmTask object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // Matching is by file path, not by the Realm instance. An object from another Realm
        // instance on the same file is also returned as is. An object with no realm (an unmanaged
        // one) goes on to be copied.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        RealmTask realmObject = null;
        // canUpdate starts as the caller's request and is turned off if no row with the id exists,
        // which sends the call to copy instead.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(RealmTask.class);
            long pkColumnIndex = table.getPrimaryKey();
            // Searches the primary-key column for the source's id. For example, a source with id
            // 42 and no row holding 42 returns -1 here.
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                // A proxy is built on the existing row the same way createOrUpdateUsingJsonObject
                // builds one: column info, then realm, then row.
                realmObject = new RealmTaskRealmProxy(realm.getColumnInfo(RealmTask.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // Records the mapping before the fields are written, so the source object is
                // already linked to its proxy while update runs.
                cache.put(object, (RealmObjectProxy) realmObject);
            }
        }
        // The update path keeps the existing row and its id. The copy path creates a new row keyed
        // on the source's id.
        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row keyed by the source's id and copies all 32 fields into it through the
     * proxy setters. The update argument has no effect on this method's behavior. The new object
     * is put in the cache under the source object before the fields are copied.
     */
    public static RealmTask copy(Realm realm, RealmTask newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // The id is passed to createObject as the primary-key value, so the row is created already
        // keyed. If a row with that id already exists, the outcome depends on createObject.
        RealmTask realmObject = realm.createObject(RealmTask.class, Long.valueOf(newObject.getId()));
        // Caching happens right after creation, so the mapping exists even if a later setter
        // throws.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // Writes the same id again through the setter. The value is identical to the one given to
        // createObject, so the key does not change.
        realmObject.setId(newObject.getId());
        // The remaining fields are copied one by one through the getters of the source. The
        // setters' own null handling applies, so a null String or Date in the source becomes a
        // null column.
        realmObject.setDueDate(newObject.getDueDate());
        realmObject.setIsLinkedTask(newObject.isLinkedTask());
        realmObject.setTypeId(newObject.getTypeId());
        realmObject.setType(newObject.getType());
        realmObject.setStatusId(newObject.getStatusId());
        realmObject.setStatus(newObject.getStatus());
        realmObject.setSubject(newObject.getSubject());
        realmObject.setDescription(newObject.getDescription());
        realmObject.setOwnerLastName(newObject.getOwnerLastName());
        realmObject.setOwnerMiddleName(newObject.getOwnerMiddleName());
        realmObject.setOwnerFirstName(newObject.getOwnerFirstName());
        realmObject.setOwnerGroupId(newObject.getOwnerGroupId());
        realmObject.setOwnerGroupName(newObject.getOwnerGroupName());
        realmObject.setCaseId(newObject.getCaseId());
        realmObject.setCaseReference(newObject.getCaseReference());
        realmObject.setCaseName(newObject.getCaseName());
        realmObject.setOwnerId(newObject.getOwnerId());
        realmObject.setOwner(newObject.getOwner());
        realmObject.setBackColorR(newObject.getBackColorR());
        realmObject.setBackColorG(newObject.getBackColorG());
        realmObject.setBackColorB(newObject.getBackColorB());
        realmObject.setCourtCaseNumber(newObject.getCourtCaseNumber());
        realmObject.setLocation(newObject.getLocation());
        realmObject.setDeleted(newObject.isDeleted());
        realmObject.setFieldTitle(newObject.getFieldTitle());
        realmObject.setFieldDescription(newObject.getFieldDescription());
        realmObject.setFieldType(newObject.getFieldType());
        realmObject.setFieldDetails(newObject.getFieldDetails());
        realmObject.setFieldInfo(newObject.getFieldInfo());
        realmObject.setFieldRG(newObject.getFieldRG());
        realmObject.setColorId(newObject.getColorId());
        return realmObject;
    }

    /**
     * Overwrites every field of an existing row except id with the values from newObject, then
     * returns the same proxy. id is skipped because the row was found by that value, so it already
     * matches. The cache parameter is not read or written here.
     */
    static RealmTask update(Realm realm, RealmTask realmObject, RealmTask newObject, Map<RealmObject, RealmObjectProxy> cache) {
        // Every field is written, including ones whose values have not changed, and nulls from
        // newObject clear the matching nullable columns.
        realmObject.setDueDate(newObject.getDueDate());
        realmObject.setIsLinkedTask(newObject.isLinkedTask());
        realmObject.setTypeId(newObject.getTypeId());
        realmObject.setType(newObject.getType());
        realmObject.setStatusId(newObject.getStatusId());
        realmObject.setStatus(newObject.getStatus());
        realmObject.setSubject(newObject.getSubject());
        realmObject.setDescription(newObject.getDescription());
        realmObject.setOwnerLastName(newObject.getOwnerLastName());
        realmObject.setOwnerMiddleName(newObject.getOwnerMiddleName());
        realmObject.setOwnerFirstName(newObject.getOwnerFirstName());
        realmObject.setOwnerGroupId(newObject.getOwnerGroupId());
        realmObject.setOwnerGroupName(newObject.getOwnerGroupName());
        realmObject.setCaseId(newObject.getCaseId());
        realmObject.setCaseReference(newObject.getCaseReference());
        realmObject.setCaseName(newObject.getCaseName());
        realmObject.setOwnerId(newObject.getOwnerId());
        realmObject.setOwner(newObject.getOwner());
        realmObject.setBackColorR(newObject.getBackColorR());
        realmObject.setBackColorG(newObject.getBackColorG());
        realmObject.setBackColorB(newObject.getBackColorB());
        realmObject.setCourtCaseNumber(newObject.getCourtCaseNumber());
        realmObject.setLocation(newObject.getLocation());
        realmObject.setDeleted(newObject.isDeleted());
        realmObject.setFieldTitle(newObject.getFieldTitle());
        realmObject.setFieldDescription(newObject.getFieldDescription());
        realmObject.setFieldType(newObject.getFieldType());
        realmObject.setFieldDetails(newObject.getFieldDetails());
        realmObject.setFieldInfo(newObject.getFieldInfo());
        realmObject.setFieldRG(newObject.getFieldRG());
        realmObject.setColorId(newObject.getColorId());
        return realmObject;
    }

    /**
     * Renders all 32 fields as {name:value} pairs, comma-separated, inside "RealmTask = [" and
     * "]". For example, the output starts with "RealmTask = [{id:7},{dueDate:null}," and ends with
     * "{colorId:0}]".
     */
    @Override
    public String toString() {
        // Checks validity before reading any field, so a proxy whose row is no longer valid prints
        // a fixed marker instead of failing inside a getter.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmTask = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dueDate:");
        // Nullable fields print the text "null" when absent. Each such field calls its getter
        // twice, once for the test and once for the value.
        stringBuilder.append(getDueDate() != null ? getDueDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isLinkedTask:");
        stringBuilder.append(isLinkedTask());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{typeId:");
        stringBuilder.append(getTypeId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(getType() != null ? getType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{statusId:");
        stringBuilder.append(getStatusId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(getStatus() != null ? getStatus() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subject:");
        stringBuilder.append(getSubject() != null ? getSubject() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(getDescription() != null ? getDescription() : "null");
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
        stringBuilder.append("{ownerGroupId:");
        stringBuilder.append(getOwnerGroupId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ownerGroupName:");
        stringBuilder.append(getOwnerGroupName() != null ? getOwnerGroupName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{caseId:");
        stringBuilder.append(getCaseId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{caseReference:");
        stringBuilder.append(getCaseReference() != null ? getCaseReference() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{caseName:");
        stringBuilder.append(getCaseName() != null ? getCaseName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ownerId:");
        stringBuilder.append(getOwnerId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{owner:");
        stringBuilder.append(getOwner() != null ? getOwner() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{backColorR:");
        stringBuilder.append(getBackColorR());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{backColorG:");
        stringBuilder.append(getBackColorG());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{backColorB:");
        stringBuilder.append(getBackColorB());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{courtCaseNumber:");
        stringBuilder.append(getCourtCaseNumber() != null ? getCourtCaseNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{location:");
        stringBuilder.append(getLocation() != null ? getLocation() : "null");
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
        stringBuilder.append("{fieldRG:");
        stringBuilder.append(getFieldRG() != null ? getFieldRG() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{colorId:");
        stringBuilder.append(getColorId());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the row's location: Realm file path, table name and row index. Field values are not
     * used, which matches equals, so two proxies on the same row hash alike even if they are
     * different Java objects.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        // Uses the usual 17 seed and 31 multiplier, and a null path or table name contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits. For example, index 3 gives 3, and index
        // 4294967297 (2^32 + 1) gives 4294967297 ^ 1 = 4294967296, which casts to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row of the same table in the same file.
     * The field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The class must match exactly, so a plain RealmTask instance is never equal to a proxy,
        // even if it holds identical values.
        if (o == null || getClass() != o.getClass()) return false;

        RealmTaskRealmProxy aRealmTask = (RealmTaskRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aRealmTask.realm.getPath();
        // A path comparison that treats two null paths as equal. The table-name check below
        // follows the same rule.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRealmTask.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indexes are compared last, after file and table. Two rows with the same index in
        // different tables are never equal.
        if (row.getIndex() != aRealmTask.row.getIndex()) return false;

        return true;
    }

    /**
     * Returns the same "class_RealmTask" name that initTable and validateTable use when looking up
     * the table in the transaction.
     */
    public static String getTableName() {
        return "class_RealmTask";
    }
}
