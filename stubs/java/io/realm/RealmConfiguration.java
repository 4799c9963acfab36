/*
 * Stand-in for Realm's RealmConfiguration (the Realm library can't be had here): names the file in
 * the app's files folder that the stand-in Realm keeps its rows in.
 */
package io.realm;

import android.content.Context;

import java.io.File;

public class RealmConfiguration {
    final File file;

    private RealmConfiguration(File file) {
        this.file = file;
    }

    public static class Builder {
        private final File folder;
        private String name = Realm.DEFAULT_REALM_NAME;

        public Builder(Context context) {
            folder = context.getFilesDir();
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /**
         * Ignored here, as is deleteRealmIfMigrationNeeded; the real builder keeps both for schema
         * migration.
         */
        public Builder schemaVersion(long version) {
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(folder, name));
        }
    }
}
