/*
 * Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database is not served by
 * a registry). Written for this project from its callers: a tree of values kept in memory on this
 * device; writes change the tree and the listeners on the changed places fire on the main thread.
 */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** A place in the tree, named by its path ("" is the root). */
public class DatabaseReference {
    private final Repo repo;
    private final String path;

    DatabaseReference(Repo repo, String path) {
        this.repo = repo;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        StringBuilder builder = new StringBuilder(path);
        for (String key : Repo.split(pathString)) {
            if (builder.length() > 0) builder.append('/');
            builder.append(key);
        }
        return new DatabaseReference(repo, builder.toString());
    }

    /** A new child with a unique key; keys made later sort after earlier ones. */
    public DatabaseReference push() {
        return child(repo.nextPushKey());
    }

    public String getKey() {
        if (path.isEmpty()) return null;
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public DatabaseReference getParent() {
        if (path.isEmpty()) return null;
        int slash = path.lastIndexOf('/');
        return new DatabaseReference(repo, slash < 0 ? "" : path.substring(0, slash));
    }

    public DatabaseReference getRoot() {
        return new DatabaseReference(repo, "");
    }

    String getPath() {
        return path;
    }

    /** Stores the value here (an object is stored as its fields; null removes the place). */
    public Task<Void> setValue(Object value) {
        repo.set(this, Values.toTree(value));
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        repo.addValueListener(this, listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        repo.addValueListener(this, listener, true);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        repo.addChildListener(this, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        repo.removeListener(listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        repo.removeListener(listener);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DatabaseReference && ((DatabaseReference) o).path.equals(path) && ((DatabaseReference) o).repo == repo;
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return "/" + path;
    }
}
