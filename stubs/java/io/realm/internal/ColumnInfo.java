/*
 * Stand-in for Realm 0.8x (io.realm.internal.ColumnInfo), which no registry serves: the base of
 * each proxy's column-index holder. The field-to-column map it keeps is what queries look fields
 * up in.
 */
package io.realm.internal;

import io.realm.exceptions.RealmMigrationNeededException;

import java.util.Map;

public abstract class ColumnInfo {

    private Map<String, Long> indicesMap;

    /**
     * Returns the column index of a field, failing when the table lacks that column.
     */
    protected final long getValidColumnIndex(Table table, String fieldName, String realmPath, String className) {
        long index = table.getColumnIndex(fieldName);
        if (index == -1) {
            throw new RealmMigrationNeededException(realmPath, "Field '" + fieldName + "' not found for type " + className);
        }
        return index;
    }

    protected final void setIndicesMap(Map<String, Long> indicesMap) {
        this.indicesMap = indicesMap;
    }

    public Map<String, Long> getIndicesMap() {
        return indicesMap;
    }
}
