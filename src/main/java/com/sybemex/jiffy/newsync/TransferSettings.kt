/*
 * Pairs a preference name with its raw text value for transfer.
 */
package com.sybemex.jiffy.newsync

import com.sybemex.jiffy.data.entity.PreferenceName
import app.model3.Preference

data class TransferSettings (
		val name: PreferenceName,
		val value: String?,
) {
	constructor(preference: Preference) : this(
			preference.name,
			preference.value
	)
}
