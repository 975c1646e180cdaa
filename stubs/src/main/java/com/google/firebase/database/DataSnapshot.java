/*
 * Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database is not served by
 * a registry). Written for this project from its callers: a tree of values kept in memory on this
 * device; writes change the tree and the listeners on the changed places fire on the main thread.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The value found at one place of the tree when it was read (a copy: later writes don't change it). */
public class DataSnapshot {
    private final DatabaseReference reference;
    private final Object value;

    DataSnapshot(DatabaseReference reference, Object value) {
        this.reference = reference;
        this.value = value;
    }

    public String getKey() {
        return reference.getKey();
    }

    public DatabaseReference getRef() {
        return reference;
    }

    public boolean exists() {
        return value != null;
    }

    /** The raw value: a Map for a branch, or a String, Long, Double or Boolean. */
    public Object getValue() {
        return value;
    }

    /** The value turned into the given class (fields matched by name), or null when absent. */
    public <T> T getValue(Class<T> valueType) {
        return Values.toObject(value, valueType);
    }

    public boolean hasChildren() {
        return value instanceof Map && !((Map<?, ?>) value).isEmpty();
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }

    public DataSnapshot child(String path) {
        DatabaseReference childRef = reference.child(path);
        Object childValue = value;
        for (String key : Repo.split(path)) {
            childValue = childValue instanceof Map ? ((Map<?, ?>) childValue).get(key) : null;
        }
        return new DataSnapshot(childRef, childValue);
    }

    public boolean hasChild(String path) {
        return child(path).exists();
    }

    /** The children in key order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot(reference.child((String) entry.getKey()), entry.getValue()));
            }
        }
        return children;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + getKey() + ", value = " + value + " }";
    }
}
