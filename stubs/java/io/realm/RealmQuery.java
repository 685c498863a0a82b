// Stand-in for Realm's RealmQuery (an in-memory store, because Realm's native library doesn't load on this JVM).
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

/**
 * A filter over the stored objects of one class. Each call changes this query and returns it.
 * Conditions join with AND; or() starts a new group, and an object matches when every condition of
 * some group holds, so AND binds tighter than OR. A field the class doesn't have throws
 * IllegalArgumentException at the call.
 */
public class RealmQuery<E> {
    private interface Condition {
        boolean matches(Object object);
    }

    private final Realm realm;
    private final Class<E> clazz;
    /** The objects to search, or null for every stored object of the class. */
    private final List<E> source;
    private final List<List<Condition>> groups = new ArrayList<>();
    private Field sortField;
    private Sort sortOrder;

    RealmQuery(Realm realm, Class<E> clazz, List<E> source) {
        this.realm = realm;
        this.clazz = clazz;
        this.source = source;
        groups.add(new ArrayList<Condition>());
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, v -> sameNumber(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Double value) {
        return add(fieldName, v -> sameNumber(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, v -> Objects.equals(v, value));
    }

    /** '*' matches any run of characters and '?' exactly one. */
    public RealmQuery<E> like(String fieldName, String value, Case casing) {
        StringBuilder regex = new StringBuilder();
        for (char c : value.toCharArray()) {
            regex.append(c == '*' ? ".*" : c == '?' ? "." : Pattern.quote(String.valueOf(c)));
        }
        int flags = Pattern.DOTALL | (casing == Case.INSENSITIVE ? Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE : 0);
        final Pattern pattern = Pattern.compile(regex.toString(), flags);
        return add(fieldName, v -> v != null && pattern.matcher((String) v).matches());
    }

    /** Both ends included. */
    public RealmQuery<E> between(String fieldName, Date from, Date to) {
        return add(fieldName, v -> v != null && !((Date) v).before(from) && !((Date) v).after(to));
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, Date value) {
        return add(fieldName, v -> v != null && !((Date) v).before(value));
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, Date value) {
        return add(fieldName, v -> v != null && !((Date) v).after(value));
    }

    public RealmQuery<E> or() {
        groups.add(new ArrayList<Condition>());
        return this;
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        this.sortField = Realm.field(clazz, fieldName);
        this.sortOrder = sortOrder;
        return this;
    }

    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        synchronized (realm.store) {
            for (E object : source != null ? source : realm.table(clazz)) {
                if (matches(object)) {
                    found.add(object);
                }
            }
        }
        if (sortField != null) {
            Collections.sort(found, comparator(sortField, sortOrder));
        }
        return new RealmResults<>(realm, clazz, found);
    }

    /** The first object found, or null when none. */
    public E findFirst() {
        List<E> found = findAll();
        return found.isEmpty() ? null : found.get(0);
    }

    /** The largest value of a number field among the objects found, or null when none. */
    public Number max(String fieldName) {
        Field field = Realm.field(clazz, fieldName);
        Number max = null;
        for (E object : findAll()) {
            Number value = (Number) Realm.get(field, object);
            if (value != null && (max == null || value.doubleValue() > max.doubleValue())) {
                max = value;
            }
        }
        return max;
    }

    private RealmQuery<E> add(String fieldName, final Condition onValue) {
        final Field field = Realm.field(clazz, fieldName);
        groups.get(groups.size() - 1).add(object -> onValue.matches(Realm.get(field, object)));
        return this;
    }

    private boolean matches(Object object) {
        next:
        for (List<Condition> group : groups) {
            for (Condition condition : group) {
                if (!condition.matches(object)) {
                    continue next;
                }
            }
            return true;
        }
        return false;
    }

    private static boolean sameNumber(Object v, Number value) {
        if (v instanceof Number && value != null) {
            return ((Number) v).doubleValue() == value.doubleValue();
        }
        return v == null && value == null;
    }

    /** Nulls first; strings case-sensitively (String.compareTo); numbers, dates and booleans naturally. */
    @SuppressWarnings("unchecked")
    private static Comparator<Object> comparator(final Field field, Sort order) {
        Comparator<Object> ascending = (a, b) -> {
            Object x = Realm.get(field, a);
            Object y = Realm.get(field, b);
            if (x == null || y == null) {
                return x == y ? 0 : x == null ? -1 : 1;
            }
            return ((Comparable<Object>) x).compareTo(y);
        };
        return order == Sort.DESCENDING ? Collections.reverseOrder(ascending) : ascending;
    }
}
