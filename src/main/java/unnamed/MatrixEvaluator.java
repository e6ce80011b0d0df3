/*
 * Blends two android.graphics.Matrix values entry by entry for an animator and stores the current
 * fraction on the shared host.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public final class MatrixEvaluator implements TypeEvaluator {
   public final FractionHolder host;
   public final float[] startValues;
   public final float[] endValues;
   public final Matrix resultMatrix;

   public MatrixEvaluator(FractionHolder host) {
      this.host = host;
      this.startValues = new float[9];
      this.endValues = new float[9];
      this.resultMatrix = new Matrix();
   }

   @Override
   public Object evaluate(float fraction, Object startValue, Object endValue) {
      Matrix startMatrix = (Matrix)startValue;
      Matrix endMatrix = (Matrix)endValue;
      this.host.fraction = fraction;
      // Both matrices are read into reused arrays. Each blended entry overwrites endValues and
      // then the single resultMatrix, so every call returns the same object changed in place.
      float[] values = this.startValues;
      startMatrix.getValues(values);
      values = this.endValues;
      endMatrix.getValues(values);

      for(int i = 0; i < 9; ++i) {
         float end = this.endValues[i];
         float start = this.startValues[i];
         end = StringUtils.interpolate(end, start, fraction, start);
         this.endValues[i] = end;
      }

      this.resultMatrix.setValues(this.endValues);
      return this.resultMatrix;
   }
}
