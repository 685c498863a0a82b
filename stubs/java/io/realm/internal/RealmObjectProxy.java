// Stand-in for Realm's RealmObjectProxy (an in-memory store, because Realm's native library doesn't load on this JVM).
package io.realm.internal;

/**
 * Implemented by Realm's generated proxies only. The in-memory store makes none, so no model is ever one.
 */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
