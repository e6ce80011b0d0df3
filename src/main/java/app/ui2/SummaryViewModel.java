/*
 * Declares an empty final ViewModel subclass with no state or behaviour of its own.
 */
package app.ui2;

public final class SummaryViewModel extends androidx.lifecycle.ViewModel {}
