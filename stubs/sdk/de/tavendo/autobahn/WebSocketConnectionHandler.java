/*
 * Stand-in for the Autobahn Android SDK (de.tavendo.autobahn 0.5.x), which no registry serves:
 * WebSocketConnectionHandler, a ConnectionHandler whose methods do nothing, for subclasses to
 * override.
 */
package de.tavendo.autobahn;

public class WebSocketConnectionHandler implements WebSocket.ConnectionHandler {

    @Override
    public void onOpen() {
    }

    @Override
    public void onClose(int code, String reason) {
    }

    @Override
    public void onTextMessage(String payload) {
    }

    @Override
    public void onRawTextMessage(byte[] payload) {
    }

    @Override
    public void onBinaryMessage(byte[] payload) {
    }
}
