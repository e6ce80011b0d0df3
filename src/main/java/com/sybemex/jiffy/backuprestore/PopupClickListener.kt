package com.sybemex.jiffy.backuprestore

/**
 * Told how the restore-file dialog ended when it closes; the dialog's target fragment or its
 * activity may implement it.
 */
interface PopupClickListener {
    fun dialogCallback(state: BackupState)
}
