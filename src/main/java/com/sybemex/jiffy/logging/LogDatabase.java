package com.sybemex.jiffy.logging;

import unnamed.n42;

/**
 * Abstract base for the log database; LogDatabase_Impl is its concrete subclass.
 */
public abstract class LogDatabase extends n42 {
}
