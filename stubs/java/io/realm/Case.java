// Stand-in for Realm's Case (an in-memory store, because Realm's native library doesn't load on this JVM).
package io.realm;

/**
 * Whether a string condition tells upper and lower case apart.
 */
public enum Case {
    SENSITIVE,
    INSENSITIVE
}
