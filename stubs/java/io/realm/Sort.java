// Stand-in for Realm's Sort (an in-memory store, because Realm's native library doesn't load on this JVM).
package io.realm;

/**
 * Sort order of query results.
 */
public enum Sort {
    ASCENDING,
    DESCENDING
}
