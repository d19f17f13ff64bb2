package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.dalremex.kleosandroid.kleos.database.RealmLongValue;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Backs a managed RealmLongValue with a row of table class_RealmLongValue: every accessor reads or
 * writes that row.
 */
public class RealmLongValueRealmProxy extends RealmLongValue
    implements RealmObjectProxy {

    private final RealmLongValueColumnInfo columnInfo;

    /**
     * The engine sets realm and row after construction.
     */
    RealmLongValueRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (RealmLongValueColumnInfo) columnInfo;
    }

    @Override
    public long getValue() {
        realm.checkIfValid();
        return row.getLong(columnInfo.valueIndex);
    }

    @Override
    public void setValue(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.valueIndex, value);
    }

    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmLongValue")) {
            Table table = transaction.getTable("class_RealmLongValue");
            table.addColumn(ColumnType.INTEGER, "value", false);
            return table;
        }
        return transaction.getTable("class_RealmLongValue");
    }

    /**
     * Checks that the table exists with the expected number of columns; building the column info
     * checks each column by name.
     */
    public static RealmLongValueColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmLongValue")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RealmLongValue class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RealmLongValue");
        if (table.getColumnCount() != 1) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 1 but was " + table.getColumnCount());
        }
        return new RealmLongValueColumnInfo(table, transaction.getPath());
    }

    /**
     * Creates a new row from the JSON object; without a primary key there is nothing to update.
     */
    public static RealmLongValue createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        RealmLongValue obj = realm.createObject(RealmLongValue.class);
        if (json.has("value")) {
            if (json.isNull("value")) {
                throw new IllegalArgumentException("Trying to set non-nullable field value to null.");
            }
            obj.setValue(json.getLong("value"));
        }
        return obj;
    }

    public static RealmLongValue createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        RealmLongValue obj = realm.createObject(RealmLongValue.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("value")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field value to null.");
                }
                obj.setValue(reader.nextLong());
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * Returns an object of this Realm as is; otherwise a new row is created as copy does. Without a
     * primary key there is no row to update.
     */
    public static RealmLongValue copyOrUpdate(Realm realm, RealmLongValue object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    public static RealmLongValue copy(Realm realm, RealmLongValue newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        RealmLongValue realmObject = realm.createObject(RealmLongValue.class);
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setValue(newObject.getValue());
        return realmObject;
    }

    /**
     * The column index of each field, looked up by name once per table.
     */
    static final class RealmLongValueColumnInfo extends ColumnInfo {

        public final long valueIndex;

        RealmLongValueColumnInfo(Table table, String path) {
            Map<String, Long> indicesMap = new HashMap<String, Long>(1);
            indicesMap.put("value", valueIndex = getValidColumnIndex(table, "value", path, "RealmLongValue"));
            setIndicesMap(indicesMap);
        }
    }
}
