/*
 * Wraps another CornerSize and adds a fixed delta to its result, never going below zero.
 */
package unnamed;

import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

public final class AddedCornerSize implements CornerSize {
    public final CornerSize wrapped;
    public final float delta;

    /**
     * Unwraps nested instances so wrapped is never an AddedCornerSize: new AddedCornerSize(2, new
     * AddedCornerSize(3, x)) keeps x with a delta of 5.
     */
    public AddedCornerSize(float delta, CornerSize wrapped)
    {
        // fold nested adjustments into one
        CornerSize wrappedStorage;
        for(wrappedStorage = wrapped; wrappedStorage instanceof AddedCornerSize; wrappedStorage = ((AddedCornerSize) wrappedStorage).wrapped)
        {
            wrapped = ((AddedCornerSize)wrappedStorage).wrapped;
            delta += ((AddedCornerSize)wrappedStorage).delta;
        }
        this.wrapped = wrapped;
        this.delta = delta;
    }

    @Override
    public final float getCornerSize(final RectF rectF)
    {
        // Example: a wrapped size of 4 with a delta of -6 gives 0, not -2.
        return Math.max(0.0f, this.wrapped.getCornerSize(rectF) + this.delta);
    }

    @Override
    public final boolean equals(Object o) {
        if(this == o)
            return true;
        if(!(o instanceof AddedCornerSize))
            return false;

        AddedCornerSize addedCornerSize = (AddedCornerSize) o;

        return wrapped.equals(addedCornerSize.wrapped) && delta == addedCornerSize.delta;
    }

    @Override
    public final int hashCode()
    {
        // Hashes the same two fields that equals compares.
        return Arrays.hashCode(new Object[] { wrapped, delta });
    }
}
