/*
 * Loads today's summary and puts its running balance into the totals presenter as a fixed elapsed
 * time, then notifies property 13 so observers refresh.
 */
package app.animation

import api.client.SettingsHelper
import app.di.AppContainer
import app.model2.FixedElapsedTime
import time.Clock

suspend fun DashboardViewModel.ProgressUpdateJob() {
   val timeEntryViewModel = AppContainer.getTimeEntryViewModel()
   val summary = timeEntryViewModel.loadSummary(SettingsHelper.toDateValue(Clock.now()), 1)
   val presenter = this.totalsPresenter
   presenter.tertiary = FixedElapsedTime(summary.runningBalance)
   presenter.notifyPropertyChanged(13)
}
