// Stand-in for Realm's Realm class (an in-memory store, because Realm's native library doesn't load on this JVM).
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

import io.realm.annotations.PrimaryKey;

/**
 * An in-memory object store. Every Realm of the same configuration name in the same application shares
 * one store; a new application (the context handed to init) starts with an empty one. Model fields are
 * read and written by reflection under their Java names.
 */
public class Realm {
    /** The stored objects of each class. Every access holds its lock. */
    static final class Store {
        final Map<Class<?>, List<Object>> tables = new HashMap<>();
    }

    private static Context applicationContext;
    private static final Map<Context, Map<String, Store>> STORES = new WeakHashMap<>();

    final Store store;

    private Realm(Store store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        Map<String, Store> stores = STORES.computeIfAbsent(applicationContext, k -> new HashMap<String, Store>());
        return new Realm(stores.computeIfAbsent(configuration.name, k -> new Store()));
    }

    /** The store lives on with the process, so closing an instance keeps its data. */
    public void close() {
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz, null);
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    /**
     * Runs the transaction at once on this thread. If it throws, the store goes back to how it was
     * before. The outcome goes to onSuccess or onError (either may be null) through this thread's
     * Looper, so after this call has returned.
     */
    public void executeTransactionAsync(Transaction transaction, final Transaction.OnSuccess onSuccess,
                                        final Transaction.OnError onError) {
        Throwable error = null;
        synchronized (store) {
            Runnable rollback = snapshot();
            try {
                transaction.execute(this);
            } catch (Throwable e) {
                rollback.run();
                error = e;
            }
        }
        final Throwable failure = error;
        if (failure == null ? onSuccess != null : onError != null) {
            new Handler(Looper.myLooper()).post(() -> {
                if (failure == null) {
                    onSuccess.onSuccess();
                } else {
                    onError.onError(failure);
                }
            });
        }
    }

    /**
     * Stores a copy of the object, replacing the stored one with the same @PrimaryKey, and returns the
     * stored object. Model objects it refers to (directly or in lists) are stored the same way.
     * Throws IllegalArgumentException for a class without a @PrimaryKey.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        if (primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        synchronized (store) {
            return (E) put(object);
        }
    }

    public <E extends RealmModel> void copyToRealmOrUpdate(Iterable<E> objects) {
        for (E object : objects) {
            copyToRealmOrUpdate(object);
        }
    }

    /** Copies that are not in the store, so changing them changes nothing stored. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        List<E> copies = new ArrayList<>();
        synchronized (store) {
            for (E object : realmObjects) {
                copies.add((E) copyFields(object, newInstance(object.getClass()), false));
            }
        }
        return copies;
    }

    @SuppressWarnings("unchecked")
    <E> List<E> table(Class<E> clazz) {
        List<Object> table = store.tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            store.tables.put(clazz, table);
        }
        return (List<E>) table;
    }

    /** Returns the stored object for this one: itself if stored, else the updated or newly added copy. */
    @SuppressWarnings("unchecked")
    private Object put(Object object) {
        List<Object> table = table((Class<Object>) object.getClass());
        Field key = primaryKey(object.getClass());
        Object id = key == null ? null : get(key, object);
        for (Object stored : table) {
            if (stored == object) {
                return stored;
            }
            if (key != null && Objects.equals(get(key, stored), id)) {
                return copyFields(object, stored, true);
            }
        }
        Object stored = newInstance(object.getClass());
        table.add(stored);
        return copyFields(object, stored, true);
    }

    /** Copies every field; models are stored (intoStore) or copied, and lists are copied into new ones. */
    private Object copyFields(Object from, Object to, boolean intoStore) {
        for (Field field : fields(from.getClass())) {
            set(field, to, copyValue(get(field, from), intoStore));
        }
        return to;
    }

    @SuppressWarnings("unchecked")
    private Object copyValue(Object value, boolean intoStore) {
        if (value instanceof RealmModel) {
            return intoStore ? put(value) : copyFields(value, newInstance(value.getClass()), false);
        }
        if (value instanceof List) {
            List<Object> list = (List<Object>) newInstance(value.getClass());
            for (Object element : (List<?>) value) {
                list.add(copyValue(element, intoStore));
            }
            return list;
        }
        return value;
    }

    /** Saves the tables and every stored object's fields (and list contents); the Runnable puts them back. */
    @SuppressWarnings("unchecked")
    private Runnable snapshot() {
        final Map<Class<?>, List<Object>> tables = new HashMap<>();
        final Map<Object, Object[]> values = new IdentityHashMap<>();
        for (Map.Entry<Class<?>, List<Object>> entry : store.tables.entrySet()) {
            tables.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            for (Object object : entry.getValue()) {
                List<Field> fields = fields(object.getClass());
                Object[] saved = new Object[fields.size() * 2];
                for (int i = 0; i < fields.size(); i++) {
                    saved[2 * i] = get(fields.get(i), object);
                    if (saved[2 * i] instanceof List) {
                        saved[2 * i + 1] = new ArrayList<>((List<Object>) saved[2 * i]);
                    }
                }
                values.put(object, saved);
            }
        }
        return () -> {
            store.tables.clear();
            store.tables.putAll(tables);
            for (Map.Entry<Object, Object[]> entry : values.entrySet()) {
                List<Field> fields = fields(entry.getKey().getClass());
                Object[] saved = entry.getValue();
                for (int i = 0; i < fields.size(); i++) {
                    set(fields.get(i), entry.getKey(), saved[2 * i]);
                    if (saved[2 * i + 1] != null) {
                        List<Object> list = (List<Object>) saved[2 * i];
                        list.clear();
                        list.addAll((List<Object>) saved[2 * i + 1]);
                    }
                }
            }
        };
    }

    /** The instance fields of the class and its superclasses, made accessible. */
    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object newInstance(Class<?> clazz) {
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
