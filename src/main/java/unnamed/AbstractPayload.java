package unnamed;

import com.google.api.client.http.HttpMediaType;

import java.io.IOException;

/**
 * A skeleton {@link Payload2} implementation.
 */
public abstract class AbstractPayload implements Payload2 {
    public final HttpMediaType mediaType;
    public long cachedLength = -1;

    /**
     * Creates a new {@code AbstractPayload} with the given media type.
     *
     * @param mediaType the new content type, can be {@code null}.
     */
    public AbstractPayload(final String mediaType) {
        // A null media type makes getType return null.
        this.mediaType = mediaType != null ? new HttpMediaType(mediaType) : null;
    }

    @Override
    public final String getType() {
        return mediaType != null ? mediaType.build() : null;
    }

    @Override
    public final boolean isRepeatable() {
        return true;
    }

    /**
     * The length is measured by running writeTo into a counting sink and is then cached, so
     * writeTo must give the same bytes on every call. -1 means not yet measured.
     */
    @Override
    public final long getLength() throws IOException {
        if (cachedLength == -1) {
            if (isRepeatable()) {
                final LengthCountingSink cnt = new LengthCountingSink((byte) 0);
                try {
                    // If writeTo throws, the sink is still closed and cachedLength stays -1, so
                    // the next call measures again.
                    writeTo(cnt);
                } finally {
                    cnt.close();
                }
                cachedLength = cnt.count;
            } else {
                cachedLength = -1;
            }
        }
        return cachedLength;
    }

}
