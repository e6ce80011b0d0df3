/*
 * Enum naming seven sections. The constants are lower-case, so their name() strings are too.
 */
package app.ui2;

public enum Section {
    overview,
    balance,
    worktimes,
    notes,
    distribution,
    summaryGroup,
    agenda
}
