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
import androidx.core.content.FileProvider
import animations.CompositionLoader
import animcontent.AnimationContent
import callbacks.RestartCallback
import callbacks.ServerRowRestart
import callbacks.TextChangeCallback
import cards.LogoCardRestart
import chiprestart.TagChipRestart
import com.app.tgtg.model.remote.Server
import com.app.tgtg.model.remote.item.ItemTagInfo
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import common.CommonUtils
import coroutines.CoroutineBuilders
import density.FixedDensity
import dialogrestart.DialogRestart
import dialogs.ComposableBlock
import dialogs.ListContent
import dialogs.LogoutAction
import dialogs.RememberedCallbacks
import drawing.DrawBlock
import fieldrestart.SearchFieldRestart
import fields.DismissAction
import fields.PlaceholderContent
import formatting.MessageBuilder
import graphics.RectangleShapes
import helpers.UiHelpers
import inputs.TextFields
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.coroutines.coroutineContext
import layout.Arrangements
import layout.BoxMeasurePolicies
import layout.ColumnMeasurePolicies
import layout.RowMeasurePolicies
import lazylist.DefaultItemKey
import lazylist.IntervalContent
import androidx.compose.foundation.lazy.layout.IntervalList
import loaderrestart.LoaderRestart
import loading.EmptyAction
import loading.HeaderRestart
import loading.LogoContent
import material.AppBarBehaviorDefaults
import material.AppBarStates
import material.ControlDefaults
import material.RadioButtons
import material.ScaffoldHelper
import material.ScrollBehavior
import material.TextComponent
import misc.MiscHelpers
import node.GroupHelpers
import node.NodeOperations
import orders.NeedsSyncCallable
import orders.OrderDaoImpl
import orders.OrderStateCallable
import platform.CompositionLocals
import popups.DialogHelpers
import providers.LocalProviders
import resources.Dimensions
import room.CallableBlock
import room.DatabaseBuilder
import androidx.room.TransactionElement
import androidx.compose.runtime.Applier
import runtime.Composables
import androidx.compose.runtime.Composer
import runtime.ComposerEmpty
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.StructuralEqualityPolicy
import screenrestart.ScreenRestart
import screens.ScreenViewModel
import servers.ServerAction
import shapes.ShapeHelpers
import support.RoomHelpers
import support.StringHelpers
import surfaces.SurfaceHelpers
import tagcontent.TagRowContent
import tagrestart.TagRowRestart
import tagstyle.TagColors
import textstyle.TextAlignment
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import theme.HeaderTypography
import ui.Alignments
import ui.BaseModifier
import androidx.compose.ui.Modifier
import widget.WidgetContent
import widget.WidgetEmpty
import widget.WidgetLoading
import widget.WidgetNoBasket
import widget.WidgetNoCredentials
import widget.WidgetNoItems
import widget.WidgetNoNetwork
import widget.WidgetNoPermission
import widget.WidgetState
import window.DialogOptions

abstract class ParcelUtils {

    abstract fun getIntervals(): IntervalList

    fun getItemType(index: Int): Any? {
        // Finds the interval holding the global index and converts it to an index within that
        // interval. Index 13 in an interval starting at 10 gives 3.
        val interval = getIntervals().intervalAt(index)
        val localIndex = index - interval.startIndex
        return (interval.value as IntervalContent).getType().invoke(localIndex)
    }

    fun getItemKey(index: Int): Any {
        val interval = getIntervals().intervalAt(index)
        val localIndex = index - interval.startIndex
        // Falls back to DefaultItemKey built from the global index when the interval has no key
        // function or the function returns null.
        return (interval.value as IntervalContent).getKey()?.invoke(localIndex) ?: DefaultItemKey(index)
    }

    companion object {
        const val DEFAULT_VALUE = 0
        @JvmField var isWatch: Boolean? = null
        @JvmField var hasCnFeature: Boolean? = null
        @JvmField var isAmbientMode: Boolean? = null
        @JvmField var isLowBitAmbient: Boolean? = null

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            // Valid indexes are 0 until size. Index 5 with size 3 gives "index (5) must be less
            // than size (3)".
            if (index >= 0 && index < size) {
                return
            }
            val message: String
            if (index >= 0) {
                // A negative size is only detected when the index is non-negative, and it throws
                // IllegalArgumentException instead. The capacity 15 is the length of "negative
                // size: ".
                if (size < 0) {
                    throw IllegalArgumentException(buildString(15 + size.toString().length) { append("negative size: ").append(size) })
                }
                message = lenientFormat("%s (%s) must be less than size (%s)", "index", index, size)
            } else {
                message = lenientFormat("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        @JvmStatic
        fun checkPriority(priority: Int) {
            // Only 100, 102, 104 and 105 pass. priorityToString names them HIGH_ACCURACY,
            // BALANCED_POWER_ACCURACY, LOW_POWER and PASSIVE.
            val isValidPriority = priority == 100 || priority == 102 || priority == 104 || priority == 105
            CommonUtils.checkArgument(isValidPriority, "priority %d must be a Priority.PRIORITY_* constant", priority)
        }

        @JvmStatic
        fun priorityToString(priority: Int): String = when (priority) {
            100 -> "HIGH_ACCURACY"
            102 -> "BALANCED_POWER_ACCURACY"
            104 -> "LOW_POWER"
            105 -> "PASSIVE"
            else -> throw IllegalArgumentException()
        }

        @JvmStatic
        fun checkRangeBounds(start: Int, end: Int, size: Int) {
            // Accepts 0 <= start <= end <= size, so an empty range with start == end is allowed.
            // Start 2, end 1, size 5 reports "end index (1) must not be less than start index
            // (2)".
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(when {
                    // The start problem is reported before the end problem. The order message
                    // appears only when both indexes lie within 0..size.
                    start < 0 || start > size -> checkIndexWithSize(start, size, "start index")
                    end < 0 || end > size -> checkIndexWithSize(end, size, "end index")
                    else -> lenientFormat("end index (%s) must not be less than start index (%s)", end, start)
                })
            }
        }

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
            val values = args as Array<Any?>
            // Overwrites the argument array in place with each value's string form. null becomes
            // "null".
            for (i in values.indices) {
                val value = values[i]
                values[i] = if (value == null) {
                    "null"
                } else {
                    try {
                        value.toString()
                    } catch (e: Exception) {
                        // A toString that throws is logged at WARNING. It is replaced with
                        // "<class@hash threw ExceptionClass>" so formatting never fails because of
                        // one argument.
                        val objectId = value.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(value))
                        Logger.getLogger("com.google.common.base.Strings")
                            .logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                                "Exception during lenientFormat for $objectId", e)
                        "<" + objectId + " threw " + e.javaClass.name + ">"
                    }
                }
            }
            // Sized as the template plus 16 characters per argument, only as an initial guess. The
            // builder grows as needed.
            val builder = StringBuilder(template.length + values.size * 16)
            var templateStart = 0
            var argIndex = 0
            // Fills %s slots left to right. Other % sequences are copied unchanged, and unused %s
            // slots stay literal: ("%s and %s", "a") gives "a and %s".
            while (argIndex < values.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(values[argIndex])
                templateStart = placeholderStart + 2
                argIndex++
            }
            builder.append(template, templateStart, template.length)
            // Arguments with no slot are appended in brackets: ("x=%s", 1, 2, 3) gives "x=1 [2,
            // 3]".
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

        @JvmStatic
        fun closeQuietly(closeable: Closeable?) { try { closeable?.close() } catch (e: IOException) { } }

        @JvmStatic
        fun copyMapOptions(from: Bundle?, to: Bundle?) {
            // A null bundle on either side makes this a no-op.
            if (from == null || to == null) return
            // These three values live in the nested "map_state" bundle. "position" and the low-bit
            // ambient flag are copied at the top level.
            getParcelableFromBundle(from, "MapOptions")?.let { putParcelableInBundle(to, "MapOptions", it) }
            getParcelableFromBundle(from, "StreetViewPanoramaOptions")?.let { putParcelableInBundle(to, "StreetViewPanoramaOptions", it) }
            getParcelableFromBundle(from, "camera")?.let { putParcelableInBundle(to, "camera", it) }
            if (from.containsKey("position")) to.putString("position", from.getString("position"))
            if (from.containsKey("com.google.android.wearable.compat.extra.LOWBIT_AMBIENT")) {
                to.putBoolean("com.google.android.wearable.compat.extra.LOWBIT_AMBIENT",
                    from.getBoolean("com.google.android.wearable.compat.extra.LOWBIT_AMBIENT", false))
            }
        }

        @JvmStatic
        fun booleanToByte(value: Boolean?): Byte = if (value == null) -1 else if (value) 1 else 0
        @JvmStatic
        fun byteToBoolean(value: Byte): Boolean? = if (value == 0.toByte()) false else if (value == 1.toByte()) true else null

        @JvmStatic
        fun readBoolean(parcel: Parcel, position: Int): Boolean {
            // Booleans are stored as a 4-byte int. Any nonzero value reads as true.
            checkSize(parcel, position, 4)
            return parcel.readInt() != 0
        }
        @JvmStatic
        fun readByte(parcel: Parcel, position: Int): Byte { checkSize(parcel, position, 4); return parcel.readInt().toByte() }
        @JvmStatic
        fun readFloat(parcel: Parcel, position: Int): Float { checkSize(parcel, position, 4); return parcel.readFloat() }
        @JvmStatic
        fun readNullableFloat(parcel: Parcel, position: Int): Float? {
            // Size 0 means the float was absent and yields null. Any other size must be exactly 4.
            val size = readSize(parcel, position)
            if (size == 0) return null
            checkExpectedSize(parcel, size, 4)
            return parcel.readFloat()
        }
        @JvmStatic
        fun readStrongBinder(parcel: Parcel, position: Int): IBinder? {
            val size = readSize(parcel, position)
            // Taken after readSize, which may have consumed an extended size int, so start + size
            // lands right after this field's payload.
            val positionAfter = parcel.dataPosition()
            // A size of 0 means the field holds null, and nothing more is read.
            if (size == 0) return null
            val binder = parcel.readStrongBinder()
            // Jumps to the recorded end whatever the inner read consumed, so any trailing bytes in
            // the field are skipped.
            parcel.setDataPosition(positionAfter + size)
            return binder
        }

        @JvmStatic
        fun skipUnknownField(parcel: Parcel, position: Int) {
            val size = readSize(parcel, position)
            // Moves past the payload without interpreting it. The header itself must already have
            // been read and passed in as position.
            parcel.setDataPosition(parcel.dataPosition() + size)
        }

        @JvmStatic
        fun intsEqual(a: Int, b: Int) = a == b
        @JvmStatic
        fun toApiException(status: Status): ApiException = if (status.c != null) ResolvableApiException(status) else ApiException(status)

        // Older releases limit log tags to 23 characters.
        @JvmStatic
        fun tagForLog(tag: String): String {
            return if (Build.VERSION.SDK_INT < 26) {
                // "TRuntime." takes 9 characters, so on those releases any tag longer than 14
                // characters is cut.
                val fullTag = "TRuntime.$tag"
                if (fullTag.length > 23) fullTag.substring(0, 23) else fullTag
            } else {
                "TRuntime.$tag"
            }
        }

        @JvmStatic
        fun logDebug(tag: String, arg: Any?, format: String) {
            val logTag = tagForLog(tag)
            // 3 is Log.DEBUG. The message is only formatted when that level is loggable for the
            // tag.
            if (Log.isLoggable(logTag, 3)) {
                Log.d(logTag, String.format(format, arg))
            }
        }

        @JvmStatic
        fun logError(tag: String, message: String?, e: Exception?) {
            val logTag = tagForLog(tag)
            // 6 is Log.ERROR.
            if (Log.isLoggable(logTag, 6)) {
                Log.e(logTag, message, e)
            }
        }

        @JvmStatic
        fun setViewHidden(view: View, hidden: Boolean) {
            view.visibility = if (hidden) View.GONE else View.VISIBLE
        }

        // True when at least 80 percent of the view is on screen.
        @JvmStatic
        fun isMostlyVisible(view: View): Boolean {
            if (!view.isShown) return false
            view.getGlobalVisibleRect(Rect())
            val rect = Rect()
            view.getGlobalVisibleRect(rect)
            val width = rect.width()
            val visibleArea = (rect.height() * width).toDouble()
            val viewWidth = view.width
            return (100 * visibleArea / (view.height * viewWidth)).toInt() >= 80.0
        }

        @JvmStatic
        fun readObjectHeader(parcel: Parcel): Int {
            // Reads the header int, then its size, which may consume one more int, before checking
            // the low 16 bits against 0x4f45. A mismatch therefore throws after that read.
            val header = parcel.readInt()
            val size = readSize(parcel, header)
            val start = parcel.dataPosition()
            if (header.toChar() != '\u4f45') {
                throw SafeParcelReader.ParseException("Expected object header. Got 0x".plus(Integer.toHexString(header)), parcel)
            }
            // Returns the absolute end of the object for checkParcelEnd. The end < start test
            // catches start + size overflowing Int.
            val end = start + size
            if (end < start || end > parcel.dataSize()) {
                throw SafeParcelReader.ParseException(MessageBuilder.concat("Size read is invalid start=", start, " end=", end), parcel)
            }
            return end
        }

        @JvmStatic
        fun isSupportedDevice(context: Context): Boolean {
            val packageManager = context.packageManager
            // Each feature lookup is cached in a companion field and runs at most once per
            // process.
            if (isWatch == null) {
                isWatch = packageManager.hasSystemFeature("android.hardware.type.watch")
            }
            // A watch below API 24 is accepted without further checks. Everything else needs the
            // "cn.google" feature.
            if (isWatch != true || Build.VERSION.SDK_INT >= 24) {
                if (hasCnFeature == null) {
                    hasCnFeature = context.packageManager.hasSystemFeature("cn.google")
                }
                // Even with that feature, the device is rejected below API 30 when
                // UiHelpers.isPlatformFlagSet() is true.
                if (hasCnFeature != true || UiHelpers.isPlatformFlagSet() && Build.VERSION.SDK_INT < 30) { return false }
            }
            return true
        }

        // Maps an ordinal to its value in {1, 2, 3}; anything else gives 1.
        @JvmStatic
        fun intToEnumPriority(ordinal: Int): Int {
            // Example: 0 gives 1, 2 gives 3, and -1 or 5 give 1.
            val values = intArrayOf(1, 2, 3)
            for (value in values) {
                if (value - 1 == ordinal) {
                    return value
                }
            }
            return 1
        }

        @JvmStatic
        fun openFileWithIntent(activity: Activity, file: File, mimeType: String?): Boolean {
            // The file provider authority is the app's package name. The file must lie under a
            // path that provider exposes.
            val fileToOpen = FileProvider.d(activity, activity.applicationContext.packageName, file)
            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(fileToOpen, mimeType)
                // The viewer only gets read access to the URI.
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
            // Returns false, without starting anything, when no installed activity handles the
            // type.
            return if (intent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(intent)
                true
            } else {
                false
            }
        }

        @JvmStatic
        fun databaseBuilder(context: Context, klass: Class<*>, name: String?): DatabaseBuilder {
            // A name this check rejects throws IllegalArgumentException before any builder is
            // created.
            if (kotlin.text.w_2.z(name)) {
                throw IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
            }
            return DatabaseBuilder(context, klass, name)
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
        @JvmStatic
        fun readIntList(parcel: Parcel, position: Int): ArrayList<Int>? {
            val size = readSize(parcel, position)
            val start = parcel.dataPosition()
            if (size == 0) return null
            val list = ArrayList<Int>()
            // Layout is a count followed by that many ints. The jump to start + size afterwards
            // ignores how many bytes the count covered.
            val listSize = parcel.readInt()
            for (i in 0 until listSize) list.add(parcel.readInt())
            parcel.setDataPosition(start + size)
            return list
        }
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
        @JvmStatic
        fun readParcelable(parcel: Parcel, position: Int, creator: Parcelable.Creator<*>): Parcelable? {
            val size = readSize(parcel, position)
            val start = parcel.dataPosition()
            if (size == 0) return null
            // The creator reads straight from the current position. Its result is cast to
            // Parcelable, so a creator returning something else throws ClassCastException.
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
            val classLoader = ParcelUtils::class.java.classLoader
            CommonUtils.checkNotNull(classLoader)
            // The class loader is set on both bundles before any read, so the stored Parcelable
            // classes resolve through this class's loader.
            bundle.classLoader = classLoader
            // Without a "map_state" bundle nothing is stored, and null is returned.
            val mapState = bundle.getBundle("map_state") ?: return null
            mapState.classLoader = classLoader
            return mapState.getParcelable(name)
        }

        @JvmStatic
        fun putParcelableInBundle(bundle: Bundle, name: String?, parcelable: Parcelable?) {
            val classLoader = ParcelUtils::class.java.classLoader
            CommonUtils.checkNotNull(classLoader)
            bundle.classLoader = classLoader
            // Creates "map_state" when missing and always puts it back, so a newly created bundle
            // is actually attached.
            val mapState = bundle.getBundle("map_state") ?: Bundle()
            mapState.classLoader = classLoader
            mapState.putParcelable(name, parcelable)
            bundle.putBundle("map_state", mapState)
        }

        // Writes the header with a placeholder size that finishObjectHeader fills in.
        @JvmStatic
        fun beginObjectHeader(parcel: Parcel, i: Int): Int {
            parcel.writeInt(i or -65536)
            parcel.writeInt(0)
            // Returns the position just past the size slot, where the payload starts.
            // finishObjectHeader needs exactly this value, so begin and finish calls must be
            // paired one to one. They nest, because each call keeps its own start.
            return parcel.dataPosition()
        }
        /**
         * The 0xffff in the upper half of the header tells readSize that the real size follows as
         * an int. The 0 after it is the slot finishObjectHeader overwrites. For id 3 the header
         * int is 0xffff0003.
         */
        @JvmStatic
        fun writeBundle(bundle: Parcel, i: Int, bundle2: Bundle?) {
            // A null value writes nothing at all, not even a header. The field is simply absent
            // from the parcel.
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
        @JvmStatic
        fun writeSmallHeader(parcel: Parcel, i: Int, i2: Int) { parcel.writeInt(i or (i2 shl 16)) }
        @JvmStatic
        fun writeNullableFloat(parcel: Parcel, i: Int, f: Float?) {
            if (f == null) { return }
            // A float is written with an inline 4-byte size instead of a placeholder, matching
            // readNullableFloat's check for size 4.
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

        @JvmStatic
        fun writeIntList(parcel: Parcel, i: Int, iArr: ArrayList<Int?>?) {
            if (iArr == null) { return }
            val beginObjectHeader = beginObjectHeader(parcel, i)
            val size = iArr.size
            parcel.writeInt(size)
            // Elements must be non-null. The !! throws on the first null after the header and
            // count are already written.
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

        @JvmStatic
        fun writeParcelableArray(parcel: Parcel, i: Int, parcelableArr: Array<Parcelable?>?, i2: Int) {
            if (parcelableArr == null) { return }
            val beginObjectHeader = beginObjectHeader(parcel, i)
            val length = parcelableArr.size
            // Layout is the count, then for each element either 0 for null or a length int
            // followed by the element's bytes.
            parcel.writeInt(length)
            for (i3 in 0 until length) {
                val parcelable = parcelableArr[i3]
                if (parcelable == null) {
                    parcel.writeInt(0)
                } else {
                    val dataPosition = parcel.dataPosition()
                    // Placeholder, overwritten below with the element's byte length once it is
                    // known.
                    parcel.writeInt(1)
                    val dataPosition2 = parcel.dataPosition()
                    parcelable.writeToParcel(parcel, i2)
                    val dataPosition3 = parcel.dataPosition()
                    // Goes back to the placeholder, writes the length and returns to the end. An
                    // element of 24 bytes gets 24 in front of it.
                    parcel.setDataPosition(dataPosition)
                    parcel.writeInt(dataPosition3 - dataPosition2)
                    parcel.setDataPosition(dataPosition3)
                }
            }
            finishObjectHeader(parcel, beginObjectHeader)
        }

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
                    // Elements are always written with flags 0 here, unlike writeParcelableArray,
                    // which passes its caller's flags.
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
            // The slot sits 4 bytes before the payload start. If begin returned 108 and the
            // payload ends at 140, the int at 104 becomes 32 and the position goes back to 140 so
            // writing can continue.
            val dataPosition = parcel.dataPosition()
            parcel.setDataPosition(i - 4)
            parcel.writeInt(dataPosition - i)
            parcel.setDataPosition(dataPosition)
        }

        @JvmStatic
        fun checkParcelEnd(parcel: Parcel, end: Int) {
            // Fails unless the reader stopped exactly at the end returned by readObjectHeader.
            // Stopping early and reading past the end are both rejected.
            if (parcel.dataPosition() != end) {
                throw SafeParcelReader.ParseException(StringHelpers.concat("Overread allowed size end=", end), parcel)
            }
        }

        @JvmStatic
        fun checkSize(parcel: Parcel, position: Int, expectedSize: Int) {
            val size = readSize(parcel, position)
            if (size != expectedSize) {
                val hex = Integer.toHexString(size)
                val message = com.adyen.checkout.card.internal.ui.view.f_2.l(
                    MiscHelpers.sizeMessage("Expected size ", expectedSize, " got ", size, " (0x"), hex, ")")
                throw SafeParcelReader.ParseException(message, parcel)
            }
        }

        @JvmStatic
        fun checkExpectedSize(parcel: Parcel, size: Int, expectedSize: Int) {
            if (size != expectedSize) {
                val hex = Integer.toHexString(size)
                val message = com.adyen.checkout.card.internal.ui.view.f_2.l(
                    MiscHelpers.sizeMessage("Expected size ", expectedSize, " got ", size, " (0x"), hex, ")")
                throw SafeParcelReader.ParseException(message, parcel)
            }
        }

        @JvmStatic
        suspend fun syncOrder(
            dao: OrderDaoImpl, item: String?, state: OrderState, isPaid: Boolean
        ): Order? {
            // An unknown order returns null and nothing is written. Otherwise state and the
            // needs-sync flag are set before a single update.
            val order = dao.findOrder(item) ?: return null
            order.let {
                it.setState(state)
                it.setNeedsSync(isPaid)
                dao.updateOrder(it)
                return order
            }
        }

        @JvmStatic
        suspend fun syncOrderAlt(
            dao: OrderDaoImpl, item: String?, state: OrderState, isPaid: Boolean
        ): Order? {
            // Same as syncOrder, but the order is found with findOrderAlt.
            val order = dao.findOrderAlt(item) ?: return null

            order.let {
                it.setState(state)
                it.setNeedsSync(isPaid)
                dao.updateOrder(it)
                return order
            }
        }

        // Runs both updates directly inside an open transaction, else on the transaction dispatcher.
        @JvmStatic
        suspend fun syncOrders(
            dao: OrderDaoImpl, item: String?, state: OrderState, isPaid: Boolean
        ) {
            // The needs-sync update always runs and completes before the state update. The two run
            // as separate calls, not as one transaction.
            val needsSyncUpdate = NeedsSyncCallable(dao, isPaid, item)
            val database = dao.database
            if (database.isOpen() && database.inTransaction()) {
                needsSyncUpdate.call()
            } else {
                // Reuses the dispatcher of a transaction already in this coroutine context.
                // Otherwise the database's transaction dispatcher is used.
                val transaction = coroutineContext[TransactionElement.key]
                val dispatcher = transaction?.dispatcher ?: RoomHelpers.transactionDispatcher(database)
                CoroutineBuilders.withContext(dispatcher, CallableBlock(needsSyncUpdate, null))
            }
            val stateUpdate = OrderStateCallable(dao, state, item, 1)
            val stateDatabase = dao.database
            if (stateDatabase.isOpen() && stateDatabase.inTransaction()) {
                stateUpdate.call()
            } else {
                val transaction = coroutineContext[TransactionElement.key]
                val dispatcher = transaction?.dispatcher ?: RoomHelpers.transactionDispatcher(stateDatabase)
                CoroutineBuilders.withContext(dispatcher, CallableBlock(stateUpdate, null))
            }
        }

        @JvmStatic
        fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, data: WidgetState) {
            // Starts from the loading layout. WidgetLoading, WidgetEmpty and any unknown state are
            // shown with it.
            var views = RemoteViews(context.packageName, 2131558626)
            if (data !is WidgetLoading) {
                when (data) {
                    is WidgetContent -> {
                        views = RemoteViews(context.packageName, 2131558627)
                        val itemsVal = data.items
                        // Up to three items fill three fixed slot sets. The second and third slots
                        // get null when the list is shorter.
                        UiHelpers.bindFavouriteItem(context, views, itemsVal?.get(0), 2131363485, 2131363484,
                            2131363488, 2131363487, 2131363483, null)
                        val itemCount = data.items?.size
                        UiHelpers.bindFavouriteItem(context, views, if (itemCount!! > 1) data.items!![1] else null,
                            2131363491, 2131363490, 2131363494, 2131363493, 2131363489, 2131363481)
                        UiHelpers.bindFavouriteItem(context, views, if (data.items!!.size > 2) data.items!![2] else null,
                            2131363497, 2131363496, 2131363500, 2131363499, 2131363495, 2131363482)
                        UiHelpers.bindLastUpdate(context, views, 2131363502, data.lastUpdate)
                        views.setOnClickPendingIntent(2131363501, UiHelpers.actionPendingIntent(context, "ACTION_CONTENT_REFRESH"))
                        views.setOnClickPendingIntent(2131363480, UiHelpers.openAppPendingIntent(context))
                    }
                    is WidgetNoCredentials -> {
                        // All error states share one layout with a title and one button. They
                        // differ only in the two texts and the button's action.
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
                // Any Throwable from the widget host is caught and ignored, so this method always
                // returns normally.
                appWidgetManager.updateAppWidget(appWidgetId, views)
            } catch (t: Throwable) {
            }
        }

        // Spacer with a drawn background below a padded full-width area.
        @JvmStatic
        fun separator(composer: Composer, changed: Int) {
            // Every composable here requires a ComposerImpl. Any other Composer throws
            // ClassCastException.
            val impl = composer as ComposerImpl
            impl.startRestartGroup(103369824)
            // With no parameters, the function can only be skipped when the caller passed changed
            // as 0.
            if (changed == 0 && impl.isSkipping()) {
                impl.skipToGroupEnd()
            } else {
                val modifier = androidx.compose.foundation.layout.d_2.p(BaseModifier.instance)
                    .then(androidx.compose.foundation.layout.d_2.a)
                val padding = 16f
                androidx.compose.foundation.layout.c_2.c(
                    androidx.compose.ui.draw.a_2.d(
                        androidx.compose.foundation.layout.c_2.u(modifier, padding, padding, padding, 0.0f, 8),
                        DrawBlock(20)
                    ),
                    impl
                )
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = RestartCallback(changed, 16)
            }
        }

        @JvmStatic
        fun dismissibleDialog(onDismiss: () -> Unit, composer: Composer, changed: Int) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(-1600804155)
            // Each parameter owns three bits of dirty, at shifts 0, 3, 6 and 9. Within them, 2
            // means unchanged and 4 means changed. Caller-supplied bits are kept as given.
            val dirty = if ((changed and 6) == 0) (if (impl.changedInstance(onDismiss)) 4 else 2) or changed else changed
            // 2 means the parameter is unchanged and the low force bit is clear. Only then may the
            // group be skipped.
            if ((dirty and 3) == 2 && impl.isSkipping()) {
                impl.skipToGroupEnd()
            } else {
                impl.startReplaceableGroup(191906366)
                val invalid = (dirty and 0xe) == 4
                val remembered = impl.rememberedValue()
                // The remembered callback is rebuilt when onDismiss changed or nothing is
                // remembered yet, shown by ComposerEmpty.marker.
                val dismiss = (if (invalid || remembered === ComposerEmpty.marker) {
                    RememberedCallbacks.rememberCallback(8, onDismiss, impl)
                } else {
                    remembered
                }) as () -> Unit
                impl.endGroup(false)
                DialogHelpers.dialog(dismiss, DialogOptions(false, false, 21),
                    Composables.composableLambda(impl, 1031171356, ComposableBlock(8, onDismiss)), impl, 432, 0)
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = DialogRestart(changed, 15, onDismiss)
            }
        }

        // Scaffold with a back bar and a list; shows the logout dialog while its flag is set.
        @JvmStatic
        fun listScreen(
            viewModel: ScreenViewModel, onBackPressed: () -> Unit, onItemClick: (Any?) -> Unit,
            onLoggedOut: () -> Unit, composer: Composer, changed: Int
        ) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(642723241)
            var dirty = if ((changed and 6) == 0) (if (impl.changedInstance(viewModel)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (impl.changedInstance(onBackPressed)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (impl.changedInstance(onItemClick)) 256 else 128)
            }
            val dirtyAll = if ((changed and 0xc00) == 0) dirty or (if (impl.changedInstance(onLoggedOut)) 2048 else 1024) else dirty
            // 1170 is 2 + 16 + 128 + 1024: all four parameters unchanged and the force bit clear.
            if ((dirtyAll and 0x493) == 1170 && impl.isSkipping()) {
                impl.skipToGroupEnd()
            } else {
                impl.startReplaceableGroup(286497075)
                val appBarState = AppBarStates.rememberState(impl)
                val behaviorDefaults = AppBarBehaviorDefaults.defaults
                val scrollBehavior = ScrollBehavior(appBarState, behaviorDefaults)
                impl.endGroup(false)
                impl.startReplaceableGroup(-1252120832)
                var remembered = impl.rememberedValue()
                val empty = ComposerEmpty.marker
                if (remembered === empty) {
                    // The dialog flag is remembered per call site and starts false.
                    remembered = Composables.mutableStateOf(false, StructuralEqualityPolicy.instance)
                    impl.updateRememberedValue(remembered)
                }
                val showLogoutDialog = remembered as MutableState<*>
                impl.endGroup(false)
                ScaffoldHelper.scaffold(
                    androidx.compose.ui.input.nestedscroll.a_2.a(androidx.compose.foundation.layout.d_2.c,
                        scrollBehavior.nestedScrollConnection(), null),
                    Composables.composableLambda(impl, -120944283, ComposableBlock(10, onBackPressed)),
                    null, null, null, 0, 0L, 0L, null,
                    Composables.composableLambda(impl, -1055513094, ListContent(9, onItemClick, viewModel, showLogoutDialog)),
                    impl, 805306416, 508)
                // The logout dialog is composed only while the flag is true.
                if (showLogoutDialog.value as Boolean) {
                    impl.startReplaceableGroup(-1251795116)
                    // The confirm action is rebuilt when the viewModel instance or onLoggedOut
                    // changed, the latter when its bits equal 2048.
                    val invalid = impl.changedInstance(viewModel) or ((dirtyAll and 0x1c00) == 2048)
                    var onConfirm = impl.rememberedValue()
                    if (invalid || onConfirm === empty) {
                        onConfirm = LogoutAction(viewModel, onLoggedOut, showLogoutDialog, 15)
                        impl.updateRememberedValue(onConfirm)
                    }
                    // The dismiss action only clears the flag, so it is created once and kept.
                    var onDismiss = GroupHelpers.endGroupAndRemembered(impl, false, -1251788592)
                    if (onDismiss === empty) {
                        onDismiss = DismissAction(showLogoutDialog, 15)
                        impl.updateRememberedValue(onDismiss)
                    }
                    impl.endGroup(false)
                    CommonUtils.logoutDialog(null, onConfirm as () -> Unit, onDismiss as () -> Unit, impl, 384, 1)
                }
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = ScreenRestart(viewModel, onBackPressed, onItemClick, onLoggedOut, changed)
            }
        }

        // Row with a radio button and the server name.
        @JvmStatic
        fun serverRow(server: Server, selected: Boolean, onSelect: (Server) -> Unit, composer: Composer, changed: Int) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(-612768504)
            var dirty = if ((changed and 6) == 0) (if (impl.changed(server)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (impl.changedBoolean(selected)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (impl.changedInstance(onSelect)) 256 else 128)
            }
            // 146 is 2 + 16 + 128: server, selected and onSelect all unchanged.
            if ((dirty and 0x93) == 146 && impl.isSkipping()) {
                impl.skipToGroupEnd()
            } else {
                val base = BaseModifier.instance
                val rowModifier = androidx.compose.foundation.layout.c_2.u(androidx.compose.foundation.layout.d_2.a,
                    16f, 10f, 0.0f, 0.0f, 12)
                impl.startReplaceableGroup(1897927050)
                val callbackBits = dirty and 0x380
                val serverBits = dirty and 0xe
                // Both click actions capture server and onSelect. A change in either rebuilds
                // them. A change in selected does not.
                val invalid = (callbackBits == 256) or (serverBits == 4)
                var onRowClick = impl.rememberedValue()
                val empty = ComposerEmpty.marker
                if (invalid || onRowClick === empty) {
                    onRowClick = ServerAction(onSelect, server, 0)
                    impl.updateRememberedValue(onRowClick)
                }
                impl.endGroup(false)
                val clickableModifier = androidx.compose.foundation.a_2.k(rowModifier, false, null, onRowClick as () -> Unit, 7)
                val verticalAlignment = Alignments.centerVertically
                impl.startReplaceableGroup(693286680)
                val measurePolicy = RowMeasurePolicies.rowMeasurePolicy(Arrangements.start, verticalAlignment, impl)
                impl.startReplaceableGroup(-1323940314)
                val keyHash = impl.compoundKeyHash
                val localMap = impl.currentLocalMap()
                val factory = NodeOperations.factory
                val content = androidx.compose.ui.layout.a_2.j(clickableModifier)
                if (impl.applier !is Applier) {
                    SurfaceHelpers.invalidApplier()
                }
                impl.startReusableNode()
                // A new node is created on first insertion. Later passes reuse the node already in
                // the slot table.
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                Composables.setNodeValue(impl, measurePolicy, NodeOperations.setMeasurePolicy)
                Composables.setNodeValue(impl, localMap, NodeOperations.setLocalMap)
                val setKeyHash = NodeOperations.setCompositeKeyHash
                // The key hash is only written on insertion or when it differs from the stored
                // one.
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    org.bouncycastle.math.ec.a_2.G(keyHash, impl, keyHash, setKeyHash)
                }
                MiscHelpers.invokeContent(0, content, SkippableUpdater(impl), impl, 2058660585)
                val radioModifier = androidx.compose.foundation.layout.d_2.l(base, 24f)
                val accent = AppColors.accent
                val radioColors = ControlDefaults.radioColors(accent, accent, impl)
                impl.startReplaceableGroup(-1238495831)
                val radioInvalid = (serverBits == 4) or (callbackBits == 256)
                var onRadioClick = impl.rememberedValue()
                if (radioInvalid || onRadioClick === empty) {
                    onRadioClick = ServerAction(onSelect, server, 1)
                    impl.updateRememberedValue(onRadioClick)
                }
                impl.endGroup(false)
                RadioButtons.radioButton(selected, onRadioClick as () -> Unit, radioModifier, false, radioColors, null, impl,
                    ((dirty shr 3) and 0xe) or 0x180, 40)
                val textModifier = androidx.compose.foundation.layout.c_2.u(base, 4f, 3f, 0.0f, 0.0f, 12)
                TextComponent.text(server.name, textModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, AppTypography.body, impl, 48, 1572864, 65532)
                GroupHelpers.endNodeGroups(impl, false, true, false, false)
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = ServerRowRestart(server, selected, onSelect, changed, 5)
            }
        }

        // Text field with a placeholder; keeps its own text state and reports changes.
        @JvmStatic
        fun searchField(modifier: Modifier, placeholder: String, onChange: (String) -> Unit, composer: Composer, changed: Int) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(-1820869763)
            var dirty = if ((changed and 6) == 0) (if (impl.changed(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (impl.changed(placeholder)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (impl.changedInstance(onChange)) 256 else 128)
            }
            if ((dirty and 0x93) == 146 && impl.isSkipping()) {
                impl.skipToGroupEnd()
            } else {
                impl.startReplaceableGroup(1542589149)
                var remembered = impl.rememberedValue()
                val empty = ComposerEmpty.marker
                if (remembered === empty) {
                    // The query text is local to this call site and starts empty. Callers only see
                    // it through onChange.
                    remembered = Composables.mutableStateOf("", StructuralEqualityPolicy.instance)
                    impl.updateRememberedValue(remembered)
                }
                val query = remembered as MutableState<*>
                impl.endGroup(false)
                val fill = androidx.compose.foundation.layout.d_2.a
                val rowModifier = androidx.compose.foundation.layout.c_2.u(modifier.then(fill), 0.0f,
                    Dimensions.dimensionResource(2131166107, impl), 0.0f, 0.0f, 13)
                impl.startReplaceableGroup(693286680)
                val rowPolicy = RowMeasurePolicies.rowMeasurePolicy(Arrangements.start, Alignments.top, impl)
                impl.startReplaceableGroup(-1323940314)
                val rowKeyHash = impl.compoundKeyHash
                val rowLocalMap = impl.currentLocalMap()
                val factory = NodeOperations.factory
                val rowContent = androidx.compose.ui.layout.a_2.j(rowModifier)
                val validApplier = impl.applier is Applier
                if (!validApplier) {
                    SurfaceHelpers.invalidApplier()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                val setMeasurePolicy = NodeOperations.setMeasurePolicy
                Composables.setNodeValue(impl, rowPolicy, setMeasurePolicy)
                val setLocalMap = NodeOperations.setLocalMap
                Composables.setNodeValue(impl, rowLocalMap, setLocalMap)
                val setKeyHash = NodeOperations.setCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != rowKeyHash) {
                    org.bouncycastle.math.ec.a_2.G(rowKeyHash, impl, rowKeyHash, setKeyHash)
                }
                MiscHelpers.invokeContent(0, rowContent, SkippableUpdater(impl), impl, 2058660585)
                val columnModifier = androidx.compose.foundation.layout.d_2.p(fill)
                impl.startReplaceableGroup(-483455358)
                val columnPolicy = ColumnMeasurePolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, impl)
                impl.startReplaceableGroup(-1323940314)
                val columnKeyHash = impl.compoundKeyHash
                val columnLocalMap = impl.currentLocalMap()
                val columnContent = androidx.compose.ui.layout.a_2.j(columnModifier)
                if (!validApplier) {
                    SurfaceHelpers.invalidApplier()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                Composables.setNodeValue(impl, columnPolicy, setMeasurePolicy)
                Composables.setNodeValue(impl, columnLocalMap, setLocalMap)
                if (impl.inserting || impl.rememberedValue() != columnKeyHash) {
                    org.bouncycastle.math.ec.a_2.G(columnKeyHash, impl, columnKeyHash, setKeyHash)
                }
                MiscHelpers.invokeContent(0, columnContent, SkippableUpdater(impl), impl, 2058660585)
                val fieldModifier = androidx.compose.foundation.layout.c_2.u(
                    androidx.compose.foundation.layout.d_2.e(fill, 42f), 0.0f,
                    Dimensions.dimensionResource(2131166100, impl), 0.0f, 0.0f, 13)
                val value = query.value as String
                val placeholderContent = Composables.composableLambda(impl, -1090394560, PlaceholderContent(placeholder, 1))
                impl.startReplaceableGroup(292267688)
                // Only a new onChange rebuilds the change callback. A change in modifier or
                // placeholder keeps it.
                val invalid = (dirty and 0x380) == 256
                var onValueChange = impl.rememberedValue()
                if (invalid || onValueChange === empty) {
                    onValueChange = TextChangeCallback(2, query, onChange)
                    impl.updateRememberedValue(onValueChange)
                }
                impl.endGroup(false)
                TextFields.textField(fieldModifier, value, true, false, 0, placeholderContent, null, null, null, null,
                    onValueChange as (String) -> Unit, impl, 196992, 0, 984)
                // The two calls close the column and then the row, in reverse order of opening.
                GroupHelpers.endNodeGroups(impl, false, true, false, false)
                GroupHelpers.endNodeGroups(impl, false, true, false, false)
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = SearchFieldRestart(modifier, placeholder, onChange, changed, 15)
            }
        }

        // Dialog that plays the logo animation.
        @JvmStatic
        fun loadingDialog(composer: Composer, changed: Int) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(-302087304)
            if (changed == 0 && impl.isSkipping()) {
                impl.skipToGroupEnd()
            } else {
                val composition = CompositionLoader.rememberComposition(lottie.AssetSpec("logo_animation.json"), impl, 6)
                DialogHelpers.dialog(EmptyAction(2), null,
                    Composables.composableLambda(impl, 329088463, AnimationContent(composition, 28)), impl, 390, 2)
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = RestartCallback(changed, 17)
            }
        }

        @JvmStatic
        fun loaderAnimation(size: Int, composer: Composer, changed: Int) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(1435345737)
            val dirty = if ((changed and 6) == 0) (if (impl.changedInt(size)) 4 else 2) or changed else changed
            if ((dirty and 3) == 2 && impl.isSkipping()) {
                impl.skipToGroupEnd()
            } else {
                UiHelpers.animationView(
                    CompositionLoader.rememberComposition(lottie.AssetSpec("tgtg_logo_loader_green.json"), impl, 6).value,
                    androidx.compose.foundation.layout.d_2.l(BaseModifier.instance, size.toFloat()), false, false, 0.0f,
                    Int.MAX_VALUE, false, false, false, null, false, false, null, null, false, false, null, false, null,
                    impl, 1572864, 0, 0, 2097084)
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = LoaderRestart(size, changed, 2)
            }
        }

        // Rounded card that plays the logo animation.
        @JvmStatic
        fun logoCard(modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(-1979041018)
            val useDefaultModifier = defaults and 1
            var cardModifier = modifier
            // Bit 1 of defaults marks modifier as omitted. It is then treated as static and
            // replaced with BaseModifier.instance.
            val dirty = if (useDefaultModifier != 0) {
                changed or 6
            } else if ((changed and 6) == 0) {
                (if (impl.changed(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((dirty and 3) == 2 && impl.isSkipping()) {
                impl.skipToGroupEnd()
            } else {
                if (useDefaultModifier != 0) {
                    cardModifier = BaseModifier.instance
                }
                val composition = CompositionLoader.rememberComposition(lottie.AssetSpec("logo_animation.json"), impl, 6)
                val colors = ControlDefaults.cardColors(AppColors.cardBackground, impl, 6)
                val shape = ShapeHelpers.roundedCorner(12)
                SurfaceHelpers.card(androidx.compose.foundation.layout.d_2.l(cardModifier, 70f), shape, colors, null, null,
                    Composables.composableLambda(impl, -1959298568, LogoContent(composition, 1)), impl, 196608, 24)
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                // The restart passes the resolved modifier with the original defaults.
                scope.updateBlock = LogoCardRestart(cardModifier, changed, defaults)
            }
        }

        // Shows the tags with the font scale fixed to 1.
        @JvmStatic
        fun tagRow(tags: List<*>, composer: Composer, changed: Int) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(-1398998692)
            val dirty = if ((changed and 6) == 0) (if (impl.changedInstance(tags)) 4 else 2) or changed else changed
            if ((dirty and 3) == 2 && impl.isSkipping()) {
                impl.skipToGroupEnd()
            } else {
                val localDensity = CompositionLocals.localDensity
                val density = impl.consume(localDensity).readDensity()
                // The surrounding density is kept, and only the font scale is fixed.
                LocalProviders.provideLocals(localDensity.provides(FixedDensity(density, 1.0f)),
                    Composables.composableLambda(impl, -1762263524, TagRowContent(1, tags)), impl, 48)
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = TagRowRestart(changed, 2, tags)
            }
        }

        @JvmStatic
        fun tagChip(tag: ItemTagInfo, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(633454070)
            var dirty: Int
            // Bits 1 and 2 of defaults mark tag and modifier as omitted. Omitted parameters get
            // their slot bits set, so they count as static.
            if ((defaults and 1) != 0) {
                dirty = changed or 6
            } else if ((changed and 6) == 0) {
                dirty = changed or (if (impl.changed(tag)) 4 else 2)
            } else {
                dirty = changed
            }
            val useDefaultModifier = defaults and 2
            var chipModifier = modifier
            if (useDefaultModifier != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (impl.changed(modifier)) 32 else 16)
            }
            // 18 is 2 + 16: both parameters unchanged and the force bit clear.
            if ((dirty and 0x13) == 18 && impl.isSkipping()) {
                impl.skipToGroupEnd()
            } else {
                if (useDefaultModifier != 0) {
                    chipModifier = BaseModifier.instance
                }
                val alignment = Alignments.center
                val background = androidx.compose.foundation.a_2.e(
                    androidx.compose.ui.draw.a_2.b(chipModifier, ShapeHelpers.roundedCorner(16)),
                    TagColors.backgroundColor(tag.id), RectangleShapes.rectangle)
                val vertical = 2f
                val horizontal = 6f
                val padded = androidx.compose.foundation.layout.c_2.t(background, horizontal, vertical, horizontal, vertical)
                impl.startReplaceableGroup(733328855)
                val measurePolicy = BoxMeasurePolicies.boxMeasurePolicy(alignment, false, impl)
                impl.startReplaceableGroup(-1323940314)
                val keyHash = impl.compoundKeyHash
                val localMap = impl.currentLocalMap()
                val factory = NodeOperations.factory
                val content = androidx.compose.ui.layout.a_2.j(padded)
                if (impl.applier !is Applier) {
                    SurfaceHelpers.invalidApplier()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                Composables.setNodeValue(impl, measurePolicy, NodeOperations.setMeasurePolicy)
                Composables.setNodeValue(impl, localMap, NodeOperations.setLocalMap)
                val setKeyHash = NodeOperations.setCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    org.bouncycastle.math.ec.a_2.G(keyHash, impl, keyHash, setKeyHash)
                }
                MiscHelpers.invokeContent(0, content, SkippableUpdater(impl), impl, 2058660585)
                TextComponent.text(tag.shortText, null, TagColors.textColor(tag.id), 0L, null, null, null, 0L, null, null, 0L,
                    2, false, 1, 0, null, AppTypography.label, impl, 0, 1575984, 55290)
                GroupHelpers.endNodeGroups(impl, false, true, false, false)
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = TagChipRestart(changed, defaults, 6, tag, chipModifier)
            }
        }

        // Colored bar with a back icon, a centered title and an optional close icon.
        @JvmStatic
        fun headerBar(
            color: Long, titleRes: Int, showClose: Boolean, onClick: () -> Unit,
            composer: Composer, changed: Int, defaults: Int
        ) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(-738121181)
            var dirty: Int
            // defaults bits 1, 2, 4 and 8 mark color, titleRes, showClose and onClick as omitted.
            // Each omitted one gets its full slot set.
            if ((defaults and 1) != 0) {
                dirty = changed or 6
            } else if ((changed and 6) == 0) {
                dirty = (if (impl.changedLong(color)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((defaults and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (impl.changedInt(titleRes)) 32 else 16)
            }
            val useDefaultClose = defaults and 4
            if (useDefaultClose != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (impl.changedBoolean(showClose)) 256 else 128)
            }
            if ((defaults and 8) != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (impl.changedInstance(onClick)) 2048 else 1024)
            }
            var closeVisible = showClose
            if ((dirty and 0x493) == 1170 && impl.isSkipping()) {
                impl.skipToGroupEnd()
            } else {
                if (useDefaultClose != 0) {
                    // An omitted showClose means no close icon. The restart receives the resolved
                    // value.
                    closeVisible = false
                }
                val base = BaseModifier.instance
                val background = androidx.compose.foundation.a_2.e(base, color, RectangleShapes.rectangle)
                val fill = androidx.compose.foundation.layout.d_2.a
                val filled = background.then(fill)
                val padding = 16f
                val padded = androidx.compose.foundation.layout.c_2.u(filled, 0.0f, padding, 0.0f, padding, 5)
                impl.startReplaceableGroup(733328855)
                val measurePolicy = BoxMeasurePolicies.boxMeasurePolicy(Alignments.topStart, false, impl)
                impl.startReplaceableGroup(-1323940314)
                val keyHash = impl.compoundKeyHash
                val localMap = impl.currentLocalMap()
                val factory = NodeOperations.factory
                val content = androidx.compose.ui.layout.a_2.j(padded)
                if (impl.applier !is Applier) {
                    SurfaceHelpers.invalidApplier()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                Composables.setNodeValue(impl, measurePolicy, NodeOperations.setMeasurePolicy)
                Composables.setNodeValue(impl, localMap, NodeOperations.setLocalMap)
                val setKeyHash = NodeOperations.setCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    org.bouncycastle.math.ec.a_2.G(keyHash, impl, keyHash, setKeyHash)
                }
                MiscHelpers.invokeContent(0, content, SkippableUpdater(impl), impl, 2058660585)
                val backIcon = Composables.painterResource(2131231643, impl)
                val backDescription = DialogHelpers.stringResource(2132019412, impl)
                impl.startReplaceableGroup(474468430)
                val callbackBits = dirty and 0x1c00
                // Back and close both call onClick. Their remembered wrappers are rebuilt only
                // when onClick's bits equal 2048.
                val invalid = callbackBits == 2048
                val remembered = impl.rememberedValue()
                val empty = ComposerEmpty.marker
                val onBackClick = (if (invalid || remembered === empty) {
                    RememberedCallbacks.rememberCallback(19, onClick, impl)
                } else {
                    remembered
                }) as () -> Unit
                impl.endGroup(false)
                androidx.compose.foundation.a_2.c(backIcon, backDescription,
                    androidx.compose.foundation.a_2.k(base, false, null, onBackClick, 7),
                    null, null, 0.0f, null, impl, 0, 120)
                val title = DialogHelpers.stringResource(titleRes, impl)
                val titleStyle = HeaderTypography.title
                TextComponent.text(title, fill, 0L, 0L, null, null, null, 0L, null, TextAlignment(3), 0L, 0, false, 0, 0, null,
                    titleStyle, impl, 48, 1572864, 65020)
                impl.startReplaceableGroup(474476346)
                if (closeVisible) {
                    val closeIcon = Composables.painterResource(2131231407, impl)
                    val closeDescription = DialogHelpers.stringResource(2132019414, impl)
                    val alignment = Alignments.centerEnd
                    val closeModifier = androidx.compose.foundation.layout.c_2.u(base, 0.0f, 0.0f, padding, 0.0f, 11)
                    impl.startReplaceableGroup(474487854)
                    val closeInvalid = callbackBits == 2048
                    val rememberedClose = impl.rememberedValue()
                    val onCloseClick = (if (closeInvalid || rememberedClose === empty) {
                        RememberedCallbacks.rememberCallback(20, onClick, impl)
                    } else {
                        rememberedClose
                    }) as () -> Unit
                    impl.endGroup(false)
                    androidx.compose.foundation.a_2.c(closeIcon, closeDescription,
                        androidx.compose.foundation.a_2.k(closeModifier, false, null, onCloseClick, 7), alignment, null, 0.0f,
                        null, impl, 3072, 112)
                }
                GroupHelpers.endNodeGroups(impl, false, false, true, false)
                // Closes the replaceable group opened for the box's measure policy, after the node
                // groups.
                impl.endGroup(false)
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = HeaderRestart(color, titleRes, closeVisible, onClick, changed, defaults)
            }
        }
    }
}
