package com.sybemex.supportlibrary.animation;

import android.view.View;

import java.lang.reflect.Method;

/**
 * One property of a view animated across a part of a ScalePercentAnimator's scale: at percent
 * startAt and below it holds its from value, at endAt and above its to value, linearly between.
 * The property is set through the view's setter of that name (alpha calls setAlpha).
 */
public abstract class PropertyAnimation<T extends PropertyAnimation<T>> {
    protected final View view;
    protected final String property;
    private float startAt = 0f;
    private float endAt = 1f;
    private Method setter;

    protected PropertyAnimation(View view, String property) {
        this.view = view;
        this.property = property;
    }

    @SuppressWarnings("unchecked")
    public T startAt(float percent) {
        this.startAt = percent;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T endAt(float percent) {
        this.endAt = percent;
        return (T) this;
    }

    /** How far into this animation's part of the scale the percent lies, from 0 to 1. */
    protected float progress(float percent) {
        if (endAt <= startAt) {
            return percent >= endAt ? 1f : 0f;
        }
        float progress = (percent - startAt) / (endAt - startAt);
        return Math.max(0f, Math.min(1f, progress));
    }

    /** Sets the property for the scale percent. */
    public abstract void apply(float percent);

    protected void set(Class<?> type, Object value) {
        if (view == null) {
            return;
        }
        try {
            // Looked up once: apply runs on every animation frame.
            if (setter == null) {
                setter = view.getClass().getMethod(setterName(), type);
            }
            setter.invoke(view, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(view.getClass().getName() + " has no " + setterName(), e);
        }
    }

    private String setterName() {
        return "set" + Character.toUpperCase(property.charAt(0)) + property.substring(1);
    }
}
