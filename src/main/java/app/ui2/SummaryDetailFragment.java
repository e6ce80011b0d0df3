/*
 * Declares an empty final feature class that inherits all its behaviour from BaseFeature.
 */
package app.ui2;

public final class SummaryDetailFragment extends BaseFeature {}
