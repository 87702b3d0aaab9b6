/*
 * Constants for the HTTP API root, the WebSocket endpoint, and the OSS access key, secret key and
 * bucket name used for uploads.
 */
package com.melratra.ucarenginner.tools;

/**
 * Server addresses and the OSS upload settings.
 */
public class BaseUrl {
    public static final String BASE_URL = "http://api.example/";
    public static final String BASE_SOCKET = "ws://api.example/socket";

    public static final String accessKey = "local-access-key";
    public static final String secretKey = "local-secret-key";
    public static final String bucketName = "ucar-engineer";
}
