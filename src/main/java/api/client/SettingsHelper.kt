/*
 * Gathers several groups of static helpers in one object: preference-backed settings with lazily
 * cached fields, a one-time preference migration, readers for size-prefixed Parcel fields,
 * decoders for varint and length-prefixed byte streams, an emoji metadata locator for a mapped
 * buffer, calendar arithmetic and index checks. initialize must run before any settings accessor,
 * because those accessors dereference prefs and prefsEditor with !!. Setters only stage values on
 * the single shared editor, and saveChangeTimestamp applies everything staged so far. The byte
 * decoders share an h0_2 object: integer results go to its a field, long results to b and object
 * results to c, and each decoder returns the index just past what it consumed. Parcel readers
 * reposition the parcel by the size taken from the field header, so the next read starts at the
 * next field.
 */
package api.client

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.preference.PreferenceManager
import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException
import com.google.android.gms.internal.play_billing.f1_2
import com.google.android.gms.internal.play_billing.g0_2
import com.google.android.gms.internal.play_billing.h0_2
import com.google.android.gms.internal.play_billing.i1_2
import com.google.android.gms.internal.play_billing.j_2
import com.google.android.gms.internal.play_billing.o_2
import com.google.android.gms.internal.play_billing.y0_2
import com.google.android.gms.internal.play_billing.zzci
import com.sybemex.jiffy.DurationPresentation
import com.sybemex.jiffy.data.entity.PreferenceName
import com.sybemex.jiffy.enums.ProjectSortOrder
import com.sybemex.jiffy.mediate.JUID
import com.sybemex.jiffy.mediate.Tools
import app.work.DataCache
import app.registry.Preconditions
import unnamed.Checks
import unnamed.AppPreferences
import app.model2.DayId
import app.model2.DataQueries
import app.receiver.ByteBufferReader
import app.compat.EnumNames
import app.jiffy.util.JiffyUtils
import app.data.adjustment.PurchaseDao
import app.data.adjustment.PurchaseQuery
import app.model3.PurchaseItem
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import app.time.Clock
import app.prefs.PreferenceUtils
import app.emoji.EmojiMetadata
import async.AsyncRunner
import app.di.AppContainer
import app.calendar2.RangeUnit
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.security.NoSuchAlgorithmException
import java.time.DayOfWeek
import java.time.temporal.WeekFields
import java.util.Calendar
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit

object SettingsHelper {
    @JvmField
    var dataCache: DataCache? = null
    @JvmField
    var prefs: SharedPreferences? = null
    @JvmField
    var prefsEditor: SharedPreferences.Editor? = null
    /**
     * Cache filled by getProjectSortOrder on first use; it stays as it is until something else
     * assigns it.
     */
    @JvmField
    var projectSortOrder: ProjectSortOrder? = null
    /**
     * Parsed or newly generated UUID that backs deviceId; both are filled lazily by getDeviceId.
     */
    @JvmField
    var deviceUuid: UUID? = null
    @JvmField
    var deviceId: String? = null
    /**
     * When already set, these cached values take priority over the stored keys during migration;
     * when null, they are read from prefs there and kept.
     */
    @JvmField
    var syncEnabled: Boolean? = null
    @JvmField
    var lastSyncTime: Long? = null
    @JvmField
    var lastPreparedSyncTime: Long? = null
    @JvmField
    var lastUsedTime: Long? = null
    /**
     * Cache for getDurationPresentation; once set, later changes to the stored key are not seen
     * through the getter.
     */
    @JvmField
    var durationPresentation: DurationPresentation? = null
    /** prefs and prefsEditor under the names other callers read; initialize sets both pairs. */
    lateinit var preferences: SharedPreferences
    lateinit var editor: SharedPreferences.Editor

    /**
     * Looks up the platform class and its static method by reflection, so a missing class, a
     * missing method, a failed cast or any other throwable all end in an empty set rather than an
     * exception.
     */
    @JvmStatic
    fun getEmojiConsistencySet(): Set<*> {
        return try {
            val emojiConsistencyClass = Class.forName("android.text.EmojiConsistency")
            val getEmojiConsistencySet = emojiConsistencyClass.getMethod("getEmojiConsistencySet")
            var emojiConsistencySet = getEmojiConsistencySet.invoke(null) as Set<*>?
            if (emojiConsistencySet == null) {
                emojiConsistencySet = emptySet<Any>()
            } else {
                // Only a set made up entirely of code point arrays is usable
                for (o in emojiConsistencySet) {
                    if (o !is IntArray) {
                        // A single element that is not an IntArray makes the whole set unusable,
                        // so the method returns early without checking the rest.
                        return emptySet<Any>()
                    }
                }
            }
            emojiConsistencySet
        } catch (t: Throwable) {
            emptySet<Any>()
        }
    }

    /**
     * Walks a table directory at the start of the buffer to find the 'meta' table, then walks that
     * table's data maps for an 'Emji' or 'emji' entry, and records where its payload lies. It
     * works on a duplicate, so the caller's buffer keeps its position; the returned metadata holds
     * that duplicate. Having no 'meta' table, or no matching data map inside it, ends in the same
     * IOException.
     */
    @JvmStatic
    fun loadEmojiMetadata(buffer: MappedByteBuffer): EmojiMetadata {
        val map = buffer.duplicate()
        val reader = ByteBufferReader(map)
        reader.skipBytes(4)
        // The count is read as a signed short and masked to unsigned, so a stored value of -1
        // becomes 65535. That trips the limit of 100 instead of driving a huge loop.
        val tableCount = (reader.source as ByteBuffer).short.toInt() and 0xffff
        if (tableCount > 100) {
            throw IOException("Cannot read metadata.")
        }
        // Skips the rest of the header so the reader sits on the first 16-byte directory record:
        // tag, checksum, offset and length.
        reader.skipBytes(6)
        var offset: Long = -1
        for (i in 0 until tableCount) {
            val tag = (reader.source as ByteBuffer).int
            reader.skipBytes(4) //skip checksum
            val tableOffset = reader.readUnsignedInt()
            reader.skipBytes(4) //skip table length
            // 'meta' table
            if (tag == 0x6D657461) {
                offset = tableOffset
                break
            }
        }
        // The -1 sentinel survives only if no record carried the 'meta' tag. In that case the code
        // falls straight through to the IOException.
        if (offset != -1L) {
            // The table offset is absolute, but skipBytes moves relative to the current position,
            // so the distance is the offset minus the current position.
            reader.skipBytes((offset - (reader.source as ByteBuffer).position()).toInt())//skip till tableOffset
            reader.skipBytes(12)
            val dataMapCount: Long = reader.readUnsignedInt()
            var i = 0
            // Each data-map record is 12 bytes: tag, offset and length. Offsets are relative to
            // the start of the 'meta' table, which is why offset is added below.
            while (i < dataMapCount) {
                val tag: Int = (reader.source as ByteBuffer).int
                val offsetToData: Long = reader.readUnsignedInt()
                reader.readUnsignedInt() // data length, unused
                // 'Emji' or 'emji' data map
                if (tag != 0x456D6A69 && tag != 0x656D6A69) {
                    i++
                    continue
                }
                map.position((offsetToData + offset).toInt())
                val metadata = EmojiMetadata()
                metadata.buffer = map
                // Everything before this point was read in the buffer's existing order. Only the
                // payload reads from here on use little-endian.
                map.order(ByteOrder.LITTLE_ENDIAN)
                // Two relative hops locate the payload. For example, with position 1000 and a
                // stored value of 16, dataStart is 1016; if the int at 1016 is 8, tableOffset is
                // 1008, and groupCount is the short found there.
                val relativeOffset = map.getInt(map.position())
                metadata.dataStart = map.position() + relativeOffset
                metadata.tableOffset =
                    metadata.dataStart - map.getInt(metadata.dataStart)
                metadata.groupCount = map.getShort(metadata.tableOffset).toInt()
                return metadata
            }
        }
        throw IOException("Cannot read metadata.")
    }

    /**
     * Binds both field pairs to the default SharedPreferences and one shared editor, counts
     * startups, runs the migration and then applies all staged edits. Every accessor below that
     * uses prefs or prefsEditor with !! needs this to have run first.
     */
    @JvmStatic
    fun initialize(context: Context) {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        // Only the first call in the process bumps STARTUP_COUNT. Later calls rebind prefs and
        // create a new editor without counting.
        val firstInitialization = prefs == null
        prefs = sharedPreferences
        prefsEditor = sharedPreferences.edit()
        preferences = sharedPreferences
        editor = prefsEditor!!
        if (firstInitialization) {
            val startupCount = prefs!!.getInt("STARTUP_COUNT", 0)
            // Stops counting at Int.MAX_VALUE so the stored count cannot wrap to a negative
            // number.
            if (startupCount < Int.MAX_VALUE) {
                prefsEditor!!.putInt("STARTUP_COUNT", startupCount + 1).apply()
            }
        }
        // Migration only stages removals and the version number on prefsEditor. The apply inside
        // saveChangeTimestamp is what commits them, so the two calls must stay in this order.
        migratePreferences(prefs!!, prefsEditor!!)
        saveChangeTimestamp()
    }

    /**
     * Steps the stored version forward one stage at a time. Version 0 runs both stages and ends at
     * 2, version 1 runs only the second stage, and 2 or any negative value runs nothing and writes
     * the same number back.
     */
    private fun migratePreferences(prefs: SharedPreferences, prefsEditor: SharedPreferences.Editor) {
        val migrateVersion = prefs.getInt("prefsMigrateVersion", 0)
        var fromVersion = migrateVersion
        if (migrateVersion >= 0 && migrateVersion < 1) {
            migrateRemoteSyncTimes(prefs, prefsEditor)
            fromVersion = 1
        }
        if (fromVersion >= 1 && fromVersion < 2) {
            migrateSyncFlags(prefs, prefsEditor)
            fromVersion = 2
        }
        // Staged only; initialize applies it through saveChangeTimestamp.
        prefsEditor.putInt("prefsMigrateVersion", fromVersion)
    }

    /**
     * Copies the two sync timestamps into AsyncRunner.runningSyncPrefs and the last-used time into
     * PreferenceUtils, each applied at once, then stages removal of the old keys here. A missing
     * key is copied as 0.
     */
    private fun migrateRemoteSyncTimes(prefs: SharedPreferences, prefsEditor: SharedPreferences.Editor) {
        if (lastPreparedSyncTime == null) {
            lastPreparedSyncTime = prefs.getLong("lastPreparedSyncTimeStamp", 0)
        }
        val preparedSyncTime = lastPreparedSyncTime!!
        AsyncRunner.runningSyncPrefs.edit().putLong("lastPreparedSyncTimeStamp", preparedSyncTime).apply()
        if (lastSyncTime == null) {
            lastSyncTime = prefs.getLong("lastSyncTimeStamp", 0)
        }
        val syncTime = lastSyncTime!!
        AsyncRunner.runningSyncPrefs.edit().putLong("lastSyncTimeStamp", syncTime).apply()
        if (lastUsedTime == null) {
            lastUsedTime = prefs.getLong("lastUsedTimeStamp", 0)
        }
        PreferenceUtils.setLastUsedTimeStamp(lastUsedTime!!)
        // These removals take effect only when the caller's editor is applied.
        prefsEditor.remove("lastPreparedSyncTimeStamp")
        prefsEditor.remove("lastSyncTimeStamp")
        prefsEditor.remove("lastSyncTime")
        prefsEditor.remove("lastUsedTimeStamp")
    }

    /**
     * Moves the sync account and flag keys into JiffyUtils.preferences, applying each write at
     * once, and stages their removal from the old store.
     */
    private fun migrateSyncFlags(prefs: SharedPreferences, prefsEditor: SharedPreferences.Editor) {
        val syncEmailHash = prefs.getString("syncEmailHash", null)
        // This copied hash is always replaced below: by null when no email is stored, or by a
        // freshly computed hash when one is.
        JiffyUtils.preferences.edit().putString("syncEmailHash", syncEmailHash).apply()
        val syncEmail = prefs.getString("syncEmail", null)
        JiffyUtils.preferences.edit().putString("syncEmail", syncEmail).apply()
        if (syncEmail == null) {
            JiffyUtils.preferences.edit().putString("syncEmailHash", null).apply()
        } else {
            var computedSyncEmailHash: String
            // Hashes the lower-cased email with a fixed suffix appended. If the digest algorithm
            // is unavailable, the plain email is stored in the hash key.
            computedSyncEmailHash = try {
                JiffyUtils.sha256Hex(syncEmail.lowercase(Locale.getDefault()) + "EMAIL_HASH_SALT_PLACEHOLDER")
            } catch (e: NoSuchAlgorithmException) {
                syncEmail
            }
            JiffyUtils.preferences.edit().putString("syncEmailHash", computedSyncEmailHash).apply()
        }
        val lastKnownAccountVerificationStatus = prefs.getString("lastKnownAccountVerificationStatus", "unverified")
        // An unparseable stored status falls back to 1, and the name written back always comes
        // from EnumNames. This normalises whatever string was stored.
        val accountVerificationStatus: Int = try {
            EnumNames.parseVerificationStatus(lastKnownAccountVerificationStatus)
        } catch (e: IllegalArgumentException) {
            1
        }
        JiffyUtils.preferences.edit()
            .putString("lastKnownAccountVerificationStatus", EnumNames.verificationStatusName(accountVerificationStatus))
            .apply()
        if (syncEnabled == null) {
            syncEnabled = prefs.getBoolean("syncEnabled", false)
        }
        val syncStateForMigration = syncEnabled!!
        JiffyUtils.preferences.edit().putBoolean("syncEnabled", syncStateForMigration).apply()
        // Appends one line holding the current time, the sync state and the word Migration to the
        // existing log, which starts as an empty string when none is stored.
        val syncChangeLog = JiffyUtils.preferences.getString("syncStateChangeCause", "") +
                String.format("%s, %b, %s\n", Tools.dateToString(Clock.getMillis()), syncStateForMigration, "Migration")
        JiffyUtils.preferences.edit().putString("syncStateChangeCause", syncChangeLog).apply()
        // Terms count as accepted if they were accepted before or if sync was already enabled.
        var syncUserAcceptedToC = prefs.getBoolean("syncToCAccept", false) || syncEnabled == true
        JiffyUtils.preferences.edit().putBoolean("syncToCAccept", syncUserAcceptedToC).apply()
        // The same local variable carries each remaining flag in turn; each value is copied
        // unchanged with a false default.
        syncUserAcceptedToC = prefs.getBoolean("syncSetupDone", false)
        JiffyUtils.preferences.edit().putBoolean("syncSetupDone", syncUserAcceptedToC).apply()
        syncUserAcceptedToC = prefs.getBoolean("initSyncDone", false)
        JiffyUtils.preferences.edit().putBoolean("initSyncDone", syncUserAcceptedToC).apply()
        syncUserAcceptedToC = prefs.getBoolean("waitingForNetwork", false)
        JiffyUtils.preferences.edit().putBoolean("waitingForNetwork", syncUserAcceptedToC).apply()
        // lastKnownSyncSettingState is removed here without being copied anywhere.
        prefsEditor.remove("syncEmail")
        prefsEditor.remove("syncEmailHash")
        prefsEditor.remove("lastKnownAccountVerificationStatus")
        prefsEditor.remove("lastKnownSyncSettingState")
        prefsEditor.remove("syncEnabled")
        prefsEditor.remove("syncToCAccept")
        prefsEditor.remove("syncSetupDone")
        prefsEditor.remove("initSyncDone")
        prefsEditor.remove("waitingForNetwork")
    }

    @JvmStatic
    fun isAtLeastO(): Boolean {
        return Build.VERSION.SDK_INT >= 26
    }

    /**
     * The field must occupy exactly 4 bytes, and any non-zero int reads as true.
     */
    @JvmStatic
    fun readBoolean(header: Int, parcel: Parcel): Boolean {
        ensureSize(parcel, header, 4)
        return parcel.readInt() != 0
    }

    /**
     * Reads a full 4-byte int and keeps only its low 8 bits.
     */
    @JvmStatic
    fun readByte(header: Int, parcel: Parcel): Byte {
        ensureSize(parcel, header, 4)
        return parcel.readInt().toByte()
    }

    @JvmStatic
    fun readFloat(header: Int, parcel: Parcel): Float {
        ensureSize(parcel, header, 4)
        return parcel.readFloat()
    }

    /**
     * A zero size encodes null; any other size must be exactly 4 for a float.
     */
    @JvmStatic
    fun readFloatObject(header: Int, parcel: Parcel): Float? {
        val size = readSize(header, parcel)
        if (size == 0) {
            return null
        }
        checkSize(parcel, size, 4)
        return parcel.readFloat()
    }

    /**
     * The start is captured after the size is read, so after readStrongBinder the parcel is moved
     * to exactly start + size, whatever the binder read consumed.
     */
    @JvmStatic
    fun readIBinder(header: Int, parcel: Parcel): IBinder? {
        val size = readSize(header, parcel)
        val dataPosition = parcel.dataPosition()
        if (size == 0) {
            return null
        }
        val binder = parcel.readStrongBinder()
        parcel.setDataPosition(dataPosition + size)
        return binder
    }

    @JvmStatic
    fun readInt(header: Int, parcel: Parcel): Int {
        ensureSize(parcel, header, 4)
        return parcel.readInt()
    }

    @JvmStatic
    fun readLong(header: Int, parcel: Parcel): Long {
        ensureSize(parcel, header, 8)
        return parcel.readLong()
    }

    // The size is stored in the upper half of the header unless that half is all ones
    @JvmStatic
    fun readSize(header: Int, parcel: Parcel): Int {
        // If the upper 16 bits are not all ones, they are the size: header 0x00080003 gives 8. If
        // they are all ones, for example 0xFFFF0003, the size follows as a separate int in the
        // parcel.
        if ((header and 0xffff.inv()) != -65536) {
            return (header shr 16) and 0xffff
        }
        return parcel.readInt()
    }

    /**
     * Stages removal of both widget keys for this id; saveChangeTimestamp then applies them.
     */
    @JvmStatic
    fun clearWidgetPrefs(appId: Int) {
        prefsEditor!!.remove("widget_card_style_$appId")
        prefsEditor!!.remove("widget_card_flags_$appId")
        saveChangeTimestamp()
    }

    /**
     * Rounds to the nearest minute on epoch milliseconds rather than truncating. At 12:00:45 the
     * remainder is 45000, which is more than 30000, so the result is 12:01:00. At exactly 12:00:30
     * the remainder is not more than 30000, so the result stays 12:00:00.
     */
    @JvmStatic
    fun truncateToMinute(calendar: Calendar) {
        val millisInMinute = TimeUnit.MINUTES.toMillis(1)
        val millis = calendar.timeInMillis to millisInMinute
        if (millis.first % millis.second > millis.second shr 1) calendar.add(Calendar.MINUTE, 1)
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
    }

    /**
     * Stores the calendar's instant as epoch milliseconds and applies it through
     * saveChangeTimestamp.
     */
    @JvmStatic
    fun saveBackupTime(calendar: Calendar) {
        prefsEditor!!.putLong("lastBackupUTC", calendar.timeInMillis)
        saveChangeTimestamp()
    }

    /**
     * Stores the enum constant's name, which getSummaryRange turns back with valueOf.
     */
    @JvmStatic
    fun saveSummaryRange(summaryRange: RangeUnit) {
        prefsEditor!!.putString("SummaryRange", summaryRange.name)
        saveChangeTimestamp()
    }

    @JvmStatic
    fun setTimeOfDay(calendar: Calendar, hour: Int, minute: Int) {
        calendar[Calendar.HOUR_OF_DAY] = hour
        calendar[Calendar.MINUTE] = minute
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
    }

    /**
     * Moves past a field without interpreting it, using the size from its header.
     */
    @JvmStatic
    fun skipUnknownField(header: Int, parcel: Parcel) {
        val size = readSize(header, parcel)
        parcel.setDataPosition(parcel.dataPosition() + size)
    }

    /**
     * Sets the wall-clock time to midnight but keeps the date and time zone.
     */
    @JvmStatic
    fun clearTimeOfDay(calendar: Calendar) {
        calendar[Calendar.MILLISECOND] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.HOUR_OF_DAY] = 0
    }

    // Deletes the given purchases, then stores each item merged with its stored version
    @JvmStatic
    suspend fun mergePurchases(dao: PurchaseDao, purchases: List<PurchaseItem>, removedIds: Collection<String?>) {
        // Each deleted id runs in its own transaction, so a failure part way through leaves
        // earlier deletions committed. A null id is bound as SQL NULL.
        for (removedId in removedIds) {
            val database = dao.database
            database.assertNotSuspendingTransaction()
            val deleteStatement = PurchaseQuery(database, 1)
            val statement = deleteStatement.acquire()
            val id: String? = removedId?.toString()
            if (id == null) {
                statement.bindNull(1)
            } else {
                statement.bindString(1, id)
            }
            database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
                // The statement goes back to deleteStatement even when the delete throws, because
                // the release sits in finally.
                deleteStatement.release(statement)
            }
        }
        for (purchase in purchases) {
            var item = purchase
            // Hands the coroutine's continuation to findBySku directly. This either resumes later
            // or returns the row at once.
            val existing = suspendCoroutineUninterceptedOrReturn<PurchaseItem?> { dao.findBySku(item.sku, it) }
            if (existing != null) {
                // Stops the whole merge with an exception if the lookup returns a row with a
                // different sku. Items already inserted by earlier iterations stay stored.
                if (existing.sku != item.sku) {
                    throw Exception("Can't merge two different skus")
                }
                // Each field of the incoming item wins when it is non-null, and otherwise the
                // stored field is kept. For example, an incoming item with a null price and a
                // stored price keeps the stored price, while a new status replaces the old one.
                item = PurchaseItem(
                    item.sku,
                    item.originalJson ?: existing.originalJson,
                    item.status ?: existing.status,
                    item.orderId ?: existing.orderId,
                    item.purchaseToken ?: existing.purchaseToken,
                    item.type ?: existing.type,
                    item.title ?: existing.title,
                    item.description ?: existing.description,
                    item.purchaseTime ?: existing.purchaseTime,
                    item.price ?: existing.price
                )
            }
            // Each insert also commits on its own, so a later failure does not roll back earlier
            // items.
            val database = dao.database
            database.assertNotSuspendingTransaction()
            database.beginTransaction()
            try {
                dao.insertAdapter.insert(item)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }
    }

    /**
     * Reads the object header and its size, checks the header's low 16 bits against a fixed value,
     * and returns the absolute end offset that ensureAtEnd later compares against.
     */
    @JvmStatic
    fun validateObjectHeader(parcel: Parcel): Int {
        val header = parcel.readInt()
        val size = readSize(header, parcel)
        val dataPosition = parcel.dataPosition()
        if ((header and 0xffff) != 0x4f45) {
            throw ParseException("Expected object header. Got 0x" + Integer.toHexString(header), parcel)
        }
        val end = size + dataPosition
        // end < dataPosition catches an int overflow from adding a huge size. end > dataSize
        // catches a size that runs past the parcel's data.
        if (end < dataPosition || end > parcel.dataSize()) {
            throw ParseException("Size read is invalid start=$dataPosition end=$end", parcel)
        }
        return end
    }

    /**
     * Multiplies by one constant, rotates left by 15 bits and multiplies by another. Both products
     * are truncated back to 32 bits, the same as plain Int multiplication would give.
     */
    @JvmStatic
    fun smear(hashCode: Int): Int {
        return (Integer.rotateLeft((hashCode * -862048943L).toInt(), 15) * 461845907L).toInt()
    }

    /**
     * Reads a varint length and then that many bytes. It returns the index after them and puts the
     * bytes in registers.c.
     */
    @JvmStatic
    fun decodeBytes(data: ByteArray, position: Int, registers: h0_2): Int {
        val start = decodeVarint32(data, position, registers)
        val length = registers.a
        if (length < 0) {
            throw zzci.b()
        }
        if (length > data.size - start) {
            throw zzci.d()
        }
        // A zero length skips the copy and stores the shared value o_2.r.
        if (length == 0) {
            registers.c = o_2.r
            return start
        }
        registers.c = o_2.r(data, start, length)
        return start + length
    }

    /**
     * Sets this class's class loader on the outer bundle and on the nested map_state bundle before
     * reading. Returns null when no nested bundle exists.
     */
    @JvmStatic
    fun getParcelableFromMapState(bundle: Bundle, key: String): Parcelable? {
        val classLoader = SettingsHelper::class.java.classLoader
        Checks.checkNotNull(classLoader)
        bundle.classLoader = classLoader
        val mapState = bundle.getBundle("map_state") ?: return null
        mapState.classLoader = classLoader
        return mapState.getParcelable(key)
    }

    /**
     * Accepts 0 <= index < size. Otherwise, a negative index is reported first; a non-negative
     * index with a negative size throws IllegalArgumentException instead of an index error.
     */
    @JvmStatic
    fun checkElementIndex(index: Int, size: Int) {
        if (index >= 0 && index < size) {
            return
        }
        val message: String
        if (index >= 0) {
            if (size < 0) {
                throw IllegalArgumentException("negative size: $size")
            }
            message = AppPreferences.format("%s (%s) must be less than size (%s)", "index", index, size)
        } else {
            message = AppPreferences.format("%s (%s) must not be negative", "index", index)
        }
        throw IndexOutOfBoundsException(message)
    }

    /**
     * Same check as ensureSize, but the size has already been read from the header.
     */
    @JvmStatic
    fun checkSize(parcel: Parcel, size: Int, required: Int) {
        if (size != required) {
            val hex = Integer.toHexString(size)
            throw ParseException("Expected size $required got $size (0x$hex)", parcel)
        }
    }

    /**
     * Applies exactly the same rules and messages as checkElementIndex.
     */
    @JvmStatic
    fun verifyElementIndex(index: Int, size: Int) {
        if (index >= 0 && index < size) {
            return
        }
        val message: String
        if (index >= 0) {
            if (size < 0) {
                throw IllegalArgumentException("negative size: $size")
            }
            message = AppPreferences.format("%s (%s) must be less than size (%s)", "index", index, size)
        } else {
            message = AppPreferences.format("%s (%s) must not be negative", "index", index)
        }
        throw IndexOutOfBoundsException(message)
    }

    /**
     * Clears the time of day and compares the result with the original instant. If the original
     * was later than that midnight, it moves one day forward, so 10:15 becomes the next day's
     * 00:00, while exactly 00:00:00.000 is left as it is.
     */
    @JvmStatic
    fun ceilToDay(calendar: Calendar) {
        val time = calendar.timeInMillis
        calendar.add(Calendar.DATE, 0)
        clearTimeOfDay(calendar)
        if (time < calendar.timeInMillis) calendar.add(Calendar.DATE, 1)
    }

    /**
     * Little-endian: bytes 01 02 03 04 give 0x04030201. The caller checks bounds; nothing is
     * checked here.
     */
    @JvmStatic
    fun decodeFixed32(position: Int, data: ByteArray): Int {
        val b0 = data[position].toInt() and 0xff
        val b1 = data[position + 1].toInt() and 0xff
        val b2 = data[position + 2].toInt() and 0xff
        return ((data[position + 3].toInt() and 0xff) shl 24) or ((b1 shl 8) or b0 or (b2 shl 16))
    }

    /**
     * Stamps the change time and applies the shared editor. This commits every edit staged by
     * other methods as well.
     */
    @JvmStatic
    fun saveChangeTimestamp() {
        prefsEditor!!.putLong("lastChangedUTC", Clock.getMillis())
        prefsEditor!!.apply()
    }

    /**
     * Does nothing unless both bundles are present. Copies the three map_state parcelables that
     * exist and the two plain keys only when the source contains them.
     */
    @JvmStatic
    fun copyMapState(from: Bundle?, to: Bundle?) {
        if (from != null && to != null) {
            val mapOptions = getParcelableFromMapState(from, "MapOptions")
            if (mapOptions != null) {
                putParcelableInMapState(to, "MapOptions", mapOptions)
            }
            val panoramaOptions = getParcelableFromMapState(from, "StreetViewPanoramaOptions")
            if (panoramaOptions != null) {
                putParcelableInMapState(to, "StreetViewPanoramaOptions", panoramaOptions)
            }
            val camera = getParcelableFromMapState(from, "camera")
            if (camera != null) {
                putParcelableInMapState(to, "camera", camera)
            }
            if (from.containsKey("position")) {
                to.putString("position", from.getString("position"))
            }
            if (from.containsKey("com.google.android.wearable.compat.extra.LOWBIT_AMBIENT")) {
                to.putBoolean(
                    "com.google.android.wearable.compat.extra.LOWBIT_AMBIENT",
                    from.getBoolean("com.google.android.wearable.compat.extra.LOWBIT_AMBIENT", false)
                )
            }
        }
    }

    /**
     * The copy has the same time zone and instant. Other Calendar settings come from getInstance's
     * defaults rather than from the source.
     */
    @JvmStatic
    fun copyCalendar(calendar: Calendar): Calendar {
        val copy = Calendar.getInstance(calendar.timeZone)
        copy.timeInMillis = calendar.timeInMillis
        return copy
    }

    /**
     * Reads the size from the header and requires it to equal the expected fixed width, throwing
     * ParseException with the size in decimal and hex otherwise.
     */
    @JvmStatic
    fun ensureSize(parcel: Parcel, header: Int, required: Int) {
        val size = readSize(header, parcel)
        if (size != required) {
            val hex = Integer.toHexString(size)
            throw ParseException("Expected size $required got $size (0x$hex)", parcel)
        }
    }

    // Looks for a system-installed emoji font provider
    @JvmStatic
    fun createEmojiCompatConfig(context: Context): FontRequestEmojiCompatConfig? {
        return DefaultEmojiCompatConfig.create(context)
    }

    /**
     * Unlike an element index, a position may equal size, so the valid range is 0..size inclusive.
     */
    @JvmStatic
    fun checkPositionIndex(index: Int, size: Int) {
        if (index < 0 || index > size) {
            throw IndexOutOfBoundsException(positionIndexMessage("index", index, size))
        }
    }

    /**
     * A zero size encodes null. Otherwise the bundle is read and the position reset to start +
     * size.
     */
    @JvmStatic
    fun createBundle(header: Int, parcel: Parcel): Bundle? {
        val size = readSize(header, parcel)
        val dataPosition = parcel.dataPosition()
        if (size == 0) {
            return null
        }
        val bundle = parcel.readBundle()
        parcel.setDataPosition(dataPosition + size)
        return bundle
    }

    /**
     * Creates a new message with schema.b, fills it up to the end-group tag through
     * mergeGroupField, then calls schema.c on it. The message is left in registers.c.
     */
    @JvmStatic
    fun decodeGroupField(schema: f1_2, data: ByteArray, start: Int, end: Int, endGroup: Int, registers: h0_2): Int {
        val message = schema.b()
        val next = mergeGroupField(message, schema, data, start, end, endGroup, registers)
        schema.c(message)
        registers.c = message
        return next
    }

    /**
     * A zero size means null rather than an empty array.
     */
    @JvmStatic
    fun createByteArray(header: Int, parcel: Parcel): ByteArray? {
        val size = readSize(header, parcel)
        val dataPosition = parcel.dataPosition()
        if (size == 0) {
            return null
        }
        val bytes = parcel.createByteArray()
        parcel.setDataPosition(dataPosition + size)
        return bytes
    }

    /**
     * Valid when 0 <= start <= end <= size. An invalid start is reported first; an out-of-range
     * end comes next; only when both lie within 0..size does the message say that end is less than
     * start.
     */
    @JvmStatic
    fun checkPositionIndexes(start: Int, end: Int, size: Int) {
        if (start < 0 || end < start || end > size) {
            throw IndexOutOfBoundsException(
                if (start >= 0 && start <= size) {
                    if (end >= 0 && end <= size) {
                        AppPreferences.format("end index (%s) must not be less than start index (%s)", end, start)
                    } else {
                        badPositionIndex("end index", end, size)
                    }
                } else {
                    badPositionIndex("start index", start, size)
                }
            )
        }
    }

    /**
     * The creator may read less or more than the declared size; resetting to start + size keeps
     * later fields aligned either way.
     */
    @JvmStatic
    fun <T : Parcelable> createParcelable(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): T? {
        val size = readSize(header, parcel)
        val dataPosition = parcel.dataPosition()
        if (size == 0) {
            return null
        }
        val parcelable = creator.createFromParcel(parcel)
        parcel.setDataPosition(dataPosition + size)
        return parcelable
    }

    /**
     * Reuses an existing map_state bundle or creates one, adds the value and puts the bundle back
     * under the same key.
     */
    @JvmStatic
    fun putParcelableInMapState(bundle: Bundle, key: String, parcelable: Parcelable) {
        val classLoader = SettingsHelper::class.java.classLoader
        Checks.checkNotNull(classLoader)
        bundle.classLoader = classLoader
        var mapState = bundle.getBundle("map_state")
        if (mapState == null) {
            mapState = Bundle()
        }
        mapState.classLoader = classLoader
        mapState.putParcelable(key, parcelable)
        bundle.putBundle("map_state", mapState)
    }

    /**
     * A zero size means null, not an empty string.
     */
    @JvmStatic
    fun createString(header: Int, parcel: Parcel): String? {
        val size = readSize(header, parcel)
        val dataPosition = parcel.dataPosition()
        if (size == 0) {
            return null
        }
        val string = parcel.readString()
        parcel.setDataPosition(dataPosition + size)
        return string
    }

    /**
     * Same rules and message order as checkPositionIndexes.
     */
    @JvmStatic
    fun verifyPositionIndexes(start: Int, end: Int, size: Int) {
        if (start < 0 || end < start || end > size) {
            throw IndexOutOfBoundsException(
                if (start >= 0 && start <= size) {
                    if (end >= 0 && end <= size) {
                        AppPreferences.format("end index (%s) must not be less than start index (%s)", end, start)
                    } else {
                        positionIndexMessage("end index", end, size)
                    }
                } else {
                    positionIndexMessage("start index", start, size)
                }
            )
        }
    }

    /**
     * Same size-prefixed pattern: zero means null, and the position is realigned after reading.
     */
    @JvmStatic
    fun createStringArray(header: Int, parcel: Parcel): Array<String>? {
        val size = readSize(header, parcel)
        val dataPosition = parcel.dataPosition()
        if (size == 0) {
            return null
        }
        val strings = parcel.createStringArray()
        parcel.setDataPosition(dataPosition + size)
        return strings
    }

    /**
     * Builds the message only; it is called when the index is already known to be out of range. A
     * negative index is reported before size is checked.
     */
    @JvmStatic
    fun badPositionIndex(description: String, index: Int, size: Int): String {
        if (index < 0) {
            return AppPreferences.format("%s (%s) must not be negative", description, index)
        }
        if (size < 0) {
            throw IllegalArgumentException("negative size: $size")
        }
        return AppPreferences.format("%s (%s) must not be greater than size (%s)", description, index, size)
    }

    /**
     * Zero size gives null; otherwise the list is read and the position moved to start + size.
     */
    @JvmStatic
    fun createStringList(header: Int, parcel: Parcel): ArrayList<String>? {
        val size = readSize(header, parcel)
        val dataPosition = parcel.dataPosition()
        if (size == 0) {
            return null
        }
        val list = parcel.createStringArrayList()
        parcel.setDataPosition(dataPosition + size)
        return list
    }

    /**
     * Decodes consecutive length-prefixed messages that repeat the same tag and adds each to the
     * list. The first message needs no tag check because the caller has already read its tag.
     */
    @JvmStatic
    fun decodeMessageList(
        schema: f1_2, tag: Int, data: ByteArray, start: Int, end: Int, list: j_2, registers: h0_2
    ): Int {
        val first = schema.b()
        var position = mergeMessageField(first, schema, data, start, end, registers)
        schema.c(first)
        registers.c = first
        list.add(first)
        while (position < end) {
            val next = decodeVarint32(data, position, registers)
            // On a different tag the loop stops and returns position, which is still before that
            // tag, so the caller reads it again.
            if (tag != registers.a) {
                break
            }
            val message = schema.b()
            position = mergeMessageField(message, schema, data, next, end, registers)
            schema.c(message)
            registers.c = message
            list.add(message)
        }
        return position
    }

    /**
     * Zero size means null; otherwise the parcel is realigned to start + size after the array is
     * created.
     */
    @JvmStatic
    fun <T> createTypedArray(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): Array<T>? {
        val size = readSize(header, parcel)
        val dataPosition = parcel.dataPosition()
        if (size == 0) {
            return null
        }
        val array = parcel.createTypedArray(creator)
        parcel.setDataPosition(dataPosition + size)
        return array
    }

    /**
     * Same behaviour as badPositionIndex.
     */
    @JvmStatic
    fun positionIndexMessage(description: String, index: Int, size: Int): String {
        if (index < 0) {
            return AppPreferences.format("%s (%s) must not be negative", description, index)
        }
        if (size < 0) {
            throw IllegalArgumentException("negative size: $size")
        }
        return AppPreferences.format("%s (%s) must not be greater than size (%s)", description, index, size)
    }

    /**
     * Zero size means null; otherwise the parcel is realigned to start + size after the list is
     * created.
     */
    @JvmStatic
    fun <T> createTypedList(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): ArrayList<T>? {
        val size = readSize(header, parcel)
        val dataPosition = parcel.dataPosition()
        if (size == 0) {
            return null
        }
        val list = parcel.createTypedArrayList(creator)
        parcel.setDataPosition(dataPosition + size)
        return list
    }

    @JvmStatic
    fun decodePackedVarint32List(data: ByteArray, position: Int, list: j_2, registers: h0_2): Int {
        checkNotNull(list)
        throw NullPointerException()
    }

    /**
     * Wraps the yyyyMMdd integer from toDateInt.
     */
    @JvmStatic
    fun toDateValue(calendar: Calendar): DayId {
        return DayId(toDateInt(calendar))
    }

    /**
     * Reads a varint length and decodes that many bytes with the charset g0_2.a into registers.c.
     * A zero length stores an empty string.
     */
    @JvmStatic
    fun decodeString(data: ByteArray, position: Int, registers: h0_2): Int {
        val start = decodeVarint32(data, position, registers)
        val length = registers.a
        if (length < 0) {
            throw zzci.b()
        }
        if (length == 0) {
            registers.c = ""
            return start
        }
        registers.c = String(data, start, length, g0_2.a)
        return start + length
    }

    // Encodes the date as yyyyMMdd
    @JvmStatic
    fun toDateInt(calendar: Calendar): Int {
        val year = calendar[Calendar.YEAR] * 10000
        // Calendar.MONTH is zero-based, so adding 1 makes the first month 01.
        val yearMonth = (calendar[Calendar.MONTH] + 1) * 100 + year
        return calendar[Calendar.DAY_OF_MONTH] + yearMonth
    }

    /**
     * Decodes a length-prefixed UTF-8 string strictly, throwing zzci.a on any malformed sequence.
     * It returns the index just past the declared length.
     */
    @JvmStatic
    fun decodeStringRequireUtf8(data: ByteArray, position: Int, registers: h0_2): Int {
        var index = decodeVarint32(data, position, registers)
        val length = registers.a
        if (length < 0) {
            throw zzci.b()
        }
        if (length == 0) {
            registers.c = ""
            return index
        }
        val bufferLength = data.size
        // ORs the three quantities so that a single sign test catches a negative index, a negative
        // length or a length that runs past the buffer. For example, a buffer length of 10, index
        // 8 and length 5 gives a remainder of -3, which makes the OR negative.
        if (((bufferLength - index - length) or (index or length)) < 0) {
            throw ArrayIndexOutOfBoundsException(
                String.format("buffer length=%d, index=%d, size=%d", bufferLength, index, length)
            )
        }
        val limit = index + length
        // Sized to the byte length, which is always enough: 1-, 2- and 3-byte sequences each yield
        // one char, and 4-byte sequences yield two.
        val chars = CharArray(length)
        var charCount = 0
        // ASCII prefix
        while (index < limit) {
            val b = data[index]
            if (b < 0) {
                break
            }
            index++
            chars[charCount] = b.toInt().toChar()
            charCount++
        }
        // After each ASCII byte, the inner loop copies the following ASCII run without going back
        // through the multi-byte checks.
        while (index < limit) {
            val next = index + 1
            val first = data[index]
            if (first >= 0) {
                chars[charCount] = first.toInt().toChar()
                charCount++
                index = next
                while (index < limit) {
                    val b = data[index]
                    if (b < 0) {
                        break
                    }
                    index++
                    chars[charCount] = b.toInt().toChar()
                    charCount++
                }
                continue
            }
            if (first < -32) {
                // two-byte sequence
                if (next >= limit) {
                    throw zzci.a()
                }
                index += 2
                val second = data[next]
                // Signed values below -62 are lead bytes 0x80 to 0xC1: stray continuation bytes
                // and overlong two-byte forms. The second byte must be a continuation byte.
                if (first < -62 || Preconditions.isNotTrailingByte(second)) {
                    throw zzci.a()
                }
                chars[charCount] = ((second.toInt() and 0x3f) or ((first.toInt() and 0x1f) shl 6)).toChar()
                charCount++
                continue
            }
            if (first < -16) {
                // three-byte sequence
                if (next >= limit - 1) {
                    throw zzci.a()
                }
                val second = data[next]
                val third = data[index + 2]
                index += 3
                // Besides the continuation checks, lead 0xE0 (-32) needs a second byte of at least
                // 0xA0, which rules out overlong forms. Lead 0xED (-19) needs a second byte below
                // 0xA0, which rules out encoded surrogates.
                if (Preconditions.isNotTrailingByte(second) ||
                    (first.toInt() == -32 && second < -96) ||
                    (first.toInt() == -19 && second >= -96) ||
                    Preconditions.isNotTrailingByte(third)
                ) {
                    throw zzci.a()
                }
                chars[charCount] = (((second.toInt() and 0x3f) shl 6) or ((first.toInt() and 0xf) shl 12) or
                        (third.toInt() and 0x3f)).toChar()
                charCount++
                continue
            }
            // four-byte sequence, written as a surrogate pair
            if (next >= limit - 2) {
                throw zzci.a()
            }
            val second = data[next]
            val third = data[index + 2]
            val fourth = data[index + 3]
            index += 4
            // The shifted sum folds the lead and second byte into one range test that rejects lead
            // bytes and combinations outside the valid four-byte range.
            if (Preconditions.isNotTrailingByte(second) || ((second + 112 + (first.toInt() shl 28)) shr 30) != 0 ||
                Preconditions.isNotTrailingByte(third) || Preconditions.isNotTrailingByte(fourth)
            ) {
                throw zzci.a()
            }
            val codePoint = ((second.toInt() and 0x3f) shl 12) or ((first.toInt() and 7) shl 18) or
                    ((third.toInt() and 0x3f) shl 6) or (fourth.toInt() and 0x3f)
            // Splits the code point into a high and low surrogate. For code point 0x1F600, 0x7D
            // plus 55232 gives 0xD83D and 0x200 plus 56320 gives 0xDE00.
            chars[charCount] = ((codePoint ushr 10) + 55232).toChar()
            chars[charCount + 1] = ((codePoint and 0x3ff) + 56320).toChar()
            charCount += 2
        }
        registers.c = String(chars, 0, charCount)
        return limit
    }

    /**
     * Called with the end returned by validateObjectHeader; any mismatch in position means fields
     * were read past or short of the object.
     */
    @JvmStatic
    fun ensureAtEnd(end: Int, parcel: Parcel) {
        if (parcel.dataPosition() != end) {
            throw ParseException("Overread allowed size end=$end", parcel)
        }
    }

    /**
     * Decodes one field by the wire type in the tag's low 3 bits and stores it in unknownFields
     * under the full tag. It returns the index after the field.
     */
    @JvmStatic
    @Throws(zzci::class)
    fun decodeUnknownField(
        tag: Int, data: ByteArray, position: Int, end: Int, unknownFields: i1_2, registers: h0_2
    ): Int {
        var index = position
        // The field number is tag >>> 3, and zero is not allowed.
        if (tag ushr 3 == 0) {
            throw zzci("Protocol message contained an invalid tag (zero).")
        }
        when (tag and 7) {
            0 -> {
                val next = decodeVarint64(data, index, registers)
                unknownFields.c(tag, registers.b)
                return next
            }
            1 -> {
                unknownFields.c(tag, decodeFixed64(index, data))
                index += 8
                return index
            }
            2 -> {
                val start = decodeVarint32(data, index, registers)
                val length = registers.a
                if (length < 0) {
                    throw zzci.b()
                }
                if (length > data.size - start) {
                    throw zzci.d()
                }
                if (length == 0) {
                    unknownFields.c(tag, o_2.r)
                } else {
                    unknownFields.c(tag, o_2.r(data, start, length))
                }
                return start + length
            }
            3 -> {
                // The matching end tag keeps the field number and uses wire type 4. A start tag of
                // 43 (field 5, type 3) ends at tag 44.
                val endGroup = (tag and 7.inv()) or 4
                val group = i1_2.b()
                var lastTag = 0
                while (index < end) {
                    index = decodeVarint32(data, index, registers)
                    lastTag = registers.a
                    if (lastTag == endGroup) {
                        break
                    }
                    index = decodeUnknownField(lastTag, data, index, end, group, registers)
                }
                // A group that ran past end or never met its end tag is rejected.
                if (index > end || lastTag != endGroup) {
                    throw zzci.c()
                }
                unknownFields.c(tag, group)
                return index
            }
            5 -> {
                unknownFields.c(tag, decodeFixed32(index, data))
                index += 4
                return index
            }
            else -> throw zzci("Protocol message contained an invalid tag (zero).")
        }
    }

    /**
     * Two nulls compare equal through ===, and equals is never called on null.
     */
    @JvmStatic
    fun equal(first: Any?, second: Any?): Boolean {
        return first === second || (first != null && first == second)
    }

    /**
     * A byte with the high bit clear is a complete varint. Otherwise continueVarint32 carries on;
     * for 0x96 0x01 that gives 0x16 | (1 << 7) = 150.
     */
    @JvmStatic
    fun decodeVarint32(data: ByteArray, position: Int, registers: h0_2): Int {
        val next = position + 1
        val first = data[position]
        if (first >= 0) {
            registers.a = first.toInt()
            return next
        }
        return continueVarint32(first.toInt(), data, next, registers)
    }

    @JvmStatic
    fun getFirstDayOfWeekValue(): DayOfWeek = getFirstDayOfWeek()

    // First day of the week as a Calendar.DAY_OF_WEEK constant (Sunday = 1, Monday = 2)
    @JvmStatic
    fun getFirstDayOfWeek2(): Int = getFirstDayOfWeek().value % 7 + 1

    /**
     * Maps the Calendar-style setting (1 = Sunday ... 7 = Saturday) to DayOfWeek; any other value
     * uses the default locale's week start.
     */
    @JvmStatic
    fun getFirstDayOfWeek(): DayOfWeek {
        val week: DayOfWeek = when (getFirstDayOfWeekSetting()) {
            1 -> DayOfWeek.SUNDAY
            2 -> DayOfWeek.MONDAY
            3 -> DayOfWeek.TUESDAY
            4 -> DayOfWeek.WEDNESDAY
            5 -> DayOfWeek.THURSDAY
            6 -> DayOfWeek.FRIDAY
            7 -> DayOfWeek.SATURDAY
            else -> WeekFields.of(Locale.getDefault()).firstDayOfWeek
        }
        return week
    }

    /**
     * Adds 7 bits from each further byte until one has its high bit clear, storing the value in
     * registers.a and returning the index after that byte.
     */
    @JvmStatic
    fun continueVarint32(firstByte: Int, data: ByteArray, position: Int, registers: h0_2): Int {
        val b1 = data[position]
        var value = firstByte and 0x7f
        if (b1 >= 0) {
            registers.a = value or (b1.toInt() shl 7)
            return position + 1
        }
        value = value or ((b1.toInt() and 0x7f) shl 7)
        val b2 = data[position + 1]
        if (b2 >= 0) {
            registers.a = value or (b2.toInt() shl 14)
            return position + 2
        }
        value = value or ((b2.toInt() and 0x7f) shl 14)
        val b3 = data[position + 2]
        if (b3 >= 0) {
            registers.a = value or (b3.toInt() shl 21)
            return position + 3
        }
        value = value or ((b3.toInt() and 0x7f) shl 21)
        val b4 = data[position + 3]
        if (b4 >= 0) {
            registers.a = value or (b4.toInt() shl 28)
            return position + 4
        }
        // Bits beyond 32 are dropped, and the loop below only consumes the remaining bytes.
        value = value or ((b4.toInt() and 0x7f) shl 28)
        // Skip the remaining bytes of an over-long varint
        var index = position + 4
        while (true) {
            val b = data[index]
            index++
            if (b >= 0) {
                break
            }
        }
        registers.a = value
        return index
    }

    /**
     * Resolves in order: the cached string, the cached UUID, the stored deviceUUID key, and
     * finally a new random UUID that is stored and applied right away. It needs initialize to have
     * run.
     */
    @JvmStatic
    fun getDeviceId(): String {
        if (deviceId == null) {
            if (deviceUuid == null) {
                val string = prefs!!.getString("deviceUUID", null)
                if (string == null) {
                    val uuid = UUID.randomUUID()
                    deviceUuid = uuid
                    prefsEditor!!.putString("deviceUUID", uuid.toString())
                    prefsEditor!!.apply()
                } else {
                    deviceUuid = JUID.fromString(string)
                }
            }
            deviceId = deviceUuid.toString()
        }
        return deviceId!!
    }

    @JvmStatic
    fun decodePackedFixedList(data: ByteArray, position: Int, list: j_2, registers: h0_2) {
        checkNotNull(list)
        throw NullPointerException()
    }

    /**
     * Before initialize, returns HMS without caching. After that, the first lookup by stored name
     * is kept in the field.
     */
    @JvmStatic
    fun getDurationPresentation(): DurationPresentation? {
        val pref = prefs ?: return DurationPresentation.HMS
        if (durationPresentation == null) durationPresentation = DurationPresentation.find(pref.getString("durationPresentation", null))
        return durationPresentation
    }

    /**
     * Same scheme as the 32-bit form, but unbounded and stored in registers.b. For example, 0xAC
     * 0x02 gives 0x2C | (2 << 7) = 300.
     */
    @JvmStatic
    fun decodeVarint64(data: ByteArray, position: Int, registers: h0_2): Int {
        val first = data[position].toLong()
        val next = position + 1
        if (first >= 0L) {
            registers.b = first
            return next
        }
        var index = position + 2
        var b = data[next]
        var value = (first and 0x7fL) or ((b.toLong() and 0x7fL) shl 7)
        var shift = 7
        while (b < 0) {
            b = data[index]
            shift += 7
            value = value or ((b.toLong() and 0x7fL) shl shift)
            index++
        }
        registers.b = value
        return index
    }

    /**
     * Delegates to y0_2.A, which decodes up to endGroup, and leaves the message in registers.c.
     */
    @JvmStatic
    fun mergeGroupField(
        message: Any, schema: f1_2, data: ByteArray, start: Int, end: Int, endGroup: Int, registers: h0_2
    ): Int {
        val next = (schema as y0_2).A(message, data, start, end, endGroup, registers)
        registers.c = message
        return next
    }

    // Configured first day of the week; 0 means the locale's default
    @JvmStatic
    fun getFirstDayOfWeekSetting(): Int {
        // Parses the stored string once and caches it in preference.cachedInteger. A missing value
        // caches 0, and a non-numeric string makes parseInt throw NumberFormatException.
        val preference = AppContainer.getExport().getPreference(PreferenceName.FirstDayOfWeek)
        val cached = preference.cachedInteger
        val firstDay: Int
        if (cached != null) {
            firstDay = cached
        } else {
            val stored = preference.value
            firstDay = if (stored != null) Integer.parseInt(stored) else 0
            preference.cachedInteger = firstDay
        }
        // 0 means no choice was made, so the first day comes from a calendar created by Clock.
        // Other values are returned unchecked.
        return if (firstDay == 0) Clock.newCalendar().firstDayOfWeek else firstDay
    }

    /**
     * Reads a length prefix, taking a one-byte fast path when the first byte is non-negative. It
     * then lets schema.i parse exactly [index, limit) into message.
     */
    @JvmStatic
    fun mergeMessageField(
        message: Any, schema: f1_2, data: ByteArray, start: Int, end: Int, registers: h0_2
    ): Int {
        var index = start + 1
        var length = data[start].toInt()
        if (length < 0) {
            index = continueVarint32(length, data, index, registers)
            length = registers.a
        }
        // Rejects a negative length or one that runs past end, so the nested parse cannot read
        // beyond its parent.
        if (length < 0 || length > end - index) {
            throw zzci.d()
        }
        val limit = length + index
        schema.i(message, data, index, limit, registers)
        registers.c = message
        return limit
    }

    /**
     * On first use, reads the stored projectListSortOrder entry, creating it with the alphabetical
     * default if it is missing, and caches the result.
     */
    @JvmStatic
    fun getProjectSortOrder(): ProjectSortOrder? {
        if (projectSortOrder == null) projectSortOrder = ProjectSortOrder.find(
            DataQueries.getOrCreateSurroundings("projectListSortOrder", ProjectSortOrder.AlphabeticallyProject.name).active
        )
        return projectSortOrder
    }

    /**
     * Little-endian 64-bit read of 8 bytes starting at position; the caller checks bounds.
     */
    @JvmStatic
    fun decodeFixed64(position: Int, data: ByteArray): Long {
        return (data[position].toLong() and 0xffL) or ((data[position + 1].toLong() and 0xffL) shl 8) or
                ((data[position + 2].toLong() and 0xffL) shl 16) or ((data[position + 3].toLong() and 0xffL) shl 24) or
                ((data[position + 4].toLong() and 0xffL) shl 32) or ((data[position + 5].toLong() and 0xffL) shl 40) or
                ((data[position + 6].toLong() and 0xffL) shl 48) or ((data[position + 7].toLong() and 0xffL) shl 56)
    }

    /**
     * Works on a copy, so the caller's calendar is not changed.
     */
    @JvmStatic
    fun getStartOfDay(calendar: Calendar): Calendar {
        val copy = copyCalendar(calendar)
        ceilToDay(copy)
        return copy
    }

    /**
     * Steps back to the configured first day on a copy. For a Wednesday (4) with Monday (2) first,
     * delta is 2. For a Sunday (1), delta is -1, which becomes 6 days back.
     */
    @JvmStatic
    fun getStartOfWeek(calendar: Calendar): Calendar {
        val copy = copyCalendar(calendar)
        val firstDayOfWeek = getFirstDayOfWeekSetting()
        val currentDay = copy[Calendar.DAY_OF_WEEK]
        if (currentDay != firstDayOfWeek) {
            val delta = currentDay - firstDayOfWeek
            copy.add(Calendar.DATE, -if (delta < 0) delta + 7 else delta)
        }
        ceilToDay(copy)
        return copy
    }

    /**
     * Defaults to 1 when nothing is stored.
     */
    @JvmStatic
    fun getSummaryGroup(): Int {
        return prefs!!.getInt("SummaryGroup", 1)
    }

    /**
     * Defaults to Month. A stored name that matches no RangeUnit constant makes valueOf throw
     * IllegalArgumentException.
     */
    @JvmStatic
    fun getSummaryRange(): RangeUnit {
        return RangeUnit.valueOf(prefs!!.getString("SummaryRange", RangeUnit.Month.name)!!)
    }
}
