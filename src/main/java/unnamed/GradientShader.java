/*
 * Draws a gradient rectangle from (endX, endY) toward the endpoint's b and c coordinates. The
 * rectangle is as long as that distance and offsetBottom high, rotated to the endpoint's direction
 * and moved into place through a reused matrix.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public final class GradientShader extends jc2 {

  public final hc2 endpoint;

  public final float endX;

  public final float endY;

  public GradientShader(final hc2 endpoint, final float endX, final float endY) {
    this.endpoint = endpoint;
    this.endX = endX;
    this.endY = endY;
  }

  @Override
  public final void a(final Matrix matrix, final zb2 drawState,
      final int offsetBottom, final Canvas canvas) {
    final float dy = (endpoint.c - endY);
    final float dx = (endpoint.b - endX);
    // For example, endpoint (3, 4) seen from (0, 0) gives length 5 and an angle of atan(4/3),
    // about 53.13 degrees.
    final float length = (float) Math.hypot(dy, dx);
    final RectF r = new RectF(0, 0, length, 0f);

    // Set the matrix that we will use to draw the shader.
    final Matrix gradientMatrix = this.a;
    gradientMatrix.set(matrix);
    gradientMatrix.preTranslate(endX, endY);
    // Because these are pre-concatenations, the rectangle is rotated first, then moved to (endX,
    // endY), then mapped by the incoming matrix.
    gradientMatrix.preRotate(this.angle());

    r.bottom += offsetBottom;
    // The rectangle now spans -offsetBottom to 0 vertically, so offsetBottom 10 gives (0, -10,
    // length, 0).
    r.offset(0, -offsetBottom);

    // zb2.i is a static array refilled on every draw from this drawState's colors.
    zb2.i[0] = drawState.f;
    zb2.i[1] = drawState.e;
    zb2.i[2] = drawState.d;

    // Prepare the paint's gradient shader and use it to draw the rectangle.
    Paint paint = drawState.c;
    paint.setShader(new LinearGradient(r.left, r.top, r.left, r.bottom,
        zb2.i, zb2.j, Shader.TileMode.CLAMP));
    canvas.save();
    canvas.concat(gradientMatrix);
    canvas.drawRect(r, paint);
    canvas.restore();
  }

  public final float angle() {
    final float angle = (float) Math.atan((endpoint.c - endY) / (endpoint.b - endX));
    return (float) Math.toDegrees(angle);
  }
}
