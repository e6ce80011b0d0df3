/*
 * Holds the ten fields of one crash report in final fields, with toBuilder as the route to a
 * changed copy. equals, hashCode and toString all cover the same ten fields, so reports with equal
 * values compare equal and hash alike. sdkVersion, gmpAppId, installationUuid, buildVersion and
 * displayVersion are used without null checks in hashCode and on this side of equals, so they must
 * be non-null. firebaseInstallationId, session, ndkPayload and appExitInfo may be null.
 */
package unnamed;

/**
 * Data type for a Crashlytics crash report.
 */
public final class CrashReport extends CharsetConstants {
    public final String sdkVersion;
    public final String gmpAppId;
    public final int platform;
    public final String installationUuid;
    public final String firebaseInstallationId;
    public final String buildVersion;
    public final String displayVersion;
    public final SessionInfo session;
    public final NdkPayloadInfo ndkPayload;
    public final AppExitInfo appExitInfo;

    public CrashReport(String sdkVersion, String gmpAppId, int platform,
                      String installationUuid, String firebaseInstallationUuid,
                      String buildVersion, String displayVersion,
                      SessionInfo session, NdkPayloadInfo ndkPayload,
                      AppExitInfo appExitInfo) {
        this.sdkVersion = sdkVersion;
        this.gmpAppId = gmpAppId;
        this.platform = platform;
        this.installationUuid = installationUuid;
        this.firebaseInstallationId = firebaseInstallationUuid;
        this.buildVersion = buildVersion;
        this.displayVersion = displayVersion;
        this.session = session;
        this.ndkPayload = ndkPayload;
        this.appExitInfo = appExitInfo;
    }

    /**
     * Returns a new builder preloaded with every field, so a caller can change a few values
     * without touching this report; session, ndkPayload and appExitInfo are handed over as the
     * same references.
     */
    public final CrashReportBuilder toBuilder() {
        CrashReportBuilder builder = new CrashReportBuilder();
        builder.sdkVersion = sdkVersion;
        builder.gmpAppId = gmpAppId;
        builder.platform = platform;
        builder.installationUuid = installationUuid;
        builder.firebaseInstallationId = firebaseInstallationId;
        builder.buildVersion = buildVersion;
        builder.displayVersion = displayVersion;
        builder.session = session;
        builder.ndkPayload = ndkPayload;
        builder.appExitInfo = appExitInfo;
        return builder;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof CrashReport)) {
            return false;
        }

        CrashReport other = (CrashReport) obj;
        // The five required strings are called on this side, so only a null here throws. The four
        // optional fields count as equal when both sides are null.
        return this.sdkVersion.equals(other.sdkVersion) &&
                this.gmpAppId.equals(other.gmpAppId) &&
                this.platform == other.platform &&
                this.installationUuid.equals(other.installationUuid) &&
                (this.firebaseInstallationId == null ? other.firebaseInstallationId == null : this.firebaseInstallationId.equals(other.firebaseInstallationId)) &&
                this.buildVersion.equals(other.buildVersion) &&
                this.displayVersion.equals(other.displayVersion) &&
                (this.session == null ? other.session == null : this.session.equals(other.session)) &&
                (this.ndkPayload == null ? other.ndkPayload == null : this.ndkPayload.equals(other.ndkPayload)) &&
                (this.appExitInfo == null ? other.appExitInfo == null : this.appExitInfo.equals(other.appExitInfo));
    }

    @Override
    public final int hashCode() {
        // Each step multiplies by 1000003 and XORs in the next field, in the same order as equals,
        // and int overflow simply wraps. Null fields contribute 0, and the first step gives
        // 1000003 XOR the sdkVersion hash.
        int hash = 1;
        hash = hash * 1000003 ^ this.sdkVersion.hashCode();
        hash = hash * 1000003 ^ this.gmpAppId.hashCode();
        // platform is already an int, so it is mixed in as is.
        hash = hash * 1000003 ^ this.platform;
        hash = hash * 1000003 ^ this.installationUuid.hashCode();
        hash = hash * 1000003 ^ (this.firebaseInstallationId == null ? 0
                : this.firebaseInstallationId.hashCode());
        hash = hash * 1000003 ^ this.buildVersion.hashCode();
        hash = hash * 1000003 ^ this.displayVersion.hashCode();
        hash = hash * 1000003 ^ (this.session == null ? 0 : this.session.hashCode());
        hash = hash * 1000003 ^ (this.ndkPayload == null ? 0 : this.ndkPayload.hashCode());
        hash = hash * 1000003 ^ (this.appExitInfo == null ? 0 : this.appExitInfo.hashCode());
        return hash;
    }

    @Override
    public final String toString() {
        // The label reads CrashlyticsReport rather than the class name, and null optional fields
        // print as null.
        return "CrashlyticsReport{" +
                "sdkVersion=" + this.sdkVersion + ", " +
                "gmpAppId=" + this.gmpAppId + ", " +
                "platform=" + this.platform + ", " +
                "installationUuid=" + this.installationUuid + ", " +
                "firebaseInstallationId=" + this.firebaseInstallationId + ", " +
                "buildVersion=" + this.buildVersion + ", " +
                "displayVersion=" + this.displayVersion + ", " +
                "session=" + this.session + ", " +
                "ndkPayload=" + this.ndkPayload + ", " +
                "appExitInfo=" + this.appExitInfo + "}";
    }
}
