/*
 * Wraps a single ChartModel in a final field.
 */
package unnamed;

public final class ValueHolder4 {
    public final ChartModel value;

    public ValueHolder4(ChartModel chartModel) {
        this.value = chartModel;
    }
}
