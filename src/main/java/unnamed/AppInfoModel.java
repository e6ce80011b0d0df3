/*
 * Immutable value object for an application's identity: two required strings, identifier and
 * version, plus four optional ones. equals and hashCode cover the same six fields and nothing
 * else. identifier and version are dereferenced without a null check, so a null in either makes
 * equals (on the receiver) and hashCode throw NullPointerException. The other four fields are
 * compared and hashed null-safely. toString also prints an organization entry whose value is
 * always null.
 */
package unnamed;

public final class AppInfoModel extends AppDescriptor {
    public final String identifier;
    public final String version;
    public final String displayVersion;
    public final String installationUuid;
    public final String developmentPlatform;
    public final String developmentPlatformVersion;

    /**
     * Arguments map in order to identifier, version, displayVersion, installationUuid,
     * developmentPlatform and developmentPlatformVersion. No nulls are rejected here; a bad value
     * only fails later, in equals or hashCode.
     */
    public AppInfoModel(String str, String str2, String str3, String str4, String str5, String str6) {
        this.identifier = str;
        this.version = str2;
        this.displayVersion = str3;
        this.installationUuid = str4;
        this.developmentPlatform = str5;
        this.developmentPlatformVersion = str6;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof AppInfoModel) {
                AppInfoModel other = (AppInfoModel) obj;
                // The remaining four fields are compared only after these two match; for them, two
                // nulls count as equal and null against non-null does not.
                if (this.identifier.equals(other.identifier) && this.version.equals(other.version)) {
                    String str = this.displayVersion;
                    String displayVersion = other.displayVersion;
                    if (str == null ? displayVersion == null : str.equals(displayVersion)) {
                        String str2 = this.installationUuid;
                        String installationUuid = other.installationUuid;
                        if (str2 == null ? installationUuid == null : str2.equals(installationUuid)) {
                            String str3 = this.developmentPlatform;
                            String developmentPlatform = other.developmentPlatform;
                            if (str3 == null ? developmentPlatform == null : str3.equals(developmentPlatform)) {
                                String str4 = this.developmentPlatformVersion;
                                String developmentPlatformVersion = other.developmentPlatformVersion;
                                if (str4 == null ? developmentPlatformVersion == null : str4.equals(developmentPlatformVersion)) {
                                    return true;
                                }
                            }
                        }
                    }
                    return false;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each field is XORed in and the result multiplied by 1000003; a null field contributes 0,
        // so equal objects get equal hashes.
        int hashCode = ((((this.identifier.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode()) * 1000003) ^ (this.displayVersion == null ? 0 : this.displayVersion.hashCode());
        String str = this.installationUuid;
        // -721379959 is 1000003 × 1000003 wrapped to 32 bits (1000006000009 mod 2^32, read as
        // signed). This step is therefore two multiplier rounds with a zero XORed in between, a
        // slot that matches the organization entry toString prints as null.
        int hashCode2 = ((hashCode * (-721379959)) ^ (str == null ? 0 : str.hashCode())) * 1000003;
        String str2 = this.developmentPlatform;
        int hashCode3 = (hashCode2 ^ (str2 == null ? 0 : str2.hashCode())) * 1000003;
        String str3 = this.developmentPlatformVersion;
        return hashCode3 ^ (str3 != null ? str3.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Application{identifier=");
        sb.append(this.identifier);
        sb.append(", version=");
        sb.append(this.version);
        sb.append(", displayVersion=");
        sb.append(this.displayVersion);
        sb.append(", organization=");
        // The organization value is always appended as the text "null".
        sb.append((String) null);
        sb.append(", installationUuid=");
        sb.append(this.installationUuid);
        sb.append(", developmentPlatform=");
        sb.append(this.developmentPlatform);
        sb.append(", developmentPlatformVersion=");
        return StringUtils.finish(sb, this.developmentPlatformVersion, "}");
    }
}
