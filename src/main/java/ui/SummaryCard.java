package ui;

/**
 * The cards a summary page can show.
 */
public enum SummaryCard {
    overview, balance, worktimes, notes, distribution, summaryGroup, agenda
}
