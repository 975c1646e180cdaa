/*
 * Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database is not served by
 * a registry). Written for this project from its callers: a tree of values kept in memory on this
 * device; writes change the tree and the listeners on the changed places fire on the main thread.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** The tree and its listeners. Branches are TreeMaps (children in key order). */
class Repo {

    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";

    private final Map<String, Object> root = new TreeMap<>();
    private final List<Registration> registrations = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private long lastPushTime;
    private int pushCounter;

    private static class Registration {
        final DatabaseReference reference;
        final ValueEventListener valueListener;
        final ChildEventListener childListener;

        Registration(DatabaseReference reference, ValueEventListener valueListener, ChildEventListener childListener) {
            this.reference = reference;
            this.valueListener = valueListener;
            this.childListener = childListener;
        }
    }

    static List<String> split(String path) {
        List<String> keys = new ArrayList<>();
        if (path == null) return keys;
        for (String key : path.split("/")) {
            if (!key.isEmpty()) keys.add(key);
        }
        return keys;
    }

    synchronized String nextPushKey() {
        long now = System.currentTimeMillis();
        if (now == lastPushTime) pushCounter++;
        else {
            lastPushTime = now;
            pushCounter = 0;
        }
        char[] chars = new char[12];
        long time = now;
        for (int i = 7; i >= 0; i--) {
            chars[i] = PUSH_CHARS.charAt((int) (time % 64));
            time /= 64;
        }
        int counter = pushCounter;
        for (int i = 11; i >= 8; i--) {
            chars[i] = PUSH_CHARS.charAt(counter % 64);
            counter /= 64;
        }
        return new String(chars);
    }

    /** A deep copy of the value at the path, or null. */
    synchronized Object get(String path) {
        Object node = root;
        for (String key : split(path)) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        if (node instanceof Map && ((Map<?, ?>) node).isEmpty()) return null;
        return Values.copy(node);
    }

    @SuppressWarnings("unchecked")
    void set(DatabaseReference reference, Object value) {
        List<Runnable> events = new ArrayList<>();
        synchronized (this) {
            List<Object> before = new ArrayList<>();
            for (Registration registration : registrations) before.add(get(registration.reference.getPath()));

            List<String> keys = split(reference.getPath());
            if (keys.isEmpty()) {
                root.clear();
                if (value instanceof Map) root.putAll((Map<String, Object>) value);
            } else {
                Map<String, Object> node = root;
                for (int i = 0; i < keys.size() - 1; i++) {
                    Object next = node.get(keys.get(i));
                    if (!(next instanceof Map)) {
                        if (value == null) return;
                        next = new TreeMap<String, Object>();
                        node.put(keys.get(i), next);
                    }
                    node = (Map<String, Object>) next;
                }
                String last = keys.get(keys.size() - 1);
                if (value == null || (value instanceof Map && ((Map<?, ?>) value).isEmpty())) node.remove(last);
                else node.put(last, value);
                prune(root, keys, 0);
            }

            for (int i = 0; i < registrations.size(); i++) {
                Registration registration = registrations.get(i);
                Object after = get(registration.reference.getPath());
                Object old = before.get(i);
                if (registration.valueListener != null) {
                    if (!Values.equal(old, after)) {
                        events.add(valueEvent(registration.reference, registration.valueListener, after));
                    }
                } else {
                    childEvents(registration, old, after, events);
                }
            }
        }
        for (Runnable event : events) mainHandler.post(event);
    }

    /** Removes branches left empty along the written path. */
    @SuppressWarnings("unchecked")
    private static boolean prune(Map<String, Object> node, List<String> keys, int index) {
        if (index < keys.size() - 1) {
            Object child = node.get(keys.get(index));
            if (child instanceof Map && prune((Map<String, Object>) child, keys, index + 1)) {
                node.remove(keys.get(index));
            }
        }
        return node.isEmpty();
    }

    private Runnable valueEvent(DatabaseReference reference, ValueEventListener listener, Object value) {
        final DataSnapshot snapshot = new DataSnapshot(reference, value);
        return () -> {
            if (isRegistered(listener)) listener.onDataChange(snapshot);
        };
    }

    private void childEvents(Registration registration, Object old, Object after, List<Runnable> events) {
        Map<?, ?> oldChildren = old instanceof Map ? (Map<?, ?>) old : new TreeMap<>();
        Map<?, ?> newChildren = after instanceof Map ? (Map<?, ?>) after : new TreeMap<>();
        final ChildEventListener listener = registration.childListener;
        String previous = null;
        for (Map.Entry<?, ?> entry : newChildren.entrySet()) {
            String key = (String) entry.getKey();
            final DataSnapshot snapshot = new DataSnapshot(registration.reference.child(key), entry.getValue());
            final String previousKey = previous;
            if (!oldChildren.containsKey(key)) {
                events.add(() -> {
                    if (isRegistered(listener)) listener.onChildAdded(snapshot, previousKey);
                });
            } else if (!Values.equal(oldChildren.get(key), entry.getValue())) {
                events.add(() -> {
                    if (isRegistered(listener)) listener.onChildChanged(snapshot, previousKey);
                });
            }
            previous = key;
        }
        for (Map.Entry<?, ?> entry : oldChildren.entrySet()) {
            String key = (String) entry.getKey();
            if (!newChildren.containsKey(key)) {
                final DataSnapshot snapshot = new DataSnapshot(registration.reference.child(key), entry.getValue());
                events.add(() -> {
                    if (isRegistered(listener)) listener.onChildRemoved(snapshot);
                });
            }
        }
    }

    private synchronized boolean isRegistered(Object listener) {
        for (Registration registration : registrations) {
            if (registration.valueListener == listener || registration.childListener == listener) return true;
        }
        return false;
    }

    /** Reports the current value once (single event) or now and after every change. */
    void addValueListener(DatabaseReference reference, ValueEventListener listener, boolean single) {
        final Object value;
        synchronized (this) {
            value = get(reference.getPath());
            if (!single) registrations.add(new Registration(reference, listener, null));
        }
        final DataSnapshot snapshot = new DataSnapshot(reference, value);
        mainHandler.post(() -> {
            if (single || isRegistered(listener)) listener.onDataChange(snapshot);
        });
    }

    /** Reports each present child as added, then every later change of the children. */
    void addChildListener(DatabaseReference reference, ChildEventListener listener) {
        List<Runnable> events = new ArrayList<>();
        synchronized (this) {
            Registration registration = new Registration(reference, null, listener);
            registrations.add(registration);
            childEvents(registration, null, get(reference.getPath()), events);
        }
        for (Runnable event : events) mainHandler.post(event);
    }

    synchronized void removeListener(Object listener) {
        for (int i = registrations.size() - 1; i >= 0; i--) {
            Registration registration = registrations.get(i);
            if (registration.valueListener == listener || registration.childListener == listener) registrations.remove(i);
        }
    }
}
