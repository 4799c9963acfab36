/*
 * A plain Realm row whose fields are set one by one before it is saved.
 */
package com.lordera.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One subject as stored in Realm; id is the server's item id.
 */
public class DataModel extends RealmObject {
    /**
     * Saving with copyToRealmOrUpdate replaces the stored row that has the same id, so fetching
     * the list again updates rows rather than adding copies.
     */
    @PrimaryKey
    private int id;
    private String icon;
    private String subject;
    private String content;

    public void setId(int id) {
        this.id = id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
