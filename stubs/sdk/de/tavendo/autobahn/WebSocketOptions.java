/*
 * Stand-in for the Autobahn Android SDK (de.tavendo.autobahn 0.5.x), which no registry serves:
 * WebSocketOptions. The app only creates it with the defaults, so it carries no settings.
 */
package de.tavendo.autobahn;

public class WebSocketOptions {

    public WebSocketOptions() {
    }
}
