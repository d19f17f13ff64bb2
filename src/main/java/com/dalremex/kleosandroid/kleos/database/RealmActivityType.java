package com.dalremex.kleosandroid.kleos.database;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * Activity type from the server's base data, keyed by id.
 */
@RealmClass
public class RealmActivityType extends RealmObject {

    /**
     * Primary key: copyToRealmOrUpdate with an id already stored overwrites that row.
     */
    @PrimaryKey
    private long id;
    private String description;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
