/*
 * Stand-in for Firebase Storage (com.google.firebase:firebase-storage is not served by a
 * registry). Written for this project from its callers: files are kept on this device under the
 * app's files folder ("firebase-storage/<path>"); a file's download address is its file: URI.
 */
package com.google.firebase.storage;

public class StorageException extends Exception {
    public static final int ERROR_OBJECT_NOT_FOUND = -13010;
    public static final int ERROR_UNKNOWN = -13000;

    private final int errorCode;

    public StorageException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
