/*
 * Value object for a failed outcome whose output is always the empty WorkManager Data, with
 * equality and hashing based on that data.
 */
package unnamed;

import androidx.work.Data;

/**
 * A result of failure.
 */
public final class FailureResult {

    public final Data outputData;

    public FailureResult() {
        this.outputData = Data.EMPTY;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Requires the exact class, so any other type holding equal data is never equal.
        if (o == null || FailureResult.class != o.getClass()) {
            return false;
        }

        FailureResult that = (FailureResult) o;
        return outputData.equals(that.outputData);
    }

    @Override
    public final int hashCode() {
        // Seeds the hash with the class name before mixing in the data's hash.
        int result = FailureResult.class.getName().hashCode();
        result = 31 * result + outputData.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "Failure {"
                + "mOutputData=" + outputData
                + '}';
    }
}
