// Stand-in for Realm's RealmModel (an in-memory store, because Realm's native library doesn't load on this JVM).
package io.realm;

/**
 * Marks a class whose objects the in-memory Realm can store.
 */
public interface RealmModel {
}
