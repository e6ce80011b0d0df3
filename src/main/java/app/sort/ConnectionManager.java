package app.sort;

import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

import java.io.Serializable;

/**
 * Combines CoroutineStackFrame with Serializable and declares nothing of its own.
 */
public abstract class ConnectionManager implements CoroutineStackFrame, Serializable {
}
