/*
 * Stand-in for Realm 0.8x (io.realm.internal.RealmObjectProxy), which no registry serves: the
 * marker of the generated proxy classes that back managed objects with table rows.
 */
package io.realm.internal;

public interface RealmObjectProxy {
}
