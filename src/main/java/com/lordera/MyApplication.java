/*
 * Runs before any activity in the process. It raises the start flag that MainActivity.onStart
 * consumes once, initializes mobile ads with the app id resource, and sets the same default Realm
 * configuration that MainActivity also builds.
 */
package com.lordera;

import android.app.Application;

import com.lordera.Utils.Constant;
import com.google.android.gms.ads.MobileAds;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        Constant.START_APP=true;
        super.onCreate();
        MobileAds.initialize(this,getString(R.string.admob_app_id));
        RealmConfiguration realmConfiguration=new RealmConfiguration.Builder(this)
                .name(Realm.DEFAULT_REALM_NAME)
                .schemaVersion(0)
                .deleteRealmIfMigrationNeeded()
                .build();
        Realm.setDefaultConfiguration(realmConfiguration);

    }

}
