/*
 * Carries the user's app preferences as a JSON record for sync, with field names set by Gson's
 * SerializedName. The no-argument constructor takes a snapshot of the current values from the
 * preference repository, shared preferences and stored entries. save() writes a received record
 * back, skipping null fields except the start of day, and then persists the cache.
 */
package com.sybemex.jiffy.newsync

import com.sybemex.jiffy.DurationPresentation
import com.sybemex.jiffy.data.entity.PreferenceName
import com.sybemex.jiffy.enums.ProjectSortOrder
import api.client.SettingsHelper as AppPreferences
import app.model2.DataQueries as JiffyDao
import app.ui2.PreferenceRepository
import com.google.gson.annotations.SerializedName
import unnamed.ServiceLocator
import app.util2.TimeOfDay

data class TransferPreferences (
		@SerializedName("start_of_day") val startOfDay: String?,
		@SerializedName("tracking_reminder_minutes") val trackingReminderMinutes: Int?,
		@SerializedName("paused_notifiation_enabled") val pausedNotificationEnabled: Boolean?,
		@SerializedName("balance_enabled") val balanceEnabled: Boolean?,
		@SerializedName("first_day_of_week") val firstDayOfWeek: String?,
		@SerializedName("duration_presentation") val durationPresentation: DurationPresentation?,
		@SerializedName("sort_order") val sortOrder: ProjectSortOrder?
) {
	/**
	 * Snapshot of the current settings. The reminder offset is null when the stored value is
	 * missing or not an integer. The first-day index is parsed once and cached on the preference,
	 * then mapped so that 1..7 gives sunday..saturday; for example 2 gives "monday", and 0 (also
	 * used when nothing is stored) gives "system default".
	 */
	constructor() : this(
			startOfDay = ServiceLocator.getPreferenceRepository().getStartOfDayTime().toString(),
			trackingReminderMinutes = ServiceLocator.getPreferenceRepository().getPreference(PreferenceName.StartOfDayNotificationMinutesOffset).value?.let { it.toIntOrNull() },
			pausedNotificationEnabled = AppPreferences.preferences.getBoolean("showingPausedNotification", true),
			balanceEnabled = JiffyDao.getOrCreateSurroundings("useCompensationHours", "false").isActive,
			firstDayOfWeek = when (ServiceLocator.getPreferenceRepository().getPreference(PreferenceName.FirstDayOfWeek).let { preference ->
				// Parse the stored value once and cache it on the preference
				preference.cachedInteger ?: (preference.value?.toInt() ?: 0).also { preference.cachedInteger = it }
			}) {
				1 -> "sunday"
				2 -> "monday"
				3 -> "tuesday"
				4 -> "wednesday"
				5 -> "thursday"
				6 -> "friday"
				7 -> "saturday"
				else -> "system default"
			},
			durationPresentation = AppPreferences.getDurationPresentation(),
			sortOrder = AppPreferences.getProjectSortOrder()
	)

	fun save() {
		val pf = ServiceLocator.getPreferenceRepository()

		// The start of day is always written: a null value falls back to "9:0", so saving never
		// clears it.
		pf.setPreference(PreferenceName.StartOfDayTime, TimeOfDay(startOfDay ?: "9:0"))

		if (trackingReminderMinutes != null)
			pf.setPreference(PreferenceName.StartOfDayNotificationMinutesOffset, trackingReminderMinutes)

		if (pausedNotificationEnabled != null)
			AppPreferences.editor.putBoolean("showingPausedNotification", pausedNotificationEnabled).apply()

		if (balanceEnabled != null) {
			// The entry is created with the text "false" if it is missing. The flag is stored as
			// the text "true" or "false" in active, and syncState is set to 2, as for the sort
			// order below.
			val balanceEnabledEntry = JiffyDao.getOrCreateSurroundings("useCompensationHours", "false")
			balanceEnabledEntry.active = balanceEnabled.toString()
			balanceEnabledEntry.syncState = 2
		}

		// Day names are recognised but not stored
		when (firstDayOfWeek?.lowercase()) {
			"saturday" -> {}
			"friday" -> {}
			"monday" -> {}
			"tuesday" -> {}
			"sunday" -> {}
			"wednesday" -> {}
			"thursday" -> {}
		}
		// Updates the in-memory value, queues the enum name under "durationPresentation" and
		// records a change timestamp.
		if (durationPresentation != null) {
			AppPreferences.durationPresentation = durationPresentation
			AppPreferences.editor
					.putString("durationPresentation", durationPresentation.name)
			AppPreferences.saveChangeTimestamp()
		}

		if (sortOrder != null) {
			// If the entry is missing, it is created with the alphabetical order as its default.
			// The chosen order is then stored both in the entry and in memory on AppPreferences.
			val sortOrderEntry = JiffyDao.getOrCreateSurroundings("projectListSortOrder", ProjectSortOrder.AlphabeticallyProject.name)
			sortOrderEntry.active = sortOrder.name
			sortOrderEntry.syncState = 2
			AppPreferences.projectSortOrder = sortOrder
			(JiffyDao.database as PreferenceRepository).savePreferences(JiffyDao.cache)
		}

		(JiffyDao.database as PreferenceRepository).savePreferences(JiffyDao.cache)
	}
}
