/*
 * Stand-in for Realm's RealmResults (the Realm library can't be had here): the rows a query found.
 */
package io.realm;

import java.util.ArrayList;

/**
 * A mutable list, unlike the real read-only results.
 */
public class RealmResults<E> extends ArrayList<E> {
}
