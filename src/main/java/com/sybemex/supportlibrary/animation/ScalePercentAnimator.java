package com.sybemex.supportlibrary.animation;

import android.view.View;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Drives view animations from one numeric property of a target: on update the property's value
 * is read through its getter, turned into a percent between the min and max given, and each
 * added animation is set for that percent.
 */
public class ScalePercentAnimator<T extends Number> {
    private Object target;
    private Method getter;
    private T min;
    private T max;
    private final Map<String, List<PropertyAnimation<?>>> animations =
            new LinkedHashMap<String, List<PropertyAnimation<?>>>();
    private final List<PropertyAnimation<?>> prepared = new ArrayList<PropertyAnimation<?>>();

    public void setTarget(Object target, String property, T min, T max) {
        this.target = target;
        this.min = min;
        this.max = max;
        String name = "get" + Character.toUpperCase(property.charAt(0)) + property.substring(1);
        try {
            this.getter = target.getClass().getMethod(name);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(target.getClass().getName() + " has no " + name, e);
        }
    }

    /** Adds an animation to a named group; the view is the one the animation sets. */
    public void addAnimation(String name, View view, PropertyAnimation<?> animation) {
        List<PropertyAnimation<?>> group = animations.get(name);
        if (group == null) {
            group = new ArrayList<PropertyAnimation<?>>();
            animations.put(name, group);
        }
        group.add(animation);
    }

    /** Takes the added animations into use and sets them for the current value. */
    public void prepare() {
        prepared.clear();
        for (List<PropertyAnimation<?>> group : animations.values()) {
            prepared.addAll(group);
        }
        update();
    }

    /** The target's value as a percent from min (0) to max (1), clamped. */
    public float getPercent() {
        double value;
        try {
            value = ((Number) getter.invoke(target)).doubleValue();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        double range = max.doubleValue() - min.doubleValue();
        if (range == 0) {
            return value >= max.doubleValue() ? 1f : 0f;
        }
        double percent = (value - min.doubleValue()) / range;
        return (float) Math.max(0d, Math.min(1d, percent));
    }

    public void update() {
        if (target == null) {
            return;
        }
        float percent = getPercent();
        for (PropertyAnimation<?> animation : prepared) {
            animation.apply(percent);
        }
    }
}
