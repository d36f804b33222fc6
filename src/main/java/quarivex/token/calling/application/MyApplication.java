/*
 * Keeps one app-wide WebSocket client to the token server in static fields and offers static calls
 * to connect, send, register a listener and disconnect. onCreate opens the first connection.
 * startServer later swaps in a fresh WebClient whenever a send finds the link closed or throws.
 * WebClient callbacks pass open and text events to the single registered SocketServerResponse and
 * keep isConnected current. An abnormal close starts a Reconnect thread that reopens that same
 * client, while clients left behind by a swap compare themselves with the static field and stand
 * down.
 */
package quarivex.token.calling.application;

import android.app.Application;
import android.content.Context;

import java.net.URI;

import quarivex.app.utils.Messages;
import quarivex.token.calling.common.Constants;
import quarivex.token.calling.interfaces.SocketServerResponse;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ServerHandshake;

public class MyApplication extends Application {

    private static WebClient webClient;
    private static SocketServerResponse socketServerResponse;
    private static Context context;
    /**
     * Written from the WebSocket callback threads with no synchronization; it becomes true only
     * after onConnect has been delivered, so a listener reading it inside onConnect still sees
     * false.
     */
    public static boolean isConnected = false;

    @Override
    public void onCreate() {
        super.onCreate();
        startServer();
        context = getApplicationContext();
    }


    /**
     * Only one listener is kept, so a second call replaces the first; this relies on onCreate's
     * startServer having already assigned webClient.
     */
    public static void receive(SocketServerResponse serverResponse) {
        socketServerResponse = serverResponse;
        if (webClient.isClosed())
            startServer();
    }

    public static void sendMessageToServer(String message) {

        try {
            if (webClient != null && message != null) {
                if (!webClient.isClosed()) {
                    webClient.send(message);
                    Messages.log("Request: " + message);
                } else {
                    // The message is dropped, not queued: once the new client connects, the caller
                    // has to send it again.
                    Messages.toast(context, "Server not connected.");
                    startServer();
                }
            }
        } catch (Exception e) {
            // A send that throws also replaces the client rather than retrying the message.
            startServer();
            e.printStackTrace();
        }
    }

    public static void startServer() {
        try {
            URI url = new URI(Constants.getServerUrl());
            // The previous client is not closed here; if it opens later, its onOpen sees it is no
            // longer webClient and closes itself. connect() returns before the handshake finishes.
            webClient = new WebClient(url);
            webClient.connect();
        } catch (Exception e) {
            e.printStackTrace();
            Messages.log("startServer:" + e.toString());
        }
    }

    public static void stopServer() {

        try {
            if (webClient != null)
                if (!webClient.isClosed())
                    webClient.close();

        } catch (Exception e) {
            e.printStackTrace();
            Messages.log("stopServer:" + e.toString());

        }
    }

    static class WebClient extends WebSocketClient {

        public WebClient(URI serverUrl) {
            super(serverUrl);
        }

        @Override
        public void onOpen(ServerHandshake serverHandshake) {
            // A client that startServer has replaced while it reconnected closes again.
            if (this != webClient) {
                close();
                return;
            }
            Messages.log("Server Connected.");
            if (socketServerResponse!=null)
                socketServerResponse.onConnect();
            isConnected = true;
        }

        @Override
        public void onMessage(final String message) {
            if (message != null && !message.isEmpty()) {
                Messages.log("Response: " + message);
                if (socketServerResponse != null)
                    socketServerResponse.onMessage(message);
            }
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            Messages.log("Server disconnected.");
            // A replaced client's close must not touch the shared flag or reconnect, or it would
            // compete with the current client.
            if (this != webClient)
                return;
            isConnected = false;
            // A normal close, as stopServer makes, stays closed.
            if (code == CloseFrame.NORMAL)
                return;
            // The reconnect blocks, so it runs on its own thread instead of inside this close
            // callback.
            new Reconnect().start();
        }

        @Override
        public void onError(Exception e) {
            e.printStackTrace();
            Messages.log("Server Error" + e.toString());
            // No reconnect starts here; recovery waits for the onClose that follows.
            isConnected = false;
        }

        @Override
        public void reconnect() {
            super.reconnect();
            Messages.log("Reconnect...");
        }
    }

    static class Reconnect extends Thread {
        // The client current when the thread is made, the one that closed
        private final WebClient client = webClient;

        @Override
        public void run() {
            try {
                // This reopens the same object, so it still equals webClient and onOpen notifies
                // the listener, unless startServer swapped clients meanwhile, in which case onOpen
                // closes it.
                client.reconnectBlocking();
            } catch (Exception e) {
                Messages.log("Reconnect:" + e.toString());
                e.printStackTrace();
            }
        }

    }
}
