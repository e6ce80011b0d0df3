/*
 * Root object of a JSON backup as Gson maps it: one list per kind of transferred record, plus meta
 * and preferences. Most lists are read under both a snake_case and a camelCase key through
 * alternate names, and are written under the snake_case one. The full constructor fills the fields
 * for writing a backup. The no-argument constructor leaves them for Gson to fill when reading.
 */
package com.sybemex.jiffy.backuprestore;

import com.sybemex.jiffy.newsync.MetaTransfer;
import com.sybemex.jiffy.newsync.TransferBalanceAdjustment;
import com.sybemex.jiffy.newsync.TransferBaseWorkTime;
import com.sybemex.jiffy.newsync.TransferCompensationPoint;
import com.sybemex.jiffy.newsync.TransferDayStart;
import com.sybemex.jiffy.newsync.TransferOverrideWorkTime;
import com.sybemex.jiffy.newsync.TransferPreferences;
import com.sybemex.jiffy.newsync.TransferPurchase;
import com.sybemex.jiffy.newsync.TransferSettings;
import com.sybemex.jiffy.newsync.TransferSurrounding;
import com.sybemex.jiffy.newsync.TransferTimeEntry;
import com.sybemex.jiffy.newsync.TransferTimeOwner;
import com.sybemex.jiffy.newsync.TransferWorkTimeAdjustment;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class JsonBackup$BackupJson {
    @SerializedName("preferences")
    TransferPreferences preferences = null;

    @SerializedName("settings")
    List<TransferSettings> settings = null;

    @SerializedName(value = "time_owners", alternate = {"timeOwners"})
    public List<TransferTimeOwner> timeOwners = null;

    @SerializedName(value = "time_entries", alternate = {"timeEntries"})
    List<TransferTimeEntry> timeEntries = null;

    @SerializedName(value = "time_entry_locations", alternate = {"timeEntryLocations"})
    List<TransferSurrounding> timeEntryLocations = null;

    @SerializedName(value = "base_work_times", alternate = {"baseWorkTimes"})
    List<TransferBaseWorkTime> baseWorkTimes = null;

    /**
     * The full constructor never sets this, so it stays null on a new backup. Gson omits null
     * fields by default, so it is only read, from files that hold "overrideWorkTimes".
     */
    @Deprecated
    @SerializedName("overrideWorkTimes")
    List<TransferOverrideWorkTime> overrideWorkTimes = null;

    @SerializedName(value = "work_time_adjustments", alternate = {"workTimeAdjustments"})
    List<TransferWorkTimeAdjustment> workTimeAdjustments = null;

    /**
     * Like overrideWorkTimes, this is left null by the full constructor and only filled when a
     * file carries it.
     */
    @Deprecated
    @SerializedName(value = "compensation_points", alternate = {"compensationPoints"})
    List<TransferCompensationPoint> compensationPoints = null;

    @SerializedName(value = "balance_adjustments", alternate = {"balanceAdjustments"})
    List<TransferBalanceAdjustment> balanceAdjustments = null;

    @SerializedName(value = "day_starts", alternate = {"dayStarts"})
    List<TransferDayStart> dayStarts = null;

    @SerializedName("purchases")
    List<TransferPurchase> purchases = null;

    @SerializedName("meta")
    MetaTransfer meta = null;

    public JsonBackup$BackupJson(MetaTransfer meta, List<TransferSettings> settings, List<TransferTimeOwner> timeOwners,
            List<TransferTimeEntry> timeEntries, List<TransferSurrounding> timeEntryLocations,
            List<TransferBaseWorkTime> baseWorkTimes, List<TransferWorkTimeAdjustment> workTimeAdjustments,
            List<TransferBalanceAdjustment> balanceAdjustments, List<TransferDayStart> dayStarts,
            List<TransferPurchase> purchases) {
        this.meta = meta;
        // Preferences are not passed in; each new backup gets a fresh default TransferPreferences.
        this.preferences = new TransferPreferences();
        this.settings = settings;
        this.timeOwners = timeOwners;
        this.timeEntries = timeEntries;
        this.timeEntryLocations = timeEntryLocations;
        this.baseWorkTimes = baseWorkTimes;
        this.workTimeAdjustments = workTimeAdjustments;
        this.balanceAdjustments = balanceAdjustments;
        this.dayStarts = dayStarts;
        this.purchases = purchases;
    }

    /**
     * Used by Gson when reading; lists absent from the file keep their null initial value.
     */
    public JsonBackup$BackupJson() {}
}
