/*
 * Maps the RealmAppointment model onto a 52-column table named class_RealmAppointment, with one
 * proxy instance reading and writing a single row of it. validateTable resolves each column name
 * to an index and checks the stored schema, and the resulting RealmAppointmentColumnInfo is handed
 * to the constructor. Every accessor first calls realm.checkIfValid() and then reads or writes row
 * at the resolved index, so a proxy works only once its realm and row fields are assigned.
 * initTable creates the schema, including a link list to the contact table. The static JSON,
 * stream and copy methods create or fill managed rows, recursing into RealmContactRealmProxy for
 * the partecipants list, while a cache map ties source objects to their managed results.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.dalremex.kleosandroid.kleos.database.RealmAppointment;
import com.dalremex.kleosandroid.kleos.database.RealmContact;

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
 * Extends the model class so code typed as RealmAppointment can hold a proxy. The realm and row
 * fields it inherits are what the overridden accessors use, and code in this class assigns both
 * directly after construction.
 */
public class RealmAppointmentRealmProxy extends RealmAppointment
    implements RealmObjectProxy {

    /**
     * Holds the column index of each of the 52 persisted fields of one opened table, so the
     * accessors reach a cell by number instead of looking up a name on every call.
     */
    static final class RealmAppointmentColumnInfo extends ColumnInfo {

        /**
         * Index of the primary-key column. validateTable also checks that this column is
         * non-nullable, has a search index and is the table's primary key.
         */
        public final long idIndex;
        public final long fieldDescriptionIndex;
        public final long fieldDetailsIndex;
        public final long fieldInfoIndex;
        public final long fieldTitleIndex;
        public final long fieldTypeIndex;
        public final long fieldRGIndex;
        /**
         * The four backColor indices point at separate non-nullable integer columns; nothing in
         * this class derives one of them from the others.
         */
        public final long backColorBIndex;
        public final long backColorGIndex;
        public final long backColorRIndex;
        public final long backColorRGBIndex;
        public final long caseIdIndex;
        public final long caseNameIndex;
        public final long caseReferenceIndex;
        public final long colorIdIndex;
        public final long courtCaseNumberIndex;
        public final long courtNameIndex;
        public final long courtOrderIndex;
        public final long descriptionIndex;
        public final long endDateTimeIndex;
        public final long displayAsPrivateIndex;
        public final long durationIndex;
        public final long endTimeIndex;
        public final long fullDayIndex;
        public final long hasCourtOrderIndex;
        public final long hasOriginDateIndex;
        public final long hasStatusIDIndex;
        public final long instructorJudgeIndex;
        public final long isHearingIndex;
        public final long locationIndex;
        public final long originDateIndex;
        public final long ownerIndex;
        public final long ownerFirstNameIndex;
        public final long ownerIdIndex;
        public final long ownerLastNameIndex;
        public final long ownerMiddleNameIndex;
        public final long ownerIdentityFirstNameIndex;
        public final long ownerIdentityLastNameIndex;
        public final long ownerIdentityMiddleNameIndex;
        public final long partecipantIdsIndex;
        /**
         * Index of the link-list column whose target is the contact table. getPartecipants and
         * setPartecipants read it through row.getLinkList instead of a scalar getter.
         */
        public final long partecipantsIndex;
        public final long reminderIndex;
        public final long reminderValueIndex;
        public final long scopeIndex;
        public final long startDateTimeIndex;
        public final long statusIndex;
        public final long statusIdIndex;
        public final long startTimeIndex;
        public final long subjectIndex;
        public final long typeIndex;
        public final long typeIdIndex;
        public final long typeCategoryIdIndex;

        /**
         * Resolves every index by column name rather than by position, so the proxy finds its
         * columns whatever order they have in the file. Each resolved index is stored twice: in
         * its final field, and under the same name in a map that is handed to the base class at
         * the end.
         */
        RealmAppointmentColumnInfo(Table table, String path) {
            // The capacity of 52 matches the number of columns registered below, with one put per
            // field.
            final Map<String, Long> columnNames = new HashMap<String, Long>(52);
            // getValidColumnIndex receives the file path and the class name along with the column
            // name. Its result feeds both the field and the map entry on the following line, and
            // the same pair of steps repeats for every field.
            this.idIndex = getValidColumnIndex(table, "id", path, "RealmAppointment");
            columnNames.put("id", this.idIndex);
            this.fieldDescriptionIndex = getValidColumnIndex(table, "fieldDescription", path, "RealmAppointment");
            columnNames.put("fieldDescription", this.fieldDescriptionIndex);
            this.fieldDetailsIndex = getValidColumnIndex(table, "fieldDetails", path, "RealmAppointment");
            columnNames.put("fieldDetails", this.fieldDetailsIndex);
            this.fieldInfoIndex = getValidColumnIndex(table, "fieldInfo", path, "RealmAppointment");
            columnNames.put("fieldInfo", this.fieldInfoIndex);
            this.fieldTitleIndex = getValidColumnIndex(table, "fieldTitle", path, "RealmAppointment");
            columnNames.put("fieldTitle", this.fieldTitleIndex);
            this.fieldTypeIndex = getValidColumnIndex(table, "fieldType", path, "RealmAppointment");
            columnNames.put("fieldType", this.fieldTypeIndex);
            this.fieldRGIndex = getValidColumnIndex(table, "fieldRG", path, "RealmAppointment");
            columnNames.put("fieldRG", this.fieldRGIndex);
            this.backColorBIndex = getValidColumnIndex(table, "backColorB", path, "RealmAppointment");
            columnNames.put("backColorB", this.backColorBIndex);
            this.backColorGIndex = getValidColumnIndex(table, "backColorG", path, "RealmAppointment");
            columnNames.put("backColorG", this.backColorGIndex);
            this.backColorRIndex = getValidColumnIndex(table, "backColorR", path, "RealmAppointment");
            columnNames.put("backColorR", this.backColorRIndex);
            this.backColorRGBIndex = getValidColumnIndex(table, "backColorRGB", path, "RealmAppointment");
            columnNames.put("backColorRGB", this.backColorRGBIndex);
            this.caseIdIndex = getValidColumnIndex(table, "caseId", path, "RealmAppointment");
            columnNames.put("caseId", this.caseIdIndex);
            this.caseNameIndex = getValidColumnIndex(table, "caseName", path, "RealmAppointment");
            columnNames.put("caseName", this.caseNameIndex);
            this.caseReferenceIndex = getValidColumnIndex(table, "caseReference", path, "RealmAppointment");
            columnNames.put("caseReference", this.caseReferenceIndex);
            this.colorIdIndex = getValidColumnIndex(table, "colorId", path, "RealmAppointment");
            columnNames.put("colorId", this.colorIdIndex);
            this.courtCaseNumberIndex = getValidColumnIndex(table, "courtCaseNumber", path, "RealmAppointment");
            columnNames.put("courtCaseNumber", this.courtCaseNumberIndex);
            this.courtNameIndex = getValidColumnIndex(table, "courtName", path, "RealmAppointment");
            columnNames.put("courtName", this.courtNameIndex);
            this.courtOrderIndex = getValidColumnIndex(table, "courtOrder", path, "RealmAppointment");
            columnNames.put("courtOrder", this.courtOrderIndex);
            this.descriptionIndex = getValidColumnIndex(table, "description", path, "RealmAppointment");
            columnNames.put("description", this.descriptionIndex);
            this.endDateTimeIndex = getValidColumnIndex(table, "endDateTime", path, "RealmAppointment");
            columnNames.put("endDateTime", this.endDateTimeIndex);
            this.displayAsPrivateIndex = getValidColumnIndex(table, "displayAsPrivate", path, "RealmAppointment");
            columnNames.put("displayAsPrivate", this.displayAsPrivateIndex);
            this.durationIndex = getValidColumnIndex(table, "duration", path, "RealmAppointment");
            columnNames.put("duration", this.durationIndex);
            this.endTimeIndex = getValidColumnIndex(table, "endTime", path, "RealmAppointment");
            columnNames.put("endTime", this.endTimeIndex);
            this.fullDayIndex = getValidColumnIndex(table, "fullDay", path, "RealmAppointment");
            columnNames.put("fullDay", this.fullDayIndex);
            this.hasCourtOrderIndex = getValidColumnIndex(table, "hasCourtOrder", path, "RealmAppointment");
            columnNames.put("hasCourtOrder", this.hasCourtOrderIndex);
            this.hasOriginDateIndex = getValidColumnIndex(table, "hasOriginDate", path, "RealmAppointment");
            columnNames.put("hasOriginDate", this.hasOriginDateIndex);
            this.hasStatusIDIndex = getValidColumnIndex(table, "hasStatusID", path, "RealmAppointment");
            columnNames.put("hasStatusID", this.hasStatusIDIndex);
            this.instructorJudgeIndex = getValidColumnIndex(table, "instructorJudge", path, "RealmAppointment");
            columnNames.put("instructorJudge", this.instructorJudgeIndex);
            this.isHearingIndex = getValidColumnIndex(table, "isHearing", path, "RealmAppointment");
            columnNames.put("isHearing", this.isHearingIndex);
            this.locationIndex = getValidColumnIndex(table, "location", path, "RealmAppointment");
            columnNames.put("location", this.locationIndex);
            this.originDateIndex = getValidColumnIndex(table, "originDate", path, "RealmAppointment");
            columnNames.put("originDate", this.originDateIndex);
            this.ownerIndex = getValidColumnIndex(table, "owner", path, "RealmAppointment");
            columnNames.put("owner", this.ownerIndex);
            this.ownerFirstNameIndex = getValidColumnIndex(table, "ownerFirstName", path, "RealmAppointment");
            columnNames.put("ownerFirstName", this.ownerFirstNameIndex);
            this.ownerIdIndex = getValidColumnIndex(table, "ownerId", path, "RealmAppointment");
            columnNames.put("ownerId", this.ownerIdIndex);
            this.ownerLastNameIndex = getValidColumnIndex(table, "ownerLastName", path, "RealmAppointment");
            columnNames.put("ownerLastName", this.ownerLastNameIndex);
            this.ownerMiddleNameIndex = getValidColumnIndex(table, "ownerMiddleName", path, "RealmAppointment");
            columnNames.put("ownerMiddleName", this.ownerMiddleNameIndex);
            this.ownerIdentityFirstNameIndex = getValidColumnIndex(table, "ownerIdentityFirstName", path, "RealmAppointment");
            columnNames.put("ownerIdentityFirstName", this.ownerIdentityFirstNameIndex);
            this.ownerIdentityLastNameIndex = getValidColumnIndex(table, "ownerIdentityLastName", path, "RealmAppointment");
            columnNames.put("ownerIdentityLastName", this.ownerIdentityLastNameIndex);
            this.ownerIdentityMiddleNameIndex = getValidColumnIndex(table, "ownerIdentityMiddleName", path, "RealmAppointment");
            columnNames.put("ownerIdentityMiddleName", this.ownerIdentityMiddleNameIndex);
            this.partecipantIdsIndex = getValidColumnIndex(table, "partecipantIds", path, "RealmAppointment");
            columnNames.put("partecipantIds", this.partecipantIdsIndex);
            this.partecipantsIndex = getValidColumnIndex(table, "partecipants", path, "RealmAppointment");
            columnNames.put("partecipants", this.partecipantsIndex);
            this.reminderIndex = getValidColumnIndex(table, "reminder", path, "RealmAppointment");
            columnNames.put("reminder", this.reminderIndex);
            this.reminderValueIndex = getValidColumnIndex(table, "reminderValue", path, "RealmAppointment");
            columnNames.put("reminderValue", this.reminderValueIndex);
            this.scopeIndex = getValidColumnIndex(table, "scope", path, "RealmAppointment");
            columnNames.put("scope", this.scopeIndex);
            this.startDateTimeIndex = getValidColumnIndex(table, "startDateTime", path, "RealmAppointment");
            columnNames.put("startDateTime", this.startDateTimeIndex);
            this.statusIndex = getValidColumnIndex(table, "status", path, "RealmAppointment");
            columnNames.put("status", this.statusIndex);
            this.statusIdIndex = getValidColumnIndex(table, "statusId", path, "RealmAppointment");
            columnNames.put("statusId", this.statusIdIndex);
            this.startTimeIndex = getValidColumnIndex(table, "startTime", path, "RealmAppointment");
            columnNames.put("startTime", this.startTimeIndex);
            this.subjectIndex = getValidColumnIndex(table, "subject", path, "RealmAppointment");
            columnNames.put("subject", this.subjectIndex);
            this.typeIndex = getValidColumnIndex(table, "type", path, "RealmAppointment");
            columnNames.put("type", this.typeIndex);
            this.typeIdIndex = getValidColumnIndex(table, "typeId", path, "RealmAppointment");
            columnNames.put("typeId", this.typeIdIndex);
            this.typeCategoryIdIndex = getValidColumnIndex(table, "typeCategoryId", path, "RealmAppointment");
            columnNames.put("typeCategoryId", this.typeCategoryIdIndex);

            // Hands the finished name-to-index map to the ColumnInfo base class after the last
            // put, so the map is complete when the base class receives it.
            setIndicesMap(columnNames);
        }
    }

    /**
     * Set once in the constructor from the info that validateTable produced; every accessor reads
     * its column index from here.
     */
    private final RealmAppointmentColumnInfo columnInfo;
    /**
     * Per-instance cache, filled by the first getPartecipants call that finds a link list. Later
     * calls return this same RealmList object instead of wrapping the link view again.
     */
    private RealmList<RealmContact> partecipantsRealmList;
    /**
     * Returned by getPartecipants when row.getLinkList yields null. Because the field is static,
     * every proxy of this class hands out this same list object in that case, and it is never
     * stored in the per-instance cache.
     */
    private static RealmList<RealmContact> EMPTY_REALM_LIST_PARTECIPANTS = new RealmList<RealmContact>();

    /**
     * Persisted field names in the same order as the columns in initTable and the indices in
     * RealmAppointmentColumnInfo; getFieldNames exposes the list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // Built in a static initializer, so the list is complete before the class is first used.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("fieldDescription");
        fieldNames.add("fieldDetails");
        fieldNames.add("fieldInfo");
        fieldNames.add("fieldTitle");
        fieldNames.add("fieldType");
        fieldNames.add("fieldRG");
        fieldNames.add("backColorB");
        fieldNames.add("backColorG");
        fieldNames.add("backColorR");
        fieldNames.add("backColorRGB");
        fieldNames.add("caseId");
        fieldNames.add("caseName");
        fieldNames.add("caseReference");
        fieldNames.add("colorId");
        fieldNames.add("courtCaseNumber");
        fieldNames.add("courtName");
        fieldNames.add("courtOrder");
        fieldNames.add("description");
        fieldNames.add("endDateTime");
        fieldNames.add("displayAsPrivate");
        fieldNames.add("duration");
        fieldNames.add("endTime");
        fieldNames.add("fullDay");
        fieldNames.add("hasCourtOrder");
        fieldNames.add("hasOriginDate");
        fieldNames.add("hasStatusID");
        fieldNames.add("instructorJudge");
        fieldNames.add("isHearing");
        fieldNames.add("location");
        fieldNames.add("originDate");
        fieldNames.add("owner");
        fieldNames.add("ownerFirstName");
        fieldNames.add("ownerId");
        fieldNames.add("ownerLastName");
        fieldNames.add("ownerMiddleName");
        fieldNames.add("ownerIdentityFirstName");
        fieldNames.add("ownerIdentityLastName");
        fieldNames.add("ownerIdentityMiddleName");
        fieldNames.add("partecipantIds");
        fieldNames.add("partecipants");
        fieldNames.add("reminder");
        fieldNames.add("reminderValue");
        fieldNames.add("scope");
        fieldNames.add("startDateTime");
        fieldNames.add("status");
        fieldNames.add("statusId");
        fieldNames.add("startTime");
        fieldNames.add("subject");
        fieldNames.add("type");
        fieldNames.add("typeId");
        fieldNames.add("typeCategoryId");
        // The unmodifiable view makes add or remove through getFieldNames throw
        // UnsupportedOperationException, so callers cannot alter the shared list.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Takes the base ColumnInfo type and casts it, so info built for another class fails here with
     * ClassCastException. The constructor sets neither realm nor row.
     * createOrUpdateUsingJsonObject and copyOrUpdate assign both right after construction, and the
     * accessors need both before they can be used.
     */
    RealmAppointmentRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (RealmAppointmentColumnInfo) columnInfo;
    }

    /**
     * Reads the primary key as a plain long with no null case, matching the non-nullable INTEGER
     * column that initTable creates and validateTable insists on.
     */
    @Override
    @SuppressWarnings("cast")
    public long getId() {
        // Validity is checked before the row is touched, so a failing check stops the read. The
        // same opening step starts every accessor below.
        realm.checkIfValid();
        return (long) row.getLong(columnInfo.idIndex);
    }

    /**
     * Writes the primary-key column directly. copyOrUpdate and createOrUpdateUsingJsonObject
     * locate rows by this value with findFirstLong, so changing it changes which incoming object
     * or JSON will later match this row.
     */
    @Override
    public void setId(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.idIndex, value);
    }

    /**
     * Returns the stored string as read. Unlike the Date getters, there is no isNull test before
     * the read.
     */
    @Override
    @SuppressWarnings("cast")
    public String getFieldDescription() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.fieldDescriptionIndex);
    }

    /**
     * Nullable string setter. A null argument goes through setNull and returns early, so setString
     * receives only non-null values. initTable creates this column as nullable, which is what
     * allows setNull here. The same two-branch shape repeats in the other String setters.
     */
    @Override
    public void setFieldDescription(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.fieldDescriptionIndex);
            return;
        }
        // The cast is a no-op because value is already a String.
        row.setString(columnInfo.fieldDescriptionIndex, (String) value);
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
     * Integer columns hold a long, and this getter narrows it with an int cast. A value written by
     * setBackColorB comes from an int, so it round-trips exactly: 200 is stored as 200L and read
     * back as 200.
     */
    @Override
    @SuppressWarnings("cast")
    public int getBackColorB() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.backColorBIndex);
    }

    /**
     * Widens the int to long for the INTEGER column. There is no null path, because the parameter
     * is primitive and the column is non-nullable.
     */
    @Override
    public void setBackColorB(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.backColorBIndex, (long) value);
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
    public int getBackColorR() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.backColorRIndex);
    }

    @Override
    public void setBackColorR(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.backColorRIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getBackColorRGB() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.backColorRGBIndex);
    }

    @Override
    public void setBackColorRGB(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.backColorRGBIndex, (long) value);
    }

    /**
     * caseId is kept as a full long, so unlike the int getters, no narrowing happens between the
     * column and the return value.
     */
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

    /**
     * Like caseId, a non-nullable long column. Both JSON readers reject a null colorId with
     * IllegalArgumentException before this setter would run.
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
        row.setLong(columnInfo.colorIdIndex, value);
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
    public String getCourtName() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.courtNameIndex);
    }

    @Override
    public void setCourtName(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.courtNameIndex);
            return;
        }
        row.setString(columnInfo.courtNameIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getCourtOrder() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.courtOrderIndex);
    }

    @Override
    public void setCourtOrder(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.courtOrderIndex);
            return;
        }
        row.setString(columnInfo.courtOrderIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getDescription() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.descriptionIndex);
    }

    @Override
    public void setDescription(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.descriptionIndex);
            return;
        }
        row.setString(columnInfo.descriptionIndex, (String) value);
    }

    /**
     * Date getters test isNull first and return Java null for an empty cell, so a cleared date
     * comes back as null without getDate being called.
     */
    @Override
    @SuppressWarnings("cast")
    public Date getEndDateTime() {
        realm.checkIfValid();
        if (row.isNull(columnInfo.endDateTimeIndex)) {
            return null;
        }
        return (java.util.Date) row.getDate(columnInfo.endDateTimeIndex);
    }

    /**
     * A null Date clears the cell with setNull. The column is created nullable in initTable, and
     * validateTable requires it to stay nullable.
     */
    @Override
    public void setEndDateTime(Date value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.endDateTimeIndex);
            return;
        }
        row.setDate(columnInfo.endDateTimeIndex, (Date) value);
    }

    /**
     * Boolean columns are non-nullable, so this getter has no null branch and returns the
     * primitive as read.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean isDisplayAsPrivate() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(columnInfo.displayAsPrivateIndex);
    }

    @Override
    public void setDisplayAsPrivate(boolean value) {
        realm.checkIfValid();
        row.setBoolean(columnInfo.displayAsPrivateIndex, value);
    }

    /**
     * Stored as a long and returned as an int. Values written through setDuration round-trip
     * exactly, because an int widens to long without loss.
     */
    @Override
    @SuppressWarnings("cast")
    public int getDuration() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.durationIndex);
    }

    @Override
    public void setDuration(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.durationIndex, (long) value);
    }

    /**
     * Uses the same null-first read as getEndDateTime, but on a separate DATE column; the two end
     * columns are independent of each other.
     */
    @Override
    @SuppressWarnings("cast")
    public Date getEndTime() {
        realm.checkIfValid();
        if (row.isNull(columnInfo.endTimeIndex)) {
            return null;
        }
        return (java.util.Date) row.getDate(columnInfo.endTimeIndex);
    }

    @Override
    public void setEndTime(Date value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.endTimeIndex);
            return;
        }
        row.setDate(columnInfo.endTimeIndex, (Date) value);
    }

    /**
     * Plain non-nullable flag. No code in this class changes the time columns when it is set.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean isFullDay() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(columnInfo.fullDayIndex);
    }

    @Override
    public void setFullDay(boolean value) {
        realm.checkIfValid();
        row.setBoolean(columnInfo.fullDayIndex, value);
    }

    /**
     * The hasCourtOrder flag and the courtOrder string are separate columns. No setter here writes
     * one from the other, so callers keep them consistent themselves.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean isHasCourtOrder() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(columnInfo.hasCourtOrderIndex);
    }

    @Override
    public void setHasCourtOrder(boolean value) {
        realm.checkIfValid();
        row.setBoolean(columnInfo.hasCourtOrderIndex, value);
    }

    /**
     * The hasOriginDate flag and the originDate column are written independently, and neither
     * setter touches the other column.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean isHasOriginDate() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(columnInfo.hasOriginDateIndex);
    }

    @Override
    public void setHasOriginDate(boolean value) {
        realm.checkIfValid();
        row.setBoolean(columnInfo.hasOriginDateIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean isHasStatusID() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(columnInfo.hasStatusIDIndex);
    }

    @Override
    public void setHasStatusID(boolean value) {
        realm.checkIfValid();
        row.setBoolean(columnInfo.hasStatusIDIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getInstructorJudge() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.instructorJudgeIndex);
    }

    @Override
    public void setInstructorJudge(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.instructorJudgeIndex);
            return;
        }
        row.setString(columnInfo.instructorJudgeIndex, (String) value);
    }

    /**
     * The getter is named isHearing while the setter is setIsHearing. copy and update pair these
     * two names when they transfer the flag.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean isHearing() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(columnInfo.isHearingIndex);
    }

    @Override
    public void setIsHearing(boolean value) {
        realm.checkIfValid();
        row.setBoolean(columnInfo.isHearingIndex, value);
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

    @Override
    @SuppressWarnings("cast")
    public Date getOriginDate() {
        realm.checkIfValid();
        if (row.isNull(columnInfo.originDateIndex)) {
            return null;
        }
        return (java.util.Date) row.getDate(columnInfo.originDateIndex);
    }

    @Override
    public void setOriginDate(Date value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.originDateIndex);
            return;
        }
        row.setDate(columnInfo.originDateIndex, (Date) value);
    }

    /**
     * owner is a nullable string column separate from the long ownerId column, and writing one
     * leaves the other unchanged.
     */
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
     * Non-nullable long. JSON that sets ownerId to null throws in both readers before anything is
     * written.
     */
    @Override
    @SuppressWarnings("cast")
    public long getOwnerId() {
        realm.checkIfValid();
        return (long) row.getLong(columnInfo.ownerIdIndex);
    }

    @Override
    public void setOwnerId(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.ownerIdIndex, value);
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
    public String getOwnerIdentityFirstName() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.ownerIdentityFirstNameIndex);
    }

    @Override
    public void setOwnerIdentityFirstName(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.ownerIdentityFirstNameIndex);
            return;
        }
        row.setString(columnInfo.ownerIdentityFirstNameIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getOwnerIdentityLastName() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.ownerIdentityLastNameIndex);
    }

    @Override
    public void setOwnerIdentityLastName(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.ownerIdentityLastNameIndex);
            return;
        }
        row.setString(columnInfo.ownerIdentityLastNameIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getOwnerIdentityMiddleName() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.ownerIdentityMiddleNameIndex);
    }

    @Override
    public void setOwnerIdentityMiddleName(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.ownerIdentityMiddleNameIndex);
            return;
        }
        row.setString(columnInfo.ownerIdentityMiddleNameIndex, (String) value);
    }

    /**
     * partecipantIds is a plain nullable string column, independent of the partecipants link list.
     * Setting one does not update the other.
     */
    @Override
    @SuppressWarnings("cast")
    public String getPartecipantIds() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.partecipantIdsIndex);
    }

    @Override
    public void setPartecipantIds(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.partecipantIdsIndex);
            return;
        }
        row.setString(columnInfo.partecipantIdsIndex, (String) value);
    }

    /**
     * Returns the cached RealmList when one exists. Otherwise it wraps the row's LinkView in a new
     * RealmList bound to this Realm and caches it. If the link view is null, the shared empty list
     * is returned and nothing is cached, so the next call tries the lookup again.
     * createOrUpdateUsingJsonObject and copy fill the list through the returned object.
     */
    @Override
    @SuppressWarnings("cast")
    public RealmList<RealmContact> getPartecipants() {
        realm.checkIfValid();
        // use the cached value if available
        if (partecipantsRealmList != null) {
            return partecipantsRealmList;
        } else {
            // Fetches the link list by the column index held in columnInfo; it is the same call
            // that setPartecipants uses.
            LinkView linkView = row.getLinkList(columnInfo.partecipantsIndex);
            if (linkView == null) {
                return EMPTY_REALM_LIST_PARTECIPANTS;
            }
            // The list is built with RealmContact.class and this proxy's realm, so its elements
            // are read as contact objects from the same Realm.
            partecipantsRealmList = new RealmList<RealmContact>(RealmContact.class, linkView, realm);
            return partecipantsRealmList;
        }
    }

    /**
     * Replaces the contents of the link list. It clears the existing links, then, for a non-null
     * value, appends the row index of each element in iteration order, so null leaves an empty
     * list. Elements must already have a row, because linkedObject.row is dereferenced. Duplicates
     * in value produce duplicate links.
     */
    @Override
    public void setPartecipants(RealmList<RealmContact> value) {
        realm.checkIfValid();
        LinkView links = row.getLinkList(columnInfo.partecipantsIndex);
        // Clearing happens before the null check, so both null and a new list discard the old
        // links.
        links.clear();
        if (value == null) {
            return;
        }
        // Iterates the given list as RealmObject, since only the row index is needed here.
        for (RealmObject linkedObject : value) {
            // Stores the element's row index, so a contact at row 7 adds link 7. That index refers
            // to the contact table that initTable set as the link target.
            links.add(linkedObject.row.getIndex());
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getReminder() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.reminderIndex);
    }

    @Override
    public void setReminder(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.reminderIndex);
            return;
        }
        row.setString(columnInfo.reminderIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getReminderValue() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.reminderValueIndex);
    }

    @Override
    public void setReminderValue(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.reminderValueIndex);
            return;
        }
        row.setString(columnInfo.reminderValueIndex, (String) value);
    }

    /**
     * scope uses the same int-over-long storage as duration, so values from setScope round-trip
     * exactly.
     */
    @Override
    @SuppressWarnings("cast")
    public int getScope() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.scopeIndex);
    }

    @Override
    public void setScope(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.scopeIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public Date getStartDateTime() {
        realm.checkIfValid();
        if (row.isNull(columnInfo.startDateTimeIndex)) {
            return null;
        }
        return (java.util.Date) row.getDate(columnInfo.startDateTimeIndex);
    }

    /**
     * startDateTime and startTime are separate DATE columns; this setter writes startDateTime
     * alone.
     */
    @Override
    public void setStartDateTime(Date value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.startDateTimeIndex);
            return;
        }
        row.setDate(columnInfo.startDateTimeIndex, (Date) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getStatus() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.statusIndex);
    }

    /**
     * The status string, the statusId long and the hasStatusID flag sit in three separate columns,
     * and no setter here updates the others.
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
    public Date getStartTime() {
        realm.checkIfValid();
        if (row.isNull(columnInfo.startTimeIndex)) {
            return null;
        }
        return (java.util.Date) row.getDate(columnInfo.startTimeIndex);
    }

    @Override
    public void setStartTime(Date value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.startTimeIndex);
            return;
        }
        row.setDate(columnInfo.startTimeIndex, (Date) value);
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
    public String getType() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.typeIndex);
    }

    /**
     * type (a string) and typeId (a long) are separate columns. typeCategoryId is a third, and
     * none of these setters touches the others.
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

    @Override
    @SuppressWarnings("cast")
    public long getTypeId() {
        realm.checkIfValid();
        return (long) row.getLong(columnInfo.typeIdIndex);
    }

    @Override
    public void setTypeId(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.typeIdIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public long getTypeCategoryId() {
        realm.checkIfValid();
        return (long) row.getLong(columnInfo.typeCategoryIdIndex);
    }

    /**
     * Last column in declaration order, so copy and update write it last.
     */
    @Override
    public void setTypeCategoryId(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.typeCategoryIdIndex, value);
    }

    /**
     * Creates the class_RealmAppointment table with its 52 columns when the transaction lacks it;
     * otherwise it returns the existing table untouched and leaves schema conformance to
     * validateTable. The contact table is created first if it is missing, because the partecipants
     * link column needs a target table. The order of column creation here fixes the column
     * positions in a new file.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        // When the table is absent, getTable is called and the columns are added to the table it
        // returns.
        if (!transaction.hasTable("class_RealmAppointment")) {
            Table table = transaction.getTable("class_RealmAppointment");
            // The third argument is the nullable flag. It is false for id, as for every INTEGER
            // and BOOLEAN column below, so these columns hold primitive values.
            table.addColumn(ColumnType.INTEGER, "id", false);
            // STRING columns are created nullable, which matches the setters that call setNull on
            // a null argument.
            table.addColumn(ColumnType.STRING, "fieldDescription", true);
            table.addColumn(ColumnType.STRING, "fieldDetails", true);
            table.addColumn(ColumnType.STRING, "fieldInfo", true);
            table.addColumn(ColumnType.STRING, "fieldTitle", true);
            table.addColumn(ColumnType.STRING, "fieldType", true);
            table.addColumn(ColumnType.STRING, "fieldRG", true);
            table.addColumn(ColumnType.INTEGER, "backColorB", false);
            table.addColumn(ColumnType.INTEGER, "backColorG", false);
            table.addColumn(ColumnType.INTEGER, "backColorR", false);
            table.addColumn(ColumnType.INTEGER, "backColorRGB", false);
            table.addColumn(ColumnType.INTEGER, "caseId", false);
            table.addColumn(ColumnType.STRING, "caseName", true);
            table.addColumn(ColumnType.STRING, "caseReference", true);
            table.addColumn(ColumnType.INTEGER, "colorId", false);
            table.addColumn(ColumnType.STRING, "courtCaseNumber", true);
            table.addColumn(ColumnType.STRING, "courtName", true);
            table.addColumn(ColumnType.STRING, "courtOrder", true);
            table.addColumn(ColumnType.STRING, "description", true);
            // DATE columns are nullable too, which is what lets the Date getters return null after
            // isNull.
            table.addColumn(ColumnType.DATE, "endDateTime", true);
            table.addColumn(ColumnType.BOOLEAN, "displayAsPrivate", false);
            table.addColumn(ColumnType.INTEGER, "duration", false);
            table.addColumn(ColumnType.DATE, "endTime", true);
            table.addColumn(ColumnType.BOOLEAN, "fullDay", false);
            table.addColumn(ColumnType.BOOLEAN, "hasCourtOrder", false);
            table.addColumn(ColumnType.BOOLEAN, "hasOriginDate", false);
            table.addColumn(ColumnType.BOOLEAN, "hasStatusID", false);
            table.addColumn(ColumnType.STRING, "instructorJudge", true);
            table.addColumn(ColumnType.BOOLEAN, "isHearing", false);
            table.addColumn(ColumnType.STRING, "location", true);
            table.addColumn(ColumnType.DATE, "originDate", true);
            table.addColumn(ColumnType.STRING, "owner", true);
            table.addColumn(ColumnType.STRING, "ownerFirstName", true);
            table.addColumn(ColumnType.INTEGER, "ownerId", false);
            table.addColumn(ColumnType.STRING, "ownerLastName", true);
            table.addColumn(ColumnType.STRING, "ownerMiddleName", true);
            table.addColumn(ColumnType.STRING, "ownerIdentityFirstName", true);
            table.addColumn(ColumnType.STRING, "ownerIdentityLastName", true);
            table.addColumn(ColumnType.STRING, "ownerIdentityMiddleName", true);
            table.addColumn(ColumnType.STRING, "partecipantIds", true);
            // Creates the contact table through its own proxy before the link column is added,
            // since addColumnLink needs the target table to exist.
            if (!transaction.hasTable("class_RealmContact")) {
                RealmContactRealmProxy.initTable(transaction);
            }
            // partecipants is a LINK_LIST column pointing at class_RealmContact rather than a
            // scalar type.
            table.addColumnLink(ColumnType.LINK_LIST, "partecipants", transaction.getTable("class_RealmContact"));
            table.addColumn(ColumnType.STRING, "reminder", true);
            table.addColumn(ColumnType.STRING, "reminderValue", true);
            table.addColumn(ColumnType.INTEGER, "scope", false);
            table.addColumn(ColumnType.DATE, "startDateTime", true);
            table.addColumn(ColumnType.STRING, "status", true);
            table.addColumn(ColumnType.INTEGER, "statusId", false);
            table.addColumn(ColumnType.DATE, "startTime", true);
            table.addColumn(ColumnType.STRING, "subject", true);
            table.addColumn(ColumnType.STRING, "type", true);
            table.addColumn(ColumnType.INTEGER, "typeId", false);
            table.addColumn(ColumnType.INTEGER, "typeCategoryId", false);
            // A search index is added on id before id becomes the primary key; validateTable later
            // checks both the index and the primary-key setting.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        // An existing table is returned without adding or checking any column.
        return transaction.getTable("class_RealmAppointment");
    }

    /**
     * Checks an already opened table against the expected schema and returns the resolved column
     * indices. The first mismatch throws RealmMigrationNeededException carrying the file path.
     * Checks run in this order: the table exists, the column count is exactly 52, then per field
     * the name is present, the type matches and the nullability matches. On top of that, id must
     * be the primary key and indexed, and partecipants must link to the contact table.
     */
    public static RealmAppointmentColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmAppointment")) {
            // A missing table stops validation at once, with the path of the file in the
            // exception.
            throw new RealmMigrationNeededException(transaction.getPath(), "The RealmAppointment class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RealmAppointment");
        // Exactly 52 columns are required, so an extra column fails just as a missing one does; 53
        // columns gives "expected 52 but was 53".
        if (table.getColumnCount() != 52) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 52 but was " + table.getColumnCount());
        }
        // Maps column name to type, so the per-field checks below find fields by name, independent
        // of their position.
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Iterates positions 0 through 51, which the count check above guarantees exist.
        for (long i = 0; i < 52; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Column indices are resolved here, before the per-field name checks. They are then used
        // by the isColumnNullable calls and returned at the end.
        final RealmAppointmentColumnInfo columnInfo = new RealmAppointmentColumnInfo(table, transaction.getPath());

        // id must be present, INTEGER, non-nullable, the table's primary key and indexed.
        // copyOrUpdate and the JSON update path rely on the primary key when they search it with
        // findFirstLong.
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'id' in existing Realm file.");
        }
        // A nullable id column would not match the primitive long getter, so nullability is
        // rejected here; the String checks below do the reverse.
        if (table.isColumnNullable(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'id' does support null values in the existing Realm file. Use corresponding boxed type for field 'id' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // getPrimaryKey returns a column index, which is compared against the index of the column
        // named id.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        // String field pattern: present, STRING type and nullable. A non-nullable string column is
        // rejected, because the setters write null through setNull.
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
        if (!columnTypes.containsKey("fieldTitle")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'fieldTitle' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("fieldTitle") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'fieldTitle' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.fieldTitleIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'fieldTitle' is required. Either set @Required to field 'fieldTitle' or migrate using io.realm.internal.Table.convertColumnToNullable().");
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
        // Primitive int pattern: present, INTEGER type and not nullable. An int field kept in a
        // nullable column is rejected.
        if (!columnTypes.containsKey("backColorB")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'backColorB' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("backColorB") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'backColorB' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.backColorBIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'backColorB' does support null values in the existing Realm file. Use corresponding boxed type for field 'backColorB' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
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
        if (!columnTypes.containsKey("backColorR")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'backColorR' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("backColorR") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'backColorR' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.backColorRIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'backColorR' does support null values in the existing Realm file. Use corresponding boxed type for field 'backColorR' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("backColorRGB")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'backColorRGB' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("backColorRGB") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'backColorRGB' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.backColorRGBIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'backColorRGB' does support null values in the existing Realm file. Use corresponding boxed type for field 'backColorRGB' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // long fields pass the same INTEGER check as int fields; only the message text differs,
        // naming long instead of int.
        if (!columnTypes.containsKey("caseId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'caseId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("caseId") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'caseId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.caseIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'caseId' does support null values in the existing Realm file. Use corresponding boxed type for field 'caseId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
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
        if (!columnTypes.containsKey("colorId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'colorId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("colorId") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'colorId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.colorIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'colorId' does support null values in the existing Realm file. Use corresponding boxed type for field 'colorId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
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
        if (!columnTypes.containsKey("courtName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'courtName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("courtName") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'courtName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.courtNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'courtName' is required. Either set @Required to field 'courtName' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("courtOrder")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'courtOrder' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("courtOrder") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'courtOrder' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.courtOrderIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'courtOrder' is required. Either set @Required to field 'courtOrder' or migrate using io.realm.internal.Table.convertColumnToNullable().");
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
        // Date pattern: DATE type and nullable, matching the null-returning Date getters.
        if (!columnTypes.containsKey("endDateTime")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'endDateTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("endDateTime") != ColumnType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'endDateTime' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.endDateTimeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'endDateTime' is required. Either set @Required to field 'endDateTime' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        // Boolean pattern: BOOLEAN type and not nullable, matching the primitive boolean
        // accessors.
        if (!columnTypes.containsKey("displayAsPrivate")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'displayAsPrivate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("displayAsPrivate") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'displayAsPrivate' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.displayAsPrivateIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'displayAsPrivate' does support null values in the existing Realm file. Use corresponding boxed type for field 'displayAsPrivate' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("duration")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'duration' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("duration") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'duration' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.durationIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'duration' does support null values in the existing Realm file. Use corresponding boxed type for field 'duration' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("endTime")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'endTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("endTime") != ColumnType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'endTime' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.endTimeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'endTime' is required. Either set @Required to field 'endTime' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("fullDay")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'fullDay' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("fullDay") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'fullDay' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.fullDayIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'fullDay' does support null values in the existing Realm file. Use corresponding boxed type for field 'fullDay' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("hasCourtOrder")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'hasCourtOrder' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("hasCourtOrder") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'hasCourtOrder' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.hasCourtOrderIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'hasCourtOrder' does support null values in the existing Realm file. Use corresponding boxed type for field 'hasCourtOrder' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("hasOriginDate")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'hasOriginDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("hasOriginDate") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'hasOriginDate' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.hasOriginDateIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'hasOriginDate' does support null values in the existing Realm file. Use corresponding boxed type for field 'hasOriginDate' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("hasStatusID")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'hasStatusID' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("hasStatusID") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'hasStatusID' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.hasStatusIDIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'hasStatusID' does support null values in the existing Realm file. Use corresponding boxed type for field 'hasStatusID' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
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
        if (!columnTypes.containsKey("isHearing")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'isHearing' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isHearing") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'isHearing' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.isHearingIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'isHearing' does support null values in the existing Realm file. Use corresponding boxed type for field 'isHearing' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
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
        if (!columnTypes.containsKey("originDate")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'originDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("originDate") != ColumnType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'originDate' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.originDateIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'originDate' is required. Either set @Required to field 'originDate' or migrate using io.realm.internal.Table.convertColumnToNullable().");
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
        if (!columnTypes.containsKey("ownerFirstName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'ownerFirstName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("ownerFirstName") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'ownerFirstName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.ownerFirstNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'ownerFirstName' is required. Either set @Required to field 'ownerFirstName' or migrate using io.realm.internal.Table.convertColumnToNullable().");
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
        if (!columnTypes.containsKey("ownerIdentityFirstName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'ownerIdentityFirstName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("ownerIdentityFirstName") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'ownerIdentityFirstName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.ownerIdentityFirstNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'ownerIdentityFirstName' is required. Either set @Required to field 'ownerIdentityFirstName' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("ownerIdentityLastName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'ownerIdentityLastName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("ownerIdentityLastName") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'ownerIdentityLastName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.ownerIdentityLastNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'ownerIdentityLastName' is required. Either set @Required to field 'ownerIdentityLastName' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("ownerIdentityMiddleName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'ownerIdentityMiddleName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("ownerIdentityMiddleName") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'ownerIdentityMiddleName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.ownerIdentityMiddleNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'ownerIdentityMiddleName' is required. Either set @Required to field 'ownerIdentityMiddleName' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("partecipantIds")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'partecipantIds' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("partecipantIds") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'partecipantIds' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.partecipantIdsIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'partecipantIds' is required. Either set @Required to field 'partecipantIds' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        // The link field has its own checks: the column must exist and be a LINK_LIST, the contact
        // table must exist, and the link target must have the contact table's schema. Its
        // nullability is not checked.
        if (!columnTypes.containsKey("partecipants")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'partecipants'");
        }
        if (columnTypes.get("partecipants") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'RealmContact' for field 'partecipants'");
        }
        // Checked separately, because a LINK_LIST column alone does not show that the target table
        // is present.
        if (!transaction.hasTable("class_RealmContact")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_RealmContact' for field 'partecipants'");
        }
        Table contactTable = transaction.getTable("class_RealmContact");
        // Compares the schema of the column's link target with class_RealmContact through
        // hasSameSchema.
        if (!table.getLinkTarget(columnInfo.partecipantsIndex).hasSameSchema(contactTable)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'partecipants': '" + table.getLinkTarget(columnInfo.partecipantsIndex).getName() + "' expected - was '" + contactTable.getName() + "'");
        }
        // Checks return to the plain string pattern after the link field.
        if (!columnTypes.containsKey("reminder")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'reminder' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("reminder") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'reminder' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.reminderIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'reminder' is required. Either set @Required to field 'reminder' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("reminderValue")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'reminderValue' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("reminderValue") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'reminderValue' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.reminderValueIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'reminderValue' is required. Either set @Required to field 'reminderValue' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("scope")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'scope' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("scope") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'scope' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.scopeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'scope' does support null values in the existing Realm file. Use corresponding boxed type for field 'scope' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("startDateTime")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'startDateTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("startDateTime") != ColumnType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'startDateTime' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.startDateTimeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'startDateTime' is required. Either set @Required to field 'startDateTime' or migrate using io.realm.internal.Table.convertColumnToNullable().");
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
        if (!columnTypes.containsKey("statusId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'statusId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("statusId") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'statusId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.statusIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'statusId' does support null values in the existing Realm file. Use corresponding boxed type for field 'statusId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("startTime")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'startTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("startTime") != ColumnType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'startTime' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.startTimeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'startTime' is required. Either set @Required to field 'startTime' or migrate using io.realm.internal.Table.convertColumnToNullable().");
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
        if (!columnTypes.containsKey("type")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'type' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("type") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'type' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.typeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'type' is required. Either set @Required to field 'type' or migrate using io.realm.internal.Table.convertColumnToNullable().");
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
        // Last field checked, following the order of FIELD_NAMES.
        if (!columnTypes.containsKey("typeCategoryId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'typeCategoryId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("typeCategoryId") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'typeCategoryId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.typeCategoryIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'typeCategoryId' does support null values in the existing Realm file. Use corresponding boxed type for field 'typeCategoryId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // Reached only when every check has passed; the returned info is what the proxy
        // constructor expects.
        return columnInfo;
    }

    /**
     * Returns the shared unmodifiable list of the 52 field names, the same instance on every call.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Builds or refreshes one appointment from an org.json object. With update set, an existing
     * row whose primary key equals the JSON id is wrapped and its fields are overwritten;
     * otherwise a new object comes from realm.createObject. Keys missing from the JSON leave the
     * field unchanged. JSON null clears nullable fields and throws IllegalArgumentException for
     * primitive ones. The partecipants entries are processed recursively with the same update
     * flag.
     */
    @SuppressWarnings("cast")
    public static RealmAppointment createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Stays null unless the update lookup below finds a row, which is how the method chooses
        // between reusing a row and creating one.
        RealmAppointment obj = null;
        if (update) {
            // The primary-key column is read from the table, not from columnInfo, and then
            // searched with findFirstLong.
            Table table = realm.getTable(RealmAppointment.class);
            long pkColumnIndex = table.getPrimaryKey();
            // -1 stands for "no matching row". It stays the result when id is absent or null, so
            // such JSON falls through to object creation.
            long rowIndex = -1L;
            // json.isNull is true both for a missing key and for an explicit null, so either case
            // skips the lookup.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            // A found row is wrapped in a new proxy given the registered column info. Its realm
            // and row are then assigned by hand, because the constructor sets neither.
            if (rowIndex != -1L) {
                obj = new RealmAppointmentRealmProxy(realm.getColumnInfo(RealmAppointment.class));
                obj.realm = realm;
                obj.row = table.getUncheckedRow(rowIndex);
            }
        }
        // When there is no existing row, or update is false, a new object is created. createObject
        // is called here without a primary-key value, and the id is written by setId below when
        // the JSON has one.
        if (obj == null) {
            obj = (RealmAppointment) realm.createObject(RealmAppointment.class);
        }
        // has() decides whether the field is touched at all, so an absent id leaves the object's
        // id as createObject made it.
        if (json.has("id")) {
            if (json.isNull("id")) {
                // id is a primitive long column, so an explicit JSON null is refused. The object
                // obtained above already exists when this throws.
                throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
            } else {
                // getLong accepts a JSON number or a numeric string, so 42 and "42" both give 42L.
                obj.setId(json.getLong("id"));
            }
        }
        // String field pattern: an absent key leaves the field alone, null clears it through the
        // setter's setNull path, and anything else is read with getString. getString also turns a
        // JSON number into its text, so 7 becomes "7".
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
        if (json.has("fieldTitle")) {
            if (json.isNull("fieldTitle")) {
                obj.setFieldTitle(null);
            } else {
                obj.setFieldTitle(json.getString("fieldTitle"));
            }
        }
        if (json.has("fieldType")) {
            if (json.isNull("fieldType")) {
                obj.setFieldType(null);
            } else {
                obj.setFieldType(json.getString("fieldType"));
            }
        }
        if (json.has("fieldRG")) {
            if (json.isNull("fieldRG")) {
                obj.setFieldRG(null);
            } else {
                obj.setFieldRG(json.getString("fieldRG"));
            }
        }
        // int field pattern: null is rejected, and otherwise getInt reads the value. For a
        // fractional number, org.json keeps the integer part, so 2.9 is stored as 2.
        if (json.has("backColorB")) {
            if (json.isNull("backColorB")) {
                throw new IllegalArgumentException("Trying to set non-nullable field backColorB to null.");
            } else {
                obj.setBackColorB(json.getInt("backColorB"));
            }
        }
        if (json.has("backColorG")) {
            if (json.isNull("backColorG")) {
                throw new IllegalArgumentException("Trying to set non-nullable field backColorG to null.");
            } else {
                obj.setBackColorG(json.getInt("backColorG"));
            }
        }
        if (json.has("backColorR")) {
            if (json.isNull("backColorR")) {
                throw new IllegalArgumentException("Trying to set non-nullable field backColorR to null.");
            } else {
                obj.setBackColorR(json.getInt("backColorR"));
            }
        }
        if (json.has("backColorRGB")) {
            if (json.isNull("backColorRGB")) {
                throw new IllegalArgumentException("Trying to set non-nullable field backColorRGB to null.");
            } else {
                obj.setBackColorRGB(json.getInt("backColorRGB"));
            }
        }
        // caseId uses getLong rather than getInt, matching its long column.
        if (json.has("caseId")) {
            if (json.isNull("caseId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field caseId to null.");
            } else {
                obj.setCaseId(json.getLong("caseId"));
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
        if (json.has("colorId")) {
            if (json.isNull("colorId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field colorId to null.");
            } else {
                obj.setColorId(json.getLong("colorId"));
            }
        }
        if (json.has("courtCaseNumber")) {
            if (json.isNull("courtCaseNumber")) {
                obj.setCourtCaseNumber(null);
            } else {
                obj.setCourtCaseNumber(json.getString("courtCaseNumber"));
            }
        }
        if (json.has("courtName")) {
            if (json.isNull("courtName")) {
                obj.setCourtName(null);
            } else {
                obj.setCourtName(json.getString("courtName"));
            }
        }
        if (json.has("courtOrder")) {
            if (json.isNull("courtOrder")) {
                obj.setCourtOrder(null);
            } else {
                obj.setCourtOrder(json.getString("courtOrder"));
            }
        }
        if (json.has("description")) {
            if (json.isNull("description")) {
                obj.setDescription(null);
            } else {
                obj.setDescription(json.getString("description"));
            }
        }
        // Date field pattern: a string value is parsed by JsonUtils.stringToDate, and any other
        // value is read with getLong as milliseconds since the epoch, so 1000 becomes a Date one
        // second after it.
        if (json.has("endDateTime")) {
            if (json.isNull("endDateTime")) {
                obj.setEndDateTime(null);
            } else {
                // The raw value is fetched only to test its Java type; the numeric branch re-reads
                // it with getLong.
                Object timestamp = json.get("endDateTime");
                if (timestamp instanceof String) {
                    obj.setEndDateTime(JsonUtils.stringToDate((String) timestamp));
                } else {
                    obj.setEndDateTime(new Date(json.getLong("endDateTime")));
                }
            }
        }
        // Boolean field pattern: null is rejected. getBoolean accepts a JSON boolean or the
        // strings true and false in any letter case.
        if (json.has("displayAsPrivate")) {
            if (json.isNull("displayAsPrivate")) {
                throw new IllegalArgumentException("Trying to set non-nullable field displayAsPrivate to null.");
            } else {
                obj.setDisplayAsPrivate(json.getBoolean("displayAsPrivate"));
            }
        }
        if (json.has("duration")) {
            if (json.isNull("duration")) {
                throw new IllegalArgumentException("Trying to set non-nullable field duration to null.");
            } else {
                obj.setDuration(json.getInt("duration"));
            }
        }
        if (json.has("endTime")) {
            if (json.isNull("endTime")) {
                obj.setEndTime(null);
            } else {
                Object timestamp = json.get("endTime");
                if (timestamp instanceof String) {
                    obj.setEndTime(JsonUtils.stringToDate((String) timestamp));
                } else {
                    obj.setEndTime(new Date(json.getLong("endTime")));
                }
            }
        }
        if (json.has("fullDay")) {
            if (json.isNull("fullDay")) {
                throw new IllegalArgumentException("Trying to set non-nullable field fullDay to null.");
            } else {
                obj.setFullDay(json.getBoolean("fullDay"));
            }
        }
        if (json.has("hasCourtOrder")) {
            if (json.isNull("hasCourtOrder")) {
                throw new IllegalArgumentException("Trying to set non-nullable field hasCourtOrder to null.");
            } else {
                obj.setHasCourtOrder(json.getBoolean("hasCourtOrder"));
            }
        }
        if (json.has("hasOriginDate")) {
            if (json.isNull("hasOriginDate")) {
                throw new IllegalArgumentException("Trying to set non-nullable field hasOriginDate to null.");
            } else {
                obj.setHasOriginDate(json.getBoolean("hasOriginDate"));
            }
        }
        if (json.has("hasStatusID")) {
            if (json.isNull("hasStatusID")) {
                throw new IllegalArgumentException("Trying to set non-nullable field hasStatusID to null.");
            } else {
                obj.setHasStatusID(json.getBoolean("hasStatusID"));
            }
        }
        if (json.has("instructorJudge")) {
            if (json.isNull("instructorJudge")) {
                obj.setInstructorJudge(null);
            } else {
                obj.setInstructorJudge(json.getString("instructorJudge"));
            }
        }
        if (json.has("isHearing")) {
            if (json.isNull("isHearing")) {
                throw new IllegalArgumentException("Trying to set non-nullable field isHearing to null.");
            } else {
                obj.setIsHearing(json.getBoolean("isHearing"));
            }
        }
        if (json.has("location")) {
            if (json.isNull("location")) {
                obj.setLocation(null);
            } else {
                obj.setLocation(json.getString("location"));
            }
        }
        if (json.has("originDate")) {
            if (json.isNull("originDate")) {
                obj.setOriginDate(null);
            } else {
                Object timestamp = json.get("originDate");
                if (timestamp instanceof String) {
                    obj.setOriginDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    obj.setOriginDate(new Date(json.getLong("originDate")));
                }
            }
        }
        if (json.has("owner")) {
            if (json.isNull("owner")) {
                obj.setOwner(null);
            } else {
                obj.setOwner(json.getString("owner"));
            }
        }
        if (json.has("ownerFirstName")) {
            if (json.isNull("ownerFirstName")) {
                obj.setOwnerFirstName(null);
            } else {
                obj.setOwnerFirstName(json.getString("ownerFirstName"));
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
        if (json.has("ownerIdentityFirstName")) {
            if (json.isNull("ownerIdentityFirstName")) {
                obj.setOwnerIdentityFirstName(null);
            } else {
                obj.setOwnerIdentityFirstName(json.getString("ownerIdentityFirstName"));
            }
        }
        if (json.has("ownerIdentityLastName")) {
            if (json.isNull("ownerIdentityLastName")) {
                obj.setOwnerIdentityLastName(null);
            } else {
                obj.setOwnerIdentityLastName(json.getString("ownerIdentityLastName"));
            }
        }
        if (json.has("ownerIdentityMiddleName")) {
            if (json.isNull("ownerIdentityMiddleName")) {
                obj.setOwnerIdentityMiddleName(null);
            } else {
                obj.setOwnerIdentityMiddleName(json.getString("ownerIdentityMiddleName"));
            }
        }
        if (json.has("partecipantIds")) {
            if (json.isNull("partecipantIds")) {
                obj.setPartecipantIds(null);
            } else {
                obj.setPartecipantIds(json.getString("partecipantIds"));
            }
        }
        // partecipants: null clears the link list through setPartecipants. An array first empties
        // the current list; then each element becomes a contact via RealmContactRealmProxy with
        // the same update flag and is appended in array order. A contact appearing twice in the
        // array is appended twice.
        if (json.has("partecipants")) {
            if (json.isNull("partecipants")) {
                obj.setPartecipants(null);
            } else {
                // Clearing first makes the array replace the links of a reused row instead of
                // extending them.
                obj.getPartecipants().clear();
                JSONArray array = json.getJSONArray("partecipants");
                for (int i = 0; i < array.length(); i++) {
                    // getJSONObject throws JSONException if an element is not an object; elements
                    // before it have already been added by then.
                    RealmContact item = RealmContactRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    // After its first successful lookup, getPartecipants returns the cached list,
                    // so repeated calls here add to one RealmList.
                    obj.getPartecipants().add(item);
                }
            }
        }
        if (json.has("reminder")) {
            if (json.isNull("reminder")) {
                obj.setReminder(null);
            } else {
                obj.setReminder(json.getString("reminder"));
            }
        }
        if (json.has("reminderValue")) {
            if (json.isNull("reminderValue")) {
                obj.setReminderValue(null);
            } else {
                obj.setReminderValue(json.getString("reminderValue"));
            }
        }
        if (json.has("scope")) {
            if (json.isNull("scope")) {
                throw new IllegalArgumentException("Trying to set non-nullable field scope to null.");
            } else {
                obj.setScope(json.getInt("scope"));
            }
        }
        if (json.has("startDateTime")) {
            if (json.isNull("startDateTime")) {
                obj.setStartDateTime(null);
            } else {
                Object timestamp = json.get("startDateTime");
                if (timestamp instanceof String) {
                    obj.setStartDateTime(JsonUtils.stringToDate((String) timestamp));
                } else {
                    obj.setStartDateTime(new Date(json.getLong("startDateTime")));
                }
            }
        }
        if (json.has("status")) {
            if (json.isNull("status")) {
                obj.setStatus(null);
            } else {
                obj.setStatus(json.getString("status"));
            }
        }
        if (json.has("statusId")) {
            if (json.isNull("statusId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field statusId to null.");
            } else {
                obj.setStatusId(json.getLong("statusId"));
            }
        }
        if (json.has("startTime")) {
            if (json.isNull("startTime")) {
                obj.setStartTime(null);
            } else {
                Object timestamp = json.get("startTime");
                if (timestamp instanceof String) {
                    obj.setStartTime(JsonUtils.stringToDate((String) timestamp));
                } else {
                    obj.setStartTime(new Date(json.getLong("startTime")));
                }
            }
        }
        if (json.has("subject")) {
            if (json.isNull("subject")) {
                obj.setSubject(null);
            } else {
                obj.setSubject(json.getString("subject"));
            }
        }
        if (json.has("type")) {
            if (json.isNull("type")) {
                obj.setType(null);
            } else {
                obj.setType(json.getString("type"));
            }
        }
        if (json.has("typeId")) {
            if (json.isNull("typeId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field typeId to null.");
            } else {
                obj.setTypeId(json.getLong("typeId"));
            }
        }
        if (json.has("typeCategoryId")) {
            if (json.isNull("typeCategoryId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field typeCategoryId to null.");
            } else {
                obj.setTypeCategoryId(json.getLong("typeCategoryId"));
            }
        }
        // The result is either the proxy wrapping the matched row or the object from createObject.
        return obj;
    }

    /**
     * Reads one JSON object from an Android JsonReader into a newly created appointment, token by
     * token. Unlike createOrUpdateUsingJsonObject, there is no update flag and no primary-key
     * lookup: createObject runs before any field is read. Unknown names are skipped. JSON null
     * clears nullable fields or throws for primitive ones, and numeric timestamps below zero are
     * ignored.
     */
    @SuppressWarnings("cast")
    public static RealmAppointment createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The object is created before parsing starts, so it exists even if a later field throws.
        RealmAppointment obj = realm.createObject(RealmAppointment.class);
        // Consumes the opening brace. The matching endObject after the loop requires every value
        // in between to have been consumed.
        reader.beginObject();
        while (reader.hasNext()) {
            // Field names are compared with equals along one if-else chain, so a name matches one
            // branch at most.
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    // skipValue consumes the null token before the exception, leaving the reader
                    // past the value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
                } else {
                    // nextLong reads a number token, or a string holding a number, as a long.
                    obj.setId(reader.nextLong());
                }
            } else if (name.equals("fieldDescription")) {
                // Nullable string pattern: null is skipped and the field cleared; otherwise
                // nextString reads the value, returning a number token as its text.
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
            } else if (name.equals("fieldTitle")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setFieldTitle(null);
                } else {
                    obj.setFieldTitle(reader.nextString());
                }
            } else if (name.equals("fieldType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setFieldType(null);
                } else {
                    obj.setFieldType(reader.nextString());
                }
            } else if (name.equals("fieldRG")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setFieldRG(null);
                } else {
                    obj.setFieldRG(reader.nextString());
                }
            } else if (name.equals("backColorB")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field backColorB to null.");
                } else {
                    // nextInt throws NumberFormatException when the number does not fit an int or
                    // cannot be represented exactly as one, such as 2.5. This is unlike getInt in
                    // the JSONObject path.
                    obj.setBackColorB(reader.nextInt());
                }
            } else if (name.equals("backColorG")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field backColorG to null.");
                } else {
                    obj.setBackColorG(reader.nextInt());
                }
            } else if (name.equals("backColorR")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field backColorR to null.");
                } else {
                    obj.setBackColorR(reader.nextInt());
                }
            } else if (name.equals("backColorRGB")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field backColorRGB to null.");
                } else {
                    obj.setBackColorRGB(reader.nextInt());
                }
            } else if (name.equals("caseId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field caseId to null.");
                } else {
                    obj.setCaseId(reader.nextLong());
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
            } else if (name.equals("colorId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field colorId to null.");
                } else {
                    obj.setColorId(reader.nextLong());
                }
            } else if (name.equals("courtCaseNumber")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setCourtCaseNumber(null);
                } else {
                    obj.setCourtCaseNumber(reader.nextString());
                }
            } else if (name.equals("courtName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setCourtName(null);
                } else {
                    obj.setCourtName(reader.nextString());
                }
            } else if (name.equals("courtOrder")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setCourtOrder(null);
                } else {
                    obj.setCourtOrder(reader.nextString());
                }
            } else if (name.equals("description")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setDescription(null);
                } else {
                    obj.setDescription(reader.nextString());
                }
            } else if (name.equals("endDateTime")) {
                // Date pattern for the stream: null clears, a NUMBER token is a time in
                // milliseconds, and anything else is read as text and parsed by
                // JsonUtils.stringToDate.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setEndDateTime(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // nextLong consumes the number even when it is then discarded.
                    long timestamp = reader.nextLong();
                    // Only timestamps of 0 or more are written. 0 sets the epoch itself, while -1
                    // or -5 leaves the field as it was on the new object.
                    if (timestamp > -1L) {
                        obj.setEndDateTime(new Date(timestamp));
                    }
                } else {
                    obj.setEndDateTime(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("displayAsPrivate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field displayAsPrivate to null.");
                } else {
                    // nextBoolean requires a boolean token; unlike getBoolean in the JSONObject
                    // path, it does not accept a string.
                    obj.setDisplayAsPrivate(reader.nextBoolean());
                }
            } else if (name.equals("duration")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field duration to null.");
                } else {
                    obj.setDuration(reader.nextInt());
                }
            } else if (name.equals("endTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setEndTime(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1L) {
                        obj.setEndTime(new Date(timestamp));
                    }
                } else {
                    obj.setEndTime(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("fullDay")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field fullDay to null.");
                } else {
                    obj.setFullDay(reader.nextBoolean());
                }
            } else if (name.equals("hasCourtOrder")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field hasCourtOrder to null.");
                } else {
                    obj.setHasCourtOrder(reader.nextBoolean());
                }
            } else if (name.equals("hasOriginDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field hasOriginDate to null.");
                } else {
                    obj.setHasOriginDate(reader.nextBoolean());
                }
            } else if (name.equals("hasStatusID")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field hasStatusID to null.");
                } else {
                    obj.setHasStatusID(reader.nextBoolean());
                }
            } else if (name.equals("instructorJudge")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setInstructorJudge(null);
                } else {
                    obj.setInstructorJudge(reader.nextString());
                }
            } else if (name.equals("isHearing")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field isHearing to null.");
                } else {
                    obj.setIsHearing(reader.nextBoolean());
                }
            } else if (name.equals("location")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setLocation(null);
                } else {
                    obj.setLocation(reader.nextString());
                }
            } else if (name.equals("originDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setOriginDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1L) {
                        obj.setOriginDate(new Date(timestamp));
                    }
                } else {
                    obj.setOriginDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("owner")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setOwner(null);
                } else {
                    obj.setOwner(reader.nextString());
                }
            } else if (name.equals("ownerFirstName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setOwnerFirstName(null);
                } else {
                    obj.setOwnerFirstName(reader.nextString());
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
            } else if (name.equals("ownerIdentityFirstName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setOwnerIdentityFirstName(null);
                } else {
                    obj.setOwnerIdentityFirstName(reader.nextString());
                }
            } else if (name.equals("ownerIdentityLastName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setOwnerIdentityLastName(null);
                } else {
                    obj.setOwnerIdentityLastName(reader.nextString());
                }
            } else if (name.equals("ownerIdentityMiddleName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setOwnerIdentityMiddleName(null);
                } else {
                    obj.setOwnerIdentityMiddleName(reader.nextString());
                }
            } else if (name.equals("partecipantIds")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPartecipantIds(null);
                } else {
                    obj.setPartecipantIds(reader.nextString());
                }
            } else if (name.equals("partecipants")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPartecipants(null);
                } else {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // The nested call reads from the shared reader, so this loop relies on it
                        // consuming one element per call before hasNext is asked again.
                        RealmContact item = RealmContactRealmProxy.createUsingJsonStream(realm, reader);
                        obj.getPartecipants().add(item);
                    }
                    // Closes the array before the outer loop reads the next name.
                    reader.endArray();
                }
            } else if (name.equals("reminder")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setReminder(null);
                } else {
                    obj.setReminder(reader.nextString());
                }
            } else if (name.equals("reminderValue")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setReminderValue(null);
                } else {
                    obj.setReminderValue(reader.nextString());
                }
            } else if (name.equals("scope")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field scope to null.");
                } else {
                    obj.setScope(reader.nextInt());
                }
            } else if (name.equals("startDateTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setStartDateTime(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1L) {
                        obj.setStartDateTime(new Date(timestamp));
                    }
                } else {
                    obj.setStartDateTime(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("status")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setStatus(null);
                } else {
                    obj.setStatus(reader.nextString());
                }
            } else if (name.equals("statusId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field statusId to null.");
                } else {
                    obj.setStatusId(reader.nextLong());
                }
            } else if (name.equals("startTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setStartTime(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1L) {
                        obj.setStartTime(new Date(timestamp));
                    }
                } else {
                    obj.setStartTime(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("subject")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setSubject(null);
                } else {
                    obj.setSubject(reader.nextString());
                }
            } else if (name.equals("type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setType(null);
                } else {
                    obj.setType(reader.nextString());
                }
            } else if (name.equals("typeId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field typeId to null.");
                } else {
                    obj.setTypeId(reader.nextLong());
                }
            } else if (name.equals("typeCategoryId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field typeCategoryId to null.");
                } else {
                    obj.setTypeCategoryId(reader.nextLong());
                }
            } else {
                // Names not matched above are skipped together with their whole value, nested
                // objects included.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, then returns the object filled field by field.
        reader.endObject();
        return obj;
    }

    /**
     * Returns a managed appointment for the given object. An object already attached to a Realm at
     * the same path is returned as is. With update set, a row with the same primary key is reused
     * and overwritten through update; without it, or when no row matches, copy creates a new row.
     * The cache maps source objects to managed results, so repeated references resolve to one row.
     */
    public static RealmAppointment copyOrUpdate(Realm realm, RealmAppointment object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // Path equality is the test for "already in this Realm". An object with no realm, or from
        // a Realm at another path, goes on to be copied.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        RealmAppointment realmObject = null;
        // canUpdate starts as the caller's flag and drops to false when no row matches, which
        // switches the call below to copy.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(RealmAppointment.class);
            long pkColumnIndex = table.getPrimaryKey();
            // Searches the primary-key column for the source object's id. If id 12 sits at row 4,
            // the result is 4; if nothing matches, it is -1.
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                realmObject = new RealmAppointmentRealmProxy(realm.getColumnInfo(RealmAppointment.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The existing row is cached before update runs, so cache lookups made during the
                // field transfer find this proxy.
                cache.put(object, (RealmObjectProxy) realmObject);
            }
        }
        // copy receives the original update flag, which it forwards to the nested contact copies.
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a new row keyed by the source id and transfers every field in declaration order,
     * partecipants included. The new proxy is registered in the cache before any field is copied.
     * Contacts already in the cache are reused; the others go through
     * RealmContactRealmProxy.copyOrUpdate with the caller's update flag.
     */
    public static RealmAppointment copy(Realm realm, RealmAppointment newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // createObject is given the id as the primary-key value, boxed as Long.
        RealmAppointment realmObject = (RealmAppointment) realm.createObject(RealmAppointment.class, Long.valueOf(newObject.getId()));
        // Registering first means a later cache lookup for this source object during the transfer
        // finds the new copy instead of creating another.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setId(newObject.getId());
        realmObject.setFieldDescription(newObject.getFieldDescription());
        realmObject.setFieldDetails(newObject.getFieldDetails());
        realmObject.setFieldInfo(newObject.getFieldInfo());
        realmObject.setFieldTitle(newObject.getFieldTitle());
        realmObject.setFieldType(newObject.getFieldType());
        realmObject.setFieldRG(newObject.getFieldRG());
        realmObject.setBackColorB(newObject.getBackColorB());
        realmObject.setBackColorG(newObject.getBackColorG());
        realmObject.setBackColorR(newObject.getBackColorR());
        realmObject.setBackColorRGB(newObject.getBackColorRGB());
        realmObject.setCaseId(newObject.getCaseId());
        realmObject.setCaseName(newObject.getCaseName());
        realmObject.setCaseReference(newObject.getCaseReference());
        realmObject.setColorId(newObject.getColorId());
        realmObject.setCourtCaseNumber(newObject.getCourtCaseNumber());
        realmObject.setCourtName(newObject.getCourtName());
        realmObject.setCourtOrder(newObject.getCourtOrder());
        realmObject.setDescription(newObject.getDescription());
        realmObject.setEndDateTime(newObject.getEndDateTime());
        realmObject.setDisplayAsPrivate(newObject.isDisplayAsPrivate());
        realmObject.setDuration(newObject.getDuration());
        realmObject.setEndTime(newObject.getEndTime());
        realmObject.setFullDay(newObject.isFullDay());
        realmObject.setHasCourtOrder(newObject.isHasCourtOrder());
        realmObject.setHasOriginDate(newObject.isHasOriginDate());
        realmObject.setHasStatusID(newObject.isHasStatusID());
        realmObject.setInstructorJudge(newObject.getInstructorJudge());
        realmObject.setIsHearing(newObject.isHearing());
        realmObject.setLocation(newObject.getLocation());
        realmObject.setOriginDate(newObject.getOriginDate());
        realmObject.setOwner(newObject.getOwner());
        realmObject.setOwnerFirstName(newObject.getOwnerFirstName());
        realmObject.setOwnerId(newObject.getOwnerId());
        realmObject.setOwnerLastName(newObject.getOwnerLastName());
        realmObject.setOwnerMiddleName(newObject.getOwnerMiddleName());
        realmObject.setOwnerIdentityFirstName(newObject.getOwnerIdentityFirstName());
        realmObject.setOwnerIdentityLastName(newObject.getOwnerIdentityLastName());
        realmObject.setOwnerIdentityMiddleName(newObject.getOwnerIdentityMiddleName());
        realmObject.setPartecipantIds(newObject.getPartecipantIds());
        // A null source list is skipped, leaving the new row's link list as createObject made it.
        RealmList<RealmContact> partecipantsList = newObject.getPartecipants();
        if (partecipantsList != null) {
            RealmList<RealmContact> partecipantsRealmList = realmObject.getPartecipants();
            // Index loop over the source list. For a list of three contacts where the second was
            // copied earlier, the second entry comes from the cache and the other two are copied
            // or updated.
            for (int i = 0; i < partecipantsList.size(); i++) {
                RealmContact partecipantsItem = partecipantsList.get(i);
                // The cache is keyed by source object, so the lookup uses the element exactly as
                // found in the source list.
                RealmContact cachepartecipants = (RealmContact) cache.get(partecipantsItem);
                if (cachepartecipants != null) {
                    partecipantsRealmList.add(cachepartecipants);
                } else {
                    partecipantsRealmList.add(RealmContactRealmProxy.copyOrUpdate(realm, (RealmContact) partecipantsList.get(i), update, cache));
                }
            }
        }
        // Fields after partecipants are copied in the same order as the columns were declared.
        realmObject.setReminder(newObject.getReminder());
        realmObject.setReminderValue(newObject.getReminderValue());
        realmObject.setScope(newObject.getScope());
        realmObject.setStartDateTime(newObject.getStartDateTime());
        realmObject.setStatus(newObject.getStatus());
        realmObject.setStatusId(newObject.getStatusId());
        realmObject.setStartTime(newObject.getStartTime());
        realmObject.setSubject(newObject.getSubject());
        realmObject.setType(newObject.getType());
        realmObject.setTypeId(newObject.getTypeId());
        realmObject.setTypeCategoryId(newObject.getTypeCategoryId());
        return realmObject;
    }

    /**
     * Overwrites the fields of an already managed appointment from a source object. id is left
     * untouched, because the row was found by that id. The partecipants link list is cleared and
     * rebuilt from the source list, with contacts resolved through the cache or copied with update
     * forced to true.
     */
    static RealmAppointment update(Realm realm, RealmAppointment realmObject, RealmAppointment newObject, Map<RealmObject, RealmObjectProxy> cache) {
        // Starts at fieldDescription. id is skipped because copyOrUpdate matched realmObject to
        // newObject by that same value.
        realmObject.setFieldDescription(newObject.getFieldDescription());
        realmObject.setFieldDetails(newObject.getFieldDetails());
        realmObject.setFieldInfo(newObject.getFieldInfo());
        realmObject.setFieldTitle(newObject.getFieldTitle());
        realmObject.setFieldType(newObject.getFieldType());
        realmObject.setFieldRG(newObject.getFieldRG());
        realmObject.setBackColorB(newObject.getBackColorB());
        realmObject.setBackColorG(newObject.getBackColorG());
        realmObject.setBackColorR(newObject.getBackColorR());
        realmObject.setBackColorRGB(newObject.getBackColorRGB());
        realmObject.setCaseId(newObject.getCaseId());
        realmObject.setCaseName(newObject.getCaseName());
        realmObject.setCaseReference(newObject.getCaseReference());
        realmObject.setColorId(newObject.getColorId());
        realmObject.setCourtCaseNumber(newObject.getCourtCaseNumber());
        realmObject.setCourtName(newObject.getCourtName());
        realmObject.setCourtOrder(newObject.getCourtOrder());
        realmObject.setDescription(newObject.getDescription());
        realmObject.setEndDateTime(newObject.getEndDateTime());
        realmObject.setDisplayAsPrivate(newObject.isDisplayAsPrivate());
        realmObject.setDuration(newObject.getDuration());
        realmObject.setEndTime(newObject.getEndTime());
        realmObject.setFullDay(newObject.isFullDay());
        realmObject.setHasCourtOrder(newObject.isHasCourtOrder());
        realmObject.setHasOriginDate(newObject.isHasOriginDate());
        realmObject.setHasStatusID(newObject.isHasStatusID());
        realmObject.setInstructorJudge(newObject.getInstructorJudge());
        realmObject.setIsHearing(newObject.isHearing());
        realmObject.setLocation(newObject.getLocation());
        realmObject.setOriginDate(newObject.getOriginDate());
        realmObject.setOwner(newObject.getOwner());
        realmObject.setOwnerFirstName(newObject.getOwnerFirstName());
        realmObject.setOwnerId(newObject.getOwnerId());
        realmObject.setOwnerLastName(newObject.getOwnerLastName());
        realmObject.setOwnerMiddleName(newObject.getOwnerMiddleName());
        realmObject.setOwnerIdentityFirstName(newObject.getOwnerIdentityFirstName());
        realmObject.setOwnerIdentityLastName(newObject.getOwnerIdentityLastName());
        realmObject.setOwnerIdentityMiddleName(newObject.getOwnerIdentityMiddleName());
        realmObject.setPartecipantIds(newObject.getPartecipantIds());
        RealmList<RealmContact> partecipantsList = newObject.getPartecipants();
        RealmList<RealmContact> partecipantsRealmList = realmObject.getPartecipants();
        // Clearing runs before the null check, so a null source list empties the stored links.
        partecipantsRealmList.clear();
        if (partecipantsList != null) {
            for (int i = 0; i < partecipantsList.size(); i++) {
                RealmContact partecipantsItem = partecipantsList.get(i);
                RealmContact cachepartecipants = (RealmContact) cache.get(partecipantsItem);
                if (cachepartecipants != null) {
                    partecipantsRealmList.add(cachepartecipants);
                } else {
                    // Nested contacts are passed update=true here, whereas copy passes the
                    // caller's flag.
                    partecipantsRealmList.add(RealmContactRealmProxy.copyOrUpdate(realm, (RealmContact) partecipantsList.get(i), true, cache));
                }
            }
        }
        realmObject.setReminder(newObject.getReminder());
        realmObject.setReminderValue(newObject.getReminderValue());
        realmObject.setScope(newObject.getScope());
        realmObject.setStartDateTime(newObject.getStartDateTime());
        realmObject.setStatus(newObject.getStatus());
        realmObject.setStatusId(newObject.getStatusId());
        realmObject.setStartTime(newObject.getStartTime());
        realmObject.setSubject(newObject.getSubject());
        realmObject.setType(newObject.getType());
        realmObject.setTypeId(newObject.getTypeId());
        realmObject.setTypeCategoryId(newObject.getTypeCategoryId());
        // Returns the same proxy that copyOrUpdate cached.
        return realmObject;
    }

    /**
     * Renders the fields as {name:value} pairs separated by commas inside "RealmAppointment =
     * [...]", for example "[{id:5},{fieldDescription:null},...]". Nullable values print as the
     * text null, and the link list prints only its element count. An invalid object yields
     * "Invalid object" without calling any getter.
     */
    @Override
    public java.lang.String toString() {
        // Checked first, so no getter runs against an invalid object.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmAppointment = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fieldDescription:");
        // Nullable getters are called twice, once for the null test and once for the value, and
        // each call repeats the validity check and the row read.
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
        stringBuilder.append("{fieldTitle:");
        stringBuilder.append(getFieldTitle() != null ? getFieldTitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fieldType:");
        stringBuilder.append(getFieldType() != null ? getFieldType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fieldRG:");
        stringBuilder.append(getFieldRG() != null ? getFieldRG() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{backColorB:");
        stringBuilder.append(getBackColorB());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{backColorG:");
        stringBuilder.append(getBackColorG());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{backColorR:");
        stringBuilder.append(getBackColorR());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{backColorRGB:");
        stringBuilder.append(getBackColorRGB());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{caseId:");
        stringBuilder.append(getCaseId());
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
        stringBuilder.append("{colorId:");
        stringBuilder.append(getColorId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{courtCaseNumber:");
        stringBuilder.append(getCourtCaseNumber() != null ? getCourtCaseNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{courtName:");
        stringBuilder.append(getCourtName() != null ? getCourtName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{courtOrder:");
        stringBuilder.append(getCourtOrder() != null ? getCourtOrder() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(getDescription() != null ? getDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{endDateTime:");
        // Dates are appended through their own toString via StringBuilder.
        stringBuilder.append(getEndDateTime() != null ? getEndDateTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{displayAsPrivate:");
        stringBuilder.append(isDisplayAsPrivate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{duration:");
        stringBuilder.append(getDuration());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{endTime:");
        stringBuilder.append(getEndTime() != null ? getEndTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fullDay:");
        stringBuilder.append(isFullDay());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hasCourtOrder:");
        stringBuilder.append(isHasCourtOrder());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hasOriginDate:");
        stringBuilder.append(isHasOriginDate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hasStatusID:");
        stringBuilder.append(isHasStatusID());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{instructorJudge:");
        stringBuilder.append(getInstructorJudge() != null ? getInstructorJudge() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isHearing:");
        stringBuilder.append(isHearing());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{location:");
        stringBuilder.append(getLocation() != null ? getLocation() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{originDate:");
        stringBuilder.append(getOriginDate() != null ? getOriginDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{owner:");
        stringBuilder.append(getOwner() != null ? getOwner() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ownerFirstName:");
        stringBuilder.append(getOwnerFirstName() != null ? getOwnerFirstName() : "null");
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
        stringBuilder.append("{ownerIdentityFirstName:");
        stringBuilder.append(getOwnerIdentityFirstName() != null ? getOwnerIdentityFirstName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ownerIdentityLastName:");
        stringBuilder.append(getOwnerIdentityLastName() != null ? getOwnerIdentityLastName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ownerIdentityMiddleName:");
        stringBuilder.append(getOwnerIdentityMiddleName() != null ? getOwnerIdentityMiddleName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{partecipantIds:");
        stringBuilder.append(getPartecipantIds() != null ? getPartecipantIds() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{partecipants:");
        // Prints, for example, "RealmList<RealmContact>[3]" for three linked contacts; the
        // contacts themselves are not rendered.
        stringBuilder.append("RealmList<RealmContact>[").append(getPartecipants().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reminder:");
        stringBuilder.append(getReminder() != null ? getReminder() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reminderValue:");
        stringBuilder.append(getReminderValue() != null ? getReminderValue() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{scope:");
        stringBuilder.append(getScope());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{startDateTime:");
        stringBuilder.append(getStartDateTime() != null ? getStartDateTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(getStatus() != null ? getStatus() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{statusId:");
        stringBuilder.append(getStatusId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{startTime:");
        stringBuilder.append(getStartTime() != null ? getStartTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subject:");
        stringBuilder.append(getSubject() != null ? getSubject() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(getType() != null ? getType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{typeId:");
        stringBuilder.append(getTypeId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{typeCategoryId:");
        stringBuilder.append(getTypeCategoryId());
        stringBuilder.append("}");
        // Closing bracket after the last pair; no trailing comma comes before it.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the identity of the row, not its field values: the Realm path, the table name and the
     * row index, combined with the usual 17 and 31 scheme. equals compares the same three values,
     * so two proxies over one row hash alike.
     */
    @Override
    public int hashCode() {
        int result = 17;
        // There is no validity check here, so realm and row must be assigned before this runs,
        // since both are dereferenced directly.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();
        // Starting from 17, the path term gives 31*17 + pathHash = 527 + pathHash; a null string
        // contributes 0.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by XOR-ing its halves. For row 5 the high half is 0
        // and the term is 5; for row 2^32 it is 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are of the same class and point at the same row index of the
     * same table, in a Realm with the same path; field values are not compared. Two distinct proxy
     * objects for one row are therefore equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison rejects a plain RealmAppointment or a subclass, even if its data
        // matches.
        if (o == null || getClass() != o.getClass()) return false;

        RealmAppointmentRealmProxy aRealmAppointment = (RealmAppointmentRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aRealmAppointment.realm.getPath();
        // Null-tolerant path comparison: two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRealmAppointment.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row index is compared last, so rows 3 and 4 of the same table differ here.
        if (row.getIndex() != aRealmAppointment.row.getIndex()) return false;

        return true;
    }

    /**
     * Returns the same table name that initTable and validateTable use.
     */
    public static String getTableName() {
        return "class_RealmAppointment";
    }

}
