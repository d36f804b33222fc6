package tokenserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoWSD;

/**
 * Stand-in for the token server that the app talks to, which can't be had here. One port serves
 * the WebSocket for every "usertype" message of the app (and the token dispenser's "token"
 * request) and HTTP POST api/getTokenInfo. Its state lives in memory, seeded from seed.json
 * beside this file, and every answer is computed from that state; token changes are pushed to
 * every counter of the company as a "resend" message.
 * Run alone: mvn -q test-compile exec:java -Dexec.args=1707
 */
public class TokenServer extends NanoWSD {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss");

    static class Company {
        int company_id;
        int asccode;
        String company_name;
        String password;
        List<Counter> counters;
        List<User> users;
        List<Token> tokens;
    }

    static class Counter {
        int counter;
        int department_id;
        List<String> series;
        transient boolean loggedIn;
        transient String breakReason;
    }

    static class User {
        String userId;
        String username;
        String password;
    }

    static class Token {
        String series;
        String origseries = "";
        String name;
        String time;
        String lang = "";
        String company_id;
        String asccode;
        String priority = "";
        String status = "W";
        String in_time = "";
        String hold_time = "";
        String out_time = "";
        String counter = "0";
        String referenceno;
        String mobileno;
        long processing_time;
        transient String reason = "";
        transient long calledAt;
    }

    private final Gson gson = new Gson();
    // each counter's socket, as {company_id, counter}; token changes are pushed to these
    private final Map<WebSocket, int[]> sessions = new ConcurrentHashMap<>();
    private List<Company> companies;

    public TokenServer(int port) {
        super("127.0.0.1", port);
        reset();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 1707;
        new TokenServer(port).start(0, false);
        System.out.println("Token server stand-in listening on http://127.0.0.1:" + port + "/");
        Thread.currentThread().join();
    }

    //back to the seed data
    public synchronized void reset() {
        sessions.clear();
        Map<String, List<Company>> seed = gson.fromJson(new InputStreamReader(
                TokenServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8),
                new TypeToken<Map<String, List<Company>>>() {
                }.getType());
        companies = seed.get("companies");
        for (Company c : companies) {
            for (Token t : c.tokens) {
                t.company_id = String.valueOf(c.company_id);
                t.asccode = String.valueOf(c.asccode);
            }
        }
    }

    @Override
    protected WebSocket openWebSocket(IHTTPSession handshake) {
        return new WebSocket(handshake) {
            @Override
            protected void onOpen() {
            }

            @Override
            protected void onClose(WebSocketFrame.CloseCode code, String reason, boolean initiatedByRemote) {
                sessions.remove(this);
            }

            @Override
            protected void onMessage(WebSocketFrame message) {
                JsonObject reply;
                synchronized (TokenServer.this) {
                    reply = answer(this, gson.fromJson(message.getTextPayload(),
                            new TypeToken<Map<String, String>>() {
                            }.getType()));
                }
                TokenServer.this.send(this, reply);
            }

            @Override
            protected void onPong(WebSocketFrame pong) {
            }

            @Override
            protected void onException(IOException exception) {
                sessions.remove(this);
            }
        };
    }

    private void send(WebSocket socket, JsonObject message) {
        try {
            socket.send(message.toString());
        } catch (IOException e) {
            sessions.remove(socket);
        }
    }

    private JsonObject answer(WebSocket socket, Map<String, String> m) {
        String type = String.valueOf(m.get("usertype"));
        Company c = company(m);
        if (c == null) {
            return reply(type, false, type.equals("company") ? "Invalid asccode or password." : "Unknown company.", null);
        }
        switch (type) {
            case "company":
                if (!c.password.equals(m.get("password"))) {
                    return reply(type, false, "Invalid asccode or password.", null);
                }
                JsonObject company = new JsonObject();
                company.addProperty("asccode", c.asccode);
                company.addProperty("company_id", c.company_id);
                company.addProperty("company_name", c.company_name);
                return reply(type, true, "Welcome to " + c.company_name + ".", company);
            case "counter":
                List<String> counters = new ArrayList<>();
                for (Counter k : c.counters) {
                    counters.add(String.valueOf(k.counter));
                }
                return reply(type, true, "", gson.toJsonTree(counters));
            case "token":
                if (!seriesOf(c).contains(m.get("series"))) {
                    return reply(type, false, "Unknown series " + m.get("series") + ".", null);
                }
                Token t = new Token();
                t.series = m.get("series");
                t.name = t.series + "-" + (lastNumber(c, t.series) + 1);
                t.time = LocalTime.now().format(TIME);
                t.company_id = String.valueOf(c.company_id);
                t.asccode = String.valueOf(c.asccode);
                c.tokens.add(t);
                return changed(c, socket, type, "Token " + t.name + " issued.");
        }

        Counter k = counter(c, m.get("counter"));
        if (k == null) {
            return reply(type, false, "Unknown counter " + m.get("counter") + ".", null);
        }
        if (type.equals("verifyUser")) {
            User user = null;
            for (User u : c.users) {
                if (u.username.equals(m.get("username")) && u.password.equals(m.get("password"))) {
                    user = u;
                }
            }
            if (user == null) {
                return reply(type, false, "Invalid username or password.", null);
            }
            JsonObject data = new JsonObject();
            data.addProperty("company_id", c.company_id);
            data.addProperty("counter", k.counter);
            data.addProperty("username", user.username);
            data.addProperty("department_id", k.department_id);
            data.addProperty("userId", user.userId);
            login(socket, c, k);
            return reply(type, true, "Welcome " + user.username + ".", data);
        }
        login(socket, c, k);
        Token current = null;
        for (Token t : c.tokens) {
            if (t.status.equals("A") && t.counter.equals(String.valueOf(k.counter))) {
                current = t;
            }
        }
        Token named = null;
        for (Token t : c.tokens) {
            if (t.name.equals(m.get("name"))) {
                named = t;
            }
        }
        switch (type) {
            case "resend":
                // the counter's own series (named by its number) is not listed: the app adds it
                List<JsonObject> series = new ArrayList<>();
                for (String abb : k.series) {
                    JsonObject s = new JsonObject();
                    s.addProperty("abb", abb);
                    s.addProperty("series", abb);
                    s.addProperty("counter", k.counter);
                    s.addProperty("company_id", c.company_id);
                    s.addProperty("asccode", String.valueOf(c.asccode));
                    series.add(s);
                }
                JsonObject reply = reply(type, true, "", tokens(c));
                reply.add("token_counerwise_series_list", gson.toJsonTree(series));
                return reply;
            case "active":
            case "direct":
                List<String> wanted = new ArrayList<>();
                if ("ALL".equals(m.get("active_abbr"))) {
                    wanted.addAll(seriesOf(k));
                } else {
                    wanted.add(m.get("active_abbr"));
                }
                Token next = null;
                for (Token t : c.tokens) {
                    if (next == null && t.status.equals("W") && wanted.contains(t.series)
                            && (t.counter.equals("0") || t.counter.equals(String.valueOf(k.counter)))
                            && (type.equals("active") || t.name.endsWith("-" + m.get("token")))) {
                        next = t;
                    }
                }
                // the app's screens read both answers as "active"
                if (next == null) {
                    return reply("active", false, type.equals("direct")
                            ? "Token " + m.get("token") + " is not waiting." : "No token in queue.", null);
                }
                call(next, current, k);
                return changed(c, socket, "active", next.name + " called at counter " + k.counter + ".");
            case "hold":
                if (named == null || named != current) {
                    return reply(type, false, "No current token to hold.", null);
                }
                named.status = "H";
                named.hold_time = String.valueOf(m.get("hold_time"));
                named.reason = String.valueOf(m.get("reason"));
                return changed(c, socket, type, named.name + " on hold.");
            case "holdToActive":
                if (named == null || !named.status.equals("H")) {
                    return reply(type, false, "Token is not on hold.", null);
                }
                call(named, current, k);
                return changed(c, socket, type, named.name + " called back at counter " + k.counter + ".");
            case "pending":
                if (named == null || named != current) {
                    return reply(type, false, "No current token to park.", null);
                }
                named.status = "P";
                return changed(c, socket, type, named.name + " is pending.");
            case "waiting":
                if (named == null || !named.status.equals("P")) {
                    return reply(type, false, "Token is not pending.", null);
                }
                named.status = "W";
                return changed(c, socket, type, named.name + " is waiting again.");
            case "transferToken":
                Counter to = counter(c, m.get("transfer_counter"));
                if (named == null || named != current) {
                    return reply(type, false, "No current token to transfer.", null);
                }
                if (to == null || to == k || !to.loggedIn) {
                    return reply(type, false, "Counter " + m.get("transfer_counter") + " is not logged in.", null);
                }
                // a counter's own series is named by its number
                named.status = "W";
                named.origseries = named.series;
                named.series = String.valueOf(to.counter);
                named.counter = String.valueOf(to.counter);
                return changed(c, socket, type, named.name + " transferred to counter " + to.counter + ".");
            case "login_counter":
                List<String> others = new ArrayList<>();
                for (Counter other : c.counters) {
                    if (other.loggedIn && other != k) {
                        others.add(String.valueOf(other.counter));
                    }
                }
                return reply(type, true, "", gson.toJsonTree(others));
            case "bell":
                if (current == null) {
                    return reply(type, false, "No token to call.", null);
                }
                return reply(type, true, "Calling " + current.name + " at counter " + k.counter + ".", null);
            case "break":
                k.breakReason = m.get("reason");
                return reply(type, true, "Counter " + k.counter + " on break: " + k.breakReason, null);
            case "logout":
                k.loggedIn = false;
                sessions.remove(socket);
                return reply(type, true, "Counter " + k.counter + " logged out.", null);
        }
        return reply(type, false, "Unknown request " + type + ".", null);
    }

    private void login(WebSocket socket, Company c, Counter k) {
        k.loggedIn = true;
        sessions.put(socket, new int[]{c.company_id, k.counter});
    }

    //the counter's current token is done, and token becomes current
    private void call(Token token, Token current, Counter k) {
        String now = LocalTime.now().format(TIME);
        if (current != null) {
            current.status = "C";
            current.out_time = now;
        }
        token.status = "A";
        token.counter = String.valueOf(k.counter);
        token.in_time = now;
        token.calledAt = System.currentTimeMillis();
    }

    //answers the request and pushes the new token list to the company's other counters
    private JsonObject changed(Company c, WebSocket requester, String type, String message) {
        JsonElement tokens = tokens(c);
        for (Map.Entry<WebSocket, int[]> session : sessions.entrySet()) {
            if (session.getKey() != requester && session.getValue()[0] == c.company_id) {
                send(session.getKey(), reply("resend", true, "", tokens));
            }
        }
        return reply(type, true, message, tokens);
    }

    private JsonObject reply(String type, boolean success, String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("usertype", type);
        reply.addProperty("success", success);
        reply.addProperty("message", message);
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    private JsonElement tokens(Company c) {
        for (Token t : c.tokens) {
            t.processing_time = t.status.equals("A") ? (System.currentTimeMillis() - t.calledAt) / 1000 : 0;
        }
        return gson.toJsonTree(c.tokens);
    }

    private Company company(Map<String, String> m) {
        for (Company c : companies) {
            if (String.valueOf(c.company_id).equals(m.get("company_id"))
                    || (!m.containsKey("company_id") && String.valueOf(c.asccode).equals(m.get("asccode")))) {
                return c;
            }
        }
        return null;
    }

    private Counter counter(Company c, String number) {
        for (Counter k : c.counters) {
            if (String.valueOf(k.counter).equals(number)) {
                return k;
            }
        }
        return null;
    }

    private List<String> seriesOf(Company c) {
        List<String> series = new ArrayList<>();
        for (Counter k : c.counters) {
            series.addAll(k.series);
        }
        return series;
    }

    private List<String> seriesOf(Counter k) {
        List<String> series = new ArrayList<>(k.series);
        series.add(String.valueOf(k.counter));
        return series;
    }

    private int lastNumber(Company c, String series) {
        int last = 0;
        for (Token t : c.tokens) {
            if (t.name.startsWith(series + "-")) {
                last = Math.max(last, Integer.parseInt(t.name.substring(series.length() + 1)));
            }
        }
        return last;
    }

    //HTTP: POST api/getTokenInfo {tokenNo, companyId, series} -> the token's details as key/value rows
    @Override
    protected Response serveHttp(IHTTPSession session) {
        if (session.getMethod() != Method.POST || !session.getUri().endsWith("/api/getTokenInfo")) {
            return NanoHTTPD.newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not Found");
        }
        Map<String, String> m;
        try {
            Map<String, String> body = new HashMap<>();
            session.parseBody(body);
            m = gson.fromJson(body.get("postData"), new TypeToken<Map<String, String>>() {
            }.getType());
        } catch (Exception e) {
            return NanoHTTPD.newFixedLengthResponse(Response.Status.BAD_REQUEST, MIME_PLAINTEXT, e.toString());
        }
        JsonObject reply = new JsonObject();
        Token token = null;
        synchronized (this) {
            for (Company c : companies) {
                for (Token t : c.tokens) {
                    if (String.valueOf(c.company_id).equals(m.get("companyId"))
                            && t.name.endsWith("-" + m.get("tokenNo"))
                            && (t.series.equals(m.get("series")) || t.origseries.equals(m.get("series")))) {
                        token = t;
                    }
                }
            }
            reply.addProperty("success", token != null);
            reply.addProperty("message", token == null ? "Token not found." : "");
            if (token != null) {
                JsonArray rows = new JsonArray();
                String[][] pairs = {{"Status", status(token.status)}, {"Counter", token.counter},
                        {"Language", token.lang}, {"In Time", token.in_time}, {"Hold Time", token.hold_time},
                        {"Hold Reason", token.reason}, {"Out Time", token.out_time}};
                for (String[] pair : pairs) {
                    JsonObject row = new JsonObject();
                    row.addProperty("key", pair[0]);
                    row.addProperty("value", pair[1]);
                    rows.add(row);
                }
                reply.add("data", rows);
            }
        }
        return NanoHTTPD.newFixedLengthResponse(Response.Status.OK, "application/json", reply.toString());
    }

    private static String status(String status) {
        switch (status) {
            case "W":
                return "Waiting";
            case "P":
                return "Pending";
            case "H":
                return "Hold";
            case "A":
                return "Active";
            default:
                return "Called";
        }
    }
}
