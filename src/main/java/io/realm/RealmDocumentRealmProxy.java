/*
 * Maps the RealmDocument model onto a Realm table named class_RealmDocument that has 31 columns
 * and uses the long id as its primary key. initTable creates that table in a new file, and
 * validateTable checks an existing file. validateTable also returns the column info whose indices
 * each proxy then uses to read and write its row. Every getter and setter goes through the
 * inherited realm and row, and checks the realm first. The static factories fill rows from a
 * JSONObject, from a streaming JsonReader, or from another RealmDocument, and they update a row in
 * place when one with a matching id exists. Equality and hashing depend on realm path, table name
 * and row index, not on property values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.dalremex.kleosandroid.kleos.database.RealmDocument;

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
 * A subclass of the model whose accessors skip the model's own fields and read and write the
 * database row instead. In this file, each instance is built with the column info from the realm
 * and is then given a realm and a row. A proxy can only be used once both of those have been
 * assigned.
 */
public class RealmDocumentRealmProxy extends RealmDocument
        implements RealmObjectProxy {

    /**
     * Holds the position of each of the 31 columns of class_RealmDocument as found in the open
     * file. validateTable builds one of these per file, and the proxies built here get it back
     * through realm.getColumnInfo. This way, accessors use stored indices instead of looking a
     * column up by name on each call.
     */
    static final class RealmDocumentColumnInfo extends ColumnInfo {

        /**
         * Indices are long because Table and Row take long column positions. Each field is final
         * and set once in the constructor, so a file with a different column layout needs a new
         * instance rather than a change to this one.
         */
        public final long idIndex;
        public final long nameIndex;
        public final long extensionIndex;
        public final long documentDescriptionIndex;
        /**
         * Index of the only DOUBLE column. It is read and written with getDouble and setDouble and
         * never holds null.
         */
        public final long sizeIndex;
        public final long followUpIDIndex;
        public final long followUpCreatorIDIndex;
        public final long followUpStatusIndex;
        public final long followUpOwnerFirstNameIndex;
        public final long followUpOwnerMiddleNameIndex;
        public final long followUpOwnerLastNameIndex;
        public final long followUpOwnerIDIndex;
        public final long followUpActionIDIndex;
        public final long followUpPriorityIndex;
        public final long followUpNoteIndex;
        /**
         * Index of the only BOOLEAN column. It is non-nullable, like every primitive-backed column
         * here.
         */
        public final long canOpenOnMobileIndex;
        public final long typologyIndex;
        public final long caseIDIndex;
        public final long caseNameIndex;
        public final long caseReferenceIndex;
        /**
         * Index of the only DATE column. It is also the only non-string column that may hold null,
         * which is why its getter checks isNull before calling getDate.
         */
        public final long lastModificationDateIndex;
        public final long creatorIDIndex;
        public final long creatorFirstNameIndex;
        public final long creatorLastNameIndex;
        public final long creatorMiddleNameIndex;
        public final long fieldTitleIndex;
        public final long fieldDescriptionIndex;
        public final long fieldDetailsIndex;
        public final long fieldInfoIndex;
        public final long fieldTypeIndex;
        public final long fieldRGIndex;

        /**
         * Resolves every column by name through getValidColumnIndex, passing the file path and the
         * class name along with the column name. The lookups run in the same order as FIELD_NAMES.
         * Because columns are found by name, the physical column order in the file does not have
         * to match this order.
         */
        RealmDocumentColumnInfo(Table table, String path) {
            // HashMap rounds the capacity of 31 up to 32 buckets with a threshold of 24 at the
            // default 0.75 load factor. As a result, the map resizes once, when the 25th of the 31
            // entries is put.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(31);
            // Each index is stored twice: in its own field, for the accessors, and in indicesMap
            // under the property name. Keep the two in step when adding or renaming a column, or
            // name-based and field-based lookups will disagree.
            this.idIndex = getValidColumnIndex(table, "id", path, "RealmDocument");
            indicesMap.put("id", this.idIndex);

            this.nameIndex = getValidColumnIndex(table, "name", path, "RealmDocument");
            indicesMap.put("name", this.nameIndex);

            this.extensionIndex = getValidColumnIndex(table, "extension", path, "RealmDocument");
            indicesMap.put("extension", this.extensionIndex);

            this.documentDescriptionIndex = getValidColumnIndex(table, "documentDescription", path, "RealmDocument");
            indicesMap.put("documentDescription", this.documentDescriptionIndex);

            this.sizeIndex = getValidColumnIndex(table, "size", path, "RealmDocument");
            indicesMap.put("size", this.sizeIndex);

            this.followUpIDIndex = getValidColumnIndex(table, "followUpID", path, "RealmDocument");
            indicesMap.put("followUpID", this.followUpIDIndex);

            this.followUpCreatorIDIndex = getValidColumnIndex(table, "followUpCreatorID", path, "RealmDocument");
            indicesMap.put("followUpCreatorID", this.followUpCreatorIDIndex);

            this.followUpStatusIndex = getValidColumnIndex(table, "followUpStatus", path, "RealmDocument");
            indicesMap.put("followUpStatus", this.followUpStatusIndex);

            this.followUpOwnerFirstNameIndex = getValidColumnIndex(table, "followUpOwnerFirstName", path, "RealmDocument");
            indicesMap.put("followUpOwnerFirstName", this.followUpOwnerFirstNameIndex);

            this.followUpOwnerMiddleNameIndex = getValidColumnIndex(table, "followUpOwnerMiddleName", path, "RealmDocument");
            indicesMap.put("followUpOwnerMiddleName", this.followUpOwnerMiddleNameIndex);

            this.followUpOwnerLastNameIndex = getValidColumnIndex(table, "followUpOwnerLastName", path, "RealmDocument");
            indicesMap.put("followUpOwnerLastName", this.followUpOwnerLastNameIndex);

            this.followUpOwnerIDIndex = getValidColumnIndex(table, "followUpOwnerID", path, "RealmDocument");
            indicesMap.put("followUpOwnerID", this.followUpOwnerIDIndex);

            this.followUpActionIDIndex = getValidColumnIndex(table, "followUpActionID", path, "RealmDocument");
            indicesMap.put("followUpActionID", this.followUpActionIDIndex);

            this.followUpPriorityIndex = getValidColumnIndex(table, "followUpPriority", path, "RealmDocument");
            indicesMap.put("followUpPriority", this.followUpPriorityIndex);

            this.followUpNoteIndex = getValidColumnIndex(table, "followUpNote", path, "RealmDocument");
            indicesMap.put("followUpNote", this.followUpNoteIndex);

            this.canOpenOnMobileIndex = getValidColumnIndex(table, "canOpenOnMobile", path, "RealmDocument");
            indicesMap.put("canOpenOnMobile", this.canOpenOnMobileIndex);

            this.typologyIndex = getValidColumnIndex(table, "typology", path, "RealmDocument");
            indicesMap.put("typology", this.typologyIndex);

            this.caseIDIndex = getValidColumnIndex(table, "caseID", path, "RealmDocument");
            indicesMap.put("caseID", this.caseIDIndex);

            this.caseNameIndex = getValidColumnIndex(table, "caseName", path, "RealmDocument");
            indicesMap.put("caseName", this.caseNameIndex);

            this.caseReferenceIndex = getValidColumnIndex(table, "caseReference", path, "RealmDocument");
            indicesMap.put("caseReference", this.caseReferenceIndex);

            this.lastModificationDateIndex = getValidColumnIndex(table, "lastModificationDate", path, "RealmDocument");
            indicesMap.put("lastModificationDate", this.lastModificationDateIndex);

            this.creatorIDIndex = getValidColumnIndex(table, "creatorID", path, "RealmDocument");
            indicesMap.put("creatorID", this.creatorIDIndex);

            this.creatorFirstNameIndex = getValidColumnIndex(table, "creatorFirstName", path, "RealmDocument");
            indicesMap.put("creatorFirstName", this.creatorFirstNameIndex);

            this.creatorLastNameIndex = getValidColumnIndex(table, "creatorLastName", path, "RealmDocument");
            indicesMap.put("creatorLastName", this.creatorLastNameIndex);

            this.creatorMiddleNameIndex = getValidColumnIndex(table, "creatorMiddleName", path, "RealmDocument");
            indicesMap.put("creatorMiddleName", this.creatorMiddleNameIndex);

            this.fieldTitleIndex = getValidColumnIndex(table, "fieldTitle", path, "RealmDocument");
            indicesMap.put("fieldTitle", this.fieldTitleIndex);

            this.fieldDescriptionIndex = getValidColumnIndex(table, "fieldDescription", path, "RealmDocument");
            indicesMap.put("fieldDescription", this.fieldDescriptionIndex);

            this.fieldDetailsIndex = getValidColumnIndex(table, "fieldDetails", path, "RealmDocument");
            indicesMap.put("fieldDetails", this.fieldDetailsIndex);

            this.fieldInfoIndex = getValidColumnIndex(table, "fieldInfo", path, "RealmDocument");
            indicesMap.put("fieldInfo", this.fieldInfoIndex);

            this.fieldTypeIndex = getValidColumnIndex(table, "fieldType", path, "RealmDocument");
            indicesMap.put("fieldType", this.fieldTypeIndex);

            this.fieldRGIndex = getValidColumnIndex(table, "fieldRG", path, "RealmDocument");
            indicesMap.put("fieldRG", this.fieldRGIndex);

            // Called last, after all 31 name-to-index pairs are in the map, so the base class
            // receives the complete set.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Property names in declaration order, one per column. getFieldNames returns this list
     * directly. Because it is wrapped as unmodifiable, any add, remove or set by a caller throws
     * UnsupportedOperationException.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // Filled in a temporary list inside the static block so that the final field is assigned
        // exactly once, with its finished contents.
        List<String> tmpFieldNames = new ArrayList<String>();
        tmpFieldNames.add("id");
        tmpFieldNames.add("name");
        tmpFieldNames.add("extension");
        tmpFieldNames.add("documentDescription");
        tmpFieldNames.add("size");
        tmpFieldNames.add("followUpID");
        tmpFieldNames.add("followUpCreatorID");
        tmpFieldNames.add("followUpStatus");
        tmpFieldNames.add("followUpOwnerFirstName");
        tmpFieldNames.add("followUpOwnerMiddleName");
        tmpFieldNames.add("followUpOwnerLastName");
        tmpFieldNames.add("followUpOwnerID");
        tmpFieldNames.add("followUpActionID");
        tmpFieldNames.add("followUpPriority");
        tmpFieldNames.add("followUpNote");
        tmpFieldNames.add("canOpenOnMobile");
        tmpFieldNames.add("typology");
        tmpFieldNames.add("caseID");
        tmpFieldNames.add("caseName");
        tmpFieldNames.add("caseReference");
        tmpFieldNames.add("lastModificationDate");
        tmpFieldNames.add("creatorID");
        tmpFieldNames.add("creatorFirstName");
        tmpFieldNames.add("creatorLastName");
        tmpFieldNames.add("creatorMiddleName");
        tmpFieldNames.add("fieldTitle");
        tmpFieldNames.add("fieldDescription");
        tmpFieldNames.add("fieldDetails");
        tmpFieldNames.add("fieldInfo");
        tmpFieldNames.add("fieldType");
        tmpFieldNames.add("fieldRG");
        FIELD_NAMES = Collections.unmodifiableList(tmpFieldNames);
    }

    /**
     * Column indices for the file this proxy's row belongs to. Every accessor indexes row through
     * it, so it must come from the same file as the row, or values will be read from the wrong
     * columns.
     */
    private final RealmDocumentColumnInfo columnInfo;

    /**
     * The cast means that passing any other ColumnInfo subclass fails here with
     * ClassCastException, rather than later on the first field access.
     */
    RealmDocumentRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (RealmDocumentColumnInfo)columnInfo;
    }

    /**
     * The cast on the return value is redundant for a primitive long, and the annotation only
     * silences that warning. The same pattern recurs on every getter below.
     */
    @SuppressWarnings("cast")
    public long getId() {
        // checkIfValid runs before every row access in this class, so a realm that fails its
        // validity check raises before the row is read or written.
        realm.checkIfValid();
        return (long) row.getLong(columnInfo.idIndex);
    }

    /**
     * Writes the primary key column in place. copyOrUpdate and createOrUpdateUsingJsonObject find
     * rows by this value, so changing it changes which row a later lookup of the old or new id
     * will match.
     */
    public void setId(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.idIndex, value);
    }

    /**
     * Reads the nullable string column. toString treats a null result as the text null, so a
     * cleared cell prints as {name:null}.
     */
    @SuppressWarnings("cast")
    public String getName() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.nameIndex);
    }

    /**
     * Nullable string column: a null value becomes a null cell through setNull instead of being
     * passed to setString. The early return keeps the two writes exclusive, so exactly one of them
     * happens per call.
     */
    public void setName(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.nameIndex);
            return;
        }
        row.setString(columnInfo.nameIndex, (String) value);
    }

    /**
     * Same nullable string pattern as getName, reading the extension column through its stored
     * index.
     */
    @SuppressWarnings("cast")
    public String getExtension() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.extensionIndex);
    }

    /**
     * Filled from the JSON key extension by both JSON factories, and copied by copy and update.
     * Passing null clears the cell, as in setName.
     */
    public void setExtension(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.extensionIndex);
            return;
        }
        row.setString(columnInfo.extensionIndex, (String) value);
    }

    /**
     * Reads the documentDescription column. The value comes back exactly as written, and an empty
     * string stays distinct from a null cell.
     */
    @SuppressWarnings("cast")
    public String getDocumentDescription() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.documentDescriptionIndex);
    }

    /**
     * The null check must come before setString, because the string path always writes a value and
     * never a null cell.
     */
    public void setDocumentDescription(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.documentDescriptionIndex);
            return;
        }
        row.setString(columnInfo.documentDescriptionIndex, (String) value);
    }

    /**
     * Non-nullable DOUBLE column, so there is no null branch. A primitive double cannot carry null
     * anyway.
     */
    @SuppressWarnings("cast")
    public double getSize() {
        realm.checkIfValid();
        return (double) row.getDouble(columnInfo.sizeIndex);
    }

    /**
     * JSON input reaches this through getDouble or nextDouble. An integer such as 12 in the JSON
     * is therefore stored as 12.0.
     */
    public void setSize(double value) {
        realm.checkIfValid();
        row.setDouble(columnInfo.sizeIndex, value);
    }

    /**
     * Reads a non-nullable 64-bit integer column. Any long value written by setFollowUpID is
     * returned unchanged.
     */
    @SuppressWarnings("cast")
    public long getFollowUpID() {
        realm.checkIfValid();
        return (long) row.getLong(columnInfo.followUpIDIndex);
    }

    /**
     * JSON values arrive through getLong or nextLong. JSONObject.getLong truncates a fraction such
     * as 3.9 to 3, whereas JsonReader.nextLong throws NumberFormatException for it.
     */
    public void setFollowUpID(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.followUpIDIndex, value);
    }

    /**
     * Non-nullable integer column. An explicit JSON null for followUpCreatorID is rejected by both
     * JSON factories with IllegalArgumentException.
     */
    @SuppressWarnings("cast")
    public long getFollowUpCreatorID() {
        realm.checkIfValid();
        return (long) row.getLong(columnInfo.followUpCreatorIDIndex);
    }

    /**
     * Takes a primitive, so no null handling is needed. Nullability is enforced by the JSON
     * factories and by validateTable instead.
     */
    public void setFollowUpCreatorID(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.followUpCreatorIDIndex, value);
    }

    /**
     * Returns the raw stored long with no range check. Any interpretation of the value is left to
     * callers.
     */
    @SuppressWarnings("cast")
    public long getFollowUpStatus() {
        realm.checkIfValid();
        return (long) row.getLong(columnInfo.followUpStatusIndex);
    }

    /**
     * Stores any long as given. Nothing in this file limits followUpStatus to a set of allowed
     * values.
     */
    public void setFollowUpStatus(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.followUpStatusIndex, value);
    }

    /**
     * Nullable string. copy and update pass this value straight to setFollowUpOwnerFirstName on
     * the target, so a null here clears the target cell.
     */
    @SuppressWarnings("cast")
    public String getFollowUpOwnerFirstName() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.followUpOwnerFirstNameIndex);
    }

    /**
     * Setting null writes a null cell. validateTable requires this column to be nullable, so the
     * setNull call is accepted by a validated file.
     */
    public void setFollowUpOwnerFirstName(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.followUpOwnerFirstNameIndex);
            return;
        }
        row.setString(columnInfo.followUpOwnerFirstNameIndex, (String) value);
    }

    /**
     * Reads the middle-name column of the follow-up owner, which may be null.
     */
    @SuppressWarnings("cast")
    public String getFollowUpOwnerMiddleName() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.followUpOwnerMiddleNameIndex);
    }

    /**
     * Null clears the cell rather than storing an empty string.
     */
    public void setFollowUpOwnerMiddleName(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.followUpOwnerMiddleNameIndex);
            return;
        }
        row.setString(columnInfo.followUpOwnerMiddleNameIndex, (String) value);
    }

    /**
     * Reads the last-name column of the follow-up owner, which may be null.
     */
    @SuppressWarnings("cast")
    public String getFollowUpOwnerLastName() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.followUpOwnerLastNameIndex);
    }

    /**
     * Same null-then-string split as the other string setters.
     */
    public void setFollowUpOwnerLastName(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.followUpOwnerLastNameIndex);
            return;
        }
        row.setString(columnInfo.followUpOwnerLastNameIndex, (String) value);
    }

    /**
     * Non-nullable integer column, read with getLong.
     */
    @SuppressWarnings("cast")
    public long getFollowUpOwnerID() {
        realm.checkIfValid();
        return (long) row.getLong(columnInfo.followUpOwnerIDIndex);
    }

    /**
     * Writes the owner id as a plain long. It is not tied by this file to any other table.
     */
    public void setFollowUpOwnerID(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.followUpOwnerIDIndex, value);
    }

    /**
     * Non-nullable integer column, read with getLong.
     */
    @SuppressWarnings("cast")
    public long getFollowUpActionID() {
        realm.checkIfValid();
        return (long) row.getLong(columnInfo.followUpActionIDIndex);
    }

    /**
     * Written by both JSON factories and by copy and update. A JSON null for it is rejected before
     * this is reached.
     */
    public void setFollowUpActionID(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.followUpActionIDIndex, value);
    }

    /**
     * Returns the stored long as is. Any ordering of priorities is up to callers.
     */
    @SuppressWarnings("cast")
    public long getFollowUpPriority() {
        realm.checkIfValid();
        return (long) row.getLong(columnInfo.followUpPriorityIndex);
    }

    /**
     * Stores any long. Nothing here clamps the value to a range.
     */
    public void setFollowUpPriority(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.followUpPriorityIndex, value);
    }

    /**
     * Nullable string column, read with getString.
     */
    @SuppressWarnings("cast")
    public String getFollowUpNote() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.followUpNoteIndex);
    }

    /**
     * Null becomes a null cell, and any other value, including an empty string, is stored as
     * given.
     */
    public void setFollowUpNote(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.followUpNoteIndex);
            return;
        }
        row.setString(columnInfo.followUpNoteIndex, (String) value);
    }

    /**
     * The boolean getter uses the is prefix. copy, update and toString all read the flag through
     * it.
     */
    @SuppressWarnings("cast")
    public boolean isCanOpenOnMobile() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(columnInfo.canOpenOnMobileIndex);
    }

    /**
     * JSONObject.getBoolean also accepts the strings true and false in any letter case, while the
     * stream parser's nextBoolean takes only a JSON boolean literal.
     */
    public void setCanOpenOnMobile(boolean value) {
        realm.checkIfValid();
        row.setBoolean(columnInfo.canOpenOnMobileIndex, value);
    }

    /**
     * Non-nullable integer column. The value is returned as a raw long.
     */
    @SuppressWarnings("cast")
    public long getTypology() {
        realm.checkIfValid();
        return (long) row.getLong(columnInfo.typologyIndex);
    }

    /**
     * Stores any long. A JSON null for typology throws IllegalArgumentException in both factories.
     */
    public void setTypology(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.typologyIndex, value);
    }

    /**
     * Non-nullable integer column, read with getLong.
     */
    @SuppressWarnings("cast")
    public long getCaseID() {
        realm.checkIfValid();
        return (long) row.getLong(columnInfo.caseIDIndex);
    }

    /**
     * Written from the JSON key caseID, or copied from another object by copy and update.
     */
    public void setCaseID(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.caseIDIndex, value);
    }

    /**
     * Nullable string column, read with getString.
     */
    @SuppressWarnings("cast")
    public String getCaseName() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.caseNameIndex);
    }

    /**
     * Null clears the cell. Used by the JSON factories whenever the key caseName holds a JSON
     * null.
     */
    public void setCaseName(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.caseNameIndex);
            return;
        }
        row.setString(columnInfo.caseNameIndex, (String) value);
    }

    /**
     * Nullable string column, read with getString.
     */
    @SuppressWarnings("cast")
    public String getCaseReference() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.caseReferenceIndex);
    }

    /**
     * Same null handling as the other string setters, for the caseReference column.
     */
    public void setCaseReference(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.caseReferenceIndex);
            return;
        }
        row.setString(columnInfo.caseReferenceIndex, (String) value);
    }

    /**
     * Checks isNull first, so a cleared cell yields null instead of reaching getDate. This is the
     * only getter in the class with such a check.
     */
    @SuppressWarnings("cast")
    public java.util.Date getLastModificationDate() {
        realm.checkIfValid();
        if (row.isNull(columnInfo.lastModificationDateIndex)) {
            return null;
        }
        return (java.util.Date) row.getDate(columnInfo.lastModificationDateIndex);
    }

    /**
     * Null is written with setNull, and any other Date with setDate. JSON strings and numbers are
     * turned into a Date by the factories before reaching this.
     */
    public void setLastModificationDate(java.util.Date value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.lastModificationDateIndex);
            return;
        }
        row.setDate(columnInfo.lastModificationDateIndex, (java.util.Date) value);
    }

    /**
     * Non-nullable integer column, read with getLong.
     */
    @SuppressWarnings("cast")
    public long getCreatorID() {
        realm.checkIfValid();
        return (long) row.getLong(columnInfo.creatorIDIndex);
    }

    /**
     * Stores the creator id as a plain long with no range check.
     */
    public void setCreatorID(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.creatorIDIndex, value);
    }

    /**
     * Nullable string column, read with getString.
     */
    @SuppressWarnings("cast")
    public String getCreatorFirstName() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.creatorFirstNameIndex);
    }

    /**
     * Null clears the cell. This is reached from the JSON key creatorFirstName or from copy and
     * update.
     */
    public void setCreatorFirstName(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.creatorFirstNameIndex);
            return;
        }
        row.setString(columnInfo.creatorFirstNameIndex, (String) value);
    }

    /**
     * Nullable string column, read with getString.
     */
    @SuppressWarnings("cast")
    public String getCreatorLastName() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.creatorLastNameIndex);
    }

    /**
     * Same null-then-string split as the other string setters.
     */
    public void setCreatorLastName(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.creatorLastNameIndex);
            return;
        }
        row.setString(columnInfo.creatorLastNameIndex, (String) value);
    }

    /**
     * Nullable string column, read with getString.
     */
    @SuppressWarnings("cast")
    public String getCreatorMiddleName() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.creatorMiddleNameIndex);
    }

    /**
     * Null becomes a null cell, and other values, including empty strings, are stored as given.
     */
    public void setCreatorMiddleName(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.creatorMiddleNameIndex);
            return;
        }
        row.setString(columnInfo.creatorMiddleNameIndex, (String) value);
    }

    /**
     * Nullable string column, read with getString.
     */
    @SuppressWarnings("cast")
    public String getFieldTitle() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.fieldTitleIndex);
    }

    /**
     * Same null handling as setName, for the fieldTitle column.
     */
    public void setFieldTitle(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.fieldTitleIndex);
            return;
        }
        row.setString(columnInfo.fieldTitleIndex, (String) value);
    }

    /**
     * Nullable string column, read with getString.
     */
    @SuppressWarnings("cast")
    public String getFieldDescription() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.fieldDescriptionIndex);
    }

    /**
     * Null clears the cell, and any non-null string is written unchanged.
     */
    public void setFieldDescription(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.fieldDescriptionIndex);
            return;
        }
        row.setString(columnInfo.fieldDescriptionIndex, (String) value);
    }

    /**
     * Nullable string column, read with getString.
     */
    @SuppressWarnings("cast")
    public String getFieldDetails() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.fieldDetailsIndex);
    }

    /**
     * Same null-then-string split, for the fieldDetails column.
     */
    public void setFieldDetails(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.fieldDetailsIndex);
            return;
        }
        row.setString(columnInfo.fieldDetailsIndex, (String) value);
    }

    /**
     * Nullable string column, read with getString.
     */
    @SuppressWarnings("cast")
    public String getFieldInfo() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.fieldInfoIndex);
    }

    /**
     * Null clears the cell, and any non-null string is written unchanged.
     */
    public void setFieldInfo(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.fieldInfoIndex);
            return;
        }
        row.setString(columnInfo.fieldInfoIndex, (String) value);
    }

    /**
     * Nullable string column, read with getString. Its values are not interpreted anywhere in this
     * file.
     */
    @SuppressWarnings("cast")
    public String getFieldType() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.fieldTypeIndex);
    }

    /**
     * Same null handling as the other string setters, for the fieldType column.
     */
    public void setFieldType(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.fieldTypeIndex);
            return;
        }
        row.setString(columnInfo.fieldTypeIndex, (String) value);
    }

    /**
     * Last of the 31 columns in FIELD_NAMES order, and a nullable string.
     */
    @SuppressWarnings("cast")
    public String getFieldRG() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.fieldRGIndex);
    }

    /**
     * Null clears the cell. toString prints this column last before the closing bracket.
     */
    public void setFieldRG(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.fieldRGIndex);
            return;
        }
        row.setString(columnInfo.fieldRGIndex, (String) value);
    }

    /**
     * Returns the class_RealmDocument table, creating it with all 31 columns only when the file
     * lacks it. An existing table is returned as it is, without any check of its columns; that
     * check is done by validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmDocument")) {
            Table table = transaction.getTable("class_RealmDocument");
            // The third argument marks nullability. The 18 String columns and the Date column are
            // nullable, and the 12 long, double and boolean columns are not, which matches what
            // validateTable demands.
            table.addColumn(ColumnType.INTEGER, "id", false);
            table.addColumn(ColumnType.STRING, "name", true);
            table.addColumn(ColumnType.STRING, "extension", true);
            table.addColumn(ColumnType.STRING, "documentDescription", true);
            table.addColumn(ColumnType.DOUBLE, "size", false);
            table.addColumn(ColumnType.INTEGER, "followUpID", false);
            table.addColumn(ColumnType.INTEGER, "followUpCreatorID", false);
            table.addColumn(ColumnType.INTEGER, "followUpStatus", false);
            table.addColumn(ColumnType.STRING, "followUpOwnerFirstName", true);
            table.addColumn(ColumnType.STRING, "followUpOwnerMiddleName", true);
            table.addColumn(ColumnType.STRING, "followUpOwnerLastName", true);
            table.addColumn(ColumnType.INTEGER, "followUpOwnerID", false);
            table.addColumn(ColumnType.INTEGER, "followUpActionID", false);
            table.addColumn(ColumnType.INTEGER, "followUpPriority", false);
            table.addColumn(ColumnType.STRING, "followUpNote", true);
            table.addColumn(ColumnType.BOOLEAN, "canOpenOnMobile", false);
            table.addColumn(ColumnType.INTEGER, "typology", false);
            table.addColumn(ColumnType.INTEGER, "caseID", false);
            table.addColumn(ColumnType.STRING, "caseName", true);
            table.addColumn(ColumnType.STRING, "caseReference", true);
            table.addColumn(ColumnType.DATE, "lastModificationDate", true);
            table.addColumn(ColumnType.INTEGER, "creatorID", false);
            table.addColumn(ColumnType.STRING, "creatorFirstName", true);
            table.addColumn(ColumnType.STRING, "creatorLastName", true);
            table.addColumn(ColumnType.STRING, "creatorMiddleName", true);
            table.addColumn(ColumnType.STRING, "fieldTitle", true);
            table.addColumn(ColumnType.STRING, "fieldDescription", true);
            table.addColumn(ColumnType.STRING, "fieldDetails", true);
            table.addColumn(ColumnType.STRING, "fieldInfo", true);
            table.addColumn(ColumnType.STRING, "fieldType", true);
            table.addColumn(ColumnType.STRING, "fieldRG", true);
            // Adds a search index on id and makes it the primary key. validateTable rejects a file
            // that lacks either one, so removing either line would make a freshly created table
            // fail validation.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        // The table already exists, so it is returned untouched, even if its columns differ from
        // the list above.
        return transaction.getTable("class_RealmDocument");
    }

    /**
     * Confirms that an existing file holds class_RealmDocument with exactly the expected columns,
     * types, nullability, primary key and index, and returns its column info. The first mismatch
     * throws RealmMigrationNeededException carrying the file path, and no later fields are
     * examined.
     */
    public static RealmDocumentColumnInfo validateTable(ImplicitTransaction transaction) {
        // A file with no such table fails straight away, before any column is inspected.
        if (!transaction.hasTable("class_RealmDocument")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RealmDocument class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RealmDocument");
        final long columnCount = table.getColumnCount();
        // An exact count: a file with 30 or 32 columns is rejected here, even if all 31 expected
        // names are present.
        if (columnCount != 31) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 31 but was " + columnCount);
        }
        // Maps each column name to its type once, so the presence and type checks below are map
        // lookups rather than table scans.
        Map<String,ColumnType> columnTypes = new HashMap<String,ColumnType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because the nullability tests below need the resolved
        // column indices.
        final RealmDocumentColumnInfo columnInfo = new RealmDocumentColumnInfo(table, transaction.getPath());

        // Every field goes through the same sequence: the column is present, it has the right
        // type, and it has the right nullability. id also needs the primary key and the search
        // index.
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'id' in existing Realm file.");
        }
        // id backs a primitive long, so its column must not accept null.
        if (table.isColumnNullable(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'id' does support null values in the existing Realm file. Use corresponding boxed type for field 'id' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // Compares the table's primary key column with the position of id. A key set on any other
        // column is rejected.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
        }
        // Also requires a search index on id, which initTable adds when it creates the table.
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("name")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("name") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'name' in existing Realm file.");
        }
        // String columns must be nullable here, because the string setters write null cells. A
        // file where this column forbids null is rejected.
        if (!table.isColumnNullable(columnInfo.nameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'name' is required. Either set @Required to field 'name' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("extension")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'extension' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("extension") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'extension' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.extensionIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'extension' is required. Either set @Required to field 'extension' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("documentDescription")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'documentDescription' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("documentDescription") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'documentDescription' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.documentDescriptionIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'documentDescription' is required. Either set @Required to field 'documentDescription' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("size")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'size' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // size must be a DOUBLE column, because the accessor uses getDouble and setDouble.
        if (columnTypes.get("size") != ColumnType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'size' in existing Realm file.");
        }
        // A nullable size column is rejected, because the property is a primitive double.
        if (table.isColumnNullable(columnInfo.sizeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'size' does support null values in the existing Realm file. Use corresponding boxed type for field 'size' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("followUpID")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'followUpID' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("followUpID") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'followUpID' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.followUpIDIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'followUpID' does support null values in the existing Realm file. Use corresponding boxed type for field 'followUpID' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("followUpCreatorID")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'followUpCreatorID' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("followUpCreatorID") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'followUpCreatorID' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.followUpCreatorIDIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'followUpCreatorID' does support null values in the existing Realm file. Use corresponding boxed type for field 'followUpCreatorID' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("followUpStatus")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'followUpStatus' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("followUpStatus") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'followUpStatus' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.followUpStatusIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'followUpStatus' does support null values in the existing Realm file. Use corresponding boxed type for field 'followUpStatus' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("followUpOwnerFirstName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'followUpOwnerFirstName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("followUpOwnerFirstName") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'followUpOwnerFirstName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.followUpOwnerFirstNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'followUpOwnerFirstName' is required. Either set @Required to field 'followUpOwnerFirstName' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("followUpOwnerMiddleName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'followUpOwnerMiddleName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("followUpOwnerMiddleName") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'followUpOwnerMiddleName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.followUpOwnerMiddleNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'followUpOwnerMiddleName' is required. Either set @Required to field 'followUpOwnerMiddleName' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("followUpOwnerLastName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'followUpOwnerLastName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("followUpOwnerLastName") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'followUpOwnerLastName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.followUpOwnerLastNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'followUpOwnerLastName' is required. Either set @Required to field 'followUpOwnerLastName' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("followUpOwnerID")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'followUpOwnerID' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("followUpOwnerID") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'followUpOwnerID' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.followUpOwnerIDIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'followUpOwnerID' does support null values in the existing Realm file. Use corresponding boxed type for field 'followUpOwnerID' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("followUpActionID")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'followUpActionID' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("followUpActionID") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'followUpActionID' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.followUpActionIDIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'followUpActionID' does support null values in the existing Realm file. Use corresponding boxed type for field 'followUpActionID' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("followUpPriority")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'followUpPriority' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("followUpPriority") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'followUpPriority' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.followUpPriorityIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'followUpPriority' does support null values in the existing Realm file. Use corresponding boxed type for field 'followUpPriority' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("followUpNote")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'followUpNote' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("followUpNote") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'followUpNote' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.followUpNoteIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'followUpNote' is required. Either set @Required to field 'followUpNote' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("canOpenOnMobile")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'canOpenOnMobile' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // canOpenOnMobile must be a BOOLEAN column and, on the next check, non-nullable.
        if (columnTypes.get("canOpenOnMobile") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'canOpenOnMobile' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.canOpenOnMobileIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'canOpenOnMobile' does support null values in the existing Realm file. Use corresponding boxed type for field 'canOpenOnMobile' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("typology")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'typology' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("typology") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'typology' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.typologyIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'typology' does support null values in the existing Realm file. Use corresponding boxed type for field 'typology' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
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
        if (!columnTypes.containsKey("lastModificationDate")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'lastModificationDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // lastModificationDate must be a DATE column, read with getDate.
        if (columnTypes.get("lastModificationDate") != ColumnType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'lastModificationDate' in existing Realm file.");
        }
        // Unlike the other non-string columns, the date column must accept null, matching the null
        // branch in its setter.
        if (!table.isColumnNullable(columnInfo.lastModificationDateIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'lastModificationDate' is required. Either set @Required to field 'lastModificationDate' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("creatorID")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'creatorID' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("creatorID") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'creatorID' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.creatorIDIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'creatorID' does support null values in the existing Realm file. Use corresponding boxed type for field 'creatorID' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("creatorFirstName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'creatorFirstName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("creatorFirstName") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'creatorFirstName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.creatorFirstNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'creatorFirstName' is required. Either set @Required to field 'creatorFirstName' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("creatorLastName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'creatorLastName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("creatorLastName") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'creatorLastName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.creatorLastNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'creatorLastName' is required. Either set @Required to field 'creatorLastName' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("creatorMiddleName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'creatorMiddleName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("creatorMiddleName") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'creatorMiddleName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.creatorMiddleNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'creatorMiddleName' is required. Either set @Required to field 'creatorMiddleName' or migrate using io.realm.internal.Table.convertColumnToNullable().");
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
        if (!columnTypes.containsKey("fieldRG")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'fieldRG' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("fieldRG") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'fieldRG' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.fieldRGIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'fieldRG' is required. Either set @Required to field 'fieldRG' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        // Returned only after all 31 fields pass. Callers use this instance for every proxy over
        // this file.
        return columnInfo;
    }

    /**
     * The same name that initTable and validateTable use for the table in the file.
     */
    public static String getTableName() {
        return "class_RealmDocument";
    }

    /**
     * Returns the shared unmodifiable list itself, in column declaration order.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Fills a RealmDocument from a JSONObject. When update is true and a row with the JSON id
     * exists, that row is reused; otherwise a new object is created. Only keys present in the JSON
     * are written. A JSON null on a non-nullable field throws IllegalArgumentException, and a
     * wrongly typed value throws JSONException from the getter.
     */
    @SuppressWarnings("cast")
    public static RealmDocument createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        RealmDocument obj = null;
        // The update path looks for an existing row by primary key before anything is created.
        if (update) {
            Table table = realm.getTable(RealmDocument.class);
            long pkColumnIndex = table.getPrimaryKey();
            // JSONObject.isNull is true both for a missing key and for an explicit null. With no
            // usable id, the lookup is skipped and a new object is created below.
            if (!json.isNull("id")) {
                // getLong throws JSONException if id is not numeric. A result of -1 means no row
                // holds that id.
                long rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
                if (rowIndex != -1) {
                    // Wraps the found row in a proxy with this realm's column info. The realm and
                    // row fields must both be set before any setter runs.
                    obj = new RealmDocumentRealmProxy(realm.getColumnInfo(RealmDocument.class));
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        // Reached when update is false or no matching row was found. createObject is called
        // without a key value, and id is filled from the JSON just below.
        if (obj == null) {
            obj = realm.createObject(RealmDocument.class);
        }
        // Keys missing from the JSON leave their column untouched. For example,
        // {"id":7,"caseName":null} on an existing row 7 writes id 7 again, clears caseName, and
        // keeps every other column.
        if (json.has("id")) {
            if (json.isNull("id")) {
                // Throws on an explicit JSON null for a non-nullable field. For a reused row,
                // values already written from earlier keys stay written.
                throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
            } else {
                obj.setId((long) json.getLong("id"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                obj.setName(null);
            } else {
                // JSONObject.getString converts non-string values with String.valueOf, so a JSON
                // number 42 is stored as the string 42.
                obj.setName((String) json.getString("name"));
            }
        }
        if (json.has("extension")) {
            if (json.isNull("extension")) {
                obj.setExtension(null);
            } else {
                obj.setExtension((String) json.getString("extension"));
            }
        }
        if (json.has("documentDescription")) {
            if (json.isNull("documentDescription")) {
                obj.setDocumentDescription(null);
            } else {
                obj.setDocumentDescription((String) json.getString("documentDescription"));
            }
        }
        // size is read with getDouble, so an integer 5 in the JSON becomes 5.0.
        if (json.has("size")) {
            if (json.isNull("size")) {
                throw new IllegalArgumentException("Trying to set non-nullable field size to null.");
            } else {
                obj.setSize((double) json.getDouble("size"));
            }
        }
        if (json.has("followUpID")) {
            if (json.isNull("followUpID")) {
                throw new IllegalArgumentException("Trying to set non-nullable field followUpID to null.");
            } else {
                obj.setFollowUpID((long) json.getLong("followUpID"));
            }
        }
        if (json.has("followUpCreatorID")) {
            if (json.isNull("followUpCreatorID")) {
                throw new IllegalArgumentException("Trying to set non-nullable field followUpCreatorID to null.");
            } else {
                obj.setFollowUpCreatorID((long) json.getLong("followUpCreatorID"));
            }
        }
        if (json.has("followUpStatus")) {
            if (json.isNull("followUpStatus")) {
                throw new IllegalArgumentException("Trying to set non-nullable field followUpStatus to null.");
            } else {
                obj.setFollowUpStatus((long) json.getLong("followUpStatus"));
            }
        }
        if (json.has("followUpOwnerFirstName")) {
            if (json.isNull("followUpOwnerFirstName")) {
                obj.setFollowUpOwnerFirstName(null);
            } else {
                obj.setFollowUpOwnerFirstName((String) json.getString("followUpOwnerFirstName"));
            }
        }
        if (json.has("followUpOwnerMiddleName")) {
            if (json.isNull("followUpOwnerMiddleName")) {
                obj.setFollowUpOwnerMiddleName(null);
            } else {
                obj.setFollowUpOwnerMiddleName((String) json.getString("followUpOwnerMiddleName"));
            }
        }
        if (json.has("followUpOwnerLastName")) {
            if (json.isNull("followUpOwnerLastName")) {
                obj.setFollowUpOwnerLastName(null);
            } else {
                obj.setFollowUpOwnerLastName((String) json.getString("followUpOwnerLastName"));
            }
        }
        if (json.has("followUpOwnerID")) {
            if (json.isNull("followUpOwnerID")) {
                throw new IllegalArgumentException("Trying to set non-nullable field followUpOwnerID to null.");
            } else {
                obj.setFollowUpOwnerID((long) json.getLong("followUpOwnerID"));
            }
        }
        if (json.has("followUpActionID")) {
            if (json.isNull("followUpActionID")) {
                throw new IllegalArgumentException("Trying to set non-nullable field followUpActionID to null.");
            } else {
                obj.setFollowUpActionID((long) json.getLong("followUpActionID"));
            }
        }
        if (json.has("followUpPriority")) {
            if (json.isNull("followUpPriority")) {
                throw new IllegalArgumentException("Trying to set non-nullable field followUpPriority to null.");
            } else {
                obj.setFollowUpPriority((long) json.getLong("followUpPriority"));
            }
        }
        if (json.has("followUpNote")) {
            if (json.isNull("followUpNote")) {
                obj.setFollowUpNote(null);
            } else {
                obj.setFollowUpNote((String) json.getString("followUpNote"));
            }
        }
        // canOpenOnMobile is read with getBoolean, which also accepts the strings true and false
        // in any letter case.
        if (json.has("canOpenOnMobile")) {
            if (json.isNull("canOpenOnMobile")) {
                throw new IllegalArgumentException("Trying to set non-nullable field canOpenOnMobile to null.");
            } else {
                obj.setCanOpenOnMobile((boolean) json.getBoolean("canOpenOnMobile"));
            }
        }
        if (json.has("typology")) {
            if (json.isNull("typology")) {
                throw new IllegalArgumentException("Trying to set non-nullable field typology to null.");
            } else {
                obj.setTypology((long) json.getLong("typology"));
            }
        }
        if (json.has("caseID")) {
            if (json.isNull("caseID")) {
                throw new IllegalArgumentException("Trying to set non-nullable field caseID to null.");
            } else {
                obj.setCaseID((long) json.getLong("caseID"));
            }
        }
        if (json.has("caseName")) {
            if (json.isNull("caseName")) {
                obj.setCaseName(null);
            } else {
                obj.setCaseName((String) json.getString("caseName"));
            }
        }
        if (json.has("caseReference")) {
            if (json.isNull("caseReference")) {
                obj.setCaseReference(null);
            } else {
                obj.setCaseReference((String) json.getString("caseReference"));
            }
        }
        if (json.has("lastModificationDate")) {
            if (json.isNull("lastModificationDate")) {
                obj.setLastModificationDate(null);
            } else {
                // The raw value decides the parsing: a string goes through JsonUtils.stringToDate,
                // and anything else is read as milliseconds since the epoch.
                Object timestamp = json.get("lastModificationDate");
                if (timestamp instanceof String) {
                    obj.setLastModificationDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    // A number such as 0 becomes the epoch instant itself. A non-numeric,
                    // non-string value makes getLong throw JSONException.
                    obj.setLastModificationDate(new Date(json.getLong("lastModificationDate")));
                }
            }
        }
        if (json.has("creatorID")) {
            if (json.isNull("creatorID")) {
                throw new IllegalArgumentException("Trying to set non-nullable field creatorID to null.");
            } else {
                obj.setCreatorID((long) json.getLong("creatorID"));
            }
        }
        if (json.has("creatorFirstName")) {
            if (json.isNull("creatorFirstName")) {
                obj.setCreatorFirstName(null);
            } else {
                obj.setCreatorFirstName((String) json.getString("creatorFirstName"));
            }
        }
        if (json.has("creatorLastName")) {
            if (json.isNull("creatorLastName")) {
                obj.setCreatorLastName(null);
            } else {
                obj.setCreatorLastName((String) json.getString("creatorLastName"));
            }
        }
        if (json.has("creatorMiddleName")) {
            if (json.isNull("creatorMiddleName")) {
                obj.setCreatorMiddleName(null);
            } else {
                obj.setCreatorMiddleName((String) json.getString("creatorMiddleName"));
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
        if (json.has("fieldType")) {
            if (json.isNull("fieldType")) {
                obj.setFieldType(null);
            } else {
                obj.setFieldType((String) json.getString("fieldType"));
            }
        }
        if (json.has("fieldRG")) {
            if (json.isNull("fieldRG")) {
                obj.setFieldRG(null);
            } else {
                obj.setFieldRG((String) json.getString("fieldRG"));
            }
        }
        // On the update path this is the existing proxy; otherwise it is the newly created object.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a newly created RealmDocument. Unlike the
     * JSONObject variant, it never looks up an existing row. Keys are handled in stream order, and
     * unknown keys are skipped.
     */
    @SuppressWarnings("cast")
    public static RealmDocument createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The object is created before any key is read, so id is set only when the id key arrives
        // in the stream.
        RealmDocument obj = realm.createObject(RealmDocument.class);
        // The stream must be positioned at the start of an object, or beginObject throws.
        reader.beginObject();
        // A key repeated in the stream is applied each time it appears, so the last value wins.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing, so the reader has moved past the
                    // value when the exception leaves the method.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
                } else {
                    // nextLong also accepts a numeric string such as "12", but throws
                    // NumberFormatException for a fractional value like 3.9.
                    obj.setId((long) reader.nextLong());
                }
            } else if (name.equals("name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setName(null);
                } else {
                    obj.setName((String) reader.nextString());
                }
            } else if (name.equals("extension")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setExtension(null);
                } else {
                    obj.setExtension((String) reader.nextString());
                }
            } else if (name.equals("documentDescription")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setDocumentDescription(null);
                } else {
                    obj.setDocumentDescription((String) reader.nextString());
                }
            } else if (name.equals("size")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field size to null.");
                } else {
                    // nextDouble turns an integer token such as 5 into 5.0.
                    obj.setSize((double) reader.nextDouble());
                }
            } else if (name.equals("followUpID")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field followUpID to null.");
                } else {
                    obj.setFollowUpID((long) reader.nextLong());
                }
            } else if (name.equals("followUpCreatorID")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field followUpCreatorID to null.");
                } else {
                    obj.setFollowUpCreatorID((long) reader.nextLong());
                }
            } else if (name.equals("followUpStatus")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field followUpStatus to null.");
                } else {
                    obj.setFollowUpStatus((long) reader.nextLong());
                }
            } else if (name.equals("followUpOwnerFirstName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setFollowUpOwnerFirstName(null);
                } else {
                    obj.setFollowUpOwnerFirstName((String) reader.nextString());
                }
            } else if (name.equals("followUpOwnerMiddleName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setFollowUpOwnerMiddleName(null);
                } else {
                    obj.setFollowUpOwnerMiddleName((String) reader.nextString());
                }
            } else if (name.equals("followUpOwnerLastName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setFollowUpOwnerLastName(null);
                } else {
                    obj.setFollowUpOwnerLastName((String) reader.nextString());
                }
            } else if (name.equals("followUpOwnerID")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field followUpOwnerID to null.");
                } else {
                    obj.setFollowUpOwnerID((long) reader.nextLong());
                }
            } else if (name.equals("followUpActionID")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field followUpActionID to null.");
                } else {
                    obj.setFollowUpActionID((long) reader.nextLong());
                }
            } else if (name.equals("followUpPriority")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field followUpPriority to null.");
                } else {
                    obj.setFollowUpPriority((long) reader.nextLong());
                }
            } else if (name.equals("followUpNote")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setFollowUpNote(null);
                } else {
                    obj.setFollowUpNote((String) reader.nextString());
                }
            } else if (name.equals("canOpenOnMobile")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field canOpenOnMobile to null.");
                } else {
                    // nextBoolean accepts only a JSON true or false literal. Anything else throws
                    // IllegalStateException.
                    obj.setCanOpenOnMobile((boolean) reader.nextBoolean());
                }
            } else if (name.equals("typology")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field typology to null.");
                } else {
                    obj.setTypology((long) reader.nextLong());
                }
            } else if (name.equals("caseID")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field caseID to null.");
                } else {
                    obj.setCaseID((long) reader.nextLong());
                }
            } else if (name.equals("caseName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setCaseName(null);
                } else {
                    obj.setCaseName((String) reader.nextString());
                }
            } else if (name.equals("caseReference")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setCaseReference(null);
                } else {
                    obj.setCaseReference((String) reader.nextString());
                }
            } else if (name.equals("lastModificationDate")) {
                // A date may arrive as null, as a number of milliseconds, or as a string, each
                // handled in its own branch.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setLastModificationDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Numeric timestamps below zero are skipped and leave the column as it was.
                    // For example, -5 sets nothing, while 0 stores the epoch instant.
                    if (timestamp > -1) {
                        obj.setLastModificationDate(new Date(timestamp));
                    }
                } else {
                    // Any other token, including a string, is read with nextString and parsed by
                    // JsonUtils.stringToDate.
                    obj.setLastModificationDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("creatorID")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field creatorID to null.");
                } else {
                    obj.setCreatorID((long) reader.nextLong());
                }
            } else if (name.equals("creatorFirstName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setCreatorFirstName(null);
                } else {
                    obj.setCreatorFirstName((String) reader.nextString());
                }
            } else if (name.equals("creatorLastName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setCreatorLastName(null);
                } else {
                    obj.setCreatorLastName((String) reader.nextString());
                }
            } else if (name.equals("creatorMiddleName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setCreatorMiddleName(null);
                } else {
                    obj.setCreatorMiddleName((String) reader.nextString());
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
            } else if (name.equals("fieldType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setFieldType(null);
                } else {
                    obj.setFieldType((String) reader.nextString());
                }
            } else if (name.equals("fieldRG")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setFieldRG(null);
                } else {
                    obj.setFieldRG((String) reader.nextString());
                }
            } else {
                // skipValue discards the whole value of an unknown key, including any nested
                // object or array, so parsing resumes at the next key.
                reader.skipValue();
            }
        }
        // Consumes the closing brace so that the reader is left after this object for the caller.
        reader.endObject();
        return obj;
    }

    /**
     * Returns a managed RealmDocument for object in this realm. When update is true and a row with
     * object's id exists, that row is overwritten; otherwise a new row is created by copy. cache
     * maps each source object to the proxy that now represents it.
     */
    public static RealmDocument copyOrUpdate(Realm realm, RealmDocument object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // An object already bound to a realm with the same path is returned as it is, with no copy
        // and no cache entry. An unmanaged object has a null realm and carries on.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        RealmDocument realmObject = null;
        // canUpdate starts from update and becomes false when no row matches, which switches the
        // method to a plain copy.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(RealmDocument.class);
            long pkColumnIndex = table.getPrimaryKey();
            // Looks up the row whose primary key equals object's id. A result of -1 means no
            // match.
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
            if (rowIndex == -1) {
                canUpdate = false;
            } else {
                realmObject = new RealmDocumentRealmProxy(realm.getColumnInfo(RealmDocument.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The mapping is recorded before update runs, so the cache already points object
                // to the proxy that is being filled.
                cache.put(object, (RealmObjectProxy) realmObject);
            }
        }
        if (canUpdate) {
            // Overwrites the matched row with object's values and returns the proxy over it.
            return update(realm, realmObject, object, cache);
        } else {
            // No existing row, or update was false, so a new row is created from object.
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a row keyed by newObject's id, records the mapping in cache, then copies all 31
     * properties in column order. The returned object is the managed one, and newObject itself is
     * not changed.
     */
    public static RealmDocument copy(Realm realm, RealmDocument newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // The id is given at creation so the row exists under its primary key before any other
        // property is set.
        RealmDocument realmObject = realm.createObject(RealmDocument.class, ((long) newObject.getId()));
        // Cached before the fields are filled, so the source object already resolves to this row
        // while the copy is in progress.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // Writes the same id again, the value the row was created with just above.
        realmObject.setId(newObject.getId());
        realmObject.setName(newObject.getName());
        realmObject.setExtension(newObject.getExtension());
        realmObject.setDocumentDescription(newObject.getDocumentDescription());
        realmObject.setSize(newObject.getSize());
        realmObject.setFollowUpID(newObject.getFollowUpID());
        realmObject.setFollowUpCreatorID(newObject.getFollowUpCreatorID());
        realmObject.setFollowUpStatus(newObject.getFollowUpStatus());
        realmObject.setFollowUpOwnerFirstName(newObject.getFollowUpOwnerFirstName());
        realmObject.setFollowUpOwnerMiddleName(newObject.getFollowUpOwnerMiddleName());
        realmObject.setFollowUpOwnerLastName(newObject.getFollowUpOwnerLastName());
        realmObject.setFollowUpOwnerID(newObject.getFollowUpOwnerID());
        realmObject.setFollowUpActionID(newObject.getFollowUpActionID());
        realmObject.setFollowUpPriority(newObject.getFollowUpPriority());
        realmObject.setFollowUpNote(newObject.getFollowUpNote());
        realmObject.setCanOpenOnMobile(newObject.isCanOpenOnMobile());
        realmObject.setTypology(newObject.getTypology());
        realmObject.setCaseID(newObject.getCaseID());
        realmObject.setCaseName(newObject.getCaseName());
        realmObject.setCaseReference(newObject.getCaseReference());
        realmObject.setLastModificationDate(newObject.getLastModificationDate());
        realmObject.setCreatorID(newObject.getCreatorID());
        realmObject.setCreatorFirstName(newObject.getCreatorFirstName());
        realmObject.setCreatorLastName(newObject.getCreatorLastName());
        realmObject.setCreatorMiddleName(newObject.getCreatorMiddleName());
        realmObject.setFieldTitle(newObject.getFieldTitle());
        realmObject.setFieldDescription(newObject.getFieldDescription());
        realmObject.setFieldDetails(newObject.getFieldDetails());
        realmObject.setFieldInfo(newObject.getFieldInfo());
        realmObject.setFieldType(newObject.getFieldType());
        realmObject.setFieldRG(newObject.getFieldRG());
        return realmObject;
    }

    /**
     * Overwrites every property of the matched row except id with newObject's values, including
     * nulls. id is skipped because the row was found by it and already holds the same value. The
     * method returns the same realmObject it was given.
     */
    static RealmDocument update(Realm realm, RealmDocument realmObject, RealmDocument newObject, Map<RealmObject, RealmObjectProxy> cache) {
        // Nulls are copied too, so a null name on newObject clears the stored name instead of
        // keeping the old value.
        realmObject.setName(newObject.getName());
        realmObject.setExtension(newObject.getExtension());
        realmObject.setDocumentDescription(newObject.getDocumentDescription());
        realmObject.setSize(newObject.getSize());
        realmObject.setFollowUpID(newObject.getFollowUpID());
        realmObject.setFollowUpCreatorID(newObject.getFollowUpCreatorID());
        realmObject.setFollowUpStatus(newObject.getFollowUpStatus());
        realmObject.setFollowUpOwnerFirstName(newObject.getFollowUpOwnerFirstName());
        realmObject.setFollowUpOwnerMiddleName(newObject.getFollowUpOwnerMiddleName());
        realmObject.setFollowUpOwnerLastName(newObject.getFollowUpOwnerLastName());
        realmObject.setFollowUpOwnerID(newObject.getFollowUpOwnerID());
        realmObject.setFollowUpActionID(newObject.getFollowUpActionID());
        realmObject.setFollowUpPriority(newObject.getFollowUpPriority());
        realmObject.setFollowUpNote(newObject.getFollowUpNote());
        realmObject.setCanOpenOnMobile(newObject.isCanOpenOnMobile());
        realmObject.setTypology(newObject.getTypology());
        realmObject.setCaseID(newObject.getCaseID());
        realmObject.setCaseName(newObject.getCaseName());
        realmObject.setCaseReference(newObject.getCaseReference());
        realmObject.setLastModificationDate(newObject.getLastModificationDate());
        realmObject.setCreatorID(newObject.getCreatorID());
        realmObject.setCreatorFirstName(newObject.getCreatorFirstName());
        realmObject.setCreatorLastName(newObject.getCreatorLastName());
        realmObject.setCreatorMiddleName(newObject.getCreatorMiddleName());
        realmObject.setFieldTitle(newObject.getFieldTitle());
        realmObject.setFieldDescription(newObject.getFieldDescription());
        realmObject.setFieldDetails(newObject.getFieldDetails());
        realmObject.setFieldInfo(newObject.getFieldInfo());
        realmObject.setFieldType(newObject.getFieldType());
        realmObject.setFieldRG(newObject.getFieldRG());
        return realmObject;
    }

    /**
     * Builds a readable listing of all 31 properties in column order, printing each null string or
     * date as the text null.
     */
    @Override
    public String toString() {
        // A proxy that is no longer valid prints as Invalid object without calling any getter,
        // since the getters would fail their realm check.
        if (!isValid()) {
            return "Invalid object";
        }
        // For example, a row with id 5 and an empty name starts as RealmDocument =
        // [{id:5},{name:},... and ends with the fieldRG entry and a closing bracket.
        StringBuilder stringBuilder = new StringBuilder("RealmDocument = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        // The getter runs twice here, once for the null test and once for the value, so the row is
        // read twice per nullable field.
        stringBuilder.append(getName() != null ? getName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{extension:");
        stringBuilder.append(getExtension() != null ? getExtension() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{documentDescription:");
        stringBuilder.append(getDocumentDescription() != null ? getDocumentDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{size:");
        stringBuilder.append(getSize());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{followUpID:");
        stringBuilder.append(getFollowUpID());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{followUpCreatorID:");
        stringBuilder.append(getFollowUpCreatorID());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{followUpStatus:");
        stringBuilder.append(getFollowUpStatus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{followUpOwnerFirstName:");
        stringBuilder.append(getFollowUpOwnerFirstName() != null ? getFollowUpOwnerFirstName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{followUpOwnerMiddleName:");
        stringBuilder.append(getFollowUpOwnerMiddleName() != null ? getFollowUpOwnerMiddleName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{followUpOwnerLastName:");
        stringBuilder.append(getFollowUpOwnerLastName() != null ? getFollowUpOwnerLastName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{followUpOwnerID:");
        stringBuilder.append(getFollowUpOwnerID());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{followUpActionID:");
        stringBuilder.append(getFollowUpActionID());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{followUpPriority:");
        stringBuilder.append(getFollowUpPriority());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{followUpNote:");
        stringBuilder.append(getFollowUpNote() != null ? getFollowUpNote() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{canOpenOnMobile:");
        stringBuilder.append(isCanOpenOnMobile());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{typology:");
        stringBuilder.append(getTypology());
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
        stringBuilder.append("{lastModificationDate:");
        // A non-null Date is appended through its own toString, so its format follows
        // java.util.Date.
        stringBuilder.append(getLastModificationDate() != null ? getLastModificationDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{creatorID:");
        stringBuilder.append(getCreatorID());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{creatorFirstName:");
        stringBuilder.append(getCreatorFirstName() != null ? getCreatorFirstName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{creatorLastName:");
        stringBuilder.append(getCreatorLastName() != null ? getCreatorLastName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{creatorMiddleName:");
        stringBuilder.append(getCreatorMiddleName() != null ? getCreatorMiddleName() : "null");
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
        stringBuilder.append("{fieldRG:");
        stringBuilder.append(getFieldRG() != null ? getFieldRG() : "null");
        stringBuilder.append("}");
        // Closes the list opened in the StringBuilder constructor. No comma follows the last
        // field.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * The hash depends only on realm path, table name and row index, never on property values, so
     * editing a field keeps an object's hash the same. It agrees with equals, which compares the
     * same three parts.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        // Standard 17 and 31 mixing. For example, with a null path and table name and row index 5,
        // the result is (17*31*31) + 5, which is 16337 + 5 = 16342.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int. An index of 4294967297 has high word 1 and low word
        // 1, their XOR is 4294967296, and the int cast makes that 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row: the same realm path, the same table
     * name and the same row index. Property values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass must match exactly, so a plain RealmDocument instance is never equal to a
        // proxy, even with identical values.
        if (o == null || getClass() != o.getClass()) return false;

        RealmDocumentRealmProxy aRealmDocument = (RealmDocumentRealmProxy)o;

        String realmName = realm.getPath();
        String otherRealmName = aRealmDocument.realm.getPath();
        // Null-aware comparison: two null paths count as equal, while a null path and a non-null
        // path do not.
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRealmDocument.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Reached only when path and table agree, so the row index alone decides the result.
        if (row.getIndex() != aRealmDocument.row.getIndex()) return false;

        return true;
    }

}
