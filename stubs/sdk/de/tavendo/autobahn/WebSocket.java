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

        /** onClose codes: closed by either side. */
        int CLOSE_NORMAL = 1;
        /** onClose codes: no connection could be made. */
        int CLOSE_CANNOT_CONNECT = 2;
        /** onClose codes: an open connection broke. */
        int CLOSE_CONNECTION_LOST = 3;
        /** onClose codes: the server answered the handshake with something other than an upgrade. */
        int CLOSE_SERVER_ERROR = 6;

        void onOpen();

        /**
         * @param code one of the CLOSE_* codes above
         */
        void onClose(int code, String reason);

        void onTextMessage(String payload);

        void onRawTextMessage(byte[] payload);

        void onBinaryMessage(byte[] payload);
    }
}
