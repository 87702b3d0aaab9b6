package com.melratra.ucarenginner.socket.bean;

/**
 * A text message pushed by the server over the socket, as received.
 */
public class PushEvent {

    public String content;

    public PushEvent(String content) {
        this.content = content;
    }
}
