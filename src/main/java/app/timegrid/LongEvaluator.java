/*
 * Interpolates between two Long values for an animator and rounds the result to a long. For
 * example, fraction 0.25 from 100 to 200 gives 0.25·200 + 0.75·100 = 125.
 */
package app.timegrid;

import android.animation.TypeEvaluator;

import app.config.AppConstants;

public final class LongEvaluator implements TypeEvaluator {

    @Override
    public final Object evaluate(float timestampFraction, Object timeStart, Object timeEnd) {
        Long startTime = (Long) timeStart;
        Long endTime = (Long) timeEnd;
        if (startTime == null || endTime == null) {
            int i = AppConstants.classInit;
        }
        double startValue = startTime.longValue();
        double endValue = endTime.longValue();

        double ts = (double) timestampFraction;
        double fraction = ts * endValue + (1.0d - ts) * startValue;

        return Math.round(fraction);
    }

}
