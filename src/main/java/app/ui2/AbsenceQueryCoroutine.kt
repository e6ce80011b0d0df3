package app.ui2

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

import app.di.AppContainer
import app.data.adjustment.AdjustmentStoreImpl
import app.model3.Absence
import app.model3.AbsenceType
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import app.model2.DayId
import java.util.UUID

internal suspend fun queryAbsence(repository: EntryViewModel, absenceId: UUID, day: DayId) {
    // A missing absence falls back to a default entry for day.
    repository.rawLiveData.value = queryAbsence(absenceId) ?: EntryViewModel.createDefaultEntry(day)
}

// load the absence with the given id from the database
private suspend fun queryAbsence(absenceId: UUID): Absence? {
    return AppContainer.devDatabase.absenceDao.findById(absenceId)
}

/** Starts queryAbsence in the view model's scope, for the Java callers. */
fun launchQueryAbsence(repository: EntryViewModel, absenceId: UUID, day: DayId) =
    repository.viewModelScope.launch { queryAbsence(repository, absenceId, day) }

/** Lets the user pick the absence's type among the stored ones; ApiCall takes the choice. */
fun chooseAbsenceType(fragment: EditAbsenceFragment) =
    fragment.viewLifecycleOwner.lifecycleScope.launch {
        val types = AppContainer.devDatabase.absenceTypeDao.getAll()
        androidx.appcompat.app.AlertDialog.Builder(fragment.requireContext())
            .setItems(types.map { it.text }.toTypedArray(), ApiCall(fragment, 0, types))
            .show()
    }

// The Java absence DAO's suspending queries take their continuation last; these are their Kotlin
// suspend forms for the coroutines of this package.
internal suspend fun AdjustmentStoreImpl.findById(id: UUID): Absence? =
    suspendCoroutineUninterceptedOrReturn { findById(id, it) }

internal suspend fun AdjustmentStoreImpl.getAll(): List<AbsenceType> =
    suspendCoroutineUninterceptedOrReturn { getAll(it) }

internal suspend fun AdjustmentStoreImpl.upsert(absence: Any) {
    suspendCoroutineUninterceptedOrReturn<Unit> { upsert(absence, it) }
}

internal suspend fun AdjustmentStoreImpl.delete(absence: Any) {
    suspendCoroutineUninterceptedOrReturn<Unit> { delete(absence, it) }
}
