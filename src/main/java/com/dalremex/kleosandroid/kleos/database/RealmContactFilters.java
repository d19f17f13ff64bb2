/*
 * A Realm-persisted set of contact-list filter values, keyed by a unique id. It holds one text
 * value for first or last name, plus the sort field name and direction. Each accessor reads or
 * writes one field unchanged.
 */
package com.dalremex.kleosandroid.kleos.database;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class RealmContactFilters extends RealmObject{

    @PrimaryKey
    private long id;

    private String nameOrLastname;
    private String sortName;

    /**
     * A new object has this set to false, Java's default for boolean, until setSortAscending is
     * called.
     */
    private boolean sortAscending;

    public String getNameOrLastname() {
        return nameOrLastname;
    }

    public void setNameOrLastname(String nameOrLastname) {
        this.nameOrLastname = nameOrLastname;
    }

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public boolean isSortAscending() {
        return sortAscending;
    }

    public void setSortAscending(boolean sortAscending) {
        this.sortAscending = sortAscending;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
