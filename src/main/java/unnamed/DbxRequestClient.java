/*
 * Sends authenticated requests to the Dropbox API and keeps the shared credential's access token
 * current. Request methods serialize their arguments to JSON, call refreshIfExpired to renew a
 * token that expires within five minutes, add common and content headers, and run the request
 * through executeWithRetry. That method retries once, after a refresh, when a call fails on an
 * expired access token and a refresh token exists. refreshAccessToken posts the refresh token to
 * the OAuth token endpoint and stores the new token and expiry in the credential under its lock.
 */
package unnamed;

import app.client.ClientConfig;

import com.dropbox.core.InvalidAccessTokenException;
import com.dropbox.core.oauth.DbxOAuthException;
import com.fasterxml.jackson.core.JsonGenerationException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public final class DbxRequestClient {

    public final ClientConfig config;
    public final Credential credential;

    /**
     * Shared by every instance to serialize request arguments.
     */
    public static final JsonMapper jsonMapper = new JsonMapper();

    public DbxRequestClient(ClientConfig requestConfig, Credential credential) {
        HostSet host = HostSet.DEFAULT;
        this.config = requestConfig;
        this.credential = credential;
    }

    /**
     * Writes object to a string with serializer s, using the shared mapper's configuration and any
     * pretty printer other than the default.
     */
    public static String serialize(JsonSerializer s, Object object) {
        StringWriter w = new StringWriter();
        try {
            JsonMapper mapper = jsonMapper;
            JsonJavaGenerator g = mapper.createJsonJavaGenerator(w, false);
            JsonWriterImpl jsonWriter = new JsonWriterImpl(g, mapper.config, w);
            PrettyPrinter pp = mapper.prettyPrinter;
            if (pp != JsonMapper.DEFAULT_PRETTY_PRINTER) {
                jsonWriter.prettyPrinter = pp;
            }
            jsonWriter.escapeThreshold = 126;
            s.write(object, jsonWriter);
            jsonWriter.flush();
        } catch (Exception e) {
            // IOException may arrive undeclared, so it is matched at runtime
            if (e instanceof IOException) {
                throw ParcelWriter.unexpected("Impossible", (IOException) e);
            }
            throw sneakyThrow(e);
        }
        return w.toString();
    }

    public final void addAuthorizationHeader(ArrayList<HttpHeader> headers) {
        int flags = HttpUtils.FLAGS;
        // Matching headers are collected first and removed afterward, because removing inside the
        // index loop would shift later indexes. The list then holds at most one Authorization
        // header.
        ArrayList<HttpHeader> existing = new ArrayList<HttpHeader>();
        int size = headers.size();
        for (int i = 0; i < size; i++) {
            HttpHeader header = headers.get(i);
            if ("Authorization".equals(header.name)) {
                existing.add(header);
            }
        }
        headers.removeAll(existing);
        final String accessToken = credential.accessToken;
        if (accessToken != null) {
            headers.add(new HttpHeader("Authorization", "Bearer " + accessToken));
            return;
        }
        Checks.requireNonNull("accessToken");
    }

    public final StreamHolder uploadFile(UploadSource uploadPath) {
        ArrayList<HttpHeader> headers;
        byte[] body = null;

        final RpcStyles apiStyle = RpcStyles.UPLOAD;
        final RpcStyles returnStyle = RpcStyles.RESULT;
        final RpcErrorStyle errorStyle = RpcErrorStyle.DEFAULT;
        headers = new ArrayList<HttpHeader>(Collections.EMPTY_LIST);
        refreshIfExpired();
        HttpUtils.addCommonHeaders(headers, config);
        // Upload arguments travel as JSON in the Dropbox-API-Arg header, not in the body.
        headers.add(new HttpHeader("Dropbox-API-Arg", serialize(apiStyle, uploadPath)));
        headers.add(new HttpHeader("Content-Type", ""));
        body = new byte[0];
        // The request object may run a second time if executeWithRetry refreshes the token.
        Object result = this.executeWithRetry(new IncludedLayouts(this, headers, body));
        return (StreamHolder)result;
    }

    /**
     * Runs action once and at most once more. For example, an InvalidAccessTokenException with a
     * non-null message whose error equals EXPIRED, while a refresh token exists, leads to
     * refreshAccessToken and a second execute. Any other exception, or the same one without a
     * refresh token, is rethrown unchanged, and an exception from the second attempt propagates.
     */
    public final Object executeWithRetry(RequestAction action) {
        try {
            return action.execute();
        }
        catch (Exception ex) {
            // Only an expired access token is retried, after a refresh
            if (!(ex instanceof InvalidAccessTokenException) || ex.getMessage() == null) {
                throw sneakyThrow(ex);
            }
            final AccessError authError = ((InvalidAccessTokenException) ex).l;
            if (!AccessError.EXPIRED.equals(authError)) {
                throw sneakyThrow(ex);
            }
            if (credential.refreshToken != null) {
                refreshAccessToken();
                return action.execute();
            }
            throw sneakyThrow(ex);
        }
    }

    /**
     * Needs a refresh token and an app key in the credential, and throws before any network call
     * when either is missing.
     */
    public final void refreshAccessToken() {
        Credential dbxCredential = this.credential;
        HostSet host = HostSet.DEFAULT;
        if (dbxCredential.refreshToken == null) {
            throw sneakyThrow(new DbxOAuthException(new OAuthError("invalid_request", "Cannot refresh becasue there is no refresh token")));
        }
        if (dbxCredential.appKey == null) {
            throw new IllegalStateException("DbxCredential's constructor should always guarantee appKey is not null if refreshToken is not null.");
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("grant_type", "refresh_token");
        params.put("refresh_token", dbxCredential.refreshToken);
        params.put("locale", (String) config.locale);
        ArrayList<HttpHeader> headers = new ArrayList<HttpHeader>();
        String appSecret = dbxCredential.appSecret;
        String appKey = dbxCredential.appKey;
        // Without a secret, the app key goes into the form body as client_id. With one, key and
        // secret are sent in an HTTP Basic Authorization header instead.
        if (appSecret == null) {
            params.put("client_id", appKey);
        } else {
            int flags = HttpUtils.FLAGS;
            if (appKey == null) {
                Checks.requireNonNull("username");
                return;
            }
            // Key and secret are joined as key:secret and then encoded with the alphabet passed
            // in, as HTTP Basic authentication expects.
            String userAndPass = StringUtils.join(appKey, ":", appSecret);
            Charset charset = Encodings.CHARSET;
            byte[] userAndPassBytes;
            try {
                userAndPassBytes = userAndPass.getBytes("UTF-8");
            }
            catch (UnsupportedEncodingException e) {
                throw ParcelWriter.unexpected("UTF-8 should always be supported", e);
            }
            String header = "Basic ".concat(Encodings.encode("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/", userAndPassBytes));
            headers.add(new HttpHeader("Authorization", header));
        }
        String[] encodedParams = HttpUtils.encodeParams(params);
        ByteStringUtils stringBuilder = new ByteStringUtils((byte)17);
        // The url-encoded parameters become the form body, which is sent as UTF-8 bytes.
        String urlStr = HttpUtils.buildQueryUrl((String) config.locale, encodedParams);
        Charset charset = Encodings.CHARSET;
        byte[] b = null;
        try {
            b = urlStr.getBytes("UTF-8");
        }
        catch (UnsupportedEncodingException ex) {
            throw ParcelWriter.unexpected("UTF-8 should always be supported", ex);
        }
        headers.add(new HttpHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8"));
        HttpResponse response = HttpUtils.postBytes(config, "api.dropboxapi.com", "oauth2/token", b, headers);
        final InputStream body = (InputStream) response.body;
        final TokenResult tokenResult;
        try {
            // Any status other than 200 is parsed as an OAuth error and thrown, after the request
            // id header is logged.
            if (response.status != 200) {
                HttpUtils.logRequestId(response, "X-Dropbox-Request-Id");
                final OAuthError oAuthError = (OAuthError) HttpUtils.parseResponse(OAuthError.PARSER, response);
                throw sneakyThrow(new DbxOAuthException(oAuthError));
            }
            tokenResult = (TokenResult) HttpUtils.parseResponse(TokenResult.PARSER, response);
        }
        finally {
            int closeFlags = CloseUtils.FLAGS;
            try {
                // The body is closed on every path, success or error, and a failure to close it is
                // ignored.
                body.close();
            } catch (IOException ignored) {
            }
        }
        // Token and expiry are written together under the credential's lock.
        synchronized (dbxCredential) {
            dbxCredential.accessToken = tokenResult.accessToken;
            // expiresIn is multiplied by 1000 before receivedAt is added. For example, expiresIn
            // 14400 received at 1000 gives 14400000 + 1000 = 14401000.
            dbxCredential.expiresAt = tokenResult.expiresIn * 1000L + tokenResult.receivedAt;
        }
        final Credential refreshed = this.credential;
        new TokenResult(refreshed.expiresAt, refreshed.accessToken);
    }

    /**
     * Refreshes only when both a refresh token and an expiry are set and the expiry is less than
     * five minutes away. For example, with the clock at 1,000,000 ms and expiresAt at 1,200,000,
     * 300,000 + 1,000,000 exceeds it, so the token is renewed.
     */
    public final void refreshIfExpired() {
        if (this.credential.refreshToken != null) {
            final Long expiresAt = this.credential.expiresAt;
            if (expiresAt != null) {
                if (5 * 60 * 1000L + System.currentTimeMillis() > expiresAt) {
                    try {
                        this.refreshAccessToken();
                    } catch (Exception e) {
                        // An invalid grant is not rethrown
                        if (!(e instanceof DbxOAuthException) || !"invalid_grant".equals(((DbxOAuthException) e).l.errorCode)) {
                            throw sneakyThrow(e);
                        }
                    }
                }
            }
        }
    }

    /**
     * Serializes requestArgs into the JSON body, refreshes a token close to expiry, and sends the
     * request through executeWithRetry. resultReader and errMapWriter are handed to the request
     * object.
     */
    public final Object postJson(String url, Object requestArgs, JsonSerializer argMapWriter, JsonSerializer resultReader, JsonSerializer errMapWriter) {
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        try {
            JsonMapper mapper = JsonDefaults.mapper;
            JsonJavaGenerator g = mapper.createJsonStreamGenerator(bOut, false);
            g.encoding = 1;
            JsonStreamWriter jsonWriter = new JsonStreamWriter(g, mapper.config, bOut);
            PrettyPrinter pp = mapper.prettyPrinter;
            if (pp != JsonMapper.DEFAULT_PRETTY_PRINTER) {
                jsonWriter.prettyPrinter = pp;
            }
            try {
                argMapWriter.write(requestArgs, jsonWriter);
            } catch (Exception e) {
                // A JsonGenerationException from the argument serializer becomes an
                // IllegalStateException, and any other exception passes through unchanged.
                if (e instanceof JsonGenerationException) {
                    throw new IllegalStateException("Impossible JSON generation exception", e);
                }
                throw sneakyThrow(e);
            }
            jsonWriter.flush();
        } catch (Exception e) {
            // An IOException that reaches here is wrapped by ParcelWriter.unexpected rather than
            // thrown as is.
            if (e instanceof IOException) {
                throw ParcelWriter.unexpected("Impossible", (IOException) e);
            }
            throw sneakyThrow(e);
        }
        // The body is serialized once before the call, so a retry resends the same bytes.
        byte[] body = bOut.toByteArray();
        ArrayList<HttpHeader> headers = new ArrayList<HttpHeader>();
        refreshIfExpired();
        HostSet host = HostSet.DEFAULT;
        HttpUtils.addCommonHeaders(headers, config);
        headers.add(new HttpHeader("Content-Type", "application/json; charset=utf-8"));
        Object result = this.executeWithRetry((RequestAction)new ComponentContainer(this, headers, url, body, resultReader, errMapWriter));
        return result;
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast lets a checked exception escape without being declared.
        throw (T) thrown;
    }
}
