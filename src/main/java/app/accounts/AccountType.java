/*
 * Enumerates five account kinds, with UNKNOWN at ordinal zero.
 */
package app.accounts;

public enum AccountType {
    UNKNOWN,
    MANAGED,
    UNMANAGED,
    SUBSCRIPTION,
    EXTERNAL
}
