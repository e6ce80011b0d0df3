package app.ui2

import app.di.AppContainer
import app.model3.Absence
import app.model2.DayId
import java.util.UUID

internal suspend fun queryAbsence(repository: EntryViewModel, absenceId: UUID, day: DayId) {
    // A missing absence falls back to a default entry for day.
    repository.rawLiveData.value = queryAbsence(absenceId) ?: repository.createDefaultEntry(day)
}

// load the absence with the given id from the database
private suspend fun queryAbsence(absenceId: UUID): Absence? {
    return AppContainer.devDatabase.entryDao().findById(absenceId)
}
