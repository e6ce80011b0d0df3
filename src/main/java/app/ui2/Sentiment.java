/*
 * Three sentiments. Their ordinals run Positive 0, Negative 1, Neutral 2, so reordering changes
 * any stored or compared ordinal.
 */
package app.ui2;

public enum Sentiment {
    Positive,
    Negative,
    Neutral;
}
