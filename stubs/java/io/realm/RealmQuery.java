/*
 * Stand-in for Realm's RealmQuery (the Realm library can't be had here): all rows of one class.
 */
package io.realm;

import com.google.gson.JsonElement;

public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /**
     * Rows come back as detached copies; real results hold live, managed objects.
     */
    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>();
        for (JsonElement row : realm.table(clazz)) {
            results.add(Realm.GSON.fromJson(row, clazz));
        }
        return results;
    }
}
