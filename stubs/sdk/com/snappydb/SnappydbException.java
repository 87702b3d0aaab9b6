/*
 * Stand-in for SnappyDB (com.snappydb), whose native library cannot load on this JVM:
 * SnappydbException, thrown by every failing DB operation.
 */
package com.snappydb;

public class SnappydbException extends Exception {

    public SnappydbException(String message) {
        super(message);
    }

    public SnappydbException(String message, Throwable cause) {
        super(message, cause);
    }
}
