package com.sybemex.jiffy.backuprestore

import androidx.lifecycle.ViewModel

/**
 * The provider picked in the provider dialog; it survives recreation and is handed back when the
 * dialog is dismissed.
 */
class BackupStateViewModel : ViewModel() {
    var selectedFile: String? = null
}
