// Stand-in for Realm's RealmList (an in-memory store, because Realm's native library doesn't load on this JVM).
package io.realm;

import java.util.ArrayList;

/**
 * A plain list of model objects, held in a model field. Gson fills it through the no-arg constructor.
 */
public class RealmList<E> extends ArrayList<E> {
    public RealmList() {
    }
}
