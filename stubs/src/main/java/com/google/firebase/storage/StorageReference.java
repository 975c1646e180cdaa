/*
 * Stand-in for Firebase Storage (com.google.firebase:firebase-storage is not served by a
 * registry). Written for this project from its callers: files are kept on this device under the
 * app's files folder ("firebase-storage/<path>"); a file's download address is its file: URI.
 */
package com.google.firebase.storage;

import android.content.ContentResolver;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** A file place in the storage, named by its path. */
public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        StringBuilder builder = new StringBuilder(path);
        for (String part : pathString.split("/")) {
            if (part.isEmpty()) continue;
            if (builder.length() > 0) builder.append('/');
            builder.append(part);
        }
        return new StorageReference(storage, builder.toString());
    }

    public String getPath() {
        return "/" + path;
    }

    public String getName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public FirebaseStorage getStorage() {
        return storage;
    }

    /** Copies the file or content the address names into this place (on a background thread). */
    public UploadTask putFile(final Uri uri) {
        final TaskCompletionSource<UploadTask.TaskSnapshot> source = new TaskCompletionSource<>();
        final File target = storage.fileFor(path);
        new Thread(() -> {
            long copied = 0;
            try (InputStream in = open(uri)) {
                File parent = target.getParentFile();
                if (parent != null) parent.mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        copied += read;
                    }
                }
                source.setResult(new UploadTask.TaskSnapshot(this, copied));
            } catch (Exception e) {
                source.setException(new StorageException(StorageException.ERROR_UNKNOWN, "Upload failed: " + e.getMessage(), e));
            }
        }, "storage-upload").start();
        return new UploadTask(source.getTask());
    }

    private static InputStream open(Uri uri) throws Exception {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return new FileInputStream(uri.getPath());
        }
        ContentResolver resolver = FirebaseApp.getInstance().getApplicationContext().getContentResolver();
        InputStream in = resolver.openInputStream(uri);
        if (in == null) throw new java.io.FileNotFoundException(uri.toString());
        return in;
    }

    /** The file's address once it is stored, or a failure when nothing is stored here. */
    public Task<Uri> getDownloadUrl() {
        File file = storage.fileFor(path);
        if (!file.isFile()) {
            return Tasks.forException(new StorageException(StorageException.ERROR_OBJECT_NOT_FOUND, "Object does not exist at location.", null));
        }
        return Tasks.forResult(Uri.fromFile(file));
    }

    public Task<Void> delete() {
        File file = storage.fileFor(path);
        if (!file.delete()) {
            return Tasks.forException(new StorageException(StorageException.ERROR_OBJECT_NOT_FOUND, "Object does not exist at location.", null));
        }
        return Tasks.forResult(null);
    }

    @Override
    public String toString() {
        return "gs://local/" + path;
    }
}
