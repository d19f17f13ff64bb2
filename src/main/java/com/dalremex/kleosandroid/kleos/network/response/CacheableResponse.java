/*
 * Implemented by each response that can be cached; it returns a new RealmObject of the bound type.
 */
package com.dalremex.kleosandroid.kleos.network.response;

import io.realm.RealmObject;

public interface CacheableResponse<T extends RealmObject> {
    T toRealmObject();
}
