/*
 * Runs a particle animation of dots that fade as they move, drawn on a transparent view. On each
 * onDraw, while running is true and delta is positive, it steps every flake's velocity and
 * position by deltaTime, drops flakes flagged done, and emits new ones from a fractional budget.
 * It then paints all flakes with an alpha based on distance. Drawing asks the Choreographer for
 * the next frame through frameCallback, so delta and deltaTime must be updated between frames
 * through their setters. running turns false once no flakes remain and the emit budget is spent,
 * or the view is detached.
 */
package com.sybemex.jiffy.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Choreographer;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import app.timegrid.Point3D;

import unnamed.BaseTimeTreeView;
import unnamed.DatabaseTask;
import unnamed.EmptyLists;
import unnamed.Flake;
import unnamed.Force;
import unnamed.FrameCallbackDispatcher;

public final class FlakeAnimation extends View {
    public static final int STABILITY;
    /**
     * Parallel to percentages: the color at index i is used when entry i of percentages is the
     * first threshold above a flake's random draw, so this list needs at least as many entries as
     * percentages.
     */
    public List colors;
    /**
     * onDraw only clears the canvas unless this is true, and onDraw sets it back to false when the
     * animation has nothing left to show or the view is detached.
     */
    public boolean running;
    public final FrameCallbackDispatcher frameCallback;
    public final LinkedList<Flake> flakes = new LinkedList<>();
    public final DatabaseTask positionGenerator = new DatabaseTask((byte) 7);
    public final double emitRate = 100.0d;
    /**
     * Fractional part of the emission count, carried between frames, so a rate that yields less
     * than one flake per frame still emits over time.
     */
    public double nextEmitBatch = 0.0d;
    public final short maxFlakes = 500;
    /**
     * Budget of flakes left to emit. Emission stops once it is negative, and it drops by the whole
     * count due even when maxFlakes caps how many are actually added.
     */
    public int maxTotalChildren = 500;
    /**
     * Read as ascending cumulative thresholds: with 0.5, 0.8 and 1.0, a draw of 0.6 first falls
     * under 0.8 and picks color 1, so the three colors cover 50, 30 and 20 percent of flakes. A
     * flake whose draw exceeds every entry keeps its initial color.
     */
    public List percentages = new ArrayList();
    public Paint paint = new Paint(1);
    public long lastFrame = 0;
    public double deltaTime = 0.0d;
    public double delta = 0.0d;

    static {
        STABILITY = 0;
    }

    public final List<Integer> getColors() {
        return this.colors;
    }

    public final double getDelta() {
        return this.delta;
    }

    public final double getDeltaTime() {
        return this.deltaTime;
    }

    public final long getLastFrame() {
        return this.lastFrame;
    }

    public final int getMaxTotalChildren() {
        return this.maxTotalChildren;
    }

    public final double getNextEmitBatch() {
        return this.nextEmitBatch;
    }

    public final Paint getP() {
        return this.paint;
    }

    public final List<Float> getPercentages() {
        return this.percentages;
    }

    public final boolean getRunning() {
        return this.running;
    }

    public final void setColors(List<Integer> list) {
        this.colors = list;
    }

    public final void setDelta(double d) {
        this.delta = d;
    }

    public final void setDeltaTime(double d) {
        this.deltaTime = d;
    }

    public final void setLastFrame(long j) {
        this.lastFrame = j;
    }

    public final void setMaxTotalChildren(int i) {
        this.maxTotalChildren = i;
    }

    public final void setNextEmitBatch(double d) {
        this.nextEmitBatch = d;
    }

    public final void setP(Paint paint) {
        this.paint = paint;
    }

    public final void setPercentages(List<Float> list) {
        this.percentages = list;
    }

    public final void setRunning(boolean z) {
        this.running = z;
    }

    public FlakeAnimation(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.frameCallback = new FrameCallbackDispatcher(this, (byte) 0);
        this.colors = EmptyLists.INSTANCE;
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        // Clears to fully transparent on each frame so dots from the previous frame do not remain.
        canvas.drawColor(0);
        if (this.running) {
            // A zero delta skips physics, removal and emission, but existing flakes are still
            // drawn below.
            if (this.delta > 0.0d) {
                double d = this.deltaTime;
                Iterator<Flake> it = this.flakes.iterator();
                while (it.hasNext()) {
                    Flake flake = it.next();
                    ArrayList forces = flake.forces;
                    int forceCount = forces.size();
                    for (int i1 = 0; i1 < forceCount; i1++) {
                        Force force = (Force) forces.get(i1);
                        Point3D velocity = flake.velocity;
                        // Any force kind other than 0 damps all three velocity components by 1 -
                        // 0.1·d per step; for example, d = 0.5 scales velocity by 0.95.
                        if (force.kind == 0) {
                            velocity.y = (0.0d * d) + velocity.y;
                        } else {
                            double d2 = velocity.x;
                            double d3 = 1.0d - (0.1d * d);
                            velocity.x = d2 * d3;
                            velocity.y *= d3;
                            velocity.z *= d3;
                        }
                    }
                    Point3D position = flake.position;
                    Point3D velocity = flake.velocity;
                    // Explicit Euler step: position advances by the velocity after this frame's
                    // forces, times d.
                    position.x = (velocity.x * d) + position.x;
                    position.y = (velocity.y * d) + position.y;
                    position.z = (velocity.z * d) + position.z;
                }
                // Removal is a separate pass using the iterator's remove, so the list is never
                // changed during the update loop. Flakes flagged done while drawing are dropped
                // here on the next frame.
                Iterator<Flake> it3 = this.flakes.iterator();
                while (it3.hasNext()) {
                    if (it3.next().done) {
                        it3.remove();
                    }
                }
                int size = this.flakes.size();
                short s = this.maxFlakes;
                if (size < s && this.maxTotalChildren >= 0) {
                    // Whole flakes due this frame are emitted and the remainder is carried. With
                    // emitRate 100 and d = 0.016, the first frame gives 1.6, emits 1 and keeps
                    // 0.6; the next gives 2.2, emits 2 and keeps 0.2.
                    double d4 = (d * this.emitRate) + this.nextEmitBatch;
                    int i = (int) d4;
                    this.nextEmitBatch = d4 - i;
                    this.maxTotalChildren -= i;
                    for (int i2 = 0; i2 < i && this.flakes.size() < s; i2++) {
                        // New flakes start horizontally centered, a third of the view height above
                        // the top edge, outside the visible area.
                        Flake flake2 = new Flake(new Point3D(getWidth() / 2.0d, (-getHeight()) / 3.0d, 0.0d));
                        flake2.forces.add(new Force((byte) 0));
                        flake2.forces.add(new Force((byte) 1));
                        flake2.velocity = (Point3D) this.positionGenerator.next(Integer.valueOf(getHeight()));
                        // The color is chosen by the first cumulative threshold in percentages
                        // that exceeds this random draw.
                        double randomBetween = BaseTimeTreeView.randomBetween(0.0d, 1.0d);
                        int size2 = this.percentages.size();
                        for (int i3 = 0; i3 < size2; i3++) {
                            if (((Number) this.percentages.get(i3)).floatValue() > randomBetween) {
                                flake2.color = ((Number) this.colors.get(i3)).intValue();
                                break;
                            }
                        }
                        this.flakes.add(flake2);
                    }
                }
            }
            Iterator<Flake> it4 = this.flakes.iterator();
            while (it4.hasNext()) {
                Flake flake3 = it4.next();
                Point3D position2 = flake3.position;
                this.paint.setColor(flake3.color);
                Paint paint = this.paint;
                int height = getHeight();
                int i4 = flake3.alpha;
                Point3D origin = flake3.origin;
                double dx = origin.x - position2.x;
                double dy = origin.y - position2.y;
                double dz = origin.z - position2.z;
                double sqrt = Math.sqrt((dz * dz) + ((dy * dy) + (dx * dx))) / height;
                double d7 = flake3.nearDistance;
                // Fades out between the near and far distance, relative to the view height
                if (!(sqrt < d7)) {
                    double farDistance = flake3.farDistance;
                    if (sqrt > farDistance) {
                        // Past farDistance the flake is drawn invisible and flagged for removal at
                        // the next update.
                        flake3.done = true;
                        i4 = 0;
                    } else {
                        // Linear fade: with nearDistance 0.2, farDistance 0.6 and a distance of
                        // 0.4, the factor is 1 - 0.2/0.4 = 0.5, which halves the flake's alpha.
                        i4 = (int) ((1.0d - ((1.0d / (farDistance - d7)) * (sqrt - d7))) * i4);
                    }
                }
                paint.setAlpha(i4);
                canvas.drawCircle((float) position2.x, (float) position2.y, flake3.radius, this.paint);
            }
            // The next frame is only requested while the view is attached and flakes remain or the
            // budget stays positive; otherwise the loop ends here.
            if (isAttachedToWindow() && (this.flakes.size() > 0 || this.maxTotalChildren > 0)) {
                Choreographer.getInstance().postFrameCallback(this.frameCallback);
                return;
            }
            this.running = false;
        }
    }
}
