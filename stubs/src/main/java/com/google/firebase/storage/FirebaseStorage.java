/*
 * Stand-in for Firebase Storage (com.google.firebase:firebase-storage is not served by a
 * registry). Written for this project from its callers: files are kept on this device under the
 * app's files folder ("firebase-storage/<path>"); a file's download address is its file: URI.
 */
package com.google.firebase.storage;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import java.io.File;

public class FirebaseStorage {

    private static FirebaseStorage instance;
    private final File rootFolder;

    private FirebaseStorage(File rootFolder) {
        this.rootFolder = rootFolder;
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            File base;
            try {
                Context context = FirebaseApp.getInstance().getApplicationContext();
                base = context.getFilesDir();
            } catch (IllegalStateException e) {
                base = new File(System.getProperty("java.io.tmpdir"));
            }
            instance = new FirebaseStorage(new File(base, "firebase-storage"));
        }
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    public StorageReference getReference(String path) {
        return getReference().child(path);
    }

    File fileFor(String path) {
        return path.isEmpty() ? rootFolder : new File(rootFolder, path);
    }
}
