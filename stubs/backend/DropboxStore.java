/*
 * Paths map straight onto the folder, and tokens onto lines of its .tokens file, which never
 * expire; every GET answers 404.
 */
package backend;

import com.dropbox.core.http.HttpRequestor;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Stand-in for Dropbox's file storage, which can't be had: the Dropbox client's transport
 * (an HttpRequestor) answering the files routes the app calls (list_folder, upload, download,
 * delete_v2) from a folder on this machine, in Dropbox's JSON. It keeps each uploaded file in that
 * folder. The client only speaks HTTPS to Dropbox's hosts, so it runs in process; the app takes it
 * when the setting jiffy.server.dropbox.dir names the folder. Sign-in is a plain stand-in too:
 * signIn() issues a token the way Dropbox's AuthActivity hands one back, and the store refuses any
 * other token.
 */
public final class DropboxStore extends HttpRequestor {
    private final File folder;

    public DropboxStore(File folder) {
        this.folder = folder;
        folder.mkdirs();
    }

    /** Issues a new access token and returns the extras Dropbox's AuthActivity returns with it. */
    public Map<String, String> signIn() throws IOException {
        String token = Long.toHexString(System.nanoTime());
        Files.write(new File(folder, ".tokens").toPath(), Collections.singletonList(token),
                java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.APPEND);
        Map<String, String> extras = new HashMap<>();
        extras.put("ACCESS_TOKEN", "oauth2:");
        extras.put("ACCESS_SECRET", token);
        extras.put("UID", "1");
        return extras;
    }

    @Override
    public Response doGet(String url, Iterable<Header> headers) throws IOException {
        return answer(404, "{}");
    }

    @Override
    public Uploader startPut(String url, Iterable<Header> headers) throws IOException {
        return startPost(url, headers);
    }

    @Override
    public Uploader startPost(final String url, final Iterable<Header> headers) {
        final ByteArrayOutputStream body = new ByteArrayOutputStream();
        return new Uploader() {
            @Override
            public OutputStream getBody() {
                return body;
            }

            @Override
            public void close() {
            }

            @Override
            public void abort() {
            }

            @Override
            public Response finish() throws IOException {
                try {
                    return handle(url.substring(url.indexOf("/2/") + 3), headers, body.toByteArray());
                } catch (JSONException e) {
                    throw new IOException(e);
                }
            }
        };
    }

    private Response handle(String route, Iterable<Header> headers, byte[] body) throws IOException, JSONException {
        String arg = null;
        String token = null;
        for (Header header : headers) {
            if (header.getKey().equalsIgnoreCase("Dropbox-API-Arg")) {
                arg = header.getValue();
            } else if (header.getKey().equalsIgnoreCase("Authorization")) {
                token = header.getValue().replaceFirst("^Bearer ", "");
            }
        }
        File tokens = new File(folder, ".tokens");
        if (token == null || !tokens.exists() || !Files.readAllLines(tokens.toPath()).contains(token)) {
            return answer(401, "{\"error_summary\":\"invalid_access_token/\",\"error\":{\".tag\":\"invalid_access_token\"}}");
        }
        JSONObject request = new JSONObject(arg != null ? arg : new String(body, StandardCharsets.UTF_8));
        String path = request.optString("path");
        File file = new File(folder, path.replaceFirst("^/", ""));
        switch (route) {
            case "files/list_folder": {
                org.json.JSONArray entries = new org.json.JSONArray();
                // The top of the folder is listed whatever path is asked, in one page with a fixed
                // cursor, and a subfolder appears tagged as a file, unlike Dropbox's list_folder.
                File[] files = folder.listFiles();
                for (File each : files != null ? files : new File[0]) {
                    if (!each.getName().startsWith(".")) {
                        entries.put(metadata(each));
                    }
                }
                return answer(200, new JSONObject().put("entries", entries).put("cursor", "0").put("has_more", false).toString());
            }
            case "files/upload":
                // Upload overwrites any file at the path whatever mode the argument names, where
                // Dropbox's default add mode answers with a conflict.
                Files.write(file.toPath(), body);
                return answer(200, metadata(file).toString());
            case "files/download":
                if (!file.isFile()) {
                    return notFound("path/not_found/", "path");
                }
                return new Response(200, new ByteArrayInputStream(Files.readAllBytes(file.toPath())),
                        Collections.singletonMap("dropbox-api-result", Collections.singletonList(metadata(file).toString())));
            case "files/delete_v2": {
                if (!file.isFile()) {
                    return notFound("path_lookup/not_found/", "path_lookup");
                }
                JSONObject deleted = metadata(file);
                Files.delete(file.toPath());
                return answer(200, new JSONObject().put("metadata", deleted).toString());
            }
            default:
                return answer(400, "Unknown route " + route);
        }
    }

    private static Response notFound(String summary, String tag) throws JSONException {
        JSONObject error = new JSONObject().put(".tag", tag).put(tag, new JSONObject().put(".tag", "not_found"));
        return answer(409, new JSONObject().put("error_summary", summary).put("error", error).toString());
    }

    private static JSONObject metadata(File file) throws JSONException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String modified = format.format(new Date(file.lastModified()));
        String path = "/" + file.getName();
        // id and rev come from the name and modified time, not from Dropbox's own ids and
        // revisions.
        return new JSONObject().put(".tag", "file").put("name", file.getName())
                .put("id", "id:" + file.getName()).put("client_modified", modified).put("server_modified", modified)
                .put("rev", String.format("%016x", file.lastModified())).put("size", file.length())
                .put("path_lower", path.toLowerCase(Locale.ROOT)).put("path_display", path);
    }

    private static Response answer(int status, String json) {
        InputStream body = new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8));
        return new Response(status, body, Collections.singletonMap("Content-Type", Collections.singletonList("application/json")));
    }
}
