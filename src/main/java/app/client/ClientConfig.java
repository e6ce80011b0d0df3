/*
 * Holds immutable client settings, rejecting a null identifier or requestor and negative retries,
 * and rewriting an underscore locale into a hyphenated language-country tag before storing it.
 */
package app.client;

import java.util.Locale;
import com.dropbox.core.http.HttpRequestor;

public final class ClientConfig {
    public final String clientIdentifier;
    public final HttpRequestor httpRequestor;
    public final String locale;
    public final int maxRetries;

    public ClientConfig(String clientIdentifier, String locale, HttpRequestor httpRequestor, int maxRetries) {
        // Checks run in order, so with several bad arguments only the first is reported.
        if (clientIdentifier == null) {
            throw new NullPointerException("clientIdentifier");
        }
        else if (httpRequestor == null) {
            throw new NullPointerException("httpRequestor");
        }
        else if (maxRetries < 0) {
            throw new IllegalArgumentException("maxRetries");
        }

        this.clientIdentifier = clientIdentifier;

        // Turns a locale such as "en_US" into a tag such as "en-US".
        if (locale != null && locale.contains("_") && !locale.startsWith("_")) {
            // Limit 3 keeps any further underscores inside the variant, e.g. "en_US_POSIX" splits
            // into en, US, POSIX.
            String[] localeParts = locale.split("_", 3);
            String language = localeParts[0];
            String country = localeParts[1];
            String variant = localeParts.length == 3 ? localeParts[2] : "";

            Locale parts = new Locale(language, country, variant);
            StringBuilder localeString = new StringBuilder();
            localeString.append(parts.getLanguage().toLowerCase());

            // The variant is never written, so "en_US_POSIX" becomes "en-US", while "en__x" has an
            // empty country and gives just "en".
            if (!parts.getCountry().isEmpty()) {
                localeString.append("-").append(parts.getCountry().toUpperCase());
            }

            locale = localeString.toString();
        }

        this.locale = locale;
        this.httpRequestor = httpRequestor;
        this.maxRetries = maxRetries;
    }
}
