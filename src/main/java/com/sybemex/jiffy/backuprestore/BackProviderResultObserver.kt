/*
 * Turns a Boolean result into a change in the provider dialog. On true, it selects the provider,
 * first saving a backup time when variant is non-zero. On false or null, it rebuilds the provider
 * list inside the dialog's view.
 */
package com.sybemex.jiffy.backuprestore

import android.view.ViewGroup
import androidx.lifecycle.Observer
import api.client.SettingsHelper
import app.backup.BackupProvider
import app.time.Clock
import app.util.AppUtils
import java.util.Calendar

class BackProviderResultObserver(private val dialog: SelectBackProviderDialog,
                                 private val provider: BackupProvider,
                                 private val variant: Int): Observer<Boolean?> {
    override fun onChanged(t: Boolean?) {
        when(t) {
            true -> {
                if (variant != 0) {
                    val calendar = Clock.newCalendar()
                    // Moves the current date back five days, so the 10th becomes the 5th, with
                    // Calendar handling any rollover into the previous month.
                    calendar.add(Calendar.DATE, -5)
                    SettingsHelper.saveBackupTime(calendar)
                }
                dialog.selectProvider(AppUtils.formatBackupItem(provider))
            }
            else -> dialog.buildProviderList(dialog.view as ViewGroup)
        }
    }
}
