/*
 * Stand-in for Realm 0.8x (io.realm.internal.ColumnType), which no registry serves: the column
 * types the models use.
 */
package io.realm.internal;

public enum ColumnType {
    INTEGER, BOOLEAN, STRING, DATE, DOUBLE, LINK_LIST
}
