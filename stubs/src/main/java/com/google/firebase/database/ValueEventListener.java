/*
 * Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database is not served by
 * a registry). Written for this project from its callers: a tree of values kept in memory on this
 * device; writes change the tree and the listeners on the changed places fire on the main thread.
 */
package com.google.firebase.database;

import androidx.annotation.NonNull;

public interface ValueEventListener {
    void onDataChange(@NonNull DataSnapshot snapshot);

    void onCancelled(@NonNull DatabaseError error);
}
