/*
 * Collects static helpers for several layers of an Android app, plus a small base for looking up
 * lazy-list items. Its core is a field-tagged Parcel format. Each field starts with an int whose
 * low 16 bits are the field id and whose high 16 bits are the payload size. Writers reserve that
 * size and patch it after the payload, and readers use it to land exactly on the field's end
 * whatever the payload reader consumed. Around this sit precondition checks built on
 * lenientFormat, log tag shaping, view visibility tests, a device check that caches feature
 * lookups in companion fields, Room order updates, and a home-screen widget renderer that picks a
 * layout per WidgetState. The rest are Compose pieces that call one another, such as listScreen
 * using headerBar and LoadingOverlay using logoCard.
 */
package app.util

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import account.AccountSettingsItem
import accountdetails.AccountViewModel
import app.badge.ui.DispatchLambda
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.layout.IntervalList
import androidx.compose.foundation.lazy.layout.LazyLayoutIntervalContent
import androidx.compose.foundation.lazy.layout.getDefaultLazyLayoutKey
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.content.FileProvider
import androidx.room.CoroutinesRoom
import androidx.room.Room
import androidx.room.RoomDatabase
import app.order.room.OrderDaoImpl
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.app.tgtg.R
import com.app.tgtg.model.remote.Server
import com.app.tgtg.model.remote.item.ItemTagInfo
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.google.android.gms.common.util.PlatformVersion
import components.TagRowLayout
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.util.logging.Level
import java.util.logging.Logger
import orders.NeedsSyncCallable
import orders.OrderStateCallable
import tagstyle.TagColors
import theme.HeaderTypography
import helpers.UiHelpers
import widget.WidgetContent
import widget.WidgetEmpty
import widget.WidgetLoading
import widget.WidgetNoBasket
import widget.WidgetNoCredentials
import widget.WidgetNoItems
import widget.WidgetNoNetwork
import widget.WidgetNoPermission
import widget.WidgetState

/**
 * Subclasses supply the interval list, and the two lookups turn a global item index into the
 * interval that owns it plus an index local to that interval. Every other member lives in the
 * companion and needs no instance.
 */
@OptIn(ExperimentalFoundationApi::class)
abstract class ParcelUtils {

    /**
     * Called again on every lookup, so an implementation should return the current list. Each
     * interval covers positions from its startIndex for its own size.
     */
    abstract fun getIntervals(): IntervalList<LazyLayoutIntervalContent.Interval>

    /**
     * The list returns the interval containing index, and its type function is asked with the
     * index relative to that interval. Example: with intervals of sizes 3 and 5, index 4 falls in
     * the second interval (startIndex 3), so type is invoked with 1.
     */
    fun getItemType(index: Int): Any? {
        val interval = getIntervals()[index]
        val localIndex = index - interval.startIndex
        return interval.value.type.invoke(localIndex)
    }

    /**
     * Uses the same local-index translation as getItemType, so the interval's key function sees
     * positions counted from its own start.
     */
    fun getItemKey(index: Int): Any {
        val interval = getIntervals()[index]
        val localIndex = index - interval.startIndex
        // Falls back to getDefaultLazyLayoutKey built from the global index when the interval has no key
        // function or the function returns null.
        return interval.value.key?.invoke(localIndex) ?: getDefaultLazyLayoutKey(index)
    }

    companion object {
        const val DEFAULT_VALUE = 0
        /**
         * isWatch and hasCnFeature cache PackageManager answers for isSupportedDevice. Null means
         * not asked yet; once set, a value is reused for the rest of the process unless reset
         * here.
         */
        @JvmField var isWatch: Boolean? = null
        @JvmField var hasCnFeature: Boolean? = null
        @JvmField var isAmbientMode: Boolean? = null
        @JvmField var isLowBitAmbient: Boolean? = null

        /**
         * Returns silently for 0 <= index < size. A negative index gives "index (-1) must not be
         * negative" whatever the size. A non-negative index with a negative size throws
         * IllegalArgumentException "negative size: -2". Otherwise, for example index 5 with size
         * 3, it throws IndexOutOfBoundsException "index (5) must be less than size (3)".
         */
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index >= 0 && index < size) {
                return
            }
            val message: String
            if (index >= 0) {
                if (size < 0) {
                    // The capacity is the 15 characters of "negative size: " plus the digits of
                    // size, including its minus sign.
                    throw IllegalArgumentException(buildString(15 + size.toString().length) { append("negative size: ").append(size) })
                }
                message = lenientFormat("%s (%s) must be less than size (%s)", "index", index, size)
            } else {
                message = lenientFormat("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        /**
         * Accepts only the four codes that priorityToString names. Any other value fails through
         * Preconditions.checkArgument, with the value filled into the %d of the message.
         */
        @JvmStatic
        fun checkPriority(priority: Int) {
            val isValidPriority = priority == 100 || priority == 102 || priority == 104 || priority == 105
            Preconditions.checkArgument(isValidPriority, "priority %d must be a Priority.PRIORITY_* constant", priority)
        }

        /**
         * Mirrors the set checkPriority accepts. Any other value throws an
         * IllegalArgumentException with no message, so callers validate first.
         */
        @JvmStatic
        fun priorityToString(priority: Int): String = when (priority) {
            100 -> "HIGH_ACCURACY"
            102 -> "BALANCED_POWER_ACCURACY"
            104 -> "LOW_POWER"
            105 -> "PASSIVE"
            else -> throw IllegalArgumentException()
        }

        /**
         * Accepts 0 <= start <= end <= size, and the first matching case picks the message. Start
         * -1 gives "start index (-1) must not be negative". Start 2, end 9, size 5 gives "end
         * index (9) must not be greater than size (5)". Start 3, end 1, size 5 gives "end index
         * (1) must not be less than start index (3)".
         */
        @JvmStatic
        fun checkRangeBounds(start: Int, end: Int, size: Int) {
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(when {
                    start < 0 || start > size -> checkIndexWithSize(start, size, "start index")
                    end < 0 || end > size -> checkIndexWithSize(end, size, "end index")
                    else -> lenientFormat("end index (%s) must not be less than start index (%s)", end, start)
                })
            }
        }

        /**
         * Builds a message rather than throwing, except that a negative size with a non-negative
         * index throws IllegalArgumentException right here. The caller has already judged the
         * index out of range, so only the wording is chosen: a negative index is reported first,
         * otherwise "greater than size".
         */
        @JvmStatic
        fun checkIndexWithSize(index: Int, size: Int, desc: String): String {
            if (index < 0) {
                return lenientFormat("%s (%s) must not be negative", desc, index)
            }
            if (size < 0) {
                throw IllegalArgumentException(buildString(15 + size.toString().length) { append("negative size: ").append(size) })
            }
            return lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size)
        }

        // Replaces each %s in order; arguments left over are appended in brackets.
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun lenientFormat(template: String, vararg args: Any?): String {
            // Every argument is converted to text before formatting. Null becomes "null". A
            // toString that throws is logged as a warning and replaced by a marker such as
            // "<Foo@1a2b threw java.lang.IllegalStateException>", so a bad argument never makes
            // building the message fail.
            val values = args as Array<Any?>
            for (i in values.indices) {
                val value = values[i]
                values[i] = if (value == null) {
                    "null"
                } else {
                    try {
                        value.toString()
                    } catch (e: Exception) {
                        val objectId = value.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(value))
                        Logger.getLogger("com.google.common.base.Strings")
                            .logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                                "Exception during lenientFormat for $objectId", e)
                        "<" + objectId + " threw " + e.javaClass.name + ">"
                    }
                }
            }
            // Reserves 16 characters per argument on top of the template length; the builder grows
            // if that is too small.
            val builder = StringBuilder(template.length + values.size * 16)
            var templateStart = 0
            var argIndex = 0
            // Placeholders are filled left to right until either the arguments or the placeholders
            // run out. Example: template "%s of %s" with args 1 and 2 gives "1 of 2". With only 1
            // it gives "1 of %s", keeping the spare placeholder as text. With 1, 2, 3 it gives "1
            // of 2 [3]".
            while (argIndex < values.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(values[argIndex])
                // Skips the two characters of "%s" so the next search starts after this
                // placeholder.
                templateStart = placeholderStart + 2
                argIndex++
            }
            builder.append(template, templateStart, template.length)
            // Leftover arguments are listed comma-separated inside brackets, so none is silently
            // dropped.
            if (argIndex < values.size) {
                builder.append(" [")
                builder.append(values[argIndex])
                for (i in argIndex + 1 until values.size) {
                    builder.append(", ")
                    builder.append(values[i])
                }
                builder.append(']')
            }
            return builder.toString()
        }

        /**
         * A null closeable is ignored, and only IOException is swallowed; any other exception from
         * close still propagates.
         */
        @JvmStatic
        fun closeQuietly(closeable: Closeable?) { try { closeable?.close() } catch (e: IOException) { } }

        /**
         * Copies the three parcelable entries kept in each bundle's nested map_state bundle, then
         * the top-level position string and low-bit-ambient flag. Does nothing if either bundle is
         * null. An entry missing from the source leaves the target's value as it was.
         */
        @JvmStatic
        fun copyMapOptions(from: Bundle?, to: Bundle?) {
            if (from == null || to == null) return
            getParcelableFromBundle(from, "MapOptions")?.let { putParcelableInBundle(to, "MapOptions", it) }
            getParcelableFromBundle(from, "StreetViewPanoramaOptions")?.let { putParcelableInBundle(to, "StreetViewPanoramaOptions", it) }
            getParcelableFromBundle(from, "camera")?.let { putParcelableInBundle(to, "camera", it) }
            if (from.containsKey("position")) to.putString("position", from.getString("position"))
            // The containsKey check keeps a missing key from being written into the target as
            // false.
            if (from.containsKey("com.google.android.wearable.compat.extra.LOWBIT_AMBIENT")) {
                to.putBoolean("com.google.android.wearable.compat.extra.LOWBIT_AMBIENT",
                    from.getBoolean("com.google.android.wearable.compat.extra.LOWBIT_AMBIENT", false))
            }
        }

        /**
         * Three-state encoding: null is -1, true is 1 and false is 0.
         */
        @JvmStatic
        fun booleanToByte(value: Boolean?): Byte = if (value == null) -1 else if (value) 1 else 0
        /**
         * Any byte other than 0 or 1, including -1, reads back as null.
         */
        @JvmStatic
        fun byteToBoolean(value: Byte): Boolean? = if (value == 0.toByte()) false else if (value == 1.toByte()) true else null

        /**
         * The field must declare exactly 4 bytes, or checkSize throws ParseException. Any non-zero
         * int reads as true, so 2 is true as well.
         */
        @JvmStatic
        fun readBoolean(parcel: Parcel, position: Int): Boolean {
            checkSize(parcel, position, 4)
            return parcel.readInt() != 0
        }
        /**
         * A byte is stored as a full 4-byte int and narrowed on read, keeping only the low 8 bits,
         * so 300 reads back as 44.
         */
        @JvmStatic
        fun readByte(parcel: Parcel, position: Int): Byte { checkSize(parcel, position, 4); return parcel.readInt().toByte() }
        @JvmStatic
        fun readFloat(parcel: Parcel, position: Int): Float { checkSize(parcel, position, 4); return parcel.readFloat() }
        /**
         * A declared size of 0 is the null marker. Any other size must be exactly 4, checked with
         * checkExpectedSize because the size has already been consumed.
         */
        @JvmStatic
        fun readNullableFloat(parcel: Parcel, position: Int): Float? {
            val size = readSize(parcel, position)
            if (size == 0) return null
            checkExpectedSize(parcel, size, 4)
            return parcel.readFloat()
        }
        /**
         * Pattern shared by the read helpers below. Read the size, note where the payload starts,
         * return null for size 0, read the value, then set the position to start plus size. The
         * final jump keeps later fields aligned even when the value reader consumes fewer or more
         * bytes than the header declared.
         */
        @JvmStatic
        fun readStrongBinder(parcel: Parcel, position: Int): IBinder? {
            val size = readSize(parcel, position)
            val positionAfter = parcel.dataPosition()
            if (size == 0) return null
            val binder = parcel.readStrongBinder()
            parcel.setDataPosition(positionAfter + size)
            return binder
        }

        /**
         * Lets a field-by-field reader step over ids it does not handle. It works for short and
         * extended headers alike, because readSize consumes the extra size int when present.
         */
        @JvmStatic
        fun skipUnknownField(parcel: Parcel, position: Int) {
            val size = readSize(parcel, position)
            parcel.setDataPosition(parcel.dataPosition() + size)
        }

        @JvmStatic
        fun intsEqual(a: Int, b: Int) = a == b
        /**
         * ResolvableApiException is a subclass of ApiException, so catch sites can test for it and
         * start the resolution that the status carries.
         */
        @JvmStatic
        fun toApiException(status: Status): ApiException = if (status.resolution != null) ResolvableApiException(status) else ApiException(status)

        // Older releases limit log tags to 23 characters.
        @JvmStatic
        fun tagForLog(tag: String): String {
            // "TRuntime." is 9 characters, so below API 26 only the first 14 characters of tag
            // survive. For example, "ExampleSchedulerService" becomes "TRuntime.ExampleSchedul".
            return if (Build.VERSION.SDK_INT < 26) {
                val fullTag = "TRuntime.$tag"
                if (fullTag.length > 23) fullTag.substring(0, 23) else fullTag
            } else {
                "TRuntime.$tag"
            }
        }

        @JvmStatic
        fun logDebug(tag: String, arg: Any?, format: String) {
            val logTag = tagForLog(tag)
            // Level 3 is Log.DEBUG. Formatting runs only when the tag is loggable at that level,
            // and format receives a single argument, so it should hold one specifier.
            if (Log.isLoggable(logTag, 3)) {
                Log.d(logTag, String.format(format, arg))
            }
        }

        @JvmStatic
        fun logError(tag: String, message: String?, e: Exception?) {
            val logTag = tagForLog(tag)
            // Level 6 is Log.ERROR. When the tag is filtered above that, both the message and the
            // exception are dropped.
            if (Log.isLoggable(logTag, 6)) {
                Log.e(logTag, message, e)
            }
        }

        @JvmStatic
        fun setViewHidden(view: View, hidden: Boolean) {
            // Uses GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
            view.visibility = if (hidden) View.GONE else View.VISIBLE
        }

        // True when at least 80 percent of the view is on screen.
        @JvmStatic
        fun isMostlyVisible(view: View): Boolean {
            // A view that is not shown, because it or an ancestor is not visible or it is not
            // attached, counts as not visible without measuring.
            if (!view.isShown) return false
            view.getGlobalVisibleRect(Rect())
            val rect = Rect()
            view.getGlobalVisibleRect(rect)
            val width = rect.width()
            val visibleArea = (rect.height() * width).toDouble()
            val viewWidth = view.width
            // The visible rectangle's area times 100, divided by the full area, is truncated to an
            // int before comparing. A 100×200 view with 100×160 on screen scores 80 and passes;
            // with 100×159 it scores 79.5, truncated to 79, and fails.
            return (100 * visibleArea / (view.height * viewWidth)).toInt() >= 80.0
        }

        /**
         * Reads the object's leading header and then its size (the extended form consumes one more
         * int), and returns the absolute offset where the object's fields end. That offset is what
         * checkParcelEnd expects once the last field is read. A wrong marker or an end outside the
         * data throws ParseException.
         */
        @JvmStatic
        fun readObjectHeader(parcel: Parcel): Int {
            val header = parcel.readInt()
            val size = readSize(parcel, header)
            val start = parcel.dataPosition()
            // toChar keeps only the low 16 bits, the part of a header that holds the field id, and
            // compares them with a fixed marker.
            if (header.toChar() != '\u4f45') {
                throw SafeParcelReader.ParseException("Expected object header. Got 0x".plus(Integer.toHexString(header)), parcel)
            }
            val end = start + size
            // end < start catches int overflow from a corrupt size, and the second test rejects an
            // object reaching past the parcel's data.
            if (end < start || end > parcel.dataSize()) {
                throw SafeParcelReader.ParseException("Size read is invalid start=$start end=$end", parcel)
            }
            return end
        }

        /**
         * Returns true on a watch below API 24 without any further check. Otherwise the device
         * needs the "cn.google" system feature. Both feature queries are cached in the companion
         * fields, so later calls skip PackageManager.
         */
        @JvmStatic
        fun isSupportedDevice(context: Context): Boolean {
            val packageManager = context.packageManager
            if (isWatch == null) {
                isWatch = packageManager.hasSystemFeature("android.hardware.type.watch")
            }
            // Entered for any non-watch device and for watches on API 24 or later. hasCnFeature is
            // queried only along this path.
            if (isWatch != true || Build.VERSION.SDK_INT >= 24) {
                if (hasCnFeature == null) {
                    hasCnFeature = context.packageManager.hasSystemFeature("cn.google")
                }
                // Even with that feature, the device is rejected below API 30 when
                // the platform is older than O.
                if (hasCnFeature != true || !PlatformVersion.isAtLeastO() && Build.VERSION.SDK_INT < 30) { return false }
            }
            return true
        }

        // Maps an ordinal to its value in {1, 2, 3}; anything else gives 1.
        @JvmStatic
        fun intToEnumPriority(ordinal: Int): Int {
            // Example: ordinal 0 gives 1 and 2 gives 3. An ordinal of -1 or 3 falls through to the
            // default 1, the same result as ordinal 0.
            val values = intArrayOf(1, 2, 3)
            for (value in values) {
                if (value - 1 == ordinal) {
                    return value
                }
            }
            return 1
        }

        /**
         * The file is exposed through FileProvider with the package name as authority. A provider
         * with that authority must therefore be declared and cover the file's directory, or
         * getUriForFile throws IllegalArgumentException. Returns false, starting nothing, when no
         * app resolves the view intent.
         */
        @JvmStatic
        fun openFileWithIntent(activity: Activity, file: File, mimeType: String?): Boolean {
            val fileToOpen = FileProvider.getUriForFile(activity, activity.applicationContext.packageName, file)
            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(fileToOpen, mimeType)
                // Assigning flags replaces any earlier ones, so the receiving app gets only read
                // access to the content URI.
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
            return if (intent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(intent)
                true
            } else {
                false
            }
        }

        /**
         * Rejects null, empty and blank names with IllegalArgumentException before delegating to
         * Room's file-backed builder.
         */
        @JvmStatic
        fun databaseBuilder(context: Context, klass: Class<out RoomDatabase>, name: String?): RoomDatabase.Builder<out RoomDatabase> {
            if (name.isNullOrBlank()) {
                throw IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
            }
            return Room.databaseBuilder(context, klass, name)
        }

        // The upper 16 bits of a field header hold the size; 0xffff means the size follows as an int.
        @JvmStatic
        fun readSize(parcel: Parcel, position: Int): Int =
            if ((position and -65536) != -65536) (position shr 16).toChar().code else parcel.readInt()

        @JvmStatic
        fun readBundle(parcel: Parcel, position: Int): Bundle? {
            val size = readSize(parcel, position)
            val start = parcel.dataPosition()
            if (size == 0) return null
            val bundle = parcel.readBundle()
            parcel.setDataPosition(start + size)
            return bundle
        }

        @JvmStatic
        fun readByteArray(parcel: Parcel, position: Int): ByteArray? {
            val size = readSize(parcel, position)
            val start = parcel.dataPosition()
            if (size == 0) return null
            val bytes = parcel.createByteArray()
            parcel.setDataPosition(start + size)
            return bytes
        }

        @JvmStatic
        fun readIntArray(parcel: Parcel, position: Int): IntArray? {
            val size = readSize(parcel, position)
            val start = parcel.dataPosition()
            if (size == 0) return null
            val ints = parcel.createIntArray()
            parcel.setDataPosition(start + size)
            return ints
        }
        /**
         * Reads an int count and then that many ints. A negative count yields an empty list, and
         * the final jump still lands at the field's end.
         */
        @JvmStatic
        fun readIntList(parcel: Parcel, position: Int): ArrayList<Int>? {
            val size = readSize(parcel, position)
            val start = parcel.dataPosition()
            if (size == 0) return null
            val list = ArrayList<Int>()
            val listSize = parcel.readInt()
            for (i in 0 until listSize) list.add(parcel.readInt())
            parcel.setDataPosition(start + size)
            return list
        }
        /**
         * Requires a declared size of exactly 8, unlike the 4-byte int, float and boolean readers.
         */
        @JvmStatic
        fun readLong(parcel: Parcel, position: Int): Long { checkSize(parcel, position, 8); return parcel.readLong() }
        @JvmStatic
        fun readInt(parcel: Parcel, position: Int): Int { checkSize(parcel, position, 4); return parcel.readInt() }
        @JvmStatic
        fun readString(parcel: Parcel, position: Int): String? {
            val size = readSize(parcel, position)
            val start = parcel.dataPosition()
            if (size == 0) return null
            val string = parcel.readString()
            parcel.setDataPosition(start + size)
            return string
        }
        @JvmStatic
        fun readStringArray(parcel: Parcel, position: Int): Array<String>? {
            val size = readSize(parcel, position)
            val start = parcel.dataPosition()
            if (size == 0) return null
            val array = parcel.createStringArray()
            parcel.setDataPosition(start + size)
            return array
        }
        @JvmStatic
        fun readStringList(parcel: Parcel, position: Int): ArrayList<String>? {
            val size = readSize(parcel, position)
            val start = parcel.dataPosition()
            if (size == 0) return null
            val list = parcel.createStringArrayList()
            parcel.setDataPosition(start + size)
            return list
        }
        /**
         * The creator reads the payload from the current position, and its result is cast to
         * Parcelable before the position jumps to the field's end.
         */
        @JvmStatic
        fun readParcelable(parcel: Parcel, position: Int, creator: Parcelable.Creator<*>): Parcelable? {
            val size = readSize(parcel, position)
            val start = parcel.dataPosition()
            if (size == 0) return null
            val parcelable: Parcelable? = creator.createFromParcel(parcel) as Parcelable
            parcel.setDataPosition(start + size)
            return parcelable
        }
        @JvmStatic
        fun <T> readTypedArray(parcel: Parcel, position: Int, creator: Parcelable.Creator<T>): Array<T>? {
            val size = readSize(parcel, position)
            val start = parcel.dataPosition()
            if (size == 0) return null
            val array = parcel.createTypedArray(creator)
            parcel.setDataPosition(start + size)
            return array
        }
        @JvmStatic
        fun <T> readTypedList(parcel: Parcel, position: Int, creator: Parcelable.Creator<T>): ArrayList<T>? {
            val size = readSize(parcel, position)
            val start = parcel.dataPosition()
            if (size == 0) return null
            val list = parcel.createTypedArrayList(creator)
            parcel.setDataPosition(start + size)
            return list
        }

        // Values are kept in a nested bundle under "map_state".
        @JvmStatic
        fun getParcelableFromBundle(bundle: Bundle, name: String?): Parcelable? {
            // The class loader is set on both the outer and the nested bundle so app-defined
            // parcelable classes can be rebuilt when the bundles unparcel. Returns null when there
            // is no nested bundle; checkNotNull throws if this class has no loader.
            val classLoader = ParcelUtils::class.java.classLoader
            Preconditions.checkNotNull(classLoader)
            bundle.classLoader = classLoader
            val mapState = bundle.getBundle("map_state") ?: return null
            mapState.classLoader = classLoader
            return mapState.getParcelable(name)
        }

        /**
         * Creates the nested bundle when none exists and stores it back under map_state. A null
         * parcelable is stored as a null value under the name rather than removing the entry.
         */
        @JvmStatic
        fun putParcelableInBundle(bundle: Bundle, name: String?, parcelable: Parcelable?) {
            val classLoader = ParcelUtils::class.java.classLoader
            Preconditions.checkNotNull(classLoader)
            bundle.classLoader = classLoader
            val mapState = bundle.getBundle("map_state") ?: Bundle()
            mapState.classLoader = classLoader
            mapState.putParcelable(name, parcelable)
            bundle.putBundle("map_state", mapState)
        }

        // Writes the header with a placeholder size that finishObjectHeader fills in.
        @JvmStatic
        fun beginObjectHeader(parcel: Parcel, i: Int): Int {
            // Uses the extended form, with the upper 16 bits all ones and the size in a separate
            // int, so a payload of any length fits. Returns the offset where the payload starts.
            // Example: starting at offset 100, the header goes to 100, the placeholder to 104, and
            // 108 is returned. i must fit in the low 16 bits.
            parcel.writeInt(i or -65536)
            parcel.writeInt(0)
            return parcel.dataPosition()
        }
        /**
         * Like the object writers below, a null value writes nothing, so the field is absent
         * rather than written with size 0.
         */
        @JvmStatic
        fun writeBundle(bundle: Parcel, i: Int, bundle2: Bundle?) {
            if (bundle2 == null) { return }
            val beginObjectHeader = beginObjectHeader(bundle, i)
            bundle.writeBundle(bundle2)
            finishObjectHeader(bundle, beginObjectHeader)
        }
        @JvmStatic
        fun writeByteArray(parcel: Parcel, i: Int, byteArray: ByteArray?) {
            if (byteArray == null) return
            val beginObjectHeader = beginObjectHeader(parcel, i)
            parcel.writeByteArray(byteArray)
            finishObjectHeader(parcel, beginObjectHeader)
        }
        /**
         * Packs the size into the upper 16 bits and the id into the lower 16. Id 3 with size 4
         * gives 0x00040003, and readSize recovers 4 from it without reading further. The id must
         * fit in 16 bits and the size must stay below 0xffff, which readSize would take as the
         * extended marker.
         */
        @JvmStatic
        fun writeSmallHeader(parcel: Parcel, i: Int, i2: Int) { parcel.writeInt(i or (i2 shl 16)) }
        /**
         * A float always takes 4 bytes, so the short header suffices and no length needs patching.
         */
        @JvmStatic
        fun writeNullableFloat(parcel: Parcel, i: Int, f: Float?) {
            if (f == null) { return }
            writeSmallHeader(parcel, i, 4)
            parcel.writeFloat(f)
        }
        @JvmStatic
        fun writeStrongBinder(parcel: Parcel, i: Int, iBinder: IBinder?) {
            if (iBinder == null) { return }
            val beginObjectHeader = beginObjectHeader(parcel, i)
            parcel.writeStrongBinder(iBinder)
            finishObjectHeader(parcel, beginObjectHeader)
        }

        @JvmStatic
        fun writeIntArray(parcel: Parcel, i: Int, iArr: IntArray?) {
            if (iArr == null) { return }
            val beginObjectHeader = beginObjectHeader(parcel, i)
            parcel.writeIntArray(iArr)
            finishObjectHeader(parcel, beginObjectHeader)
        }

        /**
         * Writes the count and then each value, matching readIntList. A null element throws
         * through !!.
         */
        @JvmStatic
        fun writeIntList(parcel: Parcel, i: Int, iArr: ArrayList<Int?>?) {
            if (iArr == null) { return }
            val beginObjectHeader = beginObjectHeader(parcel, i)
            val size = iArr.size
            parcel.writeInt(size)
            for (i2 in 0 until size) parcel.writeInt(iArr[i2]!!)
            finishObjectHeader(parcel, beginObjectHeader)
        }

        @JvmStatic
        fun writeParcelable(parcel: Parcel, i: Int, parcelable: Parcelable?, i2: Int) {
            if (parcelable == null) { return }
            val beginObjectHeader = beginObjectHeader(parcel, i)
            parcelable.writeToParcel(parcel, i2)
            finishObjectHeader(parcel, beginObjectHeader)
        }

        @JvmStatic
        fun writeString(parcel: Parcel, i: Int, str: String?) {
            if (str == null) { return }
            val beginObjectHeader = beginObjectHeader(parcel, i)
            parcel.writeString(str)
            finishObjectHeader(parcel, beginObjectHeader)
        }

        @JvmStatic
        fun writeStringArray(parcel: Parcel, i: Int, strArr: Array<String?>?) {
            if (strArr == null) { return }
            val beginObjectHeader = beginObjectHeader(parcel, i)
            parcel.writeStringArray(strArr)
            finishObjectHeader(parcel, beginObjectHeader)
        }

        @JvmStatic
        fun writeStringList(parcel: Parcel, i: Int, list: List<String>?) {
            if (list == null) { return }
            val beginObjectHeader = beginObjectHeader(parcel, i)
            parcel.writeStringList(list)
            finishObjectHeader(parcel, beginObjectHeader)
        }

        /**
         * Each element gets an int slot: 0 for null, otherwise a slot first written as 1 and, once
         * writeToParcel has run, overwritten with the element's byte length. Example: an element
         * emitting 12 bytes leaves a slot holding 12 in front of those bytes. i2 is passed as the
         * flags to every writeToParcel call.
         */
        @JvmStatic
        fun writeParcelableArray(parcel: Parcel, i: Int, parcelableArr: Array<Parcelable?>?, i2: Int) {
            if (parcelableArr == null) { return }
            val beginObjectHeader = beginObjectHeader(parcel, i)
            val length = parcelableArr.size
            parcel.writeInt(length)
            for (i3 in 0 until length) {
                val parcelable = parcelableArr[i3]
                if (parcelable == null) {
                    parcel.writeInt(0)
                } else {
                    val dataPosition = parcel.dataPosition()
                    parcel.writeInt(1)
                    val dataPosition2 = parcel.dataPosition()
                    parcelable.writeToParcel(parcel, i2)
                    val dataPosition3 = parcel.dataPosition()
                    // Going back rewrites the slot, and returning to dataPosition3 resumes after
                    // the element so the next one does not overwrite it.
                    parcel.setDataPosition(dataPosition)
                    parcel.writeInt(dataPosition3 - dataPosition2)
                    parcel.setDataPosition(dataPosition3)
                }
            }
            finishObjectHeader(parcel, beginObjectHeader)
        }

        /**
         * Same per-element layout as writeParcelableArray, except that every element is written
         * with flags 0.
         */
        @JvmStatic
        fun writeParcelableList(parcel: Parcel, i: Int, list: List<Parcelable?>?) {
            if (list == null) { return }
            val beginObjectHeader = beginObjectHeader(parcel, i)
            val size = list.size
            parcel.writeInt(size)
            for (i2 in 0 until size) {
                val parcelable = list[i2]
                if (parcelable == null) { parcel.writeInt(0) } else {
                    val dataPosition = parcel.dataPosition()
                    parcel.writeInt(1)
                    val dataPosition2 = parcel.dataPosition()
                    parcelable.writeToParcel(parcel, 0)
                    val dataPosition3 = parcel.dataPosition()
                    parcel.setDataPosition(dataPosition)
                    parcel.writeInt(dataPosition3 - dataPosition2)
                    parcel.setDataPosition(dataPosition3)
                }
            }
            finishObjectHeader(parcel, beginObjectHeader)
        }

        // Goes back and stores the written length in the placeholder.
        @JvmStatic
        fun finishObjectHeader(parcel: Parcel, i: Int) {
            // i must be the value beginObjectHeader returned, so the placeholder sits 4 bytes
            // before it. Continuing that example, a payload ending at 128 stores 20 at 104, and
            // the position returns to 128 for the next field.
            val dataPosition = parcel.dataPosition()
            parcel.setDataPosition(i - 4)
            parcel.writeInt(dataPosition - i)
            parcel.setDataPosition(dataPosition)
        }

        /**
         * Only equality passes, so both an unread tail and a read past the end throw.
         */
        @JvmStatic
        fun checkParcelEnd(parcel: Parcel, end: Int) {
            if (parcel.dataPosition() != end) {
                throw SafeParcelReader.ParseException("Overread allowed size end=$end", parcel)
            }
        }

        /**
         * Reads the size from the header itself, which suits fixed-width fields. Example: an int
         * field whose header declares 8 raises "Expected size 4 got 8 (0x8)".
         */
        @JvmStatic
        fun checkSize(parcel: Parcel, position: Int, expectedSize: Int) {
            val size = readSize(parcel, position)
            if (size != expectedSize) {
                val hex = Integer.toHexString(size)
                val message = "Expected size $expectedSize got $size (0x$hex)"
                throw SafeParcelReader.ParseException(message, parcel)
            }
        }

        /**
         * For a size already read from the header, so no further int is consumed.
         */
        @JvmStatic
        fun checkExpectedSize(parcel: Parcel, size: Int, expectedSize: Int) {
            if (size != expectedSize) {
                val hex = Integer.toHexString(size)
                val message = "Expected size $expectedSize got $size (0x$hex)"
                throw SafeParcelReader.ParseException(message, parcel)
            }
        }

        /**
         * Loads the order, sets state and needsSync on the loaded object, saves it with
         * updateOrder and returns that same object. An id that finds nothing returns null and
         * writes nothing.
         */
        @JvmStatic
        suspend fun syncOrder(
            dao: OrderDaoImpl, item: String?, state: OrderState, isPaid: Boolean
        ): Order? {
            val order = dao.findOrder(item) ?: return null
            order.let {
                it.state = state
                it.needsSync = isPaid
                dao.updateOrder(it)
                return order
            }
        }

        @JvmStatic
        suspend fun syncOrderAlt(
            dao: OrderDaoImpl, item: String?, state: OrderState, isPaid: Boolean
        ): Order? {
            // Same as syncOrder: the DAO has one lookup of an order by its id (findOrder).
            val order = dao.findOrder(item) ?: return null

            order.let {
                it.state = state
                it.needsSync = isPaid
                dao.updateOrder(it)
                return order
            }
        }

        // Runs each update directly inside an open transaction, else on the transaction dispatcher
        // (Room's CoroutinesRoom.execute).
        @JvmStatic
        suspend fun syncOrders(
            dao: OrderDaoImpl, item: String?, state: OrderState, isPaid: Boolean
        ) {
            // Two separate execute calls, each with inTransaction true, so NeedsSyncCallable
            // finishes before OrderStateCallable starts. If the second throws, the first's work
            // stays.
            val needsSyncUpdate = NeedsSyncCallable(dao, isPaid, item)
            CoroutinesRoom.execute(dao.database, true, needsSyncUpdate)
            val stateUpdate = OrderStateCallable(dao, state, item, 1)
            CoroutinesRoom.execute(dao.database, true, stateUpdate)
        }

        /**
         * Starts from the loading layout and swaps the RemoteViews per state; WidgetLoading skips
         * the when, and unknown states also keep the loading layout. All message states share one
         * layout, set its two texts from strings, and differ in the button's action: the primary
         * action for missing credentials or permission, opening the app for no items, and named
         * actions for no network or no basket. Any error from updateAppWidget is swallowed and not
         * reported.
         */
        @JvmStatic
        fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, data: WidgetState) {
            var views = RemoteViews(context.packageName, 2131558626)
            if (data !is WidgetLoading) {
                when (data) {
                    is WidgetContent -> {
                        views = RemoteViews(context.packageName, 2131558627)
                        // The three slots take items 0, 1 and 2, each with its own view ids. Slots
                        // two and three receive null when the list is shorter.
                        val itemsVal = data.items
                        UiHelpers.bindFavouriteItem(context, views, itemsVal?.get(0), 2131363485, 2131363484,
                            2131363488, 2131363487, 2131363483, null)
                        val itemCount = data.items?.size
                        UiHelpers.bindFavouriteItem(context, views, if (itemCount!! > 1) data.items!![1] else null,
                            2131363491, 2131363490, 2131363494, 2131363493, 2131363489, 2131363481)
                        UiHelpers.bindFavouriteItem(context, views, if (data.items!!.size > 2) data.items!![2] else null,
                            2131363497, 2131363496, 2131363500, 2131363499, 2131363495, 2131363482)
                        UiHelpers.bindLastUpdate(context, views, 2131363502, data.lastUpdate)
                        // The refresh view sends ACTION_CONTENT_REFRESH, while a separate view
                        // opens the app.
                        views.setOnClickPendingIntent(2131363501, UiHelpers.actionPendingIntent(context, "ACTION_CONTENT_REFRESH"))
                        views.setOnClickPendingIntent(2131363480, UiHelpers.openAppPendingIntent(context))
                    }
                    is WidgetNoCredentials -> {
                        views = RemoteViews(context.packageName, 2131558628)
                        views.setTextViewText(2131362525, context.getString(2132017894))
                        views.setTextViewText(2131362524, context.getString(2132017895))
                        views.setOnClickPendingIntent(2131362524, UiHelpers.primaryActionPendingIntent(context))
                    }
                    is WidgetNoItems -> {
                        views = RemoteViews(context.packageName, 2131558628)
                        views.setTextViewText(2131362525, context.getString(2132017888))
                        views.setTextViewText(2131362524, context.getString(2132017889))
                        views.setOnClickPendingIntent(2131362524, UiHelpers.openAppPendingIntent(context))
                    }
                    is WidgetNoPermission -> {
                        views = RemoteViews(context.packageName, 2131558628)
                        views.setTextViewText(2131362525, context.getString(2132017892))
                        views.setTextViewText(2131362524, context.getString(2132017893))
                        views.setOnClickPendingIntent(2131362524, UiHelpers.primaryActionPendingIntent(context))
                    }
                    is WidgetNoNetwork -> {
                        views = RemoteViews(context.packageName, 2131558628)
                        views.setTextViewText(2131362525, context.getString(2132017890))
                        views.setTextViewText(2131362524, context.getString(2132017891))
                        views.setOnClickPendingIntent(2131362524, UiHelpers.actionPendingIntent(context, "ACTION_REFRESH"))
                    }
                    is WidgetNoBasket -> {
                        views = RemoteViews(context.packageName, 2131558628)
                        views.setTextViewText(2131362525, context.getString(2132017886))
                        views.setTextViewText(2131362524, context.getString(2132017887))
                        views.setOnClickPendingIntent(2131362524, UiHelpers.actionPendingIntent(context, "ACTION_CUSTOMER_ACCOUNT"))
                    }
                    // The empty state keeps the loading layout.
                    is WidgetEmpty -> {
                    }
                    else -> {
                    }
                }
            }
            try {
                appWidgetManager.updateAppWidget(appWidgetId, views)
            } catch (t: Throwable) {
            }
        }

        // Spacer with a drawn background below a padded full-width area.
        @Composable
        @JvmStatic
        fun separator() {
            // drawBehind comes after padding, so the line starts 16dp in from each side and 16dp
            // below the spacer's top.
            val padding = 16.dp
            Spacer(
                Modifier.fillMaxWidth()
                    .padding(start = padding, top = padding, end = padding)
                    .drawBehind {
                        // A one-pixel rule across the padded width.
                        drawLine(AppColors.border, androidx.compose.ui.geometry.Offset(0f, 0f),
                            androidx.compose.ui.geometry.Offset(size.width, 0f), 1f)
                    }
            )
        }

        // Scaffold with a back bar and a list; shows the logout dialog while its flag is set.
        @Composable
        @JvmStatic
        fun listScreen(
            viewModel: AccountViewModel, onBackPressed: () -> Unit, onItemClick: (Any?) -> Unit,
            onLoggedOut: () -> Unit,
        ) {
            // Both states last only while this screen stays in composition, so the dialog flag
            // starts false each time it is entered. The icon state is handed to the special
            // rewards row's DispatchLambda.
            val showLogoutDialog = remember { mutableStateOf(false) }
            val specialRewardsIcon = remember { mutableIntStateOf(0) }
            Scaffold(
                topBar = { headerBar(AppColors.primary, R.string.account_manage_title, onClick = onBackPressed) },
            ) { padding ->
                LazyColumn(Modifier.padding(padding)) {
                    // One row per AccountSettingsItem entry in declaration order. Every entry
                    // except SPECIAL_REWARDS passes itself to onItemClick.
                    items(AccountSettingsItem.entries) { item ->
                        // The special rewards row is tracked and clears its icon's highlight (DispatchLambda kind 16).
                        Text(stringResource(item.titleRes), Modifier.fillMaxWidth().clickable {
                            if (item == AccountSettingsItem.SPECIAL_REWARDS) DispatchLambda(16, onItemClick, viewModel, specialRewardsIcon)()
                            else onItemClick(item)
                        }
                            .padding(16.dp), style = AppTypography.bodyStyle)
                    }
                    // The logout row comes after all settings rows and only raises the dialog
                    // flag, so logging out waits for confirmation.
                    item {
                        Text(stringResource(R.string.account_log_out), Modifier.fillMaxWidth()
                            .clickable { showLogoutDialog.value = true }.padding(16.dp), color = AppColors.error,
                            style = AppTypography.bodyStyle)
                    }
                }
            }
            // Dismissing with back, an outside tap or the cancel button only clears the flag. The
            // dialog then vanishes on the next recomposition because it is composed only while the
            // flag is true.
            if (showLogoutDialog.value) {
                AlertDialog(
                    onDismissRequest = { showLogoutDialog.value = false },
                    text = { Text(stringResource(R.string.account_log_out_question)) },
                    confirmButton = {
                        TextButton(onClick = DispatchLambda(viewModel, onLoggedOut, showLogoutDialog, 15)) {
                            Text(stringResource(R.string.account_log_out))
                        }
                    },
                    dismissButton = {
                        TextButton(onClick = { showLogoutDialog.value = false }) {
                            Text(stringResource(R.string.account_log_out_cancel))
                        }
                    },
                )
            }
        }

        // Row with a radio button and the server name.
        @Composable
        @JvmStatic
        fun serverRow(server: Server, selected: Boolean, onSelect: (Server) -> Unit) {
            // Both the row and the radio button report the same server.
            Row(
                modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 10.dp)
                    .clickable { onSelect(server) },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The same accent colors the button whether or not it is selected, so only the
                // filled dot marks the choice.
                val accent = AppColors.accent
                RadioButton(
                    selected = selected,
                    onClick = { onSelect(server) },
                    modifier = Modifier.size(24.dp),
                    colors = RadioButtonDefaults.colors(selectedColor = accent, unselectedColor = accent),
                )
                Text(server.name, Modifier.padding(start = 4.dp, top = 3.dp), style = AppTypography.bodyStyle)
            }
        }

        // Dialog that plays the logo animation.
        @Composable
        @JvmStatic
        fun loadingDialog() {
            // The empty dismiss handler ignores back presses and outside taps, so the dialog goes
            // away only when the caller stops composing it. composition.value stays null until the
            // asset is parsed, and nothing is drawn until then.
            val composition = rememberLottieComposition(LottieCompositionSpec.Asset("logo_animation.json"))
            Dialog(onDismissRequest = {}) {
                LottieAnimation(composition.value, iterations = LottieConstants.IterateForever)
            }
        }

        /**
         * Uses a different asset from loadingDialog and logoCard. The int is taken as dp, so 48
         * gives a 48dp square.
         */
        @Composable
        @JvmStatic
        fun loaderAnimation(size: Int) {
            val composition = rememberLottieComposition(LottieCompositionSpec.Asset("tgtg_logo_loader_green.json"))
            LottieAnimation(
                composition.value,
                modifier = Modifier.size(size.dp),
                iterations = LottieConstants.IterateForever,
            )
        }

        // The loader animation, placed by [modifier].
        @Composable
        @JvmStatic
        fun Loader(modifier: Modifier) {
            // Always 48dp; only position and surroundings come from the caller.
            Box(modifier) {
                loaderAnimation(48)
            }
        }

        // Rounded card that plays the logo animation.
        @Composable
        @JvmStatic
        fun logoCard(modifier: Modifier = Modifier) {
            // size(70.dp) is chained after the caller's modifier, so a size the caller already set
            // takes precedence.
            val composition = rememberLottieComposition(LottieCompositionSpec.Asset("logo_animation.json"))
            val colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground)
            val shape = RoundedCornerShape(12.dp)
            Card(modifier = modifier.size(70.dp), shape = shape, colors = colors) {
                LottieAnimation(composition.value, iterations = LottieConstants.IterateForever)
            }
        }

        // The logo card over the whole screen, which takes the taps meant for what lies under it
        // while the screen loads.
        @Composable
        @JvmStatic
        fun LoadingOverlay() {
            // The 20 percent black scrim dims the screen while the centered logo card animates.
            Box(
                modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.2f)).clickable(onClick = {}),
                contentAlignment = Alignment.Center,
            ) {
                logoCard()
            }
        }

        // Shows the tags with the font scale fixed to 1.
        @Composable
        @JvmStatic
        fun tagRow(tags: List<ItemTagInfo>) {
            // The current density is kept so dp sizes do not change; only sp text stops following
            // the user's font size setting.
            val density = LocalDensity.current.density
            CompositionLocalProvider(LocalDensity provides Density(density, 1.0f)) {
                TagRowLayout(tags)
            }
        }

        /**
         * Clipping to 16dp corners before the rectangular background makes the fill look rounded.
         * Fill and text colors are both looked up by tag id, and maxLines 1 keeps every chip one
         * line tall.
         */
        @Composable
        @JvmStatic
        fun tagChip(tagInfo: ItemTagInfo, modifier: Modifier = Modifier) {
            val vertical = 2.dp
            val horizontal = 6.dp
            Box(
                modifier = modifier.clip(RoundedCornerShape(16.dp))
                    .background(TagColors.backgroundColor(tagInfo.id), RectangleShape)
                    .padding(horizontal = horizontal, vertical = vertical),
                contentAlignment = Alignment.Center,
            ) {
                Text(tagInfo.shortText, color = TagColors.textColor(tagInfo.id), maxLines = 1, style = AppTypography.labelStyle)
            }
        }

        // Colored bar with a back icon, a centered title and an optional close icon.
        @Composable
        @JvmStatic
        fun headerBar(color: Color, titleRes: Int, showClose: Boolean = false, onClick: () -> Unit) {
            // The bar has vertical padding only, so the back icon sits at the top start with no
            // inset. The title fills the width, so it is centered across the whole bar rather than
            // between the icons. The close icon, drawn last, is held 16dp from the end edge.
            val padding = 16.dp
            Box(
                modifier = Modifier.background(color, RectangleShape).fillMaxWidth()
                    .padding(top = padding, bottom = padding),
            ) {
                // Back and close both call onClick.
                Image(
                    painterResource(2131231643),
                    stringResource(2132019412),
                    Modifier.clickable(onClick = onClick),
                )
                Text(
                    stringResource(titleRes),
                    Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = HeaderTypography.title,
                )
                if (showClose) {
                    Image(
                        painterResource(2131231407),
                        stringResource(2132019414),
                        Modifier.padding(end = padding).align(Alignment.CenterEnd).clickable(onClick = onClick),
                    )
                }
            }
        }
    }
}
