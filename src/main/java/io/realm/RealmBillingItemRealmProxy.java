/*
 * Maps RealmBillingItem objects onto the Realm table "class_RealmBillingItem", with one proxy
 * instance bound to one row of that table. The accessors read and write that row through the
 * column positions held in RealmBillingItemColumnInfo. The static methods do four jobs: initTable
 * builds the table, validateTable checks an existing file and returns the column positions, two
 * JSON readers fill rows from a JSONObject or a JsonReader stream, and copyOrUpdate, copy and
 * update move an unmanaged instance into a Realm. A proxy needs its column info from the
 * constructor and its inherited realm and row fields set before any accessor is called.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.dalremex.kleosandroid.kleos.database.RealmBillingItem;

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

public class RealmBillingItemRealmProxy extends RealmBillingItem
        implements RealmObjectProxy {

    /**
     * Holds the position of each of the 18 columns in an actual table, so each accessor reads its
     * column by number instead of looking up a name on every call. The factories below get an
     * instance from realm.getColumnInfo and pass it to each new proxy.
     */
    static final class RealmBillingItemColumnInfo extends ColumnInfo {
        /**
         * Each index is the column's position in the table file, not its place in FIELD_NAMES. The
         * two agree only when initTable built the table, because it adds columns in the same
         * order; for any other layout the positions come from the name lookups in the constructor.
         */
        public final long idIndex;
        public final long amountIndex;
        public final long billableIndex;
        public final long rateIndex;
        public final long kindIndex;
        public final long descriptionIndex;
        public final long categoryIDIndex;
        public final long rateDefaultIndex;
        public final long feeTableCodeIndex;
        public final long categoryNameIndex;
        public final long categoryKindIndex;
        public final long typeIDIndex;
        public final long amountDefaultIndex;
        public final long typeNameIndex;
        public final long quantityIndex;
        public final long workTypeIDIndex;
        public final long activityIDIndex;
        public final long isDeletedIndex;

        /**
         * path is the Realm file path, and "RealmBillingItem" is the class name passed to every
         * lookup. Each assignment inside a put call both sets a final field and records the same
         * value in the map, so the fields and the map cannot drift apart.
         */
        RealmBillingItemColumnInfo(Table table, String path) {
            // HashMap rounds a capacity of 18 up to 32 buckets with a resize threshold of 24 at
            // the default load factor of 0.75, so the 18 entries below never force a resize.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(18);
            indicesMap.put("id", idIndex = getValidColumnIndex(table, "id", path, "RealmBillingItem"));
            indicesMap.put("amount", amountIndex = getValidColumnIndex(table, "amount", path, "RealmBillingItem"));
            indicesMap.put("billable", billableIndex = getValidColumnIndex(table, "billable", path, "RealmBillingItem"));
            indicesMap.put("rate", rateIndex = getValidColumnIndex(table, "rate", path, "RealmBillingItem"));
            indicesMap.put("kind", kindIndex = getValidColumnIndex(table, "kind", path, "RealmBillingItem"));
            indicesMap.put("description", descriptionIndex = getValidColumnIndex(table, "description", path, "RealmBillingItem"));
            indicesMap.put("categoryID", categoryIDIndex = getValidColumnIndex(table, "categoryID", path, "RealmBillingItem"));
            indicesMap.put("rateDefault", rateDefaultIndex = getValidColumnIndex(table, "rateDefault", path, "RealmBillingItem"));
            indicesMap.put("feeTableCode", feeTableCodeIndex = getValidColumnIndex(table, "feeTableCode", path, "RealmBillingItem"));
            indicesMap.put("categoryName", categoryNameIndex = getValidColumnIndex(table, "categoryName", path, "RealmBillingItem"));
            indicesMap.put("categoryKind", categoryKindIndex = getValidColumnIndex(table, "categoryKind", path, "RealmBillingItem"));
            indicesMap.put("typeID", typeIDIndex = getValidColumnIndex(table, "typeID", path, "RealmBillingItem"));
            indicesMap.put("amountDefault", amountDefaultIndex = getValidColumnIndex(table, "amountDefault", path, "RealmBillingItem"));
            indicesMap.put("typeName", typeNameIndex = getValidColumnIndex(table, "typeName", path, "RealmBillingItem"));
            indicesMap.put("quantity", quantityIndex = getValidColumnIndex(table, "quantity", path, "RealmBillingItem"));
            indicesMap.put("workTypeID", workTypeIDIndex = getValidColumnIndex(table, "workTypeID", path, "RealmBillingItem"));
            indicesMap.put("activityID", activityIDIndex = getValidColumnIndex(table, "activityID", path, "RealmBillingItem"));
            indicesMap.put("isDeleted", isDeletedIndex = getValidColumnIndex(table, "isDeleted", path, "RealmBillingItem"));

            // Hands the name-to-index map, holding the same 18 pairs as the fields above, to the
            // ColumnInfo base class.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Resolved column positions that every accessor of this proxy reads from. The constructor's
     * cast means that passing any other ColumnInfo subclass fails at construction with a
     * ClassCastException.
     */
    private final RealmBillingItemColumnInfo columnInfo;

    /**
     * Field names in the same order as the columns initTable adds and the entries toString prints.
     * A field added to the model has to appear here, in initTable, in validateTable and in the
     * column info.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("amount");
        fieldNames.add("billable");
        fieldNames.add("rate");
        fieldNames.add("kind");
        fieldNames.add("description");
        fieldNames.add("categoryID");
        fieldNames.add("rateDefault");
        fieldNames.add("feeTableCode");
        fieldNames.add("categoryName");
        fieldNames.add("categoryKind");
        fieldNames.add("typeID");
        fieldNames.add("amountDefault");
        fieldNames.add("typeName");
        fieldNames.add("quantity");
        fieldNames.add("workTypeID");
        fieldNames.add("activityID");
        fieldNames.add("isDeleted");
        // getFieldNames hands out this same list, so callers that try to add or remove an entry
        // get an UnsupportedOperationException.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Only the column info is set here. The inherited realm and row stay unset, and
     * createOrUpdateUsingJsonObject and copyOrUpdate assign both right after construction; until
     * then no accessor has a row to work on.
     */
    RealmBillingItemRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (RealmBillingItemColumnInfo) columnInfo;
    }

    @Override
    @SuppressWarnings("cast")
    public long getId() {
        // Every accessor first asks the owning Realm to check itself and only then touches the
        // row. The cast on the next line changes nothing, because getLong already returns a long.
        realm.checkIfValid();
        return (long) row.getLong(columnInfo.idIndex);
    }

    /**
     * id is the primary key column. copy calls this right after creating the row with the same
     * key, so the value written there equals the one already stored.
     */
    @Override
    public void setId(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.idIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public double getAmount() {
        // amount is a non-nullable DOUBLE column, so a row always holds a number here and never
        // null.
        realm.checkIfValid();
        return (double) row.getDouble(columnInfo.amountIndex);
    }

    @Override
    public void setAmount(double value) {
        realm.checkIfValid();
        row.setDouble(columnInfo.amountIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean isBillable() {
        // billable is a non-nullable BOOLEAN column; the getter follows the isX naming used for
        // boolean properties.
        realm.checkIfValid();
        return (boolean) row.getBoolean(columnInfo.billableIndex);
    }

    @Override
    public void setBillable(boolean value) {
        realm.checkIfValid();
        // Writes straight into the row, with no check on the value beyond the Realm validity
        // check.
        row.setBoolean(columnInfo.billableIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public double getRate() {
        realm.checkIfValid();
        // rate is stored as a double, so fractional rates such as 12.5 round-trip without change.
        return (double) row.getDouble(columnInfo.rateIndex);
    }

    @Override
    public void setRate(double value) {
        realm.checkIfValid();
        row.setDouble(columnInfo.rateIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getKind() {
        // kind is kept in a 64-bit INTEGER column and narrowed to int on read. A stored 4294967298
        // (2^32 + 2) would read back as 2, but values written through setKind always fit because
        // an int widens to long without loss.
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.kindIndex);
    }

    @Override
    public void setKind(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.kindIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getDescription() {
        // description is one of four nullable string columns, so this can return null; initTable
        // creates the column as nullable and validateTable insists on it.
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.descriptionIndex);
    }

    @Override
    public void setDescription(String value) {
        realm.checkIfValid();
        // setString is only reached with a non-null value; null goes through setNull instead.
        // feeTableCode, categoryName and typeName follow the same pattern.
        if (value == null) {
            row.setNull(columnInfo.descriptionIndex);
            return;
        }
        row.setString(columnInfo.descriptionIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public long getCategoryID() {
        // categoryID is a plain long column. No link to another table is declared here, so the
        // value is only a number.
        realm.checkIfValid();
        return (long) row.getLong(columnInfo.categoryIDIndex);
    }

    @Override
    public void setCategoryID(long value) {
        realm.checkIfValid();
        // Any long is accepted; nothing here checks that the value matches an existing category
        // row.
        row.setLong(columnInfo.categoryIDIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public double getRateDefault() {
        realm.checkIfValid();
        // rateDefault sits next to rate as its own non-nullable double column; the two are read
        // and written separately.
        return (double) row.getDouble(columnInfo.rateDefaultIndex);
    }

    @Override
    public void setRateDefault(double value) {
        realm.checkIfValid();
        row.setDouble(columnInfo.rateDefaultIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getFeeTableCode() {
        realm.checkIfValid();
        // Nullable, like description: a missing fee table code reads back as null, not as an empty
        // string.
        return (java.lang.String) row.getString(columnInfo.feeTableCodeIndex);
    }

    @Override
    public void setFeeTableCode(String value) {
        realm.checkIfValid();
        if (value == null) {
            // Clears the column instead of writing text, which the nullable column set up by
            // initTable allows.
            row.setNull(columnInfo.feeTableCodeIndex);
            return;
        }
        row.setString(columnInfo.feeTableCodeIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getCategoryName() {
        realm.checkIfValid();
        // Returns null when the category name was never set or was set to null.
        return (java.lang.String) row.getString(columnInfo.categoryNameIndex);
    }

    @Override
    public void setCategoryName(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.categoryNameIndex);
            return;
        }
        row.setString(columnInfo.categoryNameIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getCategoryKind() {
        realm.checkIfValid();
        // Narrowed from the 64-bit INTEGER column, the same way getKind narrows its value.
        return (int) row.getLong(columnInfo.categoryKindIndex);
    }

    @Override
    public void setCategoryKind(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.categoryKindIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public long getTypeID() {
        realm.checkIfValid();
        // typeID is a non-nullable long; a freshly created row holds whatever default the Realm
        // gives new integer cells until a value is written.
        return (long) row.getLong(columnInfo.typeIDIndex);
    }

    @Override
    public void setTypeID(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.typeIDIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public double getAmountDefault() {
        realm.checkIfValid();
        // amountDefault is its own double column, separate from amount; neither accessor reads the
        // other.
        return (double) row.getDouble(columnInfo.amountDefaultIndex);
    }

    @Override
    public void setAmountDefault(double value) {
        realm.checkIfValid();
        row.setDouble(columnInfo.amountDefaultIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getTypeName() {
        realm.checkIfValid();
        // Nullable string column, so callers must handle a null result.
        return (java.lang.String) row.getString(columnInfo.typeNameIndex);
    }

    @Override
    public void setTypeName(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.typeNameIndex);
            return;
        }
        row.setString(columnInfo.typeNameIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public double getQuantity() {
        realm.checkIfValid();
        // quantity is a double, not an integer count, so values such as 1.5 are kept as they are.
        return (double) row.getDouble(columnInfo.quantityIndex);
    }

    @Override
    public void setQuantity(double value) {
        realm.checkIfValid();
        row.setDouble(columnInfo.quantityIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public long getWorkTypeID() {
        realm.checkIfValid();
        // workTypeID is a non-nullable long read directly from its column.
        return (long) row.getLong(columnInfo.workTypeIDIndex);
    }

    @Override
    public void setWorkTypeID(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.workTypeIDIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public long getActivityID() {
        realm.checkIfValid();
        // activityID is a non-nullable long read directly from its column.
        return (long) row.getLong(columnInfo.activityIDIndex);
    }

    @Override
    public void setActivityID(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.activityIDIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean isDeleted() {
        // isDeleted is an ordinary BOOLEAN column. A true value here says nothing about whether
        // the row has been removed from the table; the row stays readable.
        realm.checkIfValid();
        return (boolean) row.getBoolean(columnInfo.isDeletedIndex);
    }

    @Override
    public void setIsDeleted(boolean value) {
        realm.checkIfValid();
        // Only flips the flag; the row stays in the table and is still found by primary key
        // lookups.
        row.setBoolean(columnInfo.isDeletedIndex, value);
    }

    /**
     * Returns the table for this class and creates it with its 18 columns when the transaction has
     * no such table. An existing table comes back exactly as it is, with none of the checks made
     * by validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        // getTable in the branch below is called on a missing table and columns are then added to
        // it, so getTable creates the table when absent. The hasTable check is what keeps the
        // columns from being added a second time on later calls.
        if (!transaction.hasTable("class_RealmBillingItem")) {
            Table table = transaction.getTable("class_RealmBillingItem");
            // The third argument is nullability: false for every numeric and boolean column, and
            // true only for the four string columns description, feeTableCode, categoryName and
            // typeName.
            table.addColumn(ColumnType.INTEGER, "id", false);
            table.addColumn(ColumnType.DOUBLE, "amount", false);
            table.addColumn(ColumnType.BOOLEAN, "billable", false);
            table.addColumn(ColumnType.DOUBLE, "rate", false);
            table.addColumn(ColumnType.INTEGER, "kind", false);
            table.addColumn(ColumnType.STRING, "description", true);
            table.addColumn(ColumnType.INTEGER, "categoryID", false);
            table.addColumn(ColumnType.DOUBLE, "rateDefault", false);
            table.addColumn(ColumnType.STRING, "feeTableCode", true);
            table.addColumn(ColumnType.STRING, "categoryName", true);
            table.addColumn(ColumnType.INTEGER, "categoryKind", false);
            table.addColumn(ColumnType.INTEGER, "typeID", false);
            table.addColumn(ColumnType.DOUBLE, "amountDefault", false);
            table.addColumn(ColumnType.STRING, "typeName", true);
            table.addColumn(ColumnType.DOUBLE, "quantity", false);
            table.addColumn(ColumnType.INTEGER, "workTypeID", false);
            table.addColumn(ColumnType.INTEGER, "activityID", false);
            table.addColumn(ColumnType.BOOLEAN, "isDeleted", false);
            // The search index on id is added before id becomes the primary key. validateTable
            // rejects a file whose id column lacks either one, so both steps have to stay.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        // An existing table is returned without any check on its columns.
        return transaction.getTable("class_RealmBillingItem");
    }

    /**
     * Checks that an existing file matches this class and returns the resolved column positions
     * used to build proxies. It throws RealmMigrationNeededException at the first mismatch: a
     * missing table, a column count other than 18, or a field that is missing, has the wrong type
     * or has the wrong nullability. For id it also checks the primary key and the search index.
     */
    public static RealmBillingItemColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmBillingItem")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RealmBillingItem class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RealmBillingItem");
        // The count must be exactly 18: a file with one extra column fails here even when all 18
        // expected columns are present and correct.
        if (table.getColumnCount() != 18) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 18 but was " + table.getColumnCount());
        }
        // Builds a map from column name to type over positions 0 to 17. Because the count check
        // has already passed, this covers every column in the table.
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        for (long i = 0; i < 18; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // The column info is built before the per-field checks because the nullability tests below
        // need its resolved indexes.
        final RealmBillingItemColumnInfo columnInfo = new RealmBillingItemColumnInfo(table, transaction.getPath());

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // Both long and int fields are stored as INTEGER, so this test cannot tell a long field
        // from an int one; kind and categoryKind pass the same check as id.
        if (columnTypes.get("id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'id' in existing Realm file.");
        }
        // Primitive fields cannot hold null, so a nullable column for any of them is rejected.
        if (table.isColumnNullable(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'id' does support null values in the existing Realm file. Use corresponding boxed type for field 'id' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // getPrimaryKey returns a column index, which is compared with the index of the column
        // named id; a file keyed on any other column fails here.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
        }
        // The search index on id is required as well, matching what initTable adds when it creates
        // the table.
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("amount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'amount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("amount") != ColumnType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'amount' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.amountIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'amount' does support null values in the existing Realm file. Use corresponding boxed type for field 'amount' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("billable")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'billable' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("billable") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'billable' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.billableIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'billable' does support null values in the existing Realm file. Use corresponding boxed type for field 'billable' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("rate")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'rate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("rate") != ColumnType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'rate' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.rateIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'rate' does support null values in the existing Realm file. Use corresponding boxed type for field 'rate' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("kind")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'kind' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("kind") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'kind' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.kindIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'kind' does support null values in the existing Realm file. Use corresponding boxed type for field 'kind' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("description")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'description' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("description") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'description' in existing Realm file.");
        }
        // The nullability test is inverted for strings: description must be nullable, because the
        // setter writes null through setNull and the JSON readers accept null for it.
        if (!table.isColumnNullable(columnInfo.descriptionIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'description' is required. Either set @Required to field 'description' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("categoryID")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'categoryID' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("categoryID") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'categoryID' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.categoryIDIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'categoryID' does support null values in the existing Realm file. Use corresponding boxed type for field 'categoryID' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("rateDefault")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'rateDefault' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("rateDefault") != ColumnType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'rateDefault' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.rateDefaultIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'rateDefault' does support null values in the existing Realm file. Use corresponding boxed type for field 'rateDefault' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("feeTableCode")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'feeTableCode' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("feeTableCode") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'feeTableCode' in existing Realm file.");
        }
        // feeTableCode must be nullable for the same reason as description.
        if (!table.isColumnNullable(columnInfo.feeTableCodeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'feeTableCode' is required. Either set @Required to field 'feeTableCode' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("categoryName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'categoryName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("categoryName") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'categoryName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.categoryNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'categoryName' is required. Either set @Required to field 'categoryName' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("categoryKind")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'categoryKind' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("categoryKind") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'categoryKind' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.categoryKindIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'categoryKind' does support null values in the existing Realm file. Use corresponding boxed type for field 'categoryKind' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("typeID")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'typeID' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("typeID") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'typeID' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.typeIDIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'typeID' does support null values in the existing Realm file. Use corresponding boxed type for field 'typeID' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("amountDefault")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'amountDefault' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("amountDefault") != ColumnType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'amountDefault' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.amountDefaultIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'amountDefault' does support null values in the existing Realm file. Use corresponding boxed type for field 'amountDefault' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("typeName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'typeName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("typeName") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'typeName' in existing Realm file.");
        }
        // typeName is the last of the four string columns and must also be nullable.
        if (!table.isColumnNullable(columnInfo.typeNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'typeName' is required. Either set @Required to field 'typeName' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("quantity")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'quantity' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("quantity") != ColumnType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'quantity' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.quantityIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'quantity' does support null values in the existing Realm file. Use corresponding boxed type for field 'quantity' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("workTypeID")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'workTypeID' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("workTypeID") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'workTypeID' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.workTypeIDIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'workTypeID' does support null values in the existing Realm file. Use corresponding boxed type for field 'workTypeID' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("activityID")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'activityID' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("activityID") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'activityID' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.activityIDIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'activityID' does support null values in the existing Realm file. Use corresponding boxed type for field 'activityID' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("isDeleted")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'isDeleted' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isDeleted") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'isDeleted' in existing Realm file.");
        }
        // The final check; reaching the return means all 18 fields matched in name, type and
        // nullability.
        if (table.isColumnNullable(columnInfo.isDeletedIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'isDeleted' does support null values in the existing Realm file. Use corresponding boxed type for field 'isDeleted' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        return columnInfo;
    }

    /**
     * The table name is the class name prefixed with "class_". The same literal appears in
     * initTable and validateTable, so all three have to change together.
     */
    public static String getTableName() {
        return "class_RealmBillingItem";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Fills a row from a JSONObject and returns the managed object. When update is true and the
     * JSON's id matches a stored row, that row is overwritten; otherwise a new row is created.
     * Only the keys present in the JSON are written.
     */
    @SuppressWarnings("cast")
    public static RealmBillingItem createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        RealmBillingItem obj = null;
        // Without update, the lookup is skipped entirely and a new row is always created.
        if (update) {
            Table table = realm.getTable(RealmBillingItem.class);
            long pkColumnIndex = table.getPrimaryKey();
            // -1 means no row matched the primary key
            long rowIndex = -1L;
            // JSONObject.isNull is also true when the key is absent, so JSON with no id never
            // matches a stored row and falls through to createObject.
            if (!json.isNull("id")) {
                // getLong throws JSONException when the id cannot be read as a number; for
                // example, a non-numeric string such as "abc" fails here before any row is
                // touched.
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != -1L) {
                // Binds a fresh proxy to the found row by giving it the column info, the realm and
                // the row, the same three steps copyOrUpdate uses.
                obj = new RealmBillingItemRealmProxy(realm.getColumnInfo(RealmBillingItem.class));
                obj.realm = realm;
                obj.row = table.getUncheckedRow(rowIndex);
            }
        }
        // Reached when update is false, when the JSON has no usable id, or when no row carries
        // that id.
        if (obj == null) {
            obj = realm.createObject(RealmBillingItem.class);
        }
        // Absent keys leave their column unchanged: an updated row keeps its stored value, and a
        // new row keeps the default it was created with.
        if (json.has("id")) {
            // A JSON null for a non-nullable field throws IllegalArgumentException. Fields earlier
            // in this sequence have already been written by then, and nothing here undoes them.
            if (json.isNull("id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
            } else {
                // For an updated row this writes the same id the row was found by.
                obj.setId(json.getLong("id"));
            }
        }
        if (json.has("amount")) {
            if (json.isNull("amount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field amount to null.");
            } else {
                obj.setAmount(json.getDouble("amount"));
            }
        }
        if (json.has("billable")) {
            if (json.isNull("billable")) {
                throw new IllegalArgumentException("Trying to set non-nullable field billable to null.");
            } else {
                obj.setBillable((boolean) json.getBoolean("billable"));
            }
        }
        if (json.has("rate")) {
            if (json.isNull("rate")) {
                throw new IllegalArgumentException("Trying to set non-nullable field rate to null.");
            } else {
                obj.setRate(json.getDouble("rate"));
            }
        }
        if (json.has("kind")) {
            if (json.isNull("kind")) {
                throw new IllegalArgumentException("Trying to set non-nullable field kind to null.");
            } else {
                // getInt narrows a JSON number, so a value of 2.9 for kind is stored as 2.
                obj.setKind((int) json.getInt("kind"));
            }
        }
        // For the nullable string fields, a JSON null clears the column instead of throwing.
        if (json.has("description")) {
            if (json.isNull("description")) {
                obj.setDescription(null);
            } else {
                // getString turns a non-string value into text, so a JSON number 42 is stored as
                // "42".
                obj.setDescription((String) json.getString("description"));
            }
        }
        if (json.has("categoryID")) {
            if (json.isNull("categoryID")) {
                throw new IllegalArgumentException("Trying to set non-nullable field categoryID to null.");
            } else {
                obj.setCategoryID(json.getLong("categoryID"));
            }
        }
        if (json.has("rateDefault")) {
            if (json.isNull("rateDefault")) {
                throw new IllegalArgumentException("Trying to set non-nullable field rateDefault to null.");
            } else {
                obj.setRateDefault(json.getDouble("rateDefault"));
            }
        }
        if (json.has("feeTableCode")) {
            if (json.isNull("feeTableCode")) {
                obj.setFeeTableCode(null);
            } else {
                obj.setFeeTableCode((String) json.getString("feeTableCode"));
            }
        }
        if (json.has("categoryName")) {
            if (json.isNull("categoryName")) {
                obj.setCategoryName(null);
            } else {
                obj.setCategoryName((String) json.getString("categoryName"));
            }
        }
        if (json.has("categoryKind")) {
            if (json.isNull("categoryKind")) {
                throw new IllegalArgumentException("Trying to set non-nullable field categoryKind to null.");
            } else {
                // Same narrowing to int as for kind.
                obj.setCategoryKind((int) json.getInt("categoryKind"));
            }
        }
        if (json.has("typeID")) {
            if (json.isNull("typeID")) {
                throw new IllegalArgumentException("Trying to set non-nullable field typeID to null.");
            } else {
                obj.setTypeID(json.getLong("typeID"));
            }
        }
        if (json.has("amountDefault")) {
            if (json.isNull("amountDefault")) {
                throw new IllegalArgumentException("Trying to set non-nullable field amountDefault to null.");
            } else {
                obj.setAmountDefault(json.getDouble("amountDefault"));
            }
        }
        if (json.has("typeName")) {
            if (json.isNull("typeName")) {
                obj.setTypeName(null);
            } else {
                obj.setTypeName((String) json.getString("typeName"));
            }
        }
        if (json.has("quantity")) {
            if (json.isNull("quantity")) {
                throw new IllegalArgumentException("Trying to set non-nullable field quantity to null.");
            } else {
                obj.setQuantity(json.getDouble("quantity"));
            }
        }
        if (json.has("workTypeID")) {
            if (json.isNull("workTypeID")) {
                throw new IllegalArgumentException("Trying to set non-nullable field workTypeID to null.");
            } else {
                obj.setWorkTypeID(json.getLong("workTypeID"));
            }
        }
        if (json.has("activityID")) {
            if (json.isNull("activityID")) {
                throw new IllegalArgumentException("Trying to set non-nullable field activityID to null.");
            } else {
                obj.setActivityID(json.getLong("activityID"));
            }
        }
        // isDeleted is the last key checked; a null here throws after every other present field
        // has been written.
        if (json.has("isDeleted")) {
            if (json.isNull("isDeleted")) {
                throw new IllegalArgumentException("Trying to set non-nullable field isDeleted to null.");
            } else {
                obj.setIsDeleted((boolean) json.getBoolean("isDeleted"));
            }
        }
        // The object returned is managed by realm whether it was found by id or newly created.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a newly created row. There is no primary key
     * lookup and no update path. Keys may come in any order, unknown keys are skipped, and a key
     * that appears twice has its later value win because the setter simply runs again.
     */
    @SuppressWarnings("cast")
    public static RealmBillingItem createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // The row is created before any key is read, so a stream that fails partway leaves a
        // partly filled row behind.
        RealmBillingItem obj = realm.createObject(RealmBillingItem.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Each branch consumes exactly one value for its name, which keeps the reader aligned
            // with the next name in the object.
            if (name.equals("id")) {
                // peek tests for null without consuming the token. skipValue then consumes it, so
                // the reader sits past the null when the exception is thrown.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
                } else {
                    // nextLong throws when the value cannot be represented as a long, for example
                    // 1.5.
                    obj.setId((long) reader.nextLong());
                }
            } else if (name.equals("amount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field amount to null.");
                } else {
                    obj.setAmount((double) reader.nextDouble());
                }
            } else if (name.equals("billable")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field billable to null.");
                } else {
                    obj.setBillable((boolean) reader.nextBoolean());
                }
            } else if (name.equals("rate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field rate to null.");
                } else {
                    obj.setRate((double) reader.nextDouble());
                }
            } else if (name.equals("kind")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field kind to null.");
                } else {
                    // nextInt is used here, so a value outside the int range fails on read instead
                    // of being narrowed later.
                    obj.setKind((int) reader.nextInt());
                }
            } else if (name.equals("description")) {
                // For the nullable string fields, the null is consumed and the column cleared, and
                // reading then goes on with the next key.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setDescription(null);
                } else {
                    obj.setDescription((String) reader.nextString());
                }
            } else if (name.equals("categoryID")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field categoryID to null.");
                } else {
                    obj.setCategoryID((long) reader.nextLong());
                }
            } else if (name.equals("rateDefault")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field rateDefault to null.");
                } else {
                    obj.setRateDefault((double) reader.nextDouble());
                }
            } else if (name.equals("feeTableCode")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setFeeTableCode(null);
                } else {
                    obj.setFeeTableCode((String) reader.nextString());
                }
            } else if (name.equals("categoryName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setCategoryName(null);
                } else {
                    obj.setCategoryName((String) reader.nextString());
                }
            } else if (name.equals("categoryKind")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field categoryKind to null.");
                } else {
                    obj.setCategoryKind((int) reader.nextInt());
                }
            } else if (name.equals("typeID")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field typeID to null.");
                } else {
                    obj.setTypeID((long) reader.nextLong());
                }
            } else if (name.equals("amountDefault")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field amountDefault to null.");
                } else {
                    obj.setAmountDefault((double) reader.nextDouble());
                }
            } else if (name.equals("typeName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setTypeName(null);
                } else {
                    obj.setTypeName((String) reader.nextString());
                }
            } else if (name.equals("quantity")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field quantity to null.");
                } else {
                    obj.setQuantity((double) reader.nextDouble());
                }
            } else if (name.equals("workTypeID")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field workTypeID to null.");
                } else {
                    obj.setWorkTypeID((long) reader.nextLong());
                }
            } else if (name.equals("activityID")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field activityID to null.");
                } else {
                    obj.setActivityID((long) reader.nextLong());
                }
            } else if (name.equals("isDeleted")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field isDeleted to null.");
                } else {
                    obj.setIsDeleted((boolean) reader.nextBoolean());
                }
            } else {
                // Skips the whole value of an unknown key, including any nested object or array,
                // so unexpected keys do not break the loop.
                reader.skipValue();
            }
        }
        // Requires the closing brace of the object; the reader is left just past it.
        reader.endObject();
        return obj;
    }

    /**
     * Returns a managed object holding the values of object. An object already bound to a Realm
     * with the same file path comes back unchanged. Otherwise, when update is true and a row with
     * the same id exists, that row is overwritten through update; in every other case copy creates
     * a new row.
     */
    public static RealmBillingItem copyOrUpdate(Realm realm, RealmBillingItem object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // Compares file paths, not Realm instances, so an object from another instance of the same
        // file also comes back as it is, without any copy.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        RealmBillingItem realmObject = null;
        boolean canUpdate = update;
        // canUpdate starts as the caller's flag and drops to false when no stored row has the
        // source's id.
        if (canUpdate) {
            Table table = realm.getTable(RealmBillingItem.class);
            long pkColumnIndex = table.getPrimaryKey();
            // For example, a source with id 42 and no stored row keyed 42 gives -1, so copy
            // creates a new row with key 42.
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                realmObject = new RealmBillingItemRealmProxy(realm.getColumnInfo(RealmBillingItem.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The cache maps the source object to the proxy for its row and is filled before
                // update runs.
                cache.put(object, (RealmObjectProxy) realmObject);
            }
        }
        // update rewrites the found row; copy creates a new row.
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a row keyed by the source's id, records the pair in the cache straight away, then
     * copies all 18 fields in FIELD_NAMES order.
     */
    public static RealmBillingItem copy(Realm realm, RealmBillingItem newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        RealmBillingItem realmObject = realm.createObject(RealmBillingItem.class, Long.valueOf(newObject.getId()));
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // The row already carries this id from createObject, so this write stores the same value.
        realmObject.setId(newObject.getId());
        realmObject.setAmount(newObject.getAmount());
        realmObject.setBillable(newObject.isBillable());
        realmObject.setRate(newObject.getRate());
        realmObject.setKind(newObject.getKind());
        realmObject.setDescription(newObject.getDescription());
        realmObject.setCategoryID(newObject.getCategoryID());
        realmObject.setRateDefault(newObject.getRateDefault());
        realmObject.setFeeTableCode(newObject.getFeeTableCode());
        realmObject.setCategoryName(newObject.getCategoryName());
        realmObject.setCategoryKind(newObject.getCategoryKind());
        realmObject.setTypeID(newObject.getTypeID());
        realmObject.setAmountDefault(newObject.getAmountDefault());
        realmObject.setTypeName(newObject.getTypeName());
        realmObject.setQuantity(newObject.getQuantity());
        realmObject.setWorkTypeID(newObject.getWorkTypeID());
        realmObject.setActivityID(newObject.getActivityID());
        realmObject.setIsDeleted(newObject.isDeleted());
        return realmObject;
    }

    /**
     * Copies 17 fields onto an existing row. id is left out because the row was found by that same
     * id in copyOrUpdate.
     */
    static RealmBillingItem update(Realm realm, RealmBillingItem realmObject, RealmBillingItem newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setAmount(newObject.getAmount());
        realmObject.setBillable(newObject.isBillable());
        realmObject.setRate(newObject.getRate());
        realmObject.setKind(newObject.getKind());
        realmObject.setDescription(newObject.getDescription());
        realmObject.setCategoryID(newObject.getCategoryID());
        realmObject.setRateDefault(newObject.getRateDefault());
        realmObject.setFeeTableCode(newObject.getFeeTableCode());
        realmObject.setCategoryName(newObject.getCategoryName());
        realmObject.setCategoryKind(newObject.getCategoryKind());
        realmObject.setTypeID(newObject.getTypeID());
        realmObject.setAmountDefault(newObject.getAmountDefault());
        realmObject.setTypeName(newObject.getTypeName());
        realmObject.setQuantity(newObject.getQuantity());
        realmObject.setWorkTypeID(newObject.getWorkTypeID());
        realmObject.setActivityID(newObject.getActivityID());
        realmObject.setIsDeleted(newObject.isDeleted());
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object gets fixed text instead of reads that would go through the Realm
        // validity check.
        if (!isValid()) {
            return "Invalid object";
        }
        // The output takes the form RealmBillingItem =
        // [{id:7},{amount:12.5},...,{isDeleted:false}], with fields in FIELD_NAMES order and
        // braces separated by commas.
        StringBuilder stringBuilder = new StringBuilder("RealmBillingItem = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{amount:");
        stringBuilder.append(getAmount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{billable:");
        stringBuilder.append(isBillable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rate:");
        stringBuilder.append(getRate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{kind:");
        stringBuilder.append(getKind());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        // A null string prints as the text null, so an unset description appears as
        // {description:null}.
        stringBuilder.append(getDescription() != null ? getDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{categoryID:");
        stringBuilder.append(getCategoryID());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rateDefault:");
        stringBuilder.append(getRateDefault());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{feeTableCode:");
        stringBuilder.append(getFeeTableCode() != null ? getFeeTableCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{categoryName:");
        stringBuilder.append(getCategoryName() != null ? getCategoryName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{categoryKind:");
        stringBuilder.append(getCategoryKind());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{typeID:");
        stringBuilder.append(getTypeID());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{amountDefault:");
        stringBuilder.append(getAmountDefault());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{typeName:");
        stringBuilder.append(getTypeName() != null ? getTypeName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{quantity:");
        stringBuilder.append(getQuantity());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{workTypeID:");
        stringBuilder.append(getWorkTypeID());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{activityID:");
        stringBuilder.append(getActivityID());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isDeleted:");
        stringBuilder.append(isDeleted());
        stringBuilder.append("}");
        // No comma comes after the last field, only the closing bracket.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash is built from where the row lives (file path, table name and row index), not
        // from any field value, so changing a field leaves the hash unchanged.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        // Uses the usual 17 and 31 multiply-and-add scheme, with a null path or table name
        // counting as 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by xoring its high and low halves. Index 5 adds 5,
        // while index 4294967297 (2^32 + 1) folds to 0, the same as index 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The classes must match exactly, so an unmanaged RealmBillingItem is never equal to a
        // proxy even when every field value is the same.
        if (o == null || getClass() != o.getClass()) return false;

        RealmBillingItemRealmProxy aRealmBillingItem = (RealmBillingItemRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aRealmBillingItem.realm.getPath();
        // A null-aware path comparison: two null paths count as equal, while one null and one
        // non-null path do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRealmBillingItem.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is the last test, so two separately created proxies on the same row of the
        // same file and table are equal, matching what hashCode gives them.
        if (row.getIndex() != aRealmBillingItem.row.getIndex()) return false;

        return true;
    }

}
