/*
 * An Action that carries one text message, set once at construction.
 */
package com.sybemex.jiffy.backuprestore;

import app.event.Action;

public final class BackupMessage extends Action {
    public final String message;

    public BackupMessage(String message) {
        this.message = message;
    }
}
