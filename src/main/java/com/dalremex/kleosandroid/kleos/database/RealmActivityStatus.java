package com.dalremex.kleosandroid.kleos.database;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * Activity or appointment status from the server's base data, keyed by id. The app stores a
 * placeholder with id 0 and an empty description ahead of the server's list.
 */
@RealmClass
public class RealmActivityStatus extends RealmObject {

    /**
     * Primary key: copyToRealmOrUpdate with an id already stored overwrites that row.
     */
    @PrimaryKey
    private long id;
    private int category;
    /**
     * True for a status that closes the item.
     */
    private boolean closed;
    /**
     * Shown in the status spinner, and matched by text when activities are filtered by status.
     */
    private String description;
    private int kind;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }
}
