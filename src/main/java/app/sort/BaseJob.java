/*
 * Abstract base joining ConnectionManager with Kotlin's Continuation; adds no members.
 */
package app.sort;

import kotlin.coroutines.Continuation;

public abstract class BaseJob extends ConnectionManager implements Continuation {
}
