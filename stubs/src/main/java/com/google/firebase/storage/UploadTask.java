/*
 * Stand-in for Firebase Storage (com.google.firebase:firebase-storage is not served by a
 * registry). Written for this project from its callers: files are kept on this device under the
 * app's files folder ("firebase-storage/<path>"); a file's download address is its file: URI.
 */
package com.google.firebase.storage;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

/** An upload in progress; its listeners are those of the Task it wraps. */
public class UploadTask extends Task<UploadTask.TaskSnapshot> {

    /** What an upload stored: the place and the number of bytes. */
    public static class TaskSnapshot {
        private final StorageReference storage;
        private final long bytesTransferred;

        TaskSnapshot(StorageReference storage, long bytesTransferred) {
            this.storage = storage;
            this.bytesTransferred = bytesTransferred;
        }

        public StorageReference getStorage() {
            return storage;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        /**
         * This equals the bytes copied because a snapshot is only made after the copy ends,
         * whereas Firebase reports the whole file size even while an upload is still running.
         */
        public long getTotalByteCount() {
            return bytesTransferred;
        }
    }

    private final Task<TaskSnapshot> task;

    UploadTask(Task<TaskSnapshot> task) {
        this.task = task;
    }

    @NonNull
    @Override
    public UploadTask addOnSuccessListener(@NonNull OnSuccessListener<? super TaskSnapshot> listener) {
        task.addOnSuccessListener(listener);
        return this;
    }

    @NonNull
    @Override
    public UploadTask addOnSuccessListener(@NonNull Activity activity, @NonNull OnSuccessListener<? super TaskSnapshot> listener) {
        task.addOnSuccessListener(activity, listener);
        return this;
    }

    @NonNull
    @Override
    public UploadTask addOnSuccessListener(@NonNull Executor executor, @NonNull OnSuccessListener<? super TaskSnapshot> listener) {
        task.addOnSuccessListener(executor, listener);
        return this;
    }

    @NonNull
    @Override
    public UploadTask addOnFailureListener(@NonNull OnFailureListener listener) {
        task.addOnFailureListener(listener);
        return this;
    }

    @NonNull
    @Override
    public UploadTask addOnFailureListener(@NonNull Activity activity, @NonNull OnFailureListener listener) {
        task.addOnFailureListener(activity, listener);
        return this;
    }

    @NonNull
    @Override
    public UploadTask addOnFailureListener(@NonNull Executor executor, @NonNull OnFailureListener listener) {
        task.addOnFailureListener(executor, listener);
        return this;
    }

    @Nullable
    @Override
    public Exception getException() {
        return task.getException();
    }

    @Override
    public TaskSnapshot getResult() {
        return task.getResult();
    }

    @Override
    public <X extends Throwable> TaskSnapshot getResult(@NonNull Class<X> exceptionType) throws X {
        return task.getResult(exceptionType);
    }

    @Override
    public boolean isCanceled() {
        return task.isCanceled();
    }

    @Override
    public boolean isComplete() {
        return task.isComplete();
    }

    @Override
    public boolean isSuccessful() {
        return task.isSuccessful();
    }
}
