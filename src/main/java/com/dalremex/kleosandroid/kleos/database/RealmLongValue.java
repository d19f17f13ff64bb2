package com.dalremex.kleosandroid.kleos.database;

import io.realm.RealmObject;
import io.realm.annotations.RealmClass;

/**
 * A stored long, so that a list of ids can be kept as a RealmList. It has no primary key: each
 * value stored is a row of its own.
 */
@RealmClass
public class RealmLongValue extends RealmObject {

    private long value;

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }
}
