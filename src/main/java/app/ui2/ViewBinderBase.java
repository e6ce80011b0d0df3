/*
 * Abstract base with no members; subclasses gain only the Injectable type.
 */
package app.ui2;

import app.inject.Injectable;

public abstract class ViewBinderBase implements Injectable {}
