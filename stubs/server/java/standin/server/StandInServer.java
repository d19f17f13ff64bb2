/*
 * Stand-in for the law-office back end (not the real server). The app's remote server can't be
 * had; this small HTTP server answers every action KleoService sends, from in-memory data seeded
 * from stubs/server/seed.json, on 127.0.0.1 only.
 *
 * Protocol (for the KleoService author):
 * - URL: POST http://127.0.0.1:PORT/<Action>, where <Action> is the app's R.string.RemoteAction*
 *   name without "RemoteAction" (RemoteActionGetCases -> /GetCases); only the last path segment
 *   counts, so a server URL with a path prefix works too. Plus /Token (sign-in) and /Geocode.
 * - Body: the request pojo as JSON (network/pojo/*, @Expose names, e.g. {"task":{...},
 *   "operationType":0}); query parameters are read too (e.g. GET /Geocode?address=...).
 *   Calls without a pojo: GetCase {"caseID"}, GetTask {"taskID"}, GetAppointment {"appID"},
 *   GetActivity {"activityID"}, GetIdentitiesByCase {"caseID","contactType","pageNumber",
 *   "itemsPerPage"}, Geocode {"address"}, StreamUploadDocument = the raw file bytes
 *   (application/octet-stream), StreamDownloadDocument = PojoDownloadDocumentParams.
 * - Reply: JSON with one key, "<Action>Result" unless a network/response wrapper names another
 *   (StartPageData -> GetStartPageDataResult, GetTaskByCase -> GetTasksByCaseResult); saves and
 *   deletes answer a boolean ({"SaveTaskResult":true}). Unwrapped: Token (OAuth-style
 *   {"access_token","token_type","expires_in"}), Geocode ({"results":[...]}),
 *   StreamUploadDocument ({"Content":"<stream id>"}), StreamDownloadDocument (the bytes).
 * - Dates: "/Date(<epoch ms><+hhmm>)/" both ways (requests may also send a number of ms).
 * - Enums: WKSortOrder as its constant name (Gson default) or 1 = ascending, 2 = descending;
 *   WKContactType name or 0 = party, 1 = office member; operationType is not needed (ID null or
 *   0 inserts, else updates). Numbers the enums must use: BillingCategoryKind 1 time-based,
 *   2 unit-based, 3 flat; BillingItemKind 1 fee, 2 expense; WKTypeTaskCategory 1 task,
 *   2 deadline; WKActivityBillingStatus 0 open, 1 billed.
 * - Session: GetConfigurations {office, extension, deviceType} tells the server URLs
 *   ("ServerUrl", "ServerStreamUrl": this server). Token and Login take the login params
 *   (office, extension, username, password; key case is ignored, nesting allowed; Token also
 *   takes a form body username=user@office.extension&password=...). Login answers
 *   {"LoginResult": {SessionID, IdeID, UserName, Site, Extension, UICulture, FormatCulture,
 *   IdentityName}} (SessionID -1 if ClientVersionNumber is below the seed's MinClientVersion).
 *   Every other call must carry the HTTP header "SessionID: <SessionID>" until Logout; without
 *   it the reply is 401. Refusals are non-200 statuses with {"Message": "..."}.
 * Requests are served one at a time (the HTTP server's single dispatcher thread).
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The stand-in server: start it on a port (0 = any free port), read the chosen port, stop it.
 * Each start seeds a fresh in-memory store.
 */
public final class StandInServer {

    /** The port used when neither an argument nor the system property "standin.port" gives one. */
    public static final int DEFAULT_PORT = 8765;
    /** The seed file used when the system property "standin.seed" names none. */
    public static final String DEFAULT_SEED = "stubs/server/seed.json";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final Actions actions;

    private StandInServer(HttpServer http, Store store) {
        this.http = http;
        this.actions = new Actions(store, getBaseUrl());
    }

    /**
     * Starts a server on 127.0.0.1 with data from the seed file (system property "standin.seed",
     * default stubs/server/seed.json, relative to the working directory).
     *
     * @param port the port, or 0 for any free port (see {@link #getPort()})
     */
    public static StandInServer start(int port) throws IOException {
        return start(port, Path.of(System.getProperty("standin.seed", DEFAULT_SEED)));
    }

    /**
     * Starts a server on 127.0.0.1 with data from the given seed file.
     *
     * @param port the port, or 0 for any free port (see {@link #getPort()})
     * @param seed the seed JSON file
     */
    public static StandInServer start(int port, Path seed) throws IOException {
        Store store;
        try (Reader in = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            store = new Store(in);
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StandInServer server = new StandInServer(http, store);
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    /** The port the server listens on (the chosen one when started with port 0). */
    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The URL the app uses as server (and streaming) URL: http://127.0.0.1:PORT/. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** Stops the server at once. */
    public void stop() {
        http.stop(0);
    }

    /**
     * Starts the stand-in and keeps running. The port is the first argument, else the system
     * property "standin.port", else 8765.
     */
    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("standin.port", String.valueOf(DEFAULT_PORT)));
        StandInServer server = start(port);
        System.out.println("Law-office stand-in server listening on " + server.getBaseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String action = path.substring(path.lastIndexOf('/') + 1);
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            byte[] raw = ex.getRequestBody().readAllBytes();
            JsonObject req = action.equals("StreamUploadDocument") ? new JsonObject() : parse(new String(raw, StandardCharsets.UTF_8));
            JsonObject query = parse(ex.getRequestURI().getRawQuery());
            query.entrySet().forEach(e -> {
                if (!req.has(e.getKey())) {
                    req.add(e.getKey(), e.getValue());
                }
            });
            Object reply = actions.run(action, req, raw, ex.getRequestHeaders().getFirst("SessionID"));
            if (reply instanceof byte[] bytes) {
                out = bytes;
                type = "application/octet-stream";
            } else {
                out = GSON.toJson((JsonElement) reply).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Actions.Refusal r) {
            status = r.status;
            out = (r.getMessage().startsWith("{") ? r.getMessage() : message(r.getMessage())).getBytes(StandardCharsets.UTF_8);
        } catch (JsonParseException | IllegalStateException | ClassCastException e) {
            status = 400;
            out = message("Bad request: " + e.getMessage()).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 500;
            out = message("Server error: " + e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream body = ex.getResponseBody()) {
            body.write(out);
        }
    }

    private static String message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("Message", text);
        return GSON.toJson(o);
    }

    /** A JSON object body, or form / query text (a=1&b=2) as an object of strings; {} if empty. */
    private static JsonObject parse(String text) {
        JsonObject o = new JsonObject();
        if (text == null || text.isBlank()) {
            return o;
        }
        if (text.trim().startsWith("{")) {
            return JsonParser.parseString(text).getAsJsonObject();
        }
        for (String pair : text.trim().split("&")) {
            String[] kv = pair.split("=", 2);
            o.addProperty(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return o;
    }
}
