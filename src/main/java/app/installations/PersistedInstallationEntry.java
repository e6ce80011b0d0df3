/*
 * Immutable value describing one stored installation: its id, registration status, auth and
 * refresh tokens, token lifetime and creation time in seconds, and an error text. toBuilder copies
 * each field into a fresh g4_2, and equals, hashCode and toString all cover the same seven fields.
 */
package app.installations;

import app.registry.a_2;

import k.g4_2;

public final class PersistedInstallationEntry {
    public static final int DEFAULT_VALUE;
    public final String firebaseInstallationId;
    public final RegistrationStatus registrationStatus;
    public final String authToken;
    public final String refreshToken;
    public final long expiresInSecs;
    public final long tokenCreationEpochInSecs;
    public final String fisError;

    static {
        DEFAULT_VALUE = 0;
        // Builds a default entry; the result is not kept.
        g4_2 builder = new g4_2();
        builder.f = 0L;
        builder.j(RegistrationStatus.ATTEMPT_MIGRATION);
        builder.e = 0L;
        builder.h();
    }

    public PersistedInstallationEntry(String firebaseInstallationId, RegistrationStatus registrationStatus, String authToken, String refreshToken, long expiresInSecs, long tokenCreationEpochInSecs, String fisError) {
        this.firebaseInstallationId = firebaseInstallationId;
        this.registrationStatus = registrationStatus;
        this.authToken = authToken;
        this.refreshToken = refreshToken;
        this.expiresInSecs = expiresInSecs;
        this.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
        this.fisError = fisError;
    }

    /**
     * Fields a to g of the returned builder receive the values in constructor order; the builder
     * is new on each call, so changing it leaves this entry as it was.
     */
    public final g4_2 toBuilder() {
        g4_2 builder = new g4_2();
        builder.a = firebaseInstallationId;
        builder.b = registrationStatus;
        builder.c = authToken;
        builder.d = refreshToken;
        builder.e = expiresInSecs;
        builder.f = tokenCreationEpochInSecs;
        builder.g = fisError;
        return builder;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PersistedInstallationEntry) {
            PersistedInstallationEntry that = (PersistedInstallationEntry) o;
            // registrationStatus must be non-null because it is compared with equals directly,
            // while each string field accepts null and treats two nulls as equal.
            return (firebaseInstallationId == null ? that.firebaseInstallationId == null : firebaseInstallationId.equals(that.firebaseInstallationId))
                    && registrationStatus.equals(that.registrationStatus)
                    && (authToken == null ? that.authToken == null : authToken.equals(that.authToken))
                    && (refreshToken == null ? that.refreshToken == null : refreshToken.equals(that.refreshToken))
                    && expiresInSecs == that.expiresInSecs
                    && tokenCreationEpochInSecs == that.tokenCreationEpochInSecs
                    && (fisError == null ? that.fisError == null : fisError.equals(that.fisError));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts at 1000003 and, for each field in constructor order, XORs in its hash (0 for a
        // null string) and then multiplies by 1000003, so equal entries hash alike.
        int h = 1000003;
        h ^= firebaseInstallationId == null ? 0 : firebaseInstallationId.hashCode();
        h *= 1000003;
        // As in equals, a null registrationStatus throws NullPointerException here.
        h ^= registrationStatus.hashCode();
        h *= 1000003;
        h ^= authToken == null ? 0 : authToken.hashCode();
        h *= 1000003;
        h ^= refreshToken == null ? 0 : refreshToken.hashCode();
        h *= 1000003;
        // Folds the long into an int by XORing its high and low 32 bits, e.g. 0x100000002 gives 3.
        h ^= (int) (expiresInSecs ^ expiresInSecs >>> 32);
        h *= 1000003;
        h ^= (int) (tokenCreationEpochInSecs ^ tokenCreationEpochInSecs >>> 32);
        h *= 1000003;
        h ^= fisError == null ? 0 : fisError.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        return a_2.i(new StringBuilder("PersistedInstallationEntry{firebaseInstallationId=").append(firebaseInstallationId)
                .append(", registrationStatus=").append(registrationStatus).append(", authToken=").append(authToken)
                .append(", refreshToken=").append(refreshToken).append(", expiresInSecs=").append(expiresInSecs)
                .append(", tokenCreationEpochInSecs=").append(tokenCreationEpochInSecs)
                .append(", fisError="), fisError, "}");
    }
}
