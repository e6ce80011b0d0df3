package com.sybemex.jiffy.views;

/**
 * A listener a host may give a CurrentOwnerQuickEditFragment; the fragment keeps it and calls
 * nothing on it.
 */
public interface QuickEditListener {
}
