package com.melratra.ucarenginner.network;

/**
 * A failed request (server error code, HTTP status or no response), posted on EventBus; its
 * message is shown to the user.
 */
public class ApiException extends RuntimeException {

    public ApiException(int code, String msg) {
        super(msg);
    }
}
