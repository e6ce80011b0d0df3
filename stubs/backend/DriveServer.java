/*
 * Requests go through one synchronized handler and are kept only in memory, so nothing survives
 * stop(); unlike Drive, any non-empty bearer token is accepted.
 */
package backend;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zbn;
import com.google.android.gms.common.api.Scope;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Stand-in for Google Drive's file storage, which can't be had: a small HTTP server on this
 * machine for the Drive v3 calls the app makes through the Drive client (list files, optionally
 * by name; create a folder; upload a file through a resumable upload; download with alt=media;
 * delete). It keeps the files in memory and refuses requests without a bearer token. The app
 * reaches it through the setting jiffy.server.drive.url. Sign-in is a plain stand-in too:
 * signIn() leaves behind the signed-in account that Google's sign-in screen would store.
 */
public final class DriveServer {
    private final HttpServer server;
    private final Map<String, JSONObject> files = new LinkedHashMap<>();
    private final Map<String, byte[]> contents = new LinkedHashMap<>();
    private final Map<String, JSONObject> uploads = new LinkedHashMap<>();
    private int nextId = 1;

    public DriveServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public DriveServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The root URL for the setting jiffy.server.drive.url. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Stores a signed-in account with the given email that has granted the given scopes. */
    public static void signIn(Context context, String email, String... scopes) {
        java.util.Set<Scope> granted = new java.util.HashSet<>();
        for (String scope : scopes) {
            granted.add(new Scope(scope));
        }
        // id, id token, email, display, given and family name, photo, expiry (s), obfuscated id, granted scopes
        GoogleSignInAccount account = GoogleSignInAccount.zaa(null, null, email, null, null, null, null, 4_102_444_800L, email, granted);
        // stored as the sign-in screen stores it: on disk and in the library's signed-in cache
        zbn.zbc(context).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, account);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            if (auth == null || !auth.startsWith("Bearer ") || auth.length() <= 7) {
                send(exchange, 401, "{\"error\":{\"code\":401,\"message\":\"Login Required\"}}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            // media downloads come under /download/
            String path = exchange.getRequestURI().getPath().replaceFirst("^/download/", "/");
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String method = exchange.getRequestMethod();
            boolean gzip = "gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"));
            byte[] body = read(gzip ? new java.util.zip.GZIPInputStream(exchange.getRequestBody()) : exchange.getRequestBody());
            String id = path.startsWith("/drive/v3/files/") ? path.substring("/drive/v3/files/".length()) : null;
            // The session URL finishes the upload with whatever method it gets, where Drive's
            // resumable uploads take PUT. The whole file arrives in one request, with no chunked
            // or resumed parts.
            if (path.equals("/upload/drive/v3/files") && query.containsKey("upload_id")) {
                JSONObject file = store(uploads.remove(query.get("upload_id")), body);
                send(exchange, 200, new JSONObject().put("id", file.getString("id")).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/upload/drive/v3/files") && method.equals("POST")) {
                String uploadId = String.valueOf(nextId++);
                uploads.put(uploadId, new JSONObject(new String(body, StandardCharsets.UTF_8)));
                exchange.getResponseHeaders().add("Location", url() + "upload/drive/v3/files?uploadType=resumable&upload_id=" + uploadId);
                send(exchange, 200, new byte[0]);
            } else if (path.equals("/drive/v3/files") && method.equals("POST")) {
                JSONObject file = store(new JSONObject(new String(body, StandardCharsets.UTF_8)), null);
                send(exchange, 200, new JSONObject().put("id", file.getString("id")).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/drive/v3/files") && method.equals("GET")) {
                // Only a q of the exact form name='...' filters by name. Any other query is
                // compared whole with each name, where Drive would parse its search grammar.
                // Nothing is paged.
                String name = query.containsKey("q") ? query.get("q").replaceFirst("^name='(.*)'$", "$1") : null;
                JSONArray listed = new JSONArray();
                for (JSONObject file : files.values()) {
                    if (name == null || name.equals(file.getString("name"))) {
                        listed.put(file);
                    }
                }
                send(exchange, 200, new JSONObject().put("files", listed).toString().getBytes(StandardCharsets.UTF_8));
            } else if (id != null && !files.containsKey(id)) {
                send(exchange, 404, "{\"error\":{\"code\":404,\"message\":\"File not found\"}}".getBytes(StandardCharsets.UTF_8));
            } else if (id != null && method.equals("DELETE")) {
                files.remove(id);
                contents.remove(id);
                exchange.sendResponseHeaders(204, -1);
                exchange.close();
            } else if (id != null && "media".equals(query.get("alt"))) {
                send(exchange, 200, contents.containsKey(id) ? contents.get(id) : new byte[0]);
            } else if (id != null) {
                send(exchange, 200, files.get(id).toString().getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "{}".getBytes(StandardCharsets.UTF_8));
            }
        } catch (JSONException e) {
            // A bad JSON body answers 400 with a bare quoted message, not the error object Drive
            // sends.
            send(exchange, 400, JSONObject.quote(String.valueOf(e.getMessage())).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JSONObject store(JSONObject metadata, byte[] content) throws JSONException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String id = "file" + nextId++;
        // Only the name is kept from the metadata sent; mimeType, parents and the rest, which
        // Drive would store and return, are dropped.
        JSONObject file = new JSONObject().put("kind", "drive#file").put("id", id)
                .put("name", metadata.optString("name")).put("createdTime", format.format(new Date()));
        files.put(id, file);
        if (content != null) {
            contents.put(id, content);
        }
        return file;
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int equals = pair.indexOf('=');
                query.put(URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), "UTF-8"),
                        equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
