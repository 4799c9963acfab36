/*
 * Each call to with opens the default Realm anew, so setDefaultConfiguration must have run first;
 * getRealm hands out that instance, and hasData loads all DataModel rows to test for any.
 */
package com.lordera.Utils;

import android.app.Activity;

import com.lordera.model.DataModel;

import io.realm.Realm;

public class RealmController
{
    private final Realm realm;

    private RealmController()
    {
        realm = Realm.getDefaultInstance();
    }

    public static RealmController with(Activity activity)
    {
        return new RealmController();
    }

    public Realm getRealm()
    {
        return realm;
    }

    /**
     * True when stored DataModel rows exist.
     */
    public boolean hasData()
    {
        return !realm.where(DataModel.class).findAll().isEmpty();
    }
}
