/*
 * Maps one RealmIdentity object onto one row of the class_RealmIdentity table, so every property
 * read or write goes straight to a column of that row instead of a Java field. initTable creates
 * the 29-column table, with id as an indexed primary key and two link-list columns into the
 * RealmCase table. validateTable checks an existing file against that same shape and returns the
 * column indices the proxies use. Objects arrive from a JSONObject, a streamed JsonReader or a
 * standalone object, and nested RealmCase entries are handed to RealmCaseRealmProxy. A proxy needs
 * its column info at construction, and its realm and row must be set before any accessor runs.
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides each RealmIdentity accessor with a row-backed version. Code that wires a proxy by
 * hand, as the static factories below do, must assign realm and row right after the constructor,
 * because every accessor dereferences both.
 */
public class RealmIdentityRealmProxy extends RealmIdentity
    implements RealmObjectProxy {

    /**
     * Shared empty list that getCasesParties returns when the row has no link view for that
     * column. The same instance goes to every proxy and is never stored in casesPartiesRealmList.
     */
    private static RealmList<RealmCase> EMPTY_REALM_LIST_CASESPARTIES = new RealmList<RealmCase>();
    /**
     * Counterpart of the list above, returned by getCasesOffice on the same missing-link-view
     * path. It is also shared and never cached.
     */
    private static RealmList<RealmCase> EMPTY_REALM_LIST_CASESOFFICE = new RealmList<RealmCase>();

    /**
     * Resolves and holds the column index of each of the 29 properties for one concrete table, so
     * accessors index by number instead of looking up names on every call. validateTable builds
     * it, and the proxy constructor receives it.
     */
    static final class RealmIdentityColumnInfo extends ColumnInfo {

        /**
         * Index of the primary-key column. initTable adds id first, but for an existing file the
         * value comes from the name lookup below, not from its position.
         */
        public final long idIndex;
        public final long fieldDescriptionIndex;
        public final long fieldDetailsIndex;
        public final long fieldInfoIndex;
        public final long fieldTitleIndex;
        public final long fieldTypeIndex;
        public final long addressIndex;
        public final long addressCityIndex;
        public final long addressCountryIndex;
        public final long addressCountryCodeIndex;
        public final long addressInfoIndex;
        public final long addressProvinceIndex;
        public final long addressStreetIndex;
        public final long addressStreetNumberIndex;
        public final long addressZipIndex;
        public final long contactEmailIndex;
        public final long contactFaxIndex;
        public final long contactMobilePhoneIndex;
        public final long contactTelephoneIndex;
        public final long contactWebSiteIndex;
        public final long firstNameIndex;
        public final long genderIndex;
        public final long lastNameIndex;
        public final long middleNameIndex;
        /**
         * Index of the only integer column besides id. Like id it is created NOT_NULLABLE, so its
         * setter has no null branch.
         */
        public final long partyTypeIDIndex;
        public final long partyTypeNameIndex;
        public final long typeIndex;
        /**
         * Index of the link-list column whose target table is class_RealmCase. casesOfficeIndex
         * below targets the same table.
         */
        public final long casesPartiesIndex;
        public final long casesOfficeIndex;

        /**
         * Looks up each property by name in the given table and records the index twice: in a
         * final field that accessors read directly, and in a name-to-index map handed to
         * setIndicesMap. realmPath and the class name are only passed through to
         * getValidColumnIndex.
         */
        RealmIdentityColumnInfo(Table table, String realmPath) {
            // Sized to the number of properties registered below.
            Map<String, Long> map = new HashMap<String, Long>(29);

            // Lookups go by name, so the stored indices follow the real table layout, whatever
            // order its columns were created in.
            this.idIndex = getValidColumnIndex(table, "id", realmPath, "RealmIdentity");
            map.put("id", this.idIndex);
            this.fieldDescriptionIndex = getValidColumnIndex(table, "fieldDescription", realmPath, "RealmIdentity");
            map.put("fieldDescription", this.fieldDescriptionIndex);
            this.fieldDetailsIndex = getValidColumnIndex(table, "fieldDetails", realmPath, "RealmIdentity");
            map.put("fieldDetails", this.fieldDetailsIndex);
            this.fieldInfoIndex = getValidColumnIndex(table, "fieldInfo", realmPath, "RealmIdentity");
            map.put("fieldInfo", this.fieldInfoIndex);
            this.fieldTitleIndex = getValidColumnIndex(table, "fieldTitle", realmPath, "RealmIdentity");
            map.put("fieldTitle", this.fieldTitleIndex);
            this.fieldTypeIndex = getValidColumnIndex(table, "fieldType", realmPath, "RealmIdentity");
            map.put("fieldType", this.fieldTypeIndex);
            this.addressIndex = getValidColumnIndex(table, "address", realmPath, "RealmIdentity");
            map.put("address", this.addressIndex);
            this.addressCityIndex = getValidColumnIndex(table, "addressCity", realmPath, "RealmIdentity");
            map.put("addressCity", this.addressCityIndex);
            this.addressCountryIndex = getValidColumnIndex(table, "addressCountry", realmPath, "RealmIdentity");
            map.put("addressCountry", this.addressCountryIndex);
            this.addressCountryCodeIndex = getValidColumnIndex(table, "addressCountryCode", realmPath, "RealmIdentity");
            map.put("addressCountryCode", this.addressCountryCodeIndex);
            this.addressInfoIndex = getValidColumnIndex(table, "addressInfo", realmPath, "RealmIdentity");
            map.put("addressInfo", this.addressInfoIndex);
            this.addressProvinceIndex = getValidColumnIndex(table, "addressProvince", realmPath, "RealmIdentity");
            map.put("addressProvince", this.addressProvinceIndex);
            this.addressStreetIndex = getValidColumnIndex(table, "addressStreet", realmPath, "RealmIdentity");
            map.put("addressStreet", this.addressStreetIndex);
            this.addressStreetNumberIndex = getValidColumnIndex(table, "addressStreetNumber", realmPath, "RealmIdentity");
            map.put("addressStreetNumber", this.addressStreetNumberIndex);
            this.addressZipIndex = getValidColumnIndex(table, "addressZip", realmPath, "RealmIdentity");
            map.put("addressZip", this.addressZipIndex);
            this.contactEmailIndex = getValidColumnIndex(table, "contactEmail", realmPath, "RealmIdentity");
            map.put("contactEmail", this.contactEmailIndex);
            this.contactFaxIndex = getValidColumnIndex(table, "contactFax", realmPath, "RealmIdentity");
            map.put("contactFax", this.contactFaxIndex);
            this.contactMobilePhoneIndex = getValidColumnIndex(table, "contactMobilePhone", realmPath, "RealmIdentity");
            map.put("contactMobilePhone", this.contactMobilePhoneIndex);
            this.contactTelephoneIndex = getValidColumnIndex(table, "contactTelephone", realmPath, "RealmIdentity");
            map.put("contactTelephone", this.contactTelephoneIndex);
            this.contactWebSiteIndex = getValidColumnIndex(table, "contactWebSite", realmPath, "RealmIdentity");
            map.put("contactWebSite", this.contactWebSiteIndex);
            this.firstNameIndex = getValidColumnIndex(table, "firstName", realmPath, "RealmIdentity");
            map.put("firstName", this.firstNameIndex);
            this.genderIndex = getValidColumnIndex(table, "gender", realmPath, "RealmIdentity");
            map.put("gender", this.genderIndex);
            this.lastNameIndex = getValidColumnIndex(table, "lastName", realmPath, "RealmIdentity");
            map.put("lastName", this.lastNameIndex);
            this.middleNameIndex = getValidColumnIndex(table, "middleName", realmPath, "RealmIdentity");
            map.put("middleName", this.middleNameIndex);
            this.partyTypeIDIndex = getValidColumnIndex(table, "partyTypeID", realmPath, "RealmIdentity");
            map.put("partyTypeID", this.partyTypeIDIndex);
            this.partyTypeNameIndex = getValidColumnIndex(table, "partyTypeName", realmPath, "RealmIdentity");
            map.put("partyTypeName", this.partyTypeNameIndex);
            this.typeIndex = getValidColumnIndex(table, "type", realmPath, "RealmIdentity");
            map.put("type", this.typeIndex);
            this.casesPartiesIndex = getValidColumnIndex(table, "casesParties", realmPath, "RealmIdentity");
            map.put("casesParties", this.casesPartiesIndex);
            this.casesOfficeIndex = getValidColumnIndex(table, "casesOffice", realmPath, "RealmIdentity");
            map.put("casesOffice", this.casesOfficeIndex);

            // Called once, after every lookup, so the map it receives holds all 29 entries.
            setIndicesMap(map);
        }
    }

    /**
     * Column indices for this proxy's table, fixed at construction. Every accessor below takes its
     * index from here.
     */
    private final RealmIdentityColumnInfo columnInfo;
    /**
     * Lazily built wrapper around the casesParties link view. It stays null until the first call
     * to getCasesParties that finds a link view, and from then on that same list object is
     * returned.
     */
    private RealmList<RealmCase> casesPartiesRealmList;
    /**
     * Same lazy cache as above, for the casesOffice link view.
     */
    private RealmList<RealmCase> casesOfficeRealmList;

    /**
     * Property names in the same order as the columns initTable adds and the lookups in
     * RealmIdentityColumnInfo. Callers read it through getFieldNames.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // Filled once when the class loads. Adding a property means adding it here, in initTable,
        // in validateTable, in the column info and in the count of 29 used there.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("fieldDescription");
        fieldNames.add("fieldDetails");
        fieldNames.add("fieldInfo");
        fieldNames.add("fieldTitle");
        fieldNames.add("fieldType");
        fieldNames.add("address");
        fieldNames.add("addressCity");
        fieldNames.add("addressCountry");
        fieldNames.add("addressCountryCode");
        fieldNames.add("addressInfo");
        fieldNames.add("addressProvince");
        fieldNames.add("addressStreet");
        fieldNames.add("addressStreetNumber");
        fieldNames.add("addressZip");
        fieldNames.add("contactEmail");
        fieldNames.add("contactFax");
        fieldNames.add("contactMobilePhone");
        fieldNames.add("contactTelephone");
        fieldNames.add("contactWebSite");
        fieldNames.add("firstName");
        fieldNames.add("gender");
        fieldNames.add("lastName");
        fieldNames.add("middleName");
        fieldNames.add("partyTypeID");
        fieldNames.add("partyTypeName");
        fieldNames.add("type");
        fieldNames.add("casesParties");
        fieldNames.add("casesOffice");
        // The unmodifiable view makes add or remove by a caller of getFieldNames throw
        // UnsupportedOperationException instead of changing the one list every caller shares.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Takes the base ColumnInfo type and casts it. Passing column info built for another class
     * fails here with ClassCastException, before any row is touched.
     */
    RealmIdentityRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (RealmIdentityColumnInfo) columnInfo;
    }

    @Override
    @SuppressWarnings("cast")
    public long getId() {
        // checkIfValid runs before the row read, so a closed Realm or use from a foreign thread is
        // reported here instead of surfacing as a bad read.
        realm.checkIfValid();
        return (long) row.getLong(columnInfo.idIndex);
    }

    @Override
    public void setId(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.idIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getFieldDescription() {
        realm.checkIfValid();
        // Returns the text in this row's fieldDescription column. The setter below can store null,
        // and toString and the copy paths handle a null result from getters like this one.
        return (java.lang.String) row.getString(columnInfo.fieldDescriptionIndex);
    }

    @Override
    public void setFieldDescription(String value) {
        realm.checkIfValid();
        // A null argument clears the cell with setNull and returns early. The column was created
        // NULLABLE, so this is allowed. Every String setter below follows the same
        // null-then-return pattern.
        if (value == null) {
            row.setNull(columnInfo.fieldDescriptionIndex);
            return;
        }
        // The non-null path stores the string as given. No trimming or conversion happens, so an
        // empty string stays an empty string, distinct from null.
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
        // Like every String getter here, it reads the column at the index resolved by
        // validateTable, never at a fixed position.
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
    public String getAddress() {
        realm.checkIfValid();
        // The address column is independent of addressCity, addressStreet and the other address
        // columns. No method in this class copies one into another or keeps them consistent.
        return (java.lang.String) row.getString(columnInfo.addressIndex);
    }

    @Override
    public void setAddress(String value) {
        realm.checkIfValid();
        if (value == null) {
            // Clearing address leaves the structured address columns untouched, since each one is
            // a separate cell.
            row.setNull(columnInfo.addressIndex);
            return;
        }
        row.setString(columnInfo.addressIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getAddressCity() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.addressCityIndex);
    }

    @Override
    public void setAddressCity(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.addressCityIndex);
            return;
        }
        row.setString(columnInfo.addressCityIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getAddressCountry() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.addressCountryIndex);
    }

    @Override
    public void setAddressCountry(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.addressCountryIndex);
            return;
        }
        row.setString(columnInfo.addressCountryIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getAddressCountryCode() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.addressCountryCodeIndex);
    }

    @Override
    public void setAddressCountryCode(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.addressCountryCodeIndex);
            return;
        }
        row.setString(columnInfo.addressCountryCodeIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getAddressInfo() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.addressInfoIndex);
    }

    @Override
    public void setAddressInfo(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.addressInfoIndex);
            return;
        }
        row.setString(columnInfo.addressInfoIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getAddressProvince() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.addressProvinceIndex);
    }

    @Override
    public void setAddressProvince(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.addressProvinceIndex);
            return;
        }
        row.setString(columnInfo.addressProvinceIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getAddressStreet() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.addressStreetIndex);
    }

    @Override
    public void setAddressStreet(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.addressStreetIndex);
            return;
        }
        row.setString(columnInfo.addressStreetIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getAddressStreetNumber() {
        realm.checkIfValid();
        // Street number is kept in a string column, not an integer one, so values with letters or
        // leading zeros come back exactly as written; for example "012" reads back as "012".
        return (java.lang.String) row.getString(columnInfo.addressStreetNumberIndex);
    }

    @Override
    public void setAddressStreetNumber(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.addressStreetNumberIndex);
            return;
        }
        row.setString(columnInfo.addressStreetNumberIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getAddressZip() {
        realm.checkIfValid();
        // Stored as text, so postal codes with letters or leading zeros keep their exact form.
        return (java.lang.String) row.getString(columnInfo.addressZipIndex);
    }

    @Override
    public void setAddressZip(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.addressZipIndex);
            return;
        }
        row.setString(columnInfo.addressZipIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getContactEmail() {
        realm.checkIfValid();
        // Contact fields are plain strings. Nothing here validates the format of an email, phone
        // number or web address before it is stored.
        return (java.lang.String) row.getString(columnInfo.contactEmailIndex);
    }

    @Override
    public void setContactEmail(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.contactEmailIndex);
            return;
        }
        row.setString(columnInfo.contactEmailIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getContactFax() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.contactFaxIndex);
    }

    @Override
    public void setContactFax(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.contactFaxIndex);
            return;
        }
        row.setString(columnInfo.contactFaxIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getContactMobilePhone() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.contactMobilePhoneIndex);
    }

    @Override
    public void setContactMobilePhone(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.contactMobilePhoneIndex);
            return;
        }
        row.setString(columnInfo.contactMobilePhoneIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getContactTelephone() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.contactTelephoneIndex);
    }

    @Override
    public void setContactTelephone(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.contactTelephoneIndex);
            return;
        }
        row.setString(columnInfo.contactTelephoneIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getContactWebSite() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.contactWebSiteIndex);
    }

    @Override
    public void setContactWebSite(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.contactWebSiteIndex);
            return;
        }
        row.setString(columnInfo.contactWebSiteIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getFirstName() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.firstNameIndex);
    }

    @Override
    public void setFirstName(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.firstNameIndex);
            return;
        }
        row.setString(columnInfo.firstNameIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getGender() {
        realm.checkIfValid();
        // Gender is a free-text string column. No set of allowed values is enforced by this class.
        return (java.lang.String) row.getString(columnInfo.genderIndex);
    }

    @Override
    public void setGender(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.genderIndex);
            return;
        }
        row.setString(columnInfo.genderIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getLastName() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.lastNameIndex);
    }

    @Override
    public void setLastName(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.lastNameIndex);
            return;
        }
        row.setString(columnInfo.lastNameIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getMiddleName() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.middleNameIndex);
    }

    @Override
    public void setMiddleName(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.middleNameIndex);
            return;
        }
        row.setString(columnInfo.middleNameIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getPartyTypeID() {
        realm.checkIfValid();
        // Stored in a 64-bit integer column and narrowed on read. Values written through
        // setPartyTypeID are already ints, so a stored 7 reads back as 7 unchanged.
        return (int) row.getLong(columnInfo.partyTypeIDIndex);
    }

    @Override
    public void setPartyTypeID(int value) {
        realm.checkIfValid();
        // Widens to long for the integer column. There is no null branch because the column is
        // NOT_NULLABLE and an int parameter cannot be null.
        row.setLong(columnInfo.partyTypeIDIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getPartyTypeName() {
        realm.checkIfValid();
        // partyTypeName is stored separately from partyTypeID. No method here derives one from the
        // other.
        return (java.lang.String) row.getString(columnInfo.partyTypeNameIndex);
    }

    @Override
    public void setPartyTypeName(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.partyTypeNameIndex);
            return;
        }
        row.setString(columnInfo.partyTypeNameIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getType() {
        realm.checkIfValid();
        // The type column is a free-text string and is not tied to any enum or lookup in this
        // class.
        return (java.lang.String) row.getString(columnInfo.typeIndex);
    }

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
    public RealmList<RealmCase> getCasesParties() {
        // Validity is checked even when the cached list is returned, so holding a cached list does
        // not let a caller skip the check.
        realm.checkIfValid();
        // use the cached value if available
        if (casesPartiesRealmList != null) {
            return casesPartiesRealmList;
        } else {
            // On the path where the link view is null, nothing is cached, so the next call fetches
            // the link view again.
            LinkView linkView = row.getLinkList(columnInfo.casesPartiesIndex);
            if(linkView == null) {
                return EMPTY_REALM_LIST_CASESPARTIES;
            }
            // Wraps the link view as a RealmList of RealmCase bound to this Realm and caches it.
            // Later calls, and the JSON and copy code that call getCasesParties repeatedly, then
            // work on the same list object.
            casesPartiesRealmList = new RealmList<RealmCase>(RealmCase.class, linkView, realm);
            return casesPartiesRealmList;
        }
    }

    @Override
    public void setCasesParties(RealmList<RealmCase> value) {
        // Replaces the whole list. Existing links are cleared first, then each element's row index
        // is appended in iteration order, so passing null or an empty list leaves the column with
        // no links.
        realm.checkIfValid();
        // Fetches the link view directly instead of going through getCasesParties, so it works
        // whether or not the cached RealmList has been built.
        LinkView links = row.getLinkList(columnInfo.casesPartiesIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmObject linkedObject : value) {
            // Only the row index is stored, so every element must already be a managed object with
            // a row in this Realm's RealmCase table. The code dereferences linkedObject.row
            // without checking it.
            links.add(linkedObject.row.getIndex());
        }
    }

    @Override
    public RealmList<RealmCase> getCasesOffice() {
        // Same caching scheme as getCasesParties, for the second link-list column.
        realm.checkIfValid();
        // use the cached value if available
        if (casesOfficeRealmList != null) {
            return casesOfficeRealmList;
        } else {
            LinkView linkView = row.getLinkList(columnInfo.casesOfficeIndex);
            // Returns the shared empty list without caching it, so a later call retries the
            // lookup.
            if(linkView == null) {
                return EMPTY_REALM_LIST_CASESOFFICE;
            }
            casesOfficeRealmList = new RealmList<RealmCase>(RealmCase.class, linkView, realm);
            return casesOfficeRealmList;
        }
    }

    @Override
    public void setCasesOffice(RealmList<RealmCase> value) {
        realm.checkIfValid();
        // Clear-then-append replacement, the same as setCasesParties. Null leaves the column with
        // no links.
        LinkView links = row.getLinkList(columnInfo.casesOfficeIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmObject linkedObject : value) {
            // Appends by row index, so elements must be managed RealmCase rows of this Realm.
            links.add(linkedObject.row.getIndex());
        }
    }

    /**
     * Creates class_RealmIdentity with its columns on the first call and otherwise returns the
     * existing table untouched. An existing table is not checked here; validateTable does that.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmIdentity")) {
            Table table = transaction.getTable("class_RealmIdentity");
            // Columns are added in FIELD_NAMES order. id and partyTypeID are NOT_NULLABLE integers
            // and every String property is NULLABLE, which is why the String setters may write
            // null.
            table.addColumn(ColumnType.INTEGER, "id", Table.NOT_NULLABLE);
            table.addColumn(ColumnType.STRING, "fieldDescription", Table.NULLABLE);
            table.addColumn(ColumnType.STRING, "fieldDetails", Table.NULLABLE);
            table.addColumn(ColumnType.STRING, "fieldInfo", Table.NULLABLE);
            table.addColumn(ColumnType.STRING, "fieldTitle", Table.NULLABLE);
            table.addColumn(ColumnType.STRING, "fieldType", Table.NULLABLE);
            table.addColumn(ColumnType.STRING, "address", Table.NULLABLE);
            table.addColumn(ColumnType.STRING, "addressCity", Table.NULLABLE);
            table.addColumn(ColumnType.STRING, "addressCountry", Table.NULLABLE);
            table.addColumn(ColumnType.STRING, "addressCountryCode", Table.NULLABLE);
            table.addColumn(ColumnType.STRING, "addressInfo", Table.NULLABLE);
            table.addColumn(ColumnType.STRING, "addressProvince", Table.NULLABLE);
            table.addColumn(ColumnType.STRING, "addressStreet", Table.NULLABLE);
            table.addColumn(ColumnType.STRING, "addressStreetNumber", Table.NULLABLE);
            table.addColumn(ColumnType.STRING, "addressZip", Table.NULLABLE);
            table.addColumn(ColumnType.STRING, "contactEmail", Table.NULLABLE);
            table.addColumn(ColumnType.STRING, "contactFax", Table.NULLABLE);
            table.addColumn(ColumnType.STRING, "contactMobilePhone", Table.NULLABLE);
            table.addColumn(ColumnType.STRING, "contactTelephone", Table.NULLABLE);
            table.addColumn(ColumnType.STRING, "contactWebSite", Table.NULLABLE);
            table.addColumn(ColumnType.STRING, "firstName", Table.NULLABLE);
            table.addColumn(ColumnType.STRING, "gender", Table.NULLABLE);
            table.addColumn(ColumnType.STRING, "lastName", Table.NULLABLE);
            table.addColumn(ColumnType.STRING, "middleName", Table.NULLABLE);
            // partyTypeID uses an INTEGER column even though the Java property is an int. The
            // getter narrows the long it reads.
            table.addColumn(ColumnType.INTEGER, "partyTypeID", Table.NOT_NULLABLE);
            table.addColumn(ColumnType.STRING, "partyTypeName", Table.NULLABLE);
            table.addColumn(ColumnType.STRING, "type", Table.NULLABLE);
            // The RealmCase table must exist before addColumnLink can point at it, so it is
            // created on demand here. If it already exists, this step is skipped.
            if (!transaction.hasTable("class_RealmCase")) {
                RealmCaseRealmProxy.initTable(transaction);
            }
            // Link-list columns are added after all scalar columns, so in a new table they occupy
            // the last two positions.
            table.addColumnLink(ColumnType.LINK_LIST, "casesParties", transaction.getTable("class_RealmCase"));
            // Same guard before the casesOffice link column, which targets the same table.
            if (!transaction.hasTable("class_RealmCase")) {
                RealmCaseRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "casesOffice", transaction.getTable("class_RealmCase"));
            // The search index and primary key are set only after all columns exist.
            // addSearchIndex needs the column index, so it is looked up by name, while
            // setPrimaryKey takes the name itself.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        // For an existing table, the table is returned as is, with whatever columns it already
        // has.
        return transaction.getTable("class_RealmIdentity");
    }

    /**
     * Checks that an existing class_RealmIdentity table matches the shape initTable creates. At
     * the first mismatch it throws RealmMigrationNeededException carrying the file path. On
     * success it returns the column info that proxies are built with.
     */
    public static RealmIdentityColumnInfo validateTable(ImplicitTransaction transaction) {
        // A missing table fails first, before any column is inspected.
        if (!transaction.hasTable("class_RealmIdentity")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RealmIdentity class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RealmIdentity");
        // The count must be exactly 29, one column per property, so an extra column is rejected as
        // well as a missing one; for example, a table with 30 columns produces "expected 29 but
        // was 30".
        if (table.getColumnCount() != 29) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 29 but was " + table.getColumnCount());
        }
        // Maps each column name to its type, so the later checks can test presence with
        // containsKey and type with get.
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Reads positions 0 to 28. The count check above guarantees that all 29 positions exist.
        for (long i = 0; i < 29; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // The column info is built before the per-field checks because the nullability and
        // link-target tests below need real column indices.
        final RealmIdentityColumnInfo columnInfo = new RealmIdentityColumnInfo(table, transaction.getPath());

        // For id the checks run in this order: present, INTEGER, not nullable, primary key,
        // indexed. The first failure stops validation.
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'id' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'id' does support null values in the existing Realm file. Use corresponding boxed type for field 'id' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // The table's primary key must be the column named id, matching the setPrimaryKey call in
        // initTable.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
        }
        // The search index that initTable adds on id must be present as well.
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        // Each String property gets the same three checks: present, STRING, and nullable. A String
        // column marked not nullable is rejected, matching the NULLABLE flag initTable uses.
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
        if (!columnTypes.containsKey("address")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'address' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("address") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'address' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.addressIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'address' is required. Either set @Required to field 'address' or migrate using io.realm.internal.Table.convertColumnToNullable().");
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
        if (!columnTypes.containsKey("addressCountry")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'addressCountry' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("addressCountry") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'addressCountry' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.addressCountryIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'addressCountry' is required. Either set @Required to field 'addressCountry' or migrate using io.realm.internal.Table.convertColumnToNullable().");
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
        if (!columnTypes.containsKey("addressInfo")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'addressInfo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("addressInfo") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'addressInfo' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.addressInfoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'addressInfo' is required. Either set @Required to field 'addressInfo' or migrate using io.realm.internal.Table.convertColumnToNullable().");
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
        if (!columnTypes.containsKey("addressStreet")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'addressStreet' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("addressStreet") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'addressStreet' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.addressStreetIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'addressStreet' is required. Either set @Required to field 'addressStreet' or migrate using io.realm.internal.Table.convertColumnToNullable().");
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
        if (!columnTypes.containsKey("addressZip")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'addressZip' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("addressZip") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'addressZip' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.addressZipIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'addressZip' is required. Either set @Required to field 'addressZip' or migrate using io.realm.internal.Table.convertColumnToNullable().");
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
        if (!columnTypes.containsKey("contactMobilePhone")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'contactMobilePhone' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("contactMobilePhone") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'contactMobilePhone' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.contactMobilePhoneIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'contactMobilePhone' is required. Either set @Required to field 'contactMobilePhone' or migrate using io.realm.internal.Table.convertColumnToNullable().");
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
        if (!columnTypes.containsKey("contactWebSite")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'contactWebSite' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("contactWebSite") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'contactWebSite' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.contactWebSiteIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'contactWebSite' is required. Either set @Required to field 'contactWebSite' or migrate using io.realm.internal.Table.convertColumnToNullable().");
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
        if (!columnTypes.containsKey("gender")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'gender' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("gender") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'gender' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.genderIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'gender' is required. Either set @Required to field 'gender' or migrate using io.realm.internal.Table.convertColumnToNullable().");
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
        if (!columnTypes.containsKey("middleName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'middleName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("middleName") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'middleName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.middleNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'middleName' is required. Either set @Required to field 'middleName' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        // partyTypeID gets the id checks minus the key and index checks: it must be INTEGER and
        // not nullable.
        if (!columnTypes.containsKey("partyTypeID")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'partyTypeID' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("partyTypeID") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'partyTypeID' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.partyTypeIDIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'partyTypeID' does support null values in the existing Realm file. Use corresponding boxed type for field 'partyTypeID' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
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
        if (!columnTypes.containsKey("type")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'type' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("type") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'type' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.typeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'type' is required. Either set @Required to field 'type' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        // The link-list checks differ from the scalar ones. Besides presence and the LINK_LIST
        // type, the RealmCase table must exist, and the column's actual link target must have the
        // same schema as that table.
        if (!columnTypes.containsKey("casesParties")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'casesParties'");
        }
        if (columnTypes.get("casesParties") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'RealmCase' for field 'casesParties'");
        }
        if (!transaction.hasTable("class_RealmCase")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_RealmCase' for field 'casesParties'");
        }
        // Fetched by its fixed name, so the comparison below is against the table that initTable
        // links to.
        Table table_13 = transaction.getTable("class_RealmCase");
        // hasSameSchema compares the column's real target table with class_RealmCase, so a link
        // column aimed at a table of a different shape is rejected.
        if (!table.getLinkTarget(columnInfo.casesPartiesIndex).hasSameSchema(table_13)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'casesParties': '" + table.getLinkTarget(columnInfo.casesPartiesIndex).getName() + "' expected - was '" + table_13.getName() + "'");
        }
        if (!columnTypes.containsKey("casesOffice")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'casesOffice'");
        }
        if (columnTypes.get("casesOffice") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'RealmCase' for field 'casesOffice'");
        }
        // The casesOffice checks repeat the casesParties checks against the same RealmCase table.
        if (!transaction.hasTable("class_RealmCase")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_RealmCase' for field 'casesOffice'");
        }
        Table table_14 = transaction.getTable("class_RealmCase");
        if (!table.getLinkTarget(columnInfo.casesOfficeIndex).hasSameSchema(table_14)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'casesOffice': '" + table.getLinkTarget(columnInfo.casesOfficeIndex).getName() + "' expected - was '" + table_14.getName() + "'");
        }
        // Reached only after every check has passed. This is the column info the proxy constructor
        // expects.
        return columnInfo;
    }

    /**
     * Returns the shared unmodifiable list itself, not a copy.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Writes one JSONObject into the Realm. With update true it reuses the row whose primary key
     * equals the JSON id; otherwise it always creates a new object. It then applies each key
     * present in the JSON through the setters and returns the managed object.
     */
    @SuppressWarnings("cast")
    public static RealmIdentity createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        RealmIdentity obj = null;
        if (update) {
            Table table = realm.getTable(RealmIdentity.class);
            // The primary-key column is read from the table, not assumed; initTable made it id.
            long pkColumnIndex = table.getPrimaryKey();
            // -1 means not found. It also stays -1 when the JSON id is missing or null, because
            // org.json isNull is true for both, so those inputs take the create path below.
            long rowIndex = -1;
            if (!json.isNull("id")) {
                // findFirstLong returns the index of the first matching row, or -1; for example,
                // JSON id 42 held by the row at index 3 yields 3, and the proxy below is pointed
                // at row 3.
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != -1) {
                // A proxy for an existing row is wired by hand: it is constructed with this
                // Realm's column info, then realm and row are assigned before any setter runs.
                obj = new RealmIdentityRealmProxy(realm.getColumnInfo(RealmIdentity.class));
                obj.realm = realm;
                obj.row = table.getUncheckedRow(rowIndex);
            }
        }
        if (obj == null) {
            // Reached when update is false or no row matched. createObject is called without a key
            // value here, and the JSON id, if present, is written afterwards by setId.
            obj = realm.createObject(RealmIdentity.class);
        }
        // Keys absent from the JSON leave their column as it was, which matters on the update
        // path: an update carrying only firstName changes only firstName. An explicit null for id
        // throws, and the object obtained above is not removed here.
        if (json.has("id")) {
            if (json.isNull("id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
            } else {
                obj.setId((long) json.getLong("id"));
            }
        }
        // String keys map JSON null to a null column and anything else to getString's result.
        // org.json getString turns non-string values into text, so a JSON number 12 is stored as
        // "12".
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
        if (json.has("fieldTitle")) {
            if (json.isNull("fieldTitle")) {
                obj.setFieldTitle(null);
            } else {
                obj.setFieldTitle((String) json.getString("fieldTitle"));
            }
        }
        if (json.has("fieldType")) {
            if (json.isNull("fieldType")) {
                obj.setFieldType(null);
            } else {
                obj.setFieldType((String) json.getString("fieldType"));
            }
        }
        if (json.has("address")) {
            if (json.isNull("address")) {
                obj.setAddress(null);
            } else {
                obj.setAddress((String) json.getString("address"));
            }
        }
        if (json.has("addressCity")) {
            if (json.isNull("addressCity")) {
                obj.setAddressCity(null);
            } else {
                obj.setAddressCity((String) json.getString("addressCity"));
            }
        }
        if (json.has("addressCountry")) {
            if (json.isNull("addressCountry")) {
                obj.setAddressCountry(null);
            } else {
                obj.setAddressCountry((String) json.getString("addressCountry"));
            }
        }
        if (json.has("addressCountryCode")) {
            if (json.isNull("addressCountryCode")) {
                obj.setAddressCountryCode(null);
            } else {
                obj.setAddressCountryCode((String) json.getString("addressCountryCode"));
            }
        }
        if (json.has("addressInfo")) {
            if (json.isNull("addressInfo")) {
                obj.setAddressInfo(null);
            } else {
                obj.setAddressInfo((String) json.getString("addressInfo"));
            }
        }
        if (json.has("addressProvince")) {
            if (json.isNull("addressProvince")) {
                obj.setAddressProvince(null);
            } else {
                obj.setAddressProvince((String) json.getString("addressProvince"));
            }
        }
        if (json.has("addressStreet")) {
            if (json.isNull("addressStreet")) {
                obj.setAddressStreet(null);
            } else {
                obj.setAddressStreet((String) json.getString("addressStreet"));
            }
        }
        if (json.has("addressStreetNumber")) {
            if (json.isNull("addressStreetNumber")) {
                obj.setAddressStreetNumber(null);
            } else {
                obj.setAddressStreetNumber((String) json.getString("addressStreetNumber"));
            }
        }
        if (json.has("addressZip")) {
            if (json.isNull("addressZip")) {
                obj.setAddressZip(null);
            } else {
                obj.setAddressZip((String) json.getString("addressZip"));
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
        if (json.has("contactMobilePhone")) {
            if (json.isNull("contactMobilePhone")) {
                obj.setContactMobilePhone(null);
            } else {
                obj.setContactMobilePhone((String) json.getString("contactMobilePhone"));
            }
        }
        if (json.has("contactTelephone")) {
            if (json.isNull("contactTelephone")) {
                obj.setContactTelephone(null);
            } else {
                obj.setContactTelephone((String) json.getString("contactTelephone"));
            }
        }
        if (json.has("contactWebSite")) {
            if (json.isNull("contactWebSite")) {
                obj.setContactWebSite(null);
            } else {
                obj.setContactWebSite((String) json.getString("contactWebSite"));
            }
        }
        if (json.has("firstName")) {
            if (json.isNull("firstName")) {
                obj.setFirstName(null);
            } else {
                obj.setFirstName((String) json.getString("firstName"));
            }
        }
        if (json.has("gender")) {
            if (json.isNull("gender")) {
                obj.setGender(null);
            } else {
                obj.setGender((String) json.getString("gender"));
            }
        }
        if (json.has("lastName")) {
            if (json.isNull("lastName")) {
                obj.setLastName(null);
            } else {
                obj.setLastName((String) json.getString("lastName"));
            }
        }
        if (json.has("middleName")) {
            if (json.isNull("middleName")) {
                obj.setMiddleName(null);
            } else {
                obj.setMiddleName((String) json.getString("middleName"));
            }
        }
        // partyTypeID rejects null like id does, but fields set earlier in this method keep their
        // new values. getInt accepts numbers and numeric strings, so "5" gives 5; non-numeric text
        // throws JSONException.
        if (json.has("partyTypeID")) {
            if (json.isNull("partyTypeID")) {
                throw new IllegalArgumentException("Trying to set non-nullable field partyTypeID to null.");
            } else {
                obj.setPartyTypeID((int) json.getInt("partyTypeID"));
            }
        }
        if (json.has("partyTypeName")) {
            if (json.isNull("partyTypeName")) {
                obj.setPartyTypeName(null);
            } else {
                obj.setPartyTypeName((String) json.getString("partyTypeName"));
            }
        }
        if (json.has("type")) {
            if (json.isNull("type")) {
                obj.setType(null);
            } else {
                obj.setType((String) json.getString("type"));
            }
        }
        // A JSON null clears all links. A present array replaces the list: the list is cleared,
        // then each element is created or updated through RealmCaseRealmProxy with the same update
        // flag and appended in array order.
        if (json.has("casesParties")) {
            if (json.isNull("casesParties")) {
                obj.setCasesParties(null);
            } else {
                // Clearing through getCasesParties also builds the cached list wrapper, so the
                // repeated getCasesParties calls in the loop return that one object.
                obj.getCasesParties().clear();
                JSONArray array = json.getJSONArray("casesParties");
                for (int i = 0; i < array.length(); i++) {
                    // Every array element must be a JSON object. getJSONObject throws
                    // JSONException otherwise, and by then the list has already been cleared.
                    JSONObject item = array.getJSONObject(i);
                    // Each item goes to RealmCaseRealmProxy with the outer update flag passed down
                    // unchanged.
                    RealmCase realmObj = RealmCaseRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    obj.getCasesParties().add(realmObj);
                }
            }
        }
        // Same replace-or-clear handling as casesParties, for the second list.
        if (json.has("casesOffice")) {
            if (json.isNull("casesOffice")) {
                obj.setCasesOffice(null);
            } else {
                obj.getCasesOffice().clear();
                JSONArray array = json.getJSONArray("casesOffice");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    RealmCase realmObj = RealmCaseRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    obj.getCasesOffice().add(realmObj);
                }
            }
        }
        // Returns the managed object, either the reused row's proxy or the newly created one.
        return obj;
    }

    /**
     * Reads one JSON object token by token and always creates a new row. Unlike the JSONObject
     * path, there is no lookup by id, and keys are applied in the order they appear in the stream.
     */
    @SuppressWarnings("cast")
    public static RealmIdentity createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The object is created before any token is read. If later input throws, this method does
        // not remove it.
        RealmIdentity obj = realm.createObject(RealmIdentity.class);
        // The reader must be positioned at the start of an object; beginObject consumes that
        // opening brace.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // peek detects null without consuming it. skipValue then consumes the null token,
                // so the reader stays consistent even though this branch throws right after.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
                } else {
                    // nextLong parses the number token. A string holding a number is also accepted
                    // by JsonReader, and non-numeric input throws.
                    obj.setId((long) reader.nextLong());
                }
            } else if (name.equals("fieldDescription")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setFieldDescription(null);
                } else {
                    // JsonReader nextString also accepts a number token and returns its text, so
                    // 12 in the stream is stored as "12".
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
            } else if (name.equals("fieldTitle")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setFieldTitle(null);
                } else {
                    obj.setFieldTitle((String) reader.nextString());
                }
            } else if (name.equals("fieldType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setFieldType(null);
                } else {
                    obj.setFieldType((String) reader.nextString());
                }
            } else if (name.equals("address")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setAddress(null);
                } else {
                    obj.setAddress((String) reader.nextString());
                }
            } else if (name.equals("addressCity")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setAddressCity(null);
                } else {
                    obj.setAddressCity((String) reader.nextString());
                }
            } else if (name.equals("addressCountry")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setAddressCountry(null);
                } else {
                    obj.setAddressCountry((String) reader.nextString());
                }
            } else if (name.equals("addressCountryCode")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setAddressCountryCode(null);
                } else {
                    obj.setAddressCountryCode((String) reader.nextString());
                }
            } else if (name.equals("addressInfo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setAddressInfo(null);
                } else {
                    obj.setAddressInfo((String) reader.nextString());
                }
            } else if (name.equals("addressProvince")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setAddressProvince(null);
                } else {
                    obj.setAddressProvince((String) reader.nextString());
                }
            } else if (name.equals("addressStreet")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setAddressStreet(null);
                } else {
                    obj.setAddressStreet((String) reader.nextString());
                }
            } else if (name.equals("addressStreetNumber")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setAddressStreetNumber(null);
                } else {
                    obj.setAddressStreetNumber((String) reader.nextString());
                }
            } else if (name.equals("addressZip")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setAddressZip(null);
                } else {
                    obj.setAddressZip((String) reader.nextString());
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
            } else if (name.equals("contactMobilePhone")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setContactMobilePhone(null);
                } else {
                    obj.setContactMobilePhone((String) reader.nextString());
                }
            } else if (name.equals("contactTelephone")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setContactTelephone(null);
                } else {
                    obj.setContactTelephone((String) reader.nextString());
                }
            } else if (name.equals("contactWebSite")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setContactWebSite(null);
                } else {
                    obj.setContactWebSite((String) reader.nextString());
                }
            } else if (name.equals("firstName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setFirstName(null);
                } else {
                    obj.setFirstName((String) reader.nextString());
                }
            } else if (name.equals("gender")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setGender(null);
                } else {
                    obj.setGender((String) reader.nextString());
                }
            } else if (name.equals("lastName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setLastName(null);
                } else {
                    obj.setLastName((String) reader.nextString());
                }
            } else if (name.equals("middleName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setMiddleName(null);
                } else {
                    obj.setMiddleName((String) reader.nextString());
                }
            } else if (name.equals("partyTypeID")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field partyTypeID to null.");
                } else {
                    // nextInt rejects values that do not fit in an int, so a larger number throws
                    // instead of being truncated.
                    obj.setPartyTypeID((int) reader.nextInt());
                }
            } else if (name.equals("partyTypeName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPartyTypeName(null);
                } else {
                    obj.setPartyTypeName((String) reader.nextString());
                }
            } else if (name.equals("type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setType(null);
                } else {
                    obj.setType((String) reader.nextString());
                }
            } else if (name.equals("casesParties")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // A null list clears the links, the same as the JSONObject path.
                    obj.setCasesParties(null);
                } else {
                    // Array elements are parsed one by one from the same reader and appended. The
                    // list is not cleared first. Each nested object is handed to
                    // RealmCaseRealmProxy.createUsingJsonStream, which reads it from that reader.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        RealmCase item = RealmCaseRealmProxy.createUsingJsonStream(realm, reader);
                        obj.getCasesParties().add(item);
                    }
                    // endArray must follow the loop so the reader returns to the enclosing object
                    // for its next name.
                    reader.endArray();
                }
            } else if (name.equals("casesOffice")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setCasesOffice(null);
                } else {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        RealmCase item = RealmCaseRealmProxy.createUsingJsonStream(realm, reader);
                        obj.getCasesOffice().add(item);
                    }
                    // Same closing step for the casesOffice array.
                    reader.endArray();
                }
            } else {
                // Unknown keys are skipped whole, including nested objects or arrays, so extra
                // fields in the input do not break parsing.
                reader.skipValue();
            }
        }
        // Consumes the closing brace and leaves the reader just after this object, which is what
        // lets the array loops above call such readers repeatedly on one stream.
        reader.endObject();
        return obj;
    }

    /**
     * Puts a RealmIdentity into this Realm. If it already belongs to a Realm with the same path,
     * it is returned unchanged. If update is true and a row with the same id exists, that row is
     * updated. In every other case the object is copied into a new row.
     */
    public static RealmIdentity copyOrUpdate(Realm realm, RealmIdentity object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // Comparing paths rather than Realm instances treats two instances opened on the same file
        // as the same Realm. A standalone object has a null realm and goes on to the copy or
        // update logic.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        RealmIdentity realmObject = null;
        // canUpdate starts as the caller's update flag and drops to false when no row with this id
        // exists, which switches to copy.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(RealmIdentity.class);
            long pkColumnIndex = table.getPrimaryKey();
            // The id is read from the source object; for example, source id 42 with no row holding
            // 42 gives -1, so copy creates a new row with id 42.
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
            if (rowIndex == -1) {
                canUpdate = false;
            } else {
                realmObject = new RealmIdentityRealmProxy(realm.getColumnInfo(RealmIdentity.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The source is cached before update runs, so any later cache lookup of this same
                // source object during the nested copies returns this proxy.
                cache.put(object, (RealmObjectProxy) realmObject);
            }
        }
        // copy still receives the original update flag, which it passes on to nested RealmCase
        // copies.
        return canUpdate ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a new row keyed by the source id, copies every property and both lists into it, and
     * returns the new managed proxy.
     */
    public static RealmIdentity copy(Realm realm, RealmIdentity newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // The id is passed to createObject so the row starts with its primary key set. The setId
        // call just below writes the same value again.
        RealmIdentity realmObject = realm.createObject(RealmIdentity.class, newObject.getId());
        // Cached right after creation and before the lists are copied, so any cache lookup of this
        // source during the nested copies below finds the new row.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setId(newObject.getId());
        realmObject.setFieldDescription(newObject.getFieldDescription());
        realmObject.setFieldDetails(newObject.getFieldDetails());
        realmObject.setFieldInfo(newObject.getFieldInfo());
        realmObject.setFieldTitle(newObject.getFieldTitle());
        realmObject.setFieldType(newObject.getFieldType());
        realmObject.setAddress(newObject.getAddress());
        realmObject.setAddressCity(newObject.getAddressCity());
        realmObject.setAddressCountry(newObject.getAddressCountry());
        realmObject.setAddressCountryCode(newObject.getAddressCountryCode());
        realmObject.setAddressInfo(newObject.getAddressInfo());
        realmObject.setAddressProvince(newObject.getAddressProvince());
        realmObject.setAddressStreet(newObject.getAddressStreet());
        realmObject.setAddressStreetNumber(newObject.getAddressStreetNumber());
        realmObject.setAddressZip(newObject.getAddressZip());
        realmObject.setContactEmail(newObject.getContactEmail());
        realmObject.setContactFax(newObject.getContactFax());
        realmObject.setContactMobilePhone(newObject.getContactMobilePhone());
        realmObject.setContactTelephone(newObject.getContactTelephone());
        realmObject.setContactWebSite(newObject.getContactWebSite());
        realmObject.setFirstName(newObject.getFirstName());
        realmObject.setGender(newObject.getGender());
        realmObject.setLastName(newObject.getLastName());
        realmObject.setMiddleName(newObject.getMiddleName());
        // partyTypeID is copied as a primitive, so a standalone object that never set it
        // contributes the int default of 0.
        realmObject.setPartyTypeID(newObject.getPartyTypeID());
        realmObject.setPartyTypeName(newObject.getPartyTypeName());
        realmObject.setType(newObject.getType());

        // A null source list is skipped, leaving the new row's list as created. Otherwise each
        // item, in order, is either taken from the cache or copied or updated through
        // RealmCaseRealmProxy.
        RealmList<RealmCase> casesPartiesList = newObject.getCasesParties();
        if (casesPartiesList != null) {
            RealmList<RealmCase> casesPartiesRealmList = realmObject.getCasesParties();
            for (int i = 0; i < casesPartiesList.size(); i++) {
                RealmCase casesPartiesItem = casesPartiesList.get(i);
                // The cache is keyed by the source object, so an item already present there is
                // linked directly without another copy or update.
                RealmCase cachecasesParties = (RealmCase) cache.get(casesPartiesItem);
                if (cachecasesParties != null) {
                    casesPartiesRealmList.add(cachecasesParties);
                } else {
                    casesPartiesRealmList.add(RealmCaseRealmProxy.copyOrUpdate(realm, casesPartiesList.get(i), update, cache));
                }
            }
        }

        // Same handling for casesOffice. Items already cached while copying casesParties are
        // reused here.
        RealmList<RealmCase> casesOfficeList = newObject.getCasesOffice();
        if (casesOfficeList != null) {
            RealmList<RealmCase> casesOfficeRealmList = realmObject.getCasesOffice();
            for (int i = 0; i < casesOfficeList.size(); i++) {
                RealmCase casesOfficeItem = casesOfficeList.get(i);
                RealmCase cachecasesOffice = (RealmCase) cache.get(casesOfficeItem);
                if (cachecasesOffice != null) {
                    casesOfficeRealmList.add(cachecasesOffice);
                } else {
                    casesOfficeRealmList.add(RealmCaseRealmProxy.copyOrUpdate(realm, casesOfficeList.get(i), update, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Overwrites every property of an existing managed row with the source's values, except id,
     * which already matches because the row was found by it. Both lists are replaced wholesale.
     */
    static RealmIdentity update(Realm realm, RealmIdentity realmObject, RealmIdentity newObject, Map<RealmObject, RealmObjectProxy> cache) {
        // Null source values clear cells through the setters' null branch, so update does not
        // merge: a field that is null in the source becomes null in the row.
        realmObject.setFieldDescription(newObject.getFieldDescription());
        realmObject.setFieldDetails(newObject.getFieldDetails());
        realmObject.setFieldInfo(newObject.getFieldInfo());
        realmObject.setFieldTitle(newObject.getFieldTitle());
        realmObject.setFieldType(newObject.getFieldType());
        realmObject.setAddress(newObject.getAddress());
        realmObject.setAddressCity(newObject.getAddressCity());
        realmObject.setAddressCountry(newObject.getAddressCountry());
        realmObject.setAddressCountryCode(newObject.getAddressCountryCode());
        realmObject.setAddressInfo(newObject.getAddressInfo());
        realmObject.setAddressProvince(newObject.getAddressProvince());
        realmObject.setAddressStreet(newObject.getAddressStreet());
        realmObject.setAddressStreetNumber(newObject.getAddressStreetNumber());
        realmObject.setAddressZip(newObject.getAddressZip());
        realmObject.setContactEmail(newObject.getContactEmail());
        realmObject.setContactFax(newObject.getContactFax());
        realmObject.setContactMobilePhone(newObject.getContactMobilePhone());
        realmObject.setContactTelephone(newObject.getContactTelephone());
        realmObject.setContactWebSite(newObject.getContactWebSite());
        realmObject.setFirstName(newObject.getFirstName());
        realmObject.setGender(newObject.getGender());
        realmObject.setLastName(newObject.getLastName());
        realmObject.setMiddleName(newObject.getMiddleName());
        // The primitive partyTypeID is always overwritten, so a source that never set it writes 0.
        realmObject.setPartyTypeID(newObject.getPartyTypeID());
        realmObject.setPartyTypeName(newObject.getPartyTypeName());
        realmObject.setType(newObject.getType());
        RealmList<RealmCase> casesPartiesList = newObject.getCasesParties();
        RealmList<RealmCase> casesPartiesRealmList = realmObject.getCasesParties();
        // Clearing happens before the null check, so a null source list leaves the row's list
        // empty rather than unchanged. copy, by contrast, skips null lists.
        casesPartiesRealmList.clear();
        if (casesPartiesList != null) {
            for (int i = 0; i < casesPartiesList.size(); i++) {
                RealmCase casesPartiesItem = casesPartiesList.get(i);
                RealmCase cachecasesParties = (RealmCase) cache.get(casesPartiesItem);
                if (cachecasesParties != null) {
                    casesPartiesRealmList.add(cachecasesParties);
                } else {
                    // Nested items are always copied with update true here. copyOrUpdate enters
                    // this method only when update was true.
                    casesPartiesRealmList.add(RealmCaseRealmProxy.copyOrUpdate(realm, casesPartiesList.get(i), true, cache));
                }
            }
        }
        RealmList<RealmCase> casesOfficeList = newObject.getCasesOffice();
        RealmList<RealmCase> casesOfficeRealmList = realmObject.getCasesOffice();
        // Same clear-then-refill replacement for casesOffice.
        casesOfficeRealmList.clear();
        if (casesOfficeList != null) {
            for (int i = 0; i < casesOfficeList.size(); i++) {
                RealmCase casesOfficeItem = casesOfficeList.get(i);
                RealmCase cachecasesOffice = (RealmCase) cache.get(casesOfficeItem);
                if (cachecasesOffice != null) {
                    casesOfficeRealmList.add(cachecasesOffice);
                } else {
                    casesOfficeRealmList.add(RealmCaseRealmProxy.copyOrUpdate(realm, casesOfficeList.get(i), true, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Renders every property as {name:value} in column order, separated by commas inside
     * "RealmIdentity = [" and "]". Lists show only their size; for example, two linked cases print
     * as {casesParties:RealmList<RealmCase>[2]}.
     */
    @Override
    public String toString() {
        // For an invalid object, returns fixed text without reading any column.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmIdentity = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fieldDescription:");
        // Each String getter is called twice, once for the null test and once for the value. A
        // null column prints as the word null.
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
        stringBuilder.append("{address:");
        stringBuilder.append(getAddress() != null ? getAddress() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{addressCity:");
        stringBuilder.append(getAddressCity() != null ? getAddressCity() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{addressCountry:");
        stringBuilder.append(getAddressCountry() != null ? getAddressCountry() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{addressCountryCode:");
        stringBuilder.append(getAddressCountryCode() != null ? getAddressCountryCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{addressInfo:");
        stringBuilder.append(getAddressInfo() != null ? getAddressInfo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{addressProvince:");
        stringBuilder.append(getAddressProvince() != null ? getAddressProvince() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{addressStreet:");
        stringBuilder.append(getAddressStreet() != null ? getAddressStreet() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{addressStreetNumber:");
        stringBuilder.append(getAddressStreetNumber() != null ? getAddressStreetNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{addressZip:");
        stringBuilder.append(getAddressZip() != null ? getAddressZip() : "null");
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
        stringBuilder.append("{contactMobilePhone:");
        stringBuilder.append(getContactMobilePhone() != null ? getContactMobilePhone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{contactTelephone:");
        stringBuilder.append(getContactTelephone() != null ? getContactTelephone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{contactWebSite:");
        stringBuilder.append(getContactWebSite() != null ? getContactWebSite() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{firstName:");
        stringBuilder.append(getFirstName() != null ? getFirstName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{gender:");
        stringBuilder.append(getGender() != null ? getGender() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastName:");
        stringBuilder.append(getLastName() != null ? getLastName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{middleName:");
        stringBuilder.append(getMiddleName() != null ? getMiddleName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{partyTypeID:");
        // id and partyTypeID are primitives and are appended directly, with no null test.
        stringBuilder.append(getPartyTypeID());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{partyTypeName:");
        stringBuilder.append(getPartyTypeName() != null ? getPartyTypeName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(getType() != null ? getType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{casesParties:");
        // Calling getCasesParties here builds and caches the list wrapper if it was not built yet.
        stringBuilder.append("RealmList<RealmCase>[").append(getCasesParties().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{casesOffice:");
        stringBuilder.append("RealmList<RealmCase>[").append(getCasesOffice().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the object's location, not its values: the Realm file path, the table name and the
     * row index, combined with the usual 17 seed and 31 multiplier. Two proxies that equals treats
     * as equal therefore hash alike.
     */
    @Override
    public int hashCode() {
        // A null path or table name contributes 0 instead of throwing.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XOR-ing its halves; for index 5 the upper
        // half is 0, so 5 is added unchanged.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when both are this exact class and point at the same row index of
     * the same-named table in a Realm with the same path. Property values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison rejects a standalone RealmIdentity even if its values match.
        if (o == null || getClass() != o.getClass()) return false;

        RealmIdentityRealmProxy aRealmIdentity = (RealmIdentityRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aRealmIdentity.realm.getPath();
        // Null-aware string comparison: two null paths count as equal, while one null and one
        // non-null count as different.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRealmIdentity.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indices are compared last, after the cheaper-to-fail path and table checks have
        // passed.
        if(row.getIndex() != aRealmIdentity.row.getIndex()) return false;

        return true;
    }

    /**
     * Returns the same literal that initTable and validateTable use for the table name.
     */
    public static String getTableName() {
        return "class_RealmIdentity";
    }

}
