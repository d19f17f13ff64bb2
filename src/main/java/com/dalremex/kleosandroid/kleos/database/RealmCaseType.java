package com.dalremex.kleosandroid.kleos.database;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * Case type from the server, keyed by id. Cases store the type's description, not its id, so the
 * case filter matches cases on this description.
 */
@RealmClass
public class RealmCaseType extends RealmObject {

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
