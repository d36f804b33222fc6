/*
 * Gives the tests a shared server, the app's socket, a polling wait, a ready main screen and extra
 * sockets. The server object is static and start() creates it only once, otherwise resetting it,
 * so a test that stops it must start it again. Socket replies arrive on other threads and reach
 * the app through the main looper, so tests see them only through waitFor, which keeps that looper
 * running until a condition holds or ten seconds pass.
 */
package quarivex.token.calling;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;


import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.BooleanSupplier;

import quarivex.token.calling.application.MyApplication;
import quarivex.token.calling.common.Constants;
import quarivex.token.calling.common.MyPreference;
import tokenserver.TokenServer;

/**
 * The token server stand-in for the tests: started once on the port that token.server.url names,
 * back to its seed data before each test, and the app's socket open.
 */
final class StandIn {
    /**
     * Static, so one server is shared by every test class in the same JVM.
     */
    static TokenServer server;

    static TokenServer start() throws Exception {
        if (server == null) {
            // The port is taken from the app's own server URL, so the app connects to this server.
            server = new TokenServer(URI.create(Constants.getServerUrl()).getPort());
            server.start(0, false);
        }
        server.reset();
        // Both the socket's open state and MyApplication.isConnected must hold before a test goes
        // on; otherwise it fails after ten seconds.
        waitFor(() -> appSocket().isOpen() && MyApplication.isConnected);
        return server;
    }

    static WebSocketClient appSocket() {
        try {
            // webClient is a static field of MyApplication, read with get(null). A failed lookup
            // becomes an AssertionError, so the test fails instead of throwing a checked
            // exception.
            Field field = MyApplication.class.getDeclaredField("webClient");
            field.setAccessible(true);
            return (WebSocketClient) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    //runs the main looper until the condition holds, as replies reach it from the socket's thread
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // The real sleep lets the socket threads deliver replies. idleFor then moves the
            // looper's clock on by 10 ms and runs whatever was posted.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // A final idle runs tasks posted in the last round, so the caller sees the views as they
        // stand after the condition.
        shadowOf(Looper.getMainLooper()).idle();
    }

    //a counter logged in before (its data stored): the counter login opens the main screen
    static ActivityController<MainActivity> mainScreen(int counter) throws Exception {
        // Stores the company and counter as if both logins had already passed, so
        // CounterLoginActivity is expected to start MainActivity during setup, and the started
        // intent is read at once.
        MyPreference preference = new MyPreference(org.robolectric.RuntimeEnvironment.getApplication());
        preference.setAsccode(1001);
        preference.setCompanyId(7);
        preference.setCounter(counter);
        preference.setDepartmentId(3);
        CounterLoginActivity login = Robolectric.buildActivity(CounterLoginActivity.class).setup().get();
        Intent intent = shadowOf(login).getNextStartedActivity();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Callers assume the waiting tokens have arrived, so this waits until the list is not
        // empty.
        waitFor(() -> !main.get().getWaitingList().isEmpty());
        return main;
    }

    /**
     * Another counter (or the token dispenser) on its own socket.
     */
    static class OtherClient extends WebSocketClient {
        /**
         * Messages arrive on the client's own thread, and the blocking queue hands them to the
         * test thread.
         */
        final LinkedBlockingQueue<JsonObject> received = new LinkedBlockingQueue<>();

        OtherClient() throws InterruptedException {
            super(URI.create(Constants.getServerUrl()));
            // Connecting blocks until the handshake is done, so ask can send straight away.
            connectBlocking();
        }

        JsonObject ask(Map<String, String> message) throws InterruptedException {
            // Clearing drops messages pushed before this request, so an earlier reply is not taken
            // as the answer.
            received.clear();
            send(new Gson().toJson(message));
            // A "direct" request is expected to be answered as "active", so that is the type
            // awaited.
            return next(message.get("usertype").equals("direct") ? "active" : message.get("usertype"));
        }

        JsonObject next(String usertype) throws InterruptedException {
            while (true) {
                // Messages of other types, such as pushed updates, are skipped. If no matching
                // message comes within ten seconds, the AssertionError names the awaited type.
                JsonObject message = received.poll(10, java.util.concurrent.TimeUnit.SECONDS);
                if (message == null) {
                    throw new AssertionError("no " + usertype + " message");
                }
                if (message.get("usertype").getAsString().equals(usertype)) {
                    return message;
                }
            }
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
        }

        @Override
        public void onMessage(String message) {
            received.add(new Gson().fromJson(message, JsonObject.class));
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
        }

        @Override
        public void onError(Exception ex) {
        }
    }
}
