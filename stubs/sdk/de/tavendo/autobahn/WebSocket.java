/*
 * Stand-in for the Autobahn Android SDK (de.tavendo.autobahn 0.5.x), which no registry serves:
 * WebSocket, here only the holder of the ConnectionHandler callback interface the app implements.
 */
package de.tavendo.autobahn;

public interface WebSocket {

    /**
     * Callbacks of a WebSocketConnection, always called on the Android main thread.
     */
    interface ConnectionHandler {

        void onOpen();

        /**
         * @param code see WebSocketConnection: 1 closed normally, 2 could not connect,
         *             3 connection lost, 6 the server refused the handshake
         */
        void onClose(int code, String reason);

        void onTextMessage(String payload);

        void onRawTextMessage(byte[] payload);

        void onBinaryMessage(byte[] payload);
    }
}
