/*
 * Holds fixed strings used across the app, among them one-letter token status codes, plus the
 * lookup for the socket server address.
 */
package quarivex.token.calling.common;

public class Constants {

    /**
     * These are compile-time constants, so javac copies their values into every class that reads
     * them; after editing one, rebuild all its users.
     */
    public static final String GENERATE_TOKEN = "token";
    public static final String COUNTER_LOGIN_RESPONSE = "verifyUser";
    public static final String DIRECT_CALL = "direct";
    public static final String HOLD_TOKEN_RESPONSE = "hold";
    public static final String CALL_TOKEN_RESPONSE = "holdToActive";
    public static final String MOVE_TOKEN_RESPONSE = "waiting";
    public static final String PENDING_TOKEN_RESPONSE = "pending";
    public static final String NEXT_TOKEN_RESPONSE = "active";
    public static final String TRANSFER_TOKEN_RESPONSE = "transferToken";
    public static final String INITIAL_DATA_RESPONSE = "resend";
    public static final String TRANSFER_TOKEN_LIST = "login_counter";
    public static final String BELL_TOKEN_RESPONSE = "bell";
    public static final String COUNTER_RESPONSE = "counter";
    public static final String BREAK_TOKEN_RESPONSE = "break";
    public static final String LOGOUT_RESPONSE = "logout";
    public static final String COMPANY_LOGIN_RESPONSE = "company";
    public static final String WAITING_TOKEN_STATUS = "W";
    public static final String PENDING_TOKEN_STATUS = "P";
    public static final String ACTIVE_TOKEN_STATUS = "A";
    public static final String HOLD_TOKEN_STATUS = "H";
    public static final String CALLED_TOKEN_STATUS = "C";
    public static final String TOKEN_COUNTERWISE_SERIES_LIST = "token_counerwise_series_list";
    public static final String NO_TOKEN = "No Token";
    public static final String TOKEN_LIST_REFRESH = "quarivex.app.refresh.token";
    public static final String PROCESSING_TIME = "00:00";

    /**
     * Returned by getServerUrl whenever the override property is unset.
     */
    private final static String LIVE_SERVER_URL = "http://socket.tokenserver.example:1707/";

    private static final String TEST_SERVER_URL = "http://socket.tokenserver.example:1707/";

    // The system property "token.server.url" points the app at another server, e.g. a local one.
    public static String getServerUrl() {
        // The property is read again on every call, so setting it before startServer runs changes
        // the next connection; if it is unset, LIVE_SERVER_URL comes back unchanged.
        return System.getProperty("token.server.url", LIVE_SERVER_URL);
    }
}
