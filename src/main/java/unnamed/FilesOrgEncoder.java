/*
 * Writes an OrgInfo as two keyed fields, "files" then "orgId", through the given EncodingWriter.
 * The shared INSTANCE holds no state.
 */
package unnamed;

import java.io.IOException;

public final class FilesOrgEncoder implements Encoder {
    public static final FilesOrgEncoder INSTANCE = new FilesOrgEncoder();
    public static final EncodedKey FILES_KEY = EncodedKey.of("files");
    public static final EncodedKey ORG_ID_KEY = EncodedKey.of("orgId");

    @Override // unnamed.Encoder
    public final void encode(Object obj, Object obj2) throws IOException {
        // The casts throw ClassCastException if the value is not an OrgInfo or the writer is not
        // an EncodingWriter.
        OrgInfo orgInfo = (OrgInfo) obj;
        EncodingWriter encodingWriter = (EncodingWriter) obj2;
        encodingWriter.write(FILES_KEY, ((OrgInfoBase) orgInfo).files);
        encodingWriter.write(ORG_ID_KEY, ((OrgInfoBase) orgInfo).orgId);
    }
}
