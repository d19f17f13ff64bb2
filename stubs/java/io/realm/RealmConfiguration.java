/*
 * Stand-in for Realm 0.8x (io.realm.RealmConfiguration), which no registry serves: names the
 * in-memory store to open ("default.realm" unless named). Every configuration of one name opens
 * the same store, whatever its other settings.
 */
package io.realm;

import android.content.Context;

public class RealmConfiguration {

    private final String name;

    private RealmConfiguration(String name) {
        this.name = name;
    }

    String getName() {
        return name;
    }

    /**
     * Collects the settings of a configuration.
     */
    public static class Builder {

        private String name = "default.realm";

        /**
         * The context is not needed: the store lives in memory, not in the app's files.
         */
        public Builder(Context context) {
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /**
         * Accepted and ignored: an in-memory store is always built from the current models, so
         * it never needs a migration.
         */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(name);
        }
    }
}
