/*
 * Maps the RealmContact model onto a Realm table of 29 columns, where one proxy instance wraps one
 * table row and every getter and setter reaches that row through a column index held in
 * columnInfo. Static methods create the table when it is absent (initTable) and check an existing
 * table's names, types and nullability (validateTable). Other static methods fill rows from a
 * JSONObject, from a streaming JsonReader or from an unmanaged RealmContact (copyOrUpdate, copy,
 * update). The column order is kept in step across FIELD_NAMES, initTable, validateTable and
 * RealmContactColumnInfo, so a column change has to be made in all four places. The inherited
 * realm and row fields must be set before any accessor runs, as createOrUpdateUsingJsonObject and
 * copyOrUpdate do right after calling the constructor.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.dalremex.kleosandroid.kleos.database.RealmContact;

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

/**
 * Subclasses the model so that code holding a RealmContact reference reads and writes the table
 * row through the overridden accessors. The inherited realm and row fields supply the storage.
 * Instances compare and hash by Realm path, table name and row index, never by field values.
 */
public class RealmContactRealmProxy extends RealmContact
        implements RealmObjectProxy {

    /**
     * Column names in the order initTable adds them and RealmContactColumnInfo resolves them.
     * getFieldNames hands this list out, so its order and spelling must match the table's column
     * names exactly, for example 'contactWebSite' with a capital S.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // Filled as a mutable list first, because the unmodifiable wrapper made at the end of this
        // block cannot be added to once it exists.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("address1");
        fieldNames.add("address2");
        fieldNames.add("address3");
        fieldNames.add("addressStreet");
        fieldNames.add("addressCountryCode");
        fieldNames.add("contactEmail");
        fieldNames.add("contactFax");
        fieldNames.add("addressInfo");
        fieldNames.add("addressStreetNumber");
        fieldNames.add("address");
        fieldNames.add("lastName");
        fieldNames.add("contactTelephone");
        fieldNames.add("partyTypeId");
        fieldNames.add("firstName");
        fieldNames.add("partyTypeName");
        fieldNames.add("contactMobilePhone");
        fieldNames.add("addressCountry");
        fieldNames.add("addressProvince");
        fieldNames.add("addressCity");
        fieldNames.add("addressZip");
        fieldNames.add("contactWebSite");
        fieldNames.add("gender");
        fieldNames.add("type");
        fieldNames.add("fieldTitle");
        fieldNames.add("fieldDescription");
        fieldNames.add("fieldDetails");
        fieldNames.add("fieldInfo");
        fieldNames.add("fieldType");
        // Wrapping makes any add, remove or set by a caller of getFieldNames throw
        // UnsupportedOperationException, so the shared static list cannot drift away from the
        // table layout at run time.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Column indices that were resolved by name once, when the column info was built; every
     * accessor reads its index from here instead of searching for the column by name on each call.
     * Being final, a proxy keeps the indices it was created with.
     */
    private final RealmContactColumnInfo columnInfo;


    /**
     * Only stores the column info. The inherited realm and row stay unset, so callers must assign
     * both before calling any accessor, as the JSON update path and copyOrUpdate do on the lines
     * right after construction. Passing a ColumnInfo of another model's type fails the cast with
     * ClassCastException.
     */
    RealmContactRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (RealmContactColumnInfo)columnInfo;
    }

    /**
     * Reads the primary key column. Both initTable and validateTable make this column a
     * non-nullable INTEGER, so there is no null case to handle and the stored long is returned
     * unchanged.
     */
    @Override
    @SuppressWarnings("cast")
    public long getId() {
        // Every accessor in this class runs this check before touching the row, so a proxy whose
        // Realm can no longer be used fails at this point rather than reading through the row.
        realm.checkIfValid();
        return (long) row.getLong(columnInfo.idIndex);
    }

    /**
     * Takes a primitive long, so unlike the String setters there is no null branch. copy and both
     * JSON readers call it, while update leaves id alone because the row it receives was found by
     * this same id in copyOrUpdate.
     */
    @Override
    public void setId(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.idIndex, value);
    }

    /**
     * The address1 column is created nullable by initTable and must stay nullable under
     * validateTable, so callers must be ready for a null result; toString tests for exactly that
     * case. The cast to String has no effect at run time.
     */
    @Override
    @SuppressWarnings("cast")
    public String getAddress1() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.address1Index);
    }

    /**
     * Null and non-null values take different row calls: null clears the cell with setNull and
     * returns early, anything else is written with setString. The early return keeps a null from
     * reaching setString. Example: setAddress1(null) leaves the cell null, and toString then
     * prints {address1:null}.
     */
    @Override
    public void setAddress1(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.address1Index);
            return;
        }
        row.setString(columnInfo.address1Index, (String) value);
    }

    /**
     * Reads the column resolved under the name 'address2', which initTable adds as the third
     * column, right after address1.
     */
    @Override
    @SuppressWarnings("cast")
    public String getAddress2() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.address2Index);
    }

    /**
     * Uses the same null split as setAddress1. createOrUpdateUsingJsonObject calls it with null
     * when the JSON holds an explicit null for address2, but does not call it at all when the key
     * is missing.
     */
    @Override
    public void setAddress2(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.address2Index);
            return;
        }
        row.setString(columnInfo.address2Index, (String) value);
    }

    /**
     * Reads 'address3', the fourth column added by initTable. validateTable requires it to be a
     * nullable STRING, so a null result is a normal stored state.
     */
    @Override
    @SuppressWarnings("cast")
    public String getAddress3() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.address3Index);
    }

    /**
     * A null argument is stored as a null cell, not as text. copy and update pass the source
     * object's value through here unchanged, nulls included.
     */
    @Override
    public void setAddress3(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.address3Index);
            return;
        }
        row.setString(columnInfo.address3Index, (String) value);
    }

    /**
     * Reads 'addressStreet'. The street number lives in its own column, read by
     * getAddressStreetNumber, so the two values are stored and changed independently.
     */
    @Override
    @SuppressWarnings("cast")
    public String getAddressStreet() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.addressStreetIndex);
    }

    /**
     * Writes to the proxy's row rather than to a Java field of the superclass; the null branch
     * clears the cell instead of storing text.
     */
    @Override
    public void setAddressStreet(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.addressStreetIndex);
            return;
        }
        row.setString(columnInfo.addressStreetIndex, (String) value);
    }

    /**
     * Reads 'addressCountryCode', a column separate from 'addressCountry'. Nothing in this class
     * keeps the two consistent, so each one is read and written on its own.
     */
    @Override
    @SuppressWarnings("cast")
    public String getAddressCountryCode() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.addressCountryCodeIndex);
    }

    /**
     * Stores the code exactly as given, with no length or format check; any non-null string
     * reaches setString as it is.
     */
    @Override
    public void setAddressCountryCode(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.addressCountryCodeIndex);
            return;
        }
        row.setString(columnInfo.addressCountryCodeIndex, (String) value);
    }

    /**
     * Reads 'contactEmail', the seventh column added by initTable. Both JSON readers fill it from
     * a key spelled the same way.
     */
    @Override
    @SuppressWarnings("cast")
    public String getContactEmail() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.contactEmailIndex);
    }

    /**
     * No format check is made: the value is whatever string the caller or a JSON source supplies,
     * and null clears the cell.
     */
    @Override
    public void setContactEmail(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.contactEmailIndex);
            return;
        }
        row.setString(columnInfo.contactEmailIndex, (String) value);
    }

    /**
     * Reads 'contactFax', a nullable string column like the other contact columns.
     */
    @Override
    @SuppressWarnings("cast")
    public String getContactFax() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.contactFaxIndex);
    }

    /**
     * Follows the same null split as the other string setters; a null from a JSON source or from
     * the object passed to update clears the fax cell.
     */
    @Override
    public void setContactFax(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.contactFaxIndex);
            return;
        }
        row.setString(columnInfo.contactFaxIndex, (String) value);
    }

    /**
     * Reads 'addressInfo', which initTable adds as the ninth column; it is stored apart from the
     * three numbered address lines and from 'address'.
     */
    @Override
    @SuppressWarnings("cast")
    public String getAddressInfo() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.addressInfoIndex);
    }

    /**
     * The null case returns right after setNull, so setString only ever receives a non-null value.
     */
    @Override
    public void setAddressInfo(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.addressInfoIndex);
            return;
        }
        row.setString(columnInfo.addressInfoIndex, (String) value);
    }

    /**
     * The street number is kept in a string column, not an integer one, so values that are not
     * purely numeric fit; validateTable rejects the table if this column has any other type.
     */
    @Override
    @SuppressWarnings("cast")
    public String getAddressStreetNumber() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.addressStreetNumberIndex);
    }

    /**
     * Stores the street number as text; validateTable requires this column to be a nullable
     * STRING, which is what lets the null branch work.
     */
    @Override
    public void setAddressStreetNumber(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.addressStreetNumberIndex);
            return;
        }
        row.setString(columnInfo.addressStreetNumberIndex, (String) value);
    }

    /**
     * Reads the column named plain 'address', which is distinct from address1 to address3 and from
     * addressInfo; its index field is addressIndex.
     */
    @Override
    @SuppressWarnings("cast")
    public String getAddress() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.addressIndex);
    }

    /**
     * Writes 'address' only; none of the numbered address columns are touched.
     */
    @Override
    public void setAddress(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.addressIndex);
            return;
        }
        row.setString(columnInfo.addressIndex, (String) value);
    }

    /**
     * Reads 'lastName', the twelfth column added by initTable; the first name is kept in a
     * separate column read by getFirstName.
     */
    @Override
    @SuppressWarnings("cast")
    public String getLastName() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.lastNameIndex);
    }

    /**
     * Null clears the last name cell; any other value, including text with spaces, is stored as
     * given.
     */
    @Override
    public void setLastName(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.lastNameIndex);
            return;
        }
        row.setString(columnInfo.lastNameIndex, (String) value);
    }

    /**
     * Reads 'contactTelephone', a text column, so separators and leading plus signs survive as
     * written.
     */
    @Override
    @SuppressWarnings("cast")
    public String getContactTelephone() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.contactTelephoneIndex);
    }

    /**
     * Writes the landline number only; the mobile number has its own column and setter.
     */
    @Override
    public void setContactTelephone(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.contactTelephoneIndex);
            return;
        }
        row.setString(columnInfo.contactTelephoneIndex, (String) value);
    }

    /**
     * The column holds a 64-bit INTEGER, and the (int) cast keeps only its low 32 bits. Example: a
     * stored 4294967297 (2^32 + 1) comes back as 1. Values written through setPartyTypeId always
     * fit, since they start out as int.
     */
    @Override
    @SuppressWarnings("cast")
    public int getPartyTypeId() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.partyTypeIdIndex);
    }

    /**
     * Widens the int to a long for the INTEGER column; widening never changes the value, so -1 is
     * stored as -1L. Being primitive, it has no null branch, and both JSON readers throw
     * IllegalArgumentException on a JSON null for this key instead of calling it.
     */
    @Override
    public void setPartyTypeId(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.partyTypeIdIndex, (long) value);
    }

    /**
     * Reads 'firstName', added by initTable right after partyTypeId as the fifteenth column.
     */
    @Override
    @SuppressWarnings("cast")
    public String getFirstName() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.firstNameIndex);
    }

    /**
     * Null clears the first name cell; the last name is not touched.
     */
    @Override
    public void setFirstName(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.firstNameIndex);
            return;
        }
        row.setString(columnInfo.firstNameIndex, (String) value);
    }

    /**
     * Reads a string column stored apart from the integer partyTypeId. The two are not tied
     * together here, so setting one leaves the other as it was.
     */
    @Override
    @SuppressWarnings("cast")
    public String getPartyTypeName() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.partyTypeNameIndex);
    }

    /**
     * Writes the name only; nothing checks it against the stored partyTypeId.
     */
    @Override
    public void setPartyTypeName(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.partyTypeNameIndex);
            return;
        }
        row.setString(columnInfo.partyTypeNameIndex, (String) value);
    }

    /**
     * Reads 'contactMobilePhone', the seventeenth column added by initTable.
     */
    @Override
    @SuppressWarnings("cast")
    public String getContactMobilePhone() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.contactMobilePhoneIndex);
    }

    /**
     * Same null split as the telephone setter, on a separate column.
     */
    @Override
    public void setContactMobilePhone(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.contactMobilePhoneIndex);
            return;
        }
        row.setString(columnInfo.contactMobilePhoneIndex, (String) value);
    }

    /**
     * Reads the country column that sits beside the country code column; either one can be null
     * while the other holds a value.
     */
    @Override
    @SuppressWarnings("cast")
    public String getAddressCountry() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.addressCountryIndex);
    }

    /**
     * Setting the country leaves addressCountryCode unchanged.
     */
    @Override
    public void setAddressCountry(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.addressCountryIndex);
            return;
        }
        row.setString(columnInfo.addressCountryIndex, (String) value);
    }

    /**
     * Reads 'addressProvince', a nullable string column.
     */
    @Override
    @SuppressWarnings("cast")
    public String getAddressProvince() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.addressProvinceIndex);
    }

    /**
     * Null clears the province cell; any other string is written as it is.
     */
    @Override
    public void setAddressProvince(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.addressProvinceIndex);
            return;
        }
        row.setString(columnInfo.addressProvinceIndex, (String) value);
    }

    /**
     * Reads 'addressCity', the twentieth column added by initTable.
     */
    @Override
    @SuppressWarnings("cast")
    public String getAddressCity() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.addressCityIndex);
    }

    /**
     * Writes the city text to the row; null clears it.
     */
    @Override
    public void setAddressCity(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.addressCityIndex);
            return;
        }
        row.setString(columnInfo.addressCityIndex, (String) value);
    }

    /**
     * Reads the postal code as text, so a value such as "01234" keeps its leading zero, which an
     * integer column would drop.
     */
    @Override
    @SuppressWarnings("cast")
    public String getAddressZip() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.addressZipIndex);
    }

    /**
     * Stores the postal code string unchanged; no format check is made.
     */
    @Override
    public void setAddressZip(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.addressZipIndex);
            return;
        }
        row.setString(columnInfo.addressZipIndex, (String) value);
    }

    /**
     * Reads 'contactWebSite'; note the capital S in both the column name and the JSON key the
     * readers match.
     */
    @Override
    @SuppressWarnings("cast")
    public String getContactWebSite() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.contactWebSiteIndex);
    }

    /**
     * Stores the site text as given, with no check on its form.
     */
    @Override
    public void setContactWebSite(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.contactWebSiteIndex);
            return;
        }
        row.setString(columnInfo.contactWebSiteIndex, (String) value);
    }

    /**
     * Reads 'gender' as free text; no fixed set of allowed values is enforced anywhere in this
     * class.
     */
    @Override
    @SuppressWarnings("cast")
    public String getGender() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.genderIndex);
    }

    /**
     * Any non-null string is accepted and stored.
     */
    @Override
    public void setGender(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.genderIndex);
            return;
        }
        row.setString(columnInfo.genderIndex, (String) value);
    }

    /**
     * Reads the column named 'type'; the JSON readers match the key "type" exactly, case included.
     */
    @Override
    @SuppressWarnings("cast")
    public String getType() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.typeIndex);
    }

    /**
     * Null clears the 'type' cell; any other value is stored as written.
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
     * Reads 'fieldTitle', the first of five columns whose names start with 'field'.
     */
    @Override
    @SuppressWarnings("cast")
    public String getFieldTitle() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.fieldTitleIndex);
    }

    /**
     * Writes 'fieldTitle' only; the other 'field' columns keep their values.
     */
    @Override
    public void setFieldTitle(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.fieldTitleIndex);
            return;
        }
        row.setString(columnInfo.fieldTitleIndex, (String) value);
    }

    /**
     * Reads 'fieldDescription', a nullable string column.
     */
    @Override
    @SuppressWarnings("cast")
    public String getFieldDescription() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.fieldDescriptionIndex);
    }

    /**
     * Null clears the description; any other text is stored unchanged.
     */
    @Override
    public void setFieldDescription(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.fieldDescriptionIndex);
            return;
        }
        row.setString(columnInfo.fieldDescriptionIndex, (String) value);
    }

    /**
     * Reads 'fieldDetails', added by initTable as the twenty-seventh column.
     */
    @Override
    @SuppressWarnings("cast")
    public String getFieldDetails() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.fieldDetailsIndex);
    }

    /**
     * Same null split as the other string setters, applied to the fieldDetails index.
     */
    @Override
    public void setFieldDetails(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.fieldDetailsIndex);
            return;
        }
        row.setString(columnInfo.fieldDetailsIndex, (String) value);
    }

    /**
     * Reads 'fieldInfo', the twenty-eighth column.
     */
    @Override
    @SuppressWarnings("cast")
    public String getFieldInfo() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.fieldInfoIndex);
    }

    /**
     * Null clears 'fieldInfo'; any other value is written with setString.
     */
    @Override
    public void setFieldInfo(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.fieldInfoIndex);
            return;
        }
        row.setString(columnInfo.fieldInfoIndex, (String) value);
    }

    /**
     * Reads 'fieldType', the last of the 29 columns; toString prints it just before the closing
     * bracket.
     */
    @Override
    @SuppressWarnings("cast")
    public String getFieldType() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.fieldTypeIndex);
    }

    /**
     * Last of the string setters; same null handling as all the others.
     */
    @Override
    public void setFieldType(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.fieldTypeIndex);
            return;
        }
        row.setString(columnInfo.fieldTypeIndex, (String) value);
    }

    /**
     * Creates the RealmContact table inside the given transaction when it does not exist yet and
     * returns it. When the table already exists it is returned as found, with no check of its
     * columns; that check is validateTable's job. Calling it twice does no harm, since the second
     * call takes the return at the end.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        // hasTable has to be checked first because getTable returns the table both when it is
        // newly made and when it already existed, so getTable alone cannot tell the two cases
        // apart.
        if (!transaction.hasTable("class_RealmContact")) {
            Table table = transaction.getTable("class_RealmContact");
            // Columns are added in the same order as FIELD_NAMES. The third argument is
            // nullability: false for the two integer columns, id and partyTypeId, which back
            // primitive getters, and true for all 27 string columns.
            table.addColumn(ColumnType.INTEGER, "id", false);
            table.addColumn(ColumnType.STRING, "address1", true);
            table.addColumn(ColumnType.STRING, "address2", true);
            table.addColumn(ColumnType.STRING, "address3", true);
            table.addColumn(ColumnType.STRING, "addressStreet", true);
            table.addColumn(ColumnType.STRING, "addressCountryCode", true);
            table.addColumn(ColumnType.STRING, "contactEmail", true);
            table.addColumn(ColumnType.STRING, "contactFax", true);
            table.addColumn(ColumnType.STRING, "addressInfo", true);
            table.addColumn(ColumnType.STRING, "addressStreetNumber", true);
            table.addColumn(ColumnType.STRING, "address", true);
            table.addColumn(ColumnType.STRING, "lastName", true);
            table.addColumn(ColumnType.STRING, "contactTelephone", true);
            // partyTypeId is the only non-nullable column besides id; validateTable later rejects
            // a table where it has become nullable.
            table.addColumn(ColumnType.INTEGER, "partyTypeId", false);
            table.addColumn(ColumnType.STRING, "firstName", true);
            table.addColumn(ColumnType.STRING, "partyTypeName", true);
            table.addColumn(ColumnType.STRING, "contactMobilePhone", true);
            table.addColumn(ColumnType.STRING, "addressCountry", true);
            table.addColumn(ColumnType.STRING, "addressProvince", true);
            table.addColumn(ColumnType.STRING, "addressCity", true);
            table.addColumn(ColumnType.STRING, "addressZip", true);
            table.addColumn(ColumnType.STRING, "contactWebSite", true);
            table.addColumn(ColumnType.STRING, "gender", true);
            table.addColumn(ColumnType.STRING, "type", true);
            table.addColumn(ColumnType.STRING, "fieldTitle", true);
            table.addColumn(ColumnType.STRING, "fieldDescription", true);
            table.addColumn(ColumnType.STRING, "fieldDetails", true);
            table.addColumn(ColumnType.STRING, "fieldInfo", true);
            table.addColumn(ColumnType.STRING, "fieldType", true);
            // Adds the search index on id that validateTable later requires; the column index is
            // looked up by name because this method does not keep the value addColumn returns.
            table.addSearchIndex(table.getColumnIndex("id"));
            // Makes id the primary key, which the findFirstLong lookups in copyOrUpdate and
            // createOrUpdateUsingJsonObject rely on through table.getPrimaryKey().
            table.setPrimaryKey("id");
            return table;
        }
        // Existing table: returned as it is, even if its columns differ from the list above.
        return transaction.getTable("class_RealmContact");
    }

    /**
     * Checks an existing table against the 29 expected columns and returns the resolved column
     * info. Any mismatch throws RealmMigrationNeededException carrying the file path, so a caller
     * gets either a fully checked column info or an exception, never a partial result. Unlike
     * initTable, it never changes the table.
     */
    public static RealmContactColumnInfo validateTable(ImplicitTransaction transaction) {
        // A missing table is the first check, since every later step needs the table.
        if (!transaction.hasTable("class_RealmContact")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RealmContact class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RealmContact");
        // The column count must be exactly 29, one per entry in FIELD_NAMES, so an extra column
        // fails here just as a missing one does. Example: a table with 30 columns gives 'expected
        // 29 but was 30'.
        if (table.getColumnCount() != 29) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 29 but was " + table.getColumnCount());
        }
        // Builds a name-to-type map so the per-field checks below can find columns by name
        // whatever their position. If two columns shared a name, put would keep only the later
        // one's type.
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // The loop bound is the expected count, which equals the real count after the check above,
        // so indices 0 to 28 are all in range.
        for (long i = 0; i < 29; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // The column info is built before the per-field checks and resolves each index by name;
        // the nullability checks below read those indices, so this step cannot move after them.
        final RealmContactColumnInfo columnInfo = new RealmContactColumnInfo(table, transaction.getPath());

        // Each field gets up to three checks in this order: the name exists, the type matches, and
        // the nullability matches. For id two more follow, primary key and search index, mirroring
        // what initTable sets up.
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // The comparison is against the stored ColumnType, so the INTEGER column passes here; the
        // word 'long' in the message only names the field's Java type.
        if (columnTypes.get("id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'id' in existing Realm file.");
        }
        // For the primitive fields the test is inverted: id and partyTypeId must not be nullable,
        // while every string field below must be nullable.
        if (table.isColumnNullable(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'id' does support null values in the existing Realm file. Use corresponding boxed type for field 'id' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // getPrimaryKey returns a column index, which is compared with id's index; validation
        // fails whenever the primary key column is not the id column.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
        }
        // Requires the search index that initTable adds on id.
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        // From here on the string fields follow one pattern: present, typed STRING and nullable,
        // matching the true flag initTable passes for each of them.
        if (!columnTypes.containsKey("address1")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'address1' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("address1") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'address1' in existing Realm file.");
        }
        // A string column that has become non-nullable is rejected, because the setters write null
        // through setNull and the JSON readers pass explicit nulls on to them.
        if (!table.isColumnNullable(columnInfo.address1Index)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'address1' is required. Either set @Required to field 'address1' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("address2")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'address2' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("address2") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'address2' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.address2Index)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'address2' is required. Either set @Required to field 'address2' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("address3")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'address3' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("address3") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'address3' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.address3Index)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'address3' is required. Either set @Required to field 'address3' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("addressStreet")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'addressStreet' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("addressStreet") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'addressStreet' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.addressStreetIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'addressStreet' is required. Either set @Required to field 'addressStreet' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("addressCountryCode")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'addressCountryCode' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("addressCountryCode") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'addressCountryCode' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.addressCountryCodeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'addressCountryCode' is required. Either set @Required to field 'addressCountryCode' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("contactEmail")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'contactEmail' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("contactEmail") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'contactEmail' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.contactEmailIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'contactEmail' is required. Either set @Required to field 'contactEmail' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("contactFax")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'contactFax' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("contactFax") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'contactFax' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.contactFaxIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'contactFax' is required. Either set @Required to field 'contactFax' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("addressInfo")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'addressInfo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("addressInfo") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'addressInfo' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.addressInfoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'addressInfo' is required. Either set @Required to field 'addressInfo' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("addressStreetNumber")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'addressStreetNumber' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("addressStreetNumber") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'addressStreetNumber' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.addressStreetNumberIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'addressStreetNumber' is required. Either set @Required to field 'addressStreetNumber' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("address")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'address' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("address") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'address' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.addressIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'address' is required. Either set @Required to field 'address' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("lastName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'lastName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("lastName") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'lastName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.lastNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'lastName' is required. Either set @Required to field 'lastName' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("contactTelephone")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'contactTelephone' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("contactTelephone") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'contactTelephone' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.contactTelephoneIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'contactTelephone' is required. Either set @Required to field 'contactTelephone' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        // partyTypeId breaks the string pattern: it must be INTEGER, and its nullability check is
        // inverted as for id, since getPartyTypeId returns a primitive int.
        if (!columnTypes.containsKey("partyTypeId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'partyTypeId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("partyTypeId") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'partyTypeId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.partyTypeIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'partyTypeId' does support null values in the existing Realm file. Use corresponding boxed type for field 'partyTypeId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("firstName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'firstName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("firstName") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'firstName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.firstNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'firstName' is required. Either set @Required to field 'firstName' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("partyTypeName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'partyTypeName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("partyTypeName") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'partyTypeName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.partyTypeNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'partyTypeName' is required. Either set @Required to field 'partyTypeName' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("contactMobilePhone")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'contactMobilePhone' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("contactMobilePhone") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'contactMobilePhone' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.contactMobilePhoneIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'contactMobilePhone' is required. Either set @Required to field 'contactMobilePhone' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("addressCountry")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'addressCountry' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("addressCountry") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'addressCountry' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.addressCountryIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'addressCountry' is required. Either set @Required to field 'addressCountry' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("addressProvince")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'addressProvince' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("addressProvince") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'addressProvince' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.addressProvinceIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'addressProvince' is required. Either set @Required to field 'addressProvince' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("addressCity")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'addressCity' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("addressCity") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'addressCity' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.addressCityIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'addressCity' is required. Either set @Required to field 'addressCity' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("addressZip")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'addressZip' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("addressZip") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'addressZip' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.addressZipIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'addressZip' is required. Either set @Required to field 'addressZip' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("contactWebSite")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'contactWebSite' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("contactWebSite") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'contactWebSite' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.contactWebSiteIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'contactWebSite' is required. Either set @Required to field 'contactWebSite' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("gender")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'gender' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("gender") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'gender' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.genderIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'gender' is required. Either set @Required to field 'gender' or migrate using io.realm.internal.Table.convertColumnToNullable().");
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
        // fieldType is the last of the 29 names checked; its three checks match those of every
        // other string field.
        if (!columnTypes.containsKey("fieldType")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'fieldType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("fieldType") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'fieldType' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.fieldTypeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'fieldType' is required. Either set @Required to field 'fieldType' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        // Reached only after all 29 fields have passed their checks.
        return columnInfo;
    }

    /**
     * Returns the shared unmodifiable list itself rather than a copy, so every caller sees the
     * same instance and none can alter it.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Builds or overwrites one RealmContact from a JSONObject and returns the managed object. With
     * update true and a JSON id that matches an existing row, that row is rewritten in place;
     * otherwise a new object is created. Only keys present in the JSON are written, so absent keys
     * keep the row's current values.
     */
    @SuppressWarnings("cast")
    public static RealmContact createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Stays null unless the update lookup finds a row; the null check further down then
        // decides whether a new object is created.
        RealmContact obj = null;
        if (update) {
            Table table = realm.getTable(RealmContact.class);
            long pkColumnIndex = table.getPrimaryKey();
            // -1 means no row was found, the same value compared after findFirstLong; it stays -1
            // when the id is absent or null, which skips the wrapping step below.
            long rowIndex = -1L;
            // isNull is true both for a missing key and for an explicit JSON null, so neither case
            // reaches findFirstLong. Example: {"lastName":"A"} with update true creates a new
            // object, since there is no id to match.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != -1L) {
                // The proxy for a found row is built by hand, so realm and row are assigned right
                // after construction, before any setter below runs.
                obj = new RealmContactRealmProxy(realm.getColumnInfo(RealmContact.class));
                obj.realm = realm;
                // The index comes from findFirstLong on this same table just above, so it refers
                // to a row that exists.
                obj.row = table.getUncheckedRow(rowIndex);
            }
        }
        // Reached when update is false or the lookup missed. The new object is created without a
        // primary key value, and its id is written afterwards by setId below if the JSON has one.
        if (obj == null) {
            obj = realm.createObject(RealmContact.class);
        }
        // has is true for an explicit null too, so a null id reaches the inner test and throws,
        // while a missing id is simply not written.
        if (json.has("id")) {
            if (json.isNull("id")) {
                // Throwing here leaves the object already created or wrapped above in place; the
                // same holds for partyTypeId further down, where the string fields read before it
                // have already been written.
                throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
            } else {
                // getLong throws JSONException when the value cannot be read as a number, and that
                // exception leaves this method as declared.
                obj.setId((long) json.getLong("id"));
            }
        }
        // Each string field repeats this shape: absent key, nothing written; JSON null, the cell
        // is cleared; otherwise the text is stored. Example: {"address1":null} clears address1 on
        // an updated row, while leaving the key out keeps the old value.
        if (json.has("address1")) {
            if (json.isNull("address1")) {
                obj.setAddress1(null);
            } else {
                obj.setAddress1((String) json.getString("address1"));
            }
        }
        if (json.has("address2")) {
            if (json.isNull("address2")) {
                obj.setAddress2(null);
            } else {
                obj.setAddress2((String) json.getString("address2"));
            }
        }
        if (json.has("address3")) {
            if (json.isNull("address3")) {
                obj.setAddress3(null);
            } else {
                obj.setAddress3((String) json.getString("address3"));
            }
        }
        if (json.has("addressStreet")) {
            if (json.isNull("addressStreet")) {
                obj.setAddressStreet(null);
            } else {
                obj.setAddressStreet((String) json.getString("addressStreet"));
            }
        }
        if (json.has("addressCountryCode")) {
            if (json.isNull("addressCountryCode")) {
                obj.setAddressCountryCode(null);
            } else {
                obj.setAddressCountryCode((String) json.getString("addressCountryCode"));
            }
        }
        if (json.has("contactEmail")) {
            if (json.isNull("contactEmail")) {
                obj.setContactEmail(null);
            } else {
                obj.setContactEmail((String) json.getString("contactEmail"));
            }
        }
        if (json.has("contactFax")) {
            if (json.isNull("contactFax")) {
                obj.setContactFax(null);
            } else {
                obj.setContactFax((String) json.getString("contactFax"));
            }
        }
        if (json.has("addressInfo")) {
            if (json.isNull("addressInfo")) {
                obj.setAddressInfo(null);
            } else {
                obj.setAddressInfo((String) json.getString("addressInfo"));
            }
        }
        if (json.has("addressStreetNumber")) {
            if (json.isNull("addressStreetNumber")) {
                obj.setAddressStreetNumber(null);
            } else {
                obj.setAddressStreetNumber((String) json.getString("addressStreetNumber"));
            }
        }
        if (json.has("address")) {
            if (json.isNull("address")) {
                obj.setAddress(null);
            } else {
                obj.setAddress((String) json.getString("address"));
            }
        }
        if (json.has("lastName")) {
            if (json.isNull("lastName")) {
                obj.setLastName(null);
            } else {
                obj.setLastName((String) json.getString("lastName"));
            }
        }
        if (json.has("contactTelephone")) {
            if (json.isNull("contactTelephone")) {
                obj.setContactTelephone(null);
            } else {
                obj.setContactTelephone((String) json.getString("contactTelephone"));
            }
        }
        // partyTypeId is the one field besides id that rejects a JSON null, because its setter
        // takes a primitive int.
        if (json.has("partyTypeId")) {
            if (json.isNull("partyTypeId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field partyTypeId to null.");
            } else {
                // getInt reads the value as an int, and setPartyTypeId then widens it to a long
                // for storage.
                obj.setPartyTypeId((int) json.getInt("partyTypeId"));
            }
        }
        if (json.has("firstName")) {
            if (json.isNull("firstName")) {
                obj.setFirstName(null);
            } else {
                obj.setFirstName((String) json.getString("firstName"));
            }
        }
        if (json.has("partyTypeName")) {
            if (json.isNull("partyTypeName")) {
                obj.setPartyTypeName(null);
            } else {
                obj.setPartyTypeName((String) json.getString("partyTypeName"));
            }
        }
        if (json.has("contactMobilePhone")) {
            if (json.isNull("contactMobilePhone")) {
                obj.setContactMobilePhone(null);
            } else {
                obj.setContactMobilePhone((String) json.getString("contactMobilePhone"));
            }
        }
        if (json.has("addressCountry")) {
            if (json.isNull("addressCountry")) {
                obj.setAddressCountry(null);
            } else {
                obj.setAddressCountry((String) json.getString("addressCountry"));
            }
        }
        if (json.has("addressProvince")) {
            if (json.isNull("addressProvince")) {
                obj.setAddressProvince(null);
            } else {
                obj.setAddressProvince((String) json.getString("addressProvince"));
            }
        }
        if (json.has("addressCity")) {
            if (json.isNull("addressCity")) {
                obj.setAddressCity(null);
            } else {
                obj.setAddressCity((String) json.getString("addressCity"));
            }
        }
        if (json.has("addressZip")) {
            if (json.isNull("addressZip")) {
                obj.setAddressZip(null);
            } else {
                obj.setAddressZip((String) json.getString("addressZip"));
            }
        }
        if (json.has("contactWebSite")) {
            if (json.isNull("contactWebSite")) {
                obj.setContactWebSite(null);
            } else {
                obj.setContactWebSite((String) json.getString("contactWebSite"));
            }
        }
        if (json.has("gender")) {
            if (json.isNull("gender")) {
                obj.setGender(null);
            } else {
                obj.setGender((String) json.getString("gender"));
            }
        }
        if (json.has("type")) {
            if (json.isNull("type")) {
                obj.setType(null);
            } else {
                obj.setType((String) json.getString("type"));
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
        // The last key handled; any key not listed in this method is ignored, since only the 29
        // known names are looked up.
        if (json.has("fieldType")) {
            if (json.isNull("fieldType")) {
                obj.setFieldType(null);
            } else {
                obj.setFieldType((String) json.getString("fieldType"));
            }
        }
        // Returns either the wrapped existing row or the newly created object; in both cases the
        // fields written are exactly the keys present in the JSON.
        return obj;
    }

    /**
     * Reads one JSON object from a streaming reader into a newly created RealmContact. Unlike the
     * JSONObject path it never looks up an existing row, and fields are written in the order their
     * keys appear in the stream. The reader must sit at the start of an object, and on return it
     * sits just past that object's closing brace.
     */
    @SuppressWarnings("cast")
    public static RealmContact createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The object is created before any token is read, so it exists even if reading fails
        // partway through.
        RealmContact obj = realm.createObject(RealmContact.class);
        // Consumes the opening brace; a reader that is not at the start of an object makes
        // beginObject throw.
        reader.beginObject();
        // Loops once per name/value pair until the closing brace; an empty object {} skips the
        // loop and sets no field at all.
        while (reader.hasNext()) {
            // Each pair is handled by exactly one branch, which must consume the value token so
            // that the next nextName call lands on a name. A key repeated in the stream is handled
            // twice, and its last value wins.
            String name = reader.nextName();
            if (name.equals("id")) {
                // peek looks at the value token without consuming it, so the null test can choose
                // between skipValue and the typed read.
                if (reader.peek() == JsonToken.NULL) {
                    // skipValue consumes the null token before the exception is thrown.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
                } else {
                    // nextLong throws when the token cannot be read as a long, and the object
                    // created above stays in place.
                    obj.setId((long) reader.nextLong());
                }
            } else if (name.equals("address1")) {
                // String branches map a JSON null to a null setter call after skipping the null
                // token; any other token is read with nextString.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setAddress1(null);
                } else {
                    obj.setAddress1((String) reader.nextString());
                }
            } else if (name.equals("address2")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setAddress2(null);
                } else {
                    obj.setAddress2((String) reader.nextString());
                }
            } else if (name.equals("address3")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setAddress3(null);
                } else {
                    obj.setAddress3((String) reader.nextString());
                }
            } else if (name.equals("addressStreet")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setAddressStreet(null);
                } else {
                    obj.setAddressStreet((String) reader.nextString());
                }
            } else if (name.equals("addressCountryCode")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setAddressCountryCode(null);
                } else {
                    obj.setAddressCountryCode((String) reader.nextString());
                }
            } else if (name.equals("contactEmail")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setContactEmail(null);
                } else {
                    obj.setContactEmail((String) reader.nextString());
                }
            } else if (name.equals("contactFax")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setContactFax(null);
                } else {
                    obj.setContactFax((String) reader.nextString());
                }
            } else if (name.equals("addressInfo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setAddressInfo(null);
                } else {
                    obj.setAddressInfo((String) reader.nextString());
                }
            } else if (name.equals("addressStreetNumber")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setAddressStreetNumber(null);
                } else {
                    obj.setAddressStreetNumber((String) reader.nextString());
                }
            } else if (name.equals("address")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setAddress(null);
                } else {
                    obj.setAddress((String) reader.nextString());
                }
            } else if (name.equals("lastName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setLastName(null);
                } else {
                    obj.setLastName((String) reader.nextString());
                }
            } else if (name.equals("contactTelephone")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setContactTelephone(null);
                } else {
                    obj.setContactTelephone((String) reader.nextString());
                }
            } else if (name.equals("partyTypeId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field partyTypeId to null.");
                } else {
                    // nextInt throws when the value cannot be read as an int, for example
                    // 3000000000, which is beyond the int range.
                    obj.setPartyTypeId((int) reader.nextInt());
                }
            } else if (name.equals("firstName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setFirstName(null);
                } else {
                    obj.setFirstName((String) reader.nextString());
                }
            } else if (name.equals("partyTypeName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPartyTypeName(null);
                } else {
                    obj.setPartyTypeName((String) reader.nextString());
                }
            } else if (name.equals("contactMobilePhone")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setContactMobilePhone(null);
                } else {
                    obj.setContactMobilePhone((String) reader.nextString());
                }
            } else if (name.equals("addressCountry")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setAddressCountry(null);
                } else {
                    obj.setAddressCountry((String) reader.nextString());
                }
            } else if (name.equals("addressProvince")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setAddressProvince(null);
                } else {
                    obj.setAddressProvince((String) reader.nextString());
                }
            } else if (name.equals("addressCity")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setAddressCity(null);
                } else {
                    obj.setAddressCity((String) reader.nextString());
                }
            } else if (name.equals("addressZip")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setAddressZip(null);
                } else {
                    obj.setAddressZip((String) reader.nextString());
                }
            } else if (name.equals("contactWebSite")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setContactWebSite(null);
                } else {
                    obj.setContactWebSite((String) reader.nextString());
                }
            } else if (name.equals("gender")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setGender(null);
                } else {
                    obj.setGender((String) reader.nextString());
                }
            } else if (name.equals("type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setType(null);
                } else {
                    obj.setType((String) reader.nextString());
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
            } else {
                // Unknown names are skipped together with their values, nested objects and arrays
                // included, so extra keys in the input do not break the loop.
                reader.skipValue();
            }
        }
        // Consumes the closing brace; without it the caller's reader would still be inside this
        // object.
        reader.endObject();
        return obj;
    }

    /**
     * Turns a RealmContact into a managed object in the given Realm. An object already in a Realm
     * with the same path is returned as it is; otherwise, with update true and a row whose id
     * matches, that row is overwritten by update, and in all other cases a new row is made by
     * copy. The cache records, for each source object, the managed proxy it became.
     */
    public static RealmContact copyOrUpdate(Realm realm, RealmContact object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // Compares by file path, so an object from a different Realm file falls through and is
        // copied or merged like any other.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        RealmContact realmObject = null;
        // canUpdate starts as the caller's request and is cleared when no row has the id, which
        // sends the final line to copy.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(RealmContact.class);
            long pkColumnIndex = table.getPrimaryKey();
            // Looks up the source object's id in the primary key column; a result of -1 switches
            // to copy.
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                // A found row is wrapped in a hand-built proxy, with realm and row set before
                // update writes to it.
                realmObject = new RealmContactRealmProxy(realm.getColumnInfo(RealmContact.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The cache entry is made before update runs, mapping the source object to the
                // proxy that now stands for it.
                cache.put(object, (RealmObjectProxy) realmObject);
            }
        }
        // copy is handed the caller's original update flag, which can be true here when the lookup
        // missed; copy itself does not read it.
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a new managed row with the source object's id as its primary key and copies every
     * field across, nulls included. The source is registered in the cache right after creation,
     * before the field copies.
     */
    public static RealmContact copy(Realm realm, RealmContact newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // The id is boxed with Long.valueOf to pass it as the new object's primary key value.
        RealmContact realmObject = realm.createObject(RealmContact.class, Long.valueOf(newObject.getId()));
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // setId writes the same id that createObject has already received, so the stored value
        // does not change.
        realmObject.setId(newObject.getId());
        realmObject.setAddress1(newObject.getAddress1());
        realmObject.setAddress2(newObject.getAddress2());
        realmObject.setAddress3(newObject.getAddress3());
        realmObject.setAddressStreet(newObject.getAddressStreet());
        realmObject.setAddressCountryCode(newObject.getAddressCountryCode());
        realmObject.setContactEmail(newObject.getContactEmail());
        realmObject.setContactFax(newObject.getContactFax());
        realmObject.setAddressInfo(newObject.getAddressInfo());
        realmObject.setAddressStreetNumber(newObject.getAddressStreetNumber());
        realmObject.setAddress(newObject.getAddress());
        realmObject.setLastName(newObject.getLastName());
        realmObject.setContactTelephone(newObject.getContactTelephone());
        // partyTypeId goes through the int getter and the int setter, so it is copied as the int
        // value the getter returns.
        realmObject.setPartyTypeId(newObject.getPartyTypeId());
        realmObject.setFirstName(newObject.getFirstName());
        realmObject.setPartyTypeName(newObject.getPartyTypeName());
        realmObject.setContactMobilePhone(newObject.getContactMobilePhone());
        realmObject.setAddressCountry(newObject.getAddressCountry());
        realmObject.setAddressProvince(newObject.getAddressProvince());
        realmObject.setAddressCity(newObject.getAddressCity());
        realmObject.setAddressZip(newObject.getAddressZip());
        realmObject.setContactWebSite(newObject.getContactWebSite());
        realmObject.setGender(newObject.getGender());
        realmObject.setType(newObject.getType());
        realmObject.setFieldTitle(newObject.getFieldTitle());
        realmObject.setFieldDescription(newObject.getFieldDescription());
        realmObject.setFieldDetails(newObject.getFieldDetails());
        realmObject.setFieldInfo(newObject.getFieldInfo());
        realmObject.setFieldType(newObject.getFieldType());
        return realmObject;
    }

    /**
     * Overwrites every field of an existing managed row except id with the values of newObject,
     * nulls included: unlike the JSON paths, a null in the source clears the column instead of
     * leaving it alone.
     */
    static RealmContact update(Realm realm, RealmContact realmObject, RealmContact newObject, Map<RealmObject, RealmObjectProxy> cache) {
        // id is not written, because copyOrUpdate found this row by the same id.
        realmObject.setAddress1(newObject.getAddress1());
        realmObject.setAddress2(newObject.getAddress2());
        realmObject.setAddress3(newObject.getAddress3());
        realmObject.setAddressStreet(newObject.getAddressStreet());
        realmObject.setAddressCountryCode(newObject.getAddressCountryCode());
        realmObject.setContactEmail(newObject.getContactEmail());
        realmObject.setContactFax(newObject.getContactFax());
        realmObject.setAddressInfo(newObject.getAddressInfo());
        realmObject.setAddressStreetNumber(newObject.getAddressStreetNumber());
        realmObject.setAddress(newObject.getAddress());
        realmObject.setLastName(newObject.getLastName());
        realmObject.setContactTelephone(newObject.getContactTelephone());
        // partyTypeId is copied through its primitive accessors, so it always gets a value, never
        // a null.
        realmObject.setPartyTypeId(newObject.getPartyTypeId());
        realmObject.setFirstName(newObject.getFirstName());
        realmObject.setPartyTypeName(newObject.getPartyTypeName());
        realmObject.setContactMobilePhone(newObject.getContactMobilePhone());
        realmObject.setAddressCountry(newObject.getAddressCountry());
        realmObject.setAddressProvince(newObject.getAddressProvince());
        realmObject.setAddressCity(newObject.getAddressCity());
        realmObject.setAddressZip(newObject.getAddressZip());
        realmObject.setContactWebSite(newObject.getContactWebSite());
        realmObject.setGender(newObject.getGender());
        realmObject.setType(newObject.getType());
        realmObject.setFieldTitle(newObject.getFieldTitle());
        realmObject.setFieldDescription(newObject.getFieldDescription());
        realmObject.setFieldDetails(newObject.getFieldDetails());
        realmObject.setFieldInfo(newObject.getFieldInfo());
        realmObject.setFieldType(newObject.getFieldType());
        // Returns the same object it was given, now holding newObject's values.
        return realmObject;
    }

    /**
     * Prints every column as {name:value} pairs joined by commas inside 'RealmContact = [' and
     * ']'. Example for a row with id 7, partyTypeId 2 and all string columns null: RealmContact =
     * [{id:7},{address1:null},...,{partyTypeId:2},...,{fieldType:null}].
     */
    @Override
    public String toString() {
        // Returns a fixed text for an invalid object, so that none of the getters below runs
        // against it.
        if (!isValid()) {
            return "Invalid object";
        }
        // The builder starts with the model name, so this method never prints the proxy's class
        // name.
        StringBuilder stringBuilder = new StringBuilder("RealmContact = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{address1:");
        // A null string prints as the word null; each getter is called twice, once for the test
        // and once for the value.
        stringBuilder.append(getAddress1() != null ? getAddress1() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{address2:");
        stringBuilder.append(getAddress2() != null ? getAddress2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{address3:");
        stringBuilder.append(getAddress3() != null ? getAddress3() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{addressStreet:");
        stringBuilder.append(getAddressStreet() != null ? getAddressStreet() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{addressCountryCode:");
        stringBuilder.append(getAddressCountryCode() != null ? getAddressCountryCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{contactEmail:");
        stringBuilder.append(getContactEmail() != null ? getContactEmail() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{contactFax:");
        stringBuilder.append(getContactFax() != null ? getContactFax() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{addressInfo:");
        stringBuilder.append(getAddressInfo() != null ? getAddressInfo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{addressStreetNumber:");
        stringBuilder.append(getAddressStreetNumber() != null ? getAddressStreetNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{address:");
        stringBuilder.append(getAddress() != null ? getAddress() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastName:");
        stringBuilder.append(getLastName() != null ? getLastName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{contactTelephone:");
        stringBuilder.append(getContactTelephone() != null ? getContactTelephone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{partyTypeId:");
        // id and partyTypeId are primitives, so they are appended without a null test.
        stringBuilder.append(getPartyTypeId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{firstName:");
        stringBuilder.append(getFirstName() != null ? getFirstName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{partyTypeName:");
        stringBuilder.append(getPartyTypeName() != null ? getPartyTypeName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{contactMobilePhone:");
        stringBuilder.append(getContactMobilePhone() != null ? getContactMobilePhone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{addressCountry:");
        stringBuilder.append(getAddressCountry() != null ? getAddressCountry() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{addressProvince:");
        stringBuilder.append(getAddressProvince() != null ? getAddressProvince() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{addressCity:");
        stringBuilder.append(getAddressCity() != null ? getAddressCity() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{addressZip:");
        stringBuilder.append(getAddressZip() != null ? getAddressZip() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{contactWebSite:");
        stringBuilder.append(getContactWebSite() != null ? getContactWebSite() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{gender:");
        stringBuilder.append(getGender() != null ? getGender() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(getType() != null ? getType() : "null");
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
        // The last pair is followed by the closing bracket instead of a comma.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes identity, not content: Realm path, table name and row index. Two proxies on the same
     * row give equal hashes even when created separately, matching equals; the hash is worked out
     * on every call, so it follows the row's current index.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        // Uses 17/31 mixing, where a null path or table name adds 0. Example with both names null
        // and row index 5: 17, then 31*17 = 527, then 31*527 = 16337, then 31*16337 + 5 = 506452.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XOR of its high and low halves; for an index such
        // as 5 the high half is 0, so 5 itself is added.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row of the same table in the same Realm
     * file; field values are never compared, so two rows with identical contents are still
     * unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a plain RealmContact or a subclass of this
        // proxy is never equal to it.
        if (o == null || getClass() != o.getClass()) return false;

        RealmContactRealmProxy aRealmContact = (RealmContactRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aRealmContact.realm.getPath();
        // Null-safe comparison: two null paths count as equal, while one null and one non-null do
        // not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRealmContact.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row index is checked last, after path and table name have matched.
        if (row.getIndex() != aRealmContact.row.getIndex()) return false;

        return true;
    }

    /**
     * Must match the string used in initTable and validateTable; the three copies are not linked,
     * so renaming one alone makes the hasTable checks look for a different table.
     */
    public static String getTableName() {
        return "class_RealmContact";
    }

    /**
     * Holds the resolved index of each of the 29 columns, looked up once by name so that accessors
     * use a plain long per field. It also hands the same name-to-index pairs to the base class
     * through setIndicesMap.
     */
    static final class RealmContactColumnInfo extends ColumnInfo {

        /**
         * Final longs set only in the constructor; they stay fixed for the life of this object,
         * whatever later happens to the table.
         */
        public final long idIndex;
        public final long address1Index;
        public final long address2Index;
        public final long address3Index;
        public final long addressStreetIndex;
        public final long addressCountryCodeIndex;
        public final long contactEmailIndex;
        public final long contactFaxIndex;
        public final long addressInfoIndex;
        public final long addressStreetNumberIndex;
        public final long addressIndex;
        public final long lastNameIndex;
        public final long contactTelephoneIndex;
        public final long partyTypeIdIndex;
        public final long firstNameIndex;
        public final long partyTypeNameIndex;
        public final long contactMobilePhoneIndex;
        public final long addressCountryIndex;
        public final long addressProvinceIndex;
        public final long addressCityIndex;
        public final long addressZipIndex;
        public final long contactWebSiteIndex;
        public final long genderIndex;
        public final long typeIndex;
        public final long fieldTitleIndex;
        public final long fieldDescriptionIndex;
        public final long fieldDetailsIndex;
        public final long fieldInfoIndex;
        public final long fieldTypeIndex;

        /**
         * Resolves each column in FIELD_NAMES order through getValidColumnIndex, passing the file
         * path and the name RealmContact along, and records every result under its column name.
         */
        RealmContactColumnInfo(Table table, String path) {
            // Sized for the 29 entries put below, one per column.
            final Map<String,Long> indicesMap = new HashMap<String, Long>(29);
            // Each index is assigned to its field and then copied into the map, so the field and
            // the map entry hold the same value.
            this.idIndex = getValidColumnIndex(table, "id", path, "RealmContact");
            indicesMap.put("id", this.idIndex);
            this.address1Index = getValidColumnIndex(table, "address1", path, "RealmContact");
            indicesMap.put("address1", this.address1Index);
            this.address2Index = getValidColumnIndex(table, "address2", path, "RealmContact");
            indicesMap.put("address2", this.address2Index);
            this.address3Index = getValidColumnIndex(table, "address3", path, "RealmContact");
            indicesMap.put("address3", this.address3Index);
            this.addressStreetIndex = getValidColumnIndex(table, "addressStreet", path, "RealmContact");
            indicesMap.put("addressStreet", this.addressStreetIndex);
            this.addressCountryCodeIndex = getValidColumnIndex(table, "addressCountryCode", path, "RealmContact");
            indicesMap.put("addressCountryCode", this.addressCountryCodeIndex);
            this.contactEmailIndex = getValidColumnIndex(table, "contactEmail", path, "RealmContact");
            indicesMap.put("contactEmail", this.contactEmailIndex);
            this.contactFaxIndex = getValidColumnIndex(table, "contactFax", path, "RealmContact");
            indicesMap.put("contactFax", this.contactFaxIndex);
            this.addressInfoIndex = getValidColumnIndex(table, "addressInfo", path, "RealmContact");
            indicesMap.put("addressInfo", this.addressInfoIndex);
            this.addressStreetNumberIndex = getValidColumnIndex(table, "addressStreetNumber", path, "RealmContact");
            indicesMap.put("addressStreetNumber", this.addressStreetNumberIndex);
            this.addressIndex = getValidColumnIndex(table, "address", path, "RealmContact");
            indicesMap.put("address", this.addressIndex);
            this.lastNameIndex = getValidColumnIndex(table, "lastName", path, "RealmContact");
            indicesMap.put("lastName", this.lastNameIndex);
            this.contactTelephoneIndex = getValidColumnIndex(table, "contactTelephone", path, "RealmContact");
            indicesMap.put("contactTelephone", this.contactTelephoneIndex);
            this.partyTypeIdIndex = getValidColumnIndex(table, "partyTypeId", path, "RealmContact");
            indicesMap.put("partyTypeId", this.partyTypeIdIndex);
            this.firstNameIndex = getValidColumnIndex(table, "firstName", path, "RealmContact");
            indicesMap.put("firstName", this.firstNameIndex);
            this.partyTypeNameIndex = getValidColumnIndex(table, "partyTypeName", path, "RealmContact");
            indicesMap.put("partyTypeName", this.partyTypeNameIndex);
            this.contactMobilePhoneIndex = getValidColumnIndex(table, "contactMobilePhone", path, "RealmContact");
            indicesMap.put("contactMobilePhone", this.contactMobilePhoneIndex);
            this.addressCountryIndex = getValidColumnIndex(table, "addressCountry", path, "RealmContact");
            indicesMap.put("addressCountry", this.addressCountryIndex);
            this.addressProvinceIndex = getValidColumnIndex(table, "addressProvince", path, "RealmContact");
            indicesMap.put("addressProvince", this.addressProvinceIndex);
            this.addressCityIndex = getValidColumnIndex(table, "addressCity", path, "RealmContact");
            indicesMap.put("addressCity", this.addressCityIndex);
            this.addressZipIndex = getValidColumnIndex(table, "addressZip", path, "RealmContact");
            indicesMap.put("addressZip", this.addressZipIndex);
            this.contactWebSiteIndex = getValidColumnIndex(table, "contactWebSite", path, "RealmContact");
            indicesMap.put("contactWebSite", this.contactWebSiteIndex);
            this.genderIndex = getValidColumnIndex(table, "gender", path, "RealmContact");
            indicesMap.put("gender", this.genderIndex);
            this.typeIndex = getValidColumnIndex(table, "type", path, "RealmContact");
            indicesMap.put("type", this.typeIndex);
            this.fieldTitleIndex = getValidColumnIndex(table, "fieldTitle", path, "RealmContact");
            indicesMap.put("fieldTitle", this.fieldTitleIndex);
            this.fieldDescriptionIndex = getValidColumnIndex(table, "fieldDescription", path, "RealmContact");
            indicesMap.put("fieldDescription", this.fieldDescriptionIndex);
            this.fieldDetailsIndex = getValidColumnIndex(table, "fieldDetails", path, "RealmContact");
            indicesMap.put("fieldDetails", this.fieldDetailsIndex);
            this.fieldInfoIndex = getValidColumnIndex(table, "fieldInfo", path, "RealmContact");
            indicesMap.put("fieldInfo", this.fieldInfoIndex);
            this.fieldTypeIndex = getValidColumnIndex(table, "fieldType", path, "RealmContact");
            indicesMap.put("fieldType", this.fieldTypeIndex);

            // Handed to the base class only after all 29 entries are in, so the map it receives is
            // complete.
            setIndicesMap(indicesMap);
        }

    }
}
