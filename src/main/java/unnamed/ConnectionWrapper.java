package unnamed;

import java.net.HttpURLConnection;

/**
 * An open HTTP connection whose response a ContentLengthInputStream reads and checks against
 * the Content-Length header.
 */
public final class ConnectionWrapper {
    public final HttpURLConnection urlConnection;

    public ConnectionWrapper(HttpURLConnection urlConnection) {
        this.urlConnection = urlConnection;
    }
}
