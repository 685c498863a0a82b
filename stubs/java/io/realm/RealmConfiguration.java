// Stand-in for Realm's RealmConfiguration (an in-memory store, because Realm's native library doesn't load on this JVM).
package io.realm;

/**
 * Names a store. Every Realm opened with the same name (in the same application) shares one store.
 */
public class RealmConfiguration {
    final String name;

    private RealmConfiguration(String name) {
        this.name = name;
    }

    public static class Builder {
        private String name = "default.realm";

        public Builder name(String filename) {
            this.name = filename;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(name);
        }
    }
}
