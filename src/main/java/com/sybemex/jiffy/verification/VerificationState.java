package com.sybemex.jiffy.verification;

/**
 * The sync account's verification state. The names are the values stored under
 * "lastKnownAccountVerificationStatus" (see app.compat.EnumNames.verificationStatusName).
 */
public enum VerificationState {
    unverified,
    awaiting,
    verified
}
