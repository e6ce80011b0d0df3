/*
 * A Continuation that also takes pushed values: alone, with a NextValueFunction, or returning a
 * Symbol.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.internal.Symbol;

public interface ChannelSender extends Continuation {
    void push(Object param);

    void pushWithCallback(Object param, NextValueFunction nextFunction);

    Symbol pushForResult(Object param, NextValueFunction nextFunction);
}
