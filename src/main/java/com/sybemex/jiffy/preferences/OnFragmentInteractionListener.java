package com.sybemex.jiffy.preferences;

/**
 * Marks the host activity of a BackupRestoreMainFragment; the fragment calls nothing on it yet.
 */
public interface OnFragmentInteractionListener {
}
