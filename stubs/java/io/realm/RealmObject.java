// Stand-in for Realm's RealmObject (an in-memory store, because Realm's native library doesn't load on this JVM).
package io.realm;

/**
 * Base class of the models. It adds nothing: the store reads and writes the model fields directly.
 */
public abstract class RealmObject implements RealmModel {
}
