/*
 * Stand-in for Realm's RealmObject (the Realm library can't be had here): the base of the classes
 * that the stand-in Realm stores.
 */
package io.realm;

/**
 * No methods, unlike the real RealmObject.
 */
public abstract class RealmObject {
}
