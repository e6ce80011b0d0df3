package app.ui2;

/**
 * The case number of each SummaryScope in the summary's switches: Customer 1, Project 2,
 * WorkGroup 3.
 */
public final class SummaryWhenMappings {
    public static final int[] $SwitchMap$app$ui2$SummaryScope = new int[SummaryScope.values().length];

    static {
        $SwitchMap$app$ui2$SummaryScope[SummaryScope.Customer.ordinal()] = 1;
        $SwitchMap$app$ui2$SummaryScope[SummaryScope.Project.ordinal()] = 2;
        $SwitchMap$app$ui2$SummaryScope[SummaryScope.WorkGroup.ordinal()] = 3;
    }
}
