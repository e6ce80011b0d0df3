/*
 * Holds one log request as a value object with final fields: the constructor stores them, the
 * getters return them, and equals, hashCode and toString all cover the six fields plus a tier. The
 * quality-of-service tier is not stored, so every instance reports QosTier.DEFAULT.
 */
package unnamed;

import com.google.android.datatransport.cct.internal.ClientInfo;
import com.google.android.datatransport.cct.internal.LogEvent;
import com.google.android.datatransport.cct.internal.QosTier;

import java.util.ArrayList;
import java.util.List;

public final class LogRequestValue extends LogRequestBase {

    public final long requestTimeMs;
    public final long requestUptimeMs;
    public final ClientInfo clientInfo;
    public final Integer logSource;
    public final String logSourceName;
    /**
     * Kept as a raw ArrayList; getLogEvents exposes it as a List of LogEvent through an unchecked
     * conversion.
     */
    public final ArrayList logEvents;

    public LogRequestValue(long requestTimeMs, long requestUptimeMs, ClientInfo clientInfo, Integer logSource, String logSourceName, ArrayList logEvents) {
        super();
        this.requestTimeMs = requestTimeMs;
        this.requestUptimeMs = requestUptimeMs;
        this.clientInfo = clientInfo;
        this.logSource = logSource;
        this.logSourceName = logSourceName;
        this.logEvents = logEvents;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true; else {

            if (other instanceof LogRequestBase) {
                LogRequestValue that = (LogRequestValue)(LogRequestBase)other;
                // clientInfo and logEvents are compared with equals directly, so they must be
                // non-null, while logSource and logSourceName may be null and match only another
                // null. The tier term is always true because the tier is fixed.
                if (this.requestTimeMs == that.requestTimeMs && this.requestUptimeMs == that.requestUptimeMs && this.clientInfo.equals(that.clientInfo) && (this.logSource != null ? this.logSource.equals(that.logSource) : that.logSource == null) && (this.logSourceName != null ? this.logSourceName.equals(that.logSourceName) : that.logSourceName == null) && this.logEvents.equals(that.logEvents) && QosTier.DEFAULT.equals(QosTier.DEFAULT)) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        long bits = this.requestTimeMs;
        // Each long is folded into an int by xoring its high and low halves, then mixed with the
        // multiplier 1000003, wrapping on overflow. For requestTimeMs 1 this gives (1 ^ 1000003) *
        // 1000003, that is 1000002 * 1000003.
        int hash = ((int)(bits ^ bits >>> 32) ^ 1000003) * 1000003;
        bits = this.requestUptimeMs;
        hash = ((hash ^ (int)(bits ^ bits >>> 32)) * 1000003 ^ this.clientInfo.hashCode()) * 1000003;
        // A null logSource or logSourceName hashes as 0, matching the null handling in equals.
        hash = ((this.logSource != null ? this.logSource.hashCode() : 0) ^ hash) * 1000003;
        hash = (this.logSourceName != null ? this.logSourceName.hashCode() : 0) ^ hash;
        return (hash * 1000003 ^ this.logEvents.hashCode()) * 1000003 ^ QosTier.DEFAULT.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LogRequest{requestTimeMs=").append(this.requestTimeMs).append(", requestUptimeMs=").append(this.requestUptimeMs).append(", clientInfo=").append(this.clientInfo).append(", logSource=").append(this.logSource).append(", logSourceName=").append(this.logSourceName).append(", logEvents=").append(this.logEvents).append(", qosTier=").append(QosTier.DEFAULT).append("}");
        return sb.toString();
    }

    @Override
    public long getRequestTimeMs() {
        return requestTimeMs;
    }

    @Override
    public long getRequestUptimeMs() {
        return requestUptimeMs;
    }

    @Override
    public ClientInfo getClientInfo() {
        return clientInfo;
    }

    @Override
    public Integer getLogSource() {
        return logSource;
    }

    @Override
    public String getLogSourceName() {
        return logSourceName;
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<LogEvent> getLogEvents() {
        // Returns the held list itself rather than a copy.
        return logEvents;
    }

    @Override
    public QosTier getQosTier() {
        return QosTier.DEFAULT;
    }
}
