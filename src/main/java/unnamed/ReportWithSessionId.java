/*
 * Bundles a crash report, the session ID it belongs to and the file it is stored in into one
 * immutable value. Equality and hashing both use all three fields.
 */
package unnamed;

import java.io.File;

/** Value Object class for a {@link CrashReport}, its report file and its session ID. */
public final class ReportWithSessionId {

    public final CrashReport report;
    public final String sessionId;

    public final File reportFile;

    public ReportWithSessionId(CrashReport report, String sessionId, File reportFile) {
        this.report = report;
        // A null session ID is reported first, then throw null raises a NullPointerException;
        // report and reportFile get no such check.
        if (sessionId == null) {
            RemoteLogger.reportNull("Null sessionId");
            throw null;
        }
        this.sessionId = sessionId;
        this.reportFile = reportFile;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ReportWithSessionId) {
            ReportWithSessionId that = (ReportWithSessionId) o;
            // Each field is compared with equals, so two separately built instances with equal
            // parts are equal.
            return (this.report.equals(that.report))
                    && (this.sessionId.equals(that.sessionId))
                    && (this.reportFile.equals(that.reportFile));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts at 1 and, for each field in turn, multiplies by 1000003 and XORs in the field's
        // hash, so the order of the fields changes the result.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.report.hashCode();
        h$ *= 1000003;
        h$ ^= this.sessionId.hashCode();
        h$ *= 1000003;
        h$ ^= this.reportFile.hashCode();
        return h$;
    }

    @Override
    public final String toString() {
        return "CrashlyticsReportWithSessionId{"
                + "report=" + report + ", "
                + "sessionId=" + sessionId + ", "
                + "reportFile=" + reportFile
                + "}";
    }
}
