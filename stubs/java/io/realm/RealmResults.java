// Stand-in for Realm's RealmResults (an in-memory store, because Realm's native library doesn't load on this JVM).
package io.realm;

import java.util.ArrayList;
import java.util.List;

/**
 * The objects a query found, in order. They are the stored objects themselves, so changing one inside a
 * transaction changes the store. The list itself is a snapshot: it does not follow later writes.
 */
public class RealmResults<E> extends ArrayList<E> {
    private final Realm realm;
    private final Class<E> clazz;

    RealmResults(Realm realm, Class<E> clazz, List<E> objects) {
        super(objects);
        this.realm = realm;
        this.clazz = clazz;
    }

    /** A query over just these results. */
    public RealmQuery<E> where() {
        return new RealmQuery<>(realm, clazz, this);
    }

    /** New results holding these sorted ascending by the field; this list is left as it is. */
    public RealmResults<E> sort(String fieldName) {
        return where().sort(fieldName).findAll();
    }
}
