/*
 * Builds a Gson-serializable project record, turning the project's ids into strings and deriving a
 * single status from its row state and archived flag. The three boolean getters read that status
 * back, so at most one of them is true.
 */
package com.sybemex.jiffy.newsync

import com.sybemex.jiffy.mediate.JUID
import com.sybemex.jiffy.mediate.Status
import app.model2.Project
import com.google.gson.annotations.SerializedName

data class TransferTimeOwner(
    @JvmField @SerializedName("id") val id: String,
    @JvmField @SerializedName("status") val status: Status,
    @JvmField @SerializedName("last_changed") val lastChanged: Long,
    @JvmField @SerializedName("parent_id") val parentId: String?,
    @JvmField @SerializedName("shared_from_id") val sharedFromId: String?,
    @JvmField @SerializedName("name") val name: String,
    @JvmField @SerializedName("color") val color: String,
    @JvmField @SerializedName("local") val local: Boolean? = null,
    @JvmField @SerializedName("work_time_group") val workTimeGroup: Int,
    @JvmField @SerializedName("sort_value") val sortValue: Long?
) {
    /**
     * Line breaks in the name become spaces before trimming. The color int is written as lowercase
     * hex after "#" without leading zeros, so 0x00FF00 gives "#ff00". workTimeGroup takes the
     * project's position and sortValue takes lastUpdated.
     */
    constructor(project: Project) : this(
        id = project.uuid.toString(),
        status = when {
            // Deletion is checked before archiving, so a deleted project that is also archived
            // reports DELETED.
            project.rowState == 2 -> Status.DELETED
            project.archived -> Status.ARCHIVED
            else -> Status.ACTIVE
        },
        lastChanged = project.lastChanged,
        parentId = JUID.toStringWithNull(project.parentUuid),
        sharedFromId = JUID.toStringWithNull(project.customerUuid),
        name = project.name.replace("\n", " ").trim(),
        color = "#" + Integer.toHexString(project.getColor()),
        local = project.local,
        workTimeGroup = project.position,
        sortValue = project.lastUpdated
    )

    val isActive get() = status == Status.ACTIVE

    val isArchived get() = status == Status.ARCHIVED

    val isDeleted get() = status == Status.DELETED
}
