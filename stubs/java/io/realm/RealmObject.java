/*
 * Stand-in for Realm 0.8x (io.realm.RealmObject), which no registry serves: the base of the
 * models. An unmanaged object keeps its own fields; a managed one is a proxy whose realm and row
 * fields the engine sets, and whose accessors read and write that row.
 */
package io.realm;

import io.realm.internal.Row;

public abstract class RealmObject {

    /**
     * Protected, not package-private: the proxies reach them through their model class, which is
     * in another package.
     */
    protected Realm realm;
    protected Row row;

    /**
     * Deletes this managed object's row; it must run inside a write transaction.
     */
    public void removeFromRealm() {
        if (row == null) {
            throw new IllegalStateException("Only objects stored in a Realm can be removed from it.");
        }
        realm.checkIfValid();
        row.getTable().remove(row.getIndex());
    }

    /**
     * True for a managed object whose Realm is open and whose row still exists.
     */
    public boolean isValid() {
        return row != null && !realm.isClosed() && row.isAttached();
    }
}
