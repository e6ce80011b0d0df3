/*
 * An abstract Action subtype with no members of its own.
 */
package com.sybemex.jiffy.backuprestore;

import app.event.Action;

public abstract class AbstractBackupEvent extends Action {
}
