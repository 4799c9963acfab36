/*
 * Stand-in for Realm (the Realm library can't be had here): keeps each class's rows as JSON in the
 * file that the configuration names, written when a transaction is committed and read again by
 * getDefaultInstance and refresh, so rows stored by one start are there on the next.
 */
package io.realm;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.realm.annotations.PrimaryKey;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.nio.file.Files;

public class Realm {
    public static final String DEFAULT_REALM_NAME = "default.realm";
    static final Gson GSON = new Gson();
    private static RealmConfiguration defaultConfiguration;

    private final File file;
    private JsonObject tables;

    private Realm(File file) {
        this.file = file;
        refresh();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        // Rereads the file into a new instance on each call, where the real Realm caches one per
        // thread; an unset configuration throws NullPointerException here.
        return new Realm(defaultConfiguration.file);
    }

    public void refresh() {
        if (!file.exists()) {
            tables = new JsonObject();
            return;
        }
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            tables = new JsonParser().parse(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void beginTransaction() {
        refresh();
    }

    public void commitTransaction() {
        // Writes even if beginTransaction was never called; the real Realm throws outside a
        // transaction.
        try (Writer writer = Files.newBufferedWriter(file.toPath())) {
            GSON.toJson(tables, writer);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Adds the object, or replaces the row whose primary key is the same. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        // Returns the argument, not a managed copy as the real Realm does.
        JsonArray rows = table(object.getClass());
        JsonObject row = GSON.toJsonTree(object).getAsJsonObject();
        String key = primaryKey(object.getClass());
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getAsJsonObject().get(key).equals(row.get(key))) {
                rows.set(i, row);
                return object;
            }
        }
        rows.add(row);
        return object;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    JsonArray table(Class<?> clazz) {
        JsonElement rows = tables.get(clazz.getName());
        if (rows == null) {
            rows = new JsonArray();
            tables.add(clazz.getName(), rows);
        }
        return rows.getAsJsonArray();
    }

    private static String primaryKey(Class<?> clazz) {
        for (Field field : clazz.getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field.getName();
            }
        }
        throw new IllegalArgumentException(clazz.getName() + " has no @PrimaryKey");
    }
}
