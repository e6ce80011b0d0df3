package trace;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

import app.registry.Preconditions;

/**
 * Status made of a canonical code and an optional description, with one shared instance per code
 * built when the class loads. The static block registers a Status2 for each CanonicalCode in a
 * TreeMap keyed by the code's numeric value, so class loading fails if two codes share a value,
 * and exposes them as an unmodifiable list in ascending value order. Named constants such as OK
 * come from each code's toStatus. Equality compares the code by identity and the description with
 * null handling.
 */
public final class Status2 {
    public static final List CANONICAL_CODES;
    public static final Status2 OK;
    public static final Status2 UNKNOWN;
    public static final Status2 INVALID_ARGUMENT;
    public static final Status2 NOT_FOUND;
    public static final Status2 PERMISSION_DENIED;
    public static final Status2 UNAUTHENTICATED;
    public static final Status2 FAILED_PRECONDITION;
    public static final Status2 UNAVAILABLE;
    public final CanonicalCode canonicalCode;
    public final String description;

    static {
        TreeMap map = new TreeMap<>();
        for (CanonicalCode code : CanonicalCode.values()) {
            // put returns what was already stored under that value; if two codes both had value 5,
            // the second would get the first's status back and the exception would name both.
            Status2 previous = (Status2) map.put(code.value, new Status2(code));
            if (previous != null) {
                throw new IllegalStateException("Code value duplication between " + previous.canonicalCode.name() + " & " + code.name());
            }
        }
        // Copied into a new list, so it keeps ascending code-value order and is detached from the
        // map.
        CANONICAL_CODES = Collections.unmodifiableList(new ArrayList<>(map.values()));
        OK = CanonicalCode.OK.toStatus();
        CanonicalCode.CANCELLED.toStatus();
        UNKNOWN = CanonicalCode.UNKNOWN.toStatus();
        INVALID_ARGUMENT = CanonicalCode.INVALID_ARGUMENT.toStatus();
        CanonicalCode.DEADLINE_EXCEEDED.toStatus();
        NOT_FOUND = CanonicalCode.NOT_FOUND.toStatus();
        CanonicalCode.ALREADY_EXISTS.toStatus();
        PERMISSION_DENIED = CanonicalCode.PERMISSION_DENIED.toStatus();
        UNAUTHENTICATED = CanonicalCode.UNAUTHENTICATED.toStatus();
        CanonicalCode.RESOURCE_EXHAUSTED.toStatus();
        FAILED_PRECONDITION = CanonicalCode.FAILED_PRECONDITION.toStatus();
        CanonicalCode.ABORTED.toStatus();
        CanonicalCode.OUT_OF_RANGE.toStatus();
        CanonicalCode.UNIMPLEMENTED.toStatus();
        CanonicalCode.INTERNAL.toStatus();
        UNAVAILABLE = CanonicalCode.UNAVAILABLE.toStatus();
        CanonicalCode.DATA_LOSS.toStatus();
    }

    public Status2(CanonicalCode canonicalCode) {
        this.canonicalCode = canonicalCode;
        // This constructor never sets a description, so statuses built here differ only by code.
        this.description = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Status2)) {
            return false;
        }
        Status2 status2 = (Status2) obj;
        if (this.canonicalCode != status2.canonicalCode) {
            return false;
        }
        String str = this.description;
        String str2 = status2.description;
        // A null description matches only another null; otherwise String.equals decides.
        if (str != null) {
            return str.equals(str2);
        }
        if (str2 == null) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.canonicalCode, this.description});
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Status{canonicalCode=");
        sb.append(this.canonicalCode);
        sb.append(", description=");
        return Preconditions.concat(sb, this.description, "}");
    }
}
