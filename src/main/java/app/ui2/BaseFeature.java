/*
 * Abstract base that adds nothing to Feature, so subclasses implement its members directly.
 */
package app.ui2;

import feature.Feature;

public abstract class BaseFeature implements Feature {}
