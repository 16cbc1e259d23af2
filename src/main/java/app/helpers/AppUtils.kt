/*
 * Holds stateless helpers exposed to Java through @JvmStatic: a coroutine bridge for Guava
 * futures, index range checks, a close-with-suppression helper, builders of comma-terminated order
 * code strings, view teardown, date-time text formatting, codeless event logging, an int mixer and
 * a StrictMode relaxer. The code builders each start from a fixed prefix, append fields from a
 * domain object, and end every field with a comma, so callers can join several codes directly.
 * None of the shown methods reads the context field, and none depends on any other being called
 * first.
 */
package app.helpers

import app.book.AlbumOrder
import app.book.Book
import app.book.BookLayout
import app.book.BookLayoutLoader
import app.book.BookTemplate
import app.book.IxriTraConfirmDialog
import app.book.ThemeInfo
import fenralix.app.dicabook.BookInfo
import fenralix.app.fourcut.FourcutOrder
import fenralix.app.kidsgom.BookDocument
import fenralix.app.sticker.Sticker

import android.content.Context
import android.os.StrictMode
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView

import appevents.AppEventValues
import codeless.EventMapping
import com.facebook.FacebookSdk
import com.google.android.gms.internal.ads.zzbul
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import com.google.common.util.concurrent.Uninterruptibles
import crashguard.CrashGuard
import datetime.DateTimeValue
import util.ImageUtil
import kotlinx.coroutines.suspendCancellableCoroutine
import listeners.ContinuationRunnable
import logging.Logger
import org.apache.http.params.HttpParams

import java.io.Closeable
import java.lang.ref.WeakReference
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException

object AppUtils {
    @JvmField
    var context: Context? = null

    /**
     * Suspends the current coroutine until this future is complete. Returns the produced result,
     * or throws the cause of the failure if the future failed.
     * Cancelling the coroutine cancels the future.
     */
    @JvmStatic
    suspend fun <T> ListenableFuture<T>.await(): T {
        try {
            // An already finished future returns its result without suspending; a failed one has
            // its ExecutionException unwrapped so the caller sees the original cause.
            if (isDone) return Uninterruptibles.getUninterruptibly(this)
        } catch (e: ExecutionException) {
            throw e.cause!!
        }

        // The listener runs on the thread that completes the future because of directExecutor, and
        // it resumes the continuation; cancelling the coroutine cancels the future with
        // mayInterruptIfRunning set to false.
        return suspendCancellableCoroutine { continuation ->
            addListener(ContinuationRunnable(this, continuation, 1), MoreExecutors.directExecutor())
            continuation.invokeOnCancellation {
                cancel(false)
            }
        }
    }

    @JvmStatic
    fun checkStartEndIndex(startIndex: Int, endIndex: Int, size: Int) {
        // Bounds are checked before order, so start 2, end 5 and size 4 gives
        // IndexOutOfBoundsException, while start 3, end 1 and size 5 gives
        // IllegalArgumentException; start equal to end is an allowed empty range.
        if (startIndex < 0 || endIndex > size) throw IndexOutOfBoundsException("startIndex: $startIndex, endIndex: $endIndex, size: $size")
        if (startIndex > endIndex) throw IllegalArgumentException("startIndex: $startIndex > endIndex: $endIndex")
    }

    @JvmStatic
    fun checkFromToIndex(fromIndex: Int, toIndex: Int, size: Int) {
        if (fromIndex < 0 || toIndex > size) throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
        if (fromIndex > toIndex) throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
    }

    @JvmStatic
    fun Closeable?.closeFinally(e: Throwable?) = when {
        this == null -> Unit
        e == null -> close()
        else -> try {
            close()
        } catch (closeException: Throwable) {
            e.addSuppressed(closeException)
        }
    }

    @JvmStatic
    fun cardKey(bookTemplate: BookTemplate): String {
        // The result is the settings key followed by a comma and then "prt" or "crd", for example
        // key A1 gives "A1,crd" unless the label matches exactly.
        var book_id = bookTemplate.settings.key + ","

        if (bookTemplate.label == "출력만") book_id += "prt"
        else book_id += "crd"
        return book_id
    }

    @JvmStatic
    fun createItemCode(item: OrderItem): String {
        val family = item.family
        val product = item.product

        // Only family 4 appends an option code, and only when both the option code and the option
        // name are non-empty; every other case yields the product id and a comma.
        if (family == 4) {
            val option = item.option
            if (option.code == "" || option.name == "") return product.id + ","
            return product.id + "," + option.code
        } else return product.id + ","
    }

    @JvmStatic
    fun CreateKidsgomCode(document: BookDocument): String {
        var code = "HK,"

        // A templateType of 1 or 2 adds the size, style letter, font size and title, so font size
        // 12 and title T give "HK,8x8,H,12,T,0,"; any other type returns just "HK,".
        if (document.templateType == 1) code += "8x8,H,${document.fontSize},${document.title},0,"
        else if (document.templateType == 2) code += "8x8,S,${document.fontSize},${document.title},0,"

        return code
    }

    @JvmStatic
    fun createSignedLabelCode(item: OrderItem, productCode: String): String {
        var code = "G,"
        code += productCode + ","

        // The output is "G,", the product code, the flag as 1 or 0, two zero fields and the
        // detail, each ending in a comma.
        code += if (item.flag == 1) "1," else "0,"
        code += "0,"
        code += "0,"
        code += item.detail + ","

        return code
    }

    @JvmStatic
    fun createStickerCode(sticker: Sticker, ): String {
        var code = ""

        val category = sticker.category
        // Categories 9, 10 and 11 share a prefix, and any category not listed falls back to "NR,".
        when (category) {
            5 -> code += "NQ,"
            7 -> code += "NM,"
            8 -> code += "NS,"
            9, 10, 11 -> code += "TB,"
            12 -> code += "TD,"
            13 -> code += "NJ,"
            14 -> code += "TF,"
            else -> code += "NR,"
        }

        // Categories 13 and 14 take the design code from the first item, so for them the items
        // list must be non-empty and its first element must be a BookInfo, otherwise the cast or
        // index throws.
        if (category == 13 || category == 14) code += (sticker.items[0] as BookInfo).designCode + ",S," + sticker.detail + ",0,0,"
        else code += ImageUtil.stickerCode(sticker.category) + ",S," + sticker.detail + ",0,0,"

        return code
    }

    @JvmStatic
    fun createVinylCode(bookInfo: BookInfo): String {
        var code = "CE,"

        code += bookInfo.code + ","
        code += "S,"
        code += "1,"
        code += "0,"
        code += "0,"

        return code
    }

    @JvmStatic
    fun createFourcutCode(fourcut: FourcutOrder): String {
        var code = "G,"
        code += fourcut.product.id + ","

        code += fourcut.optionValue + ","

        code += "0,"
        code += "1,"
        code += fourcut.detail + ","

        return code
    }

    @JvmStatic
    fun createYACode(album: AlbumOrder): String {
        var code = "YA,"
        code += ImageUtil.albumCode(album.albumType) + ","

        code += "1,"
        code += "0,"
        code += "0,"
        code += "0,"

        return code
    }

    @JvmStatic
    fun createYGCode(bookLayoutLoader: BookLayoutLoader): String {
        var code = "YG,"
        code += bookLayoutLoader.cache.id + ","

        code += "S,"
        code += "1,"
        code += "0,"
        code += "0,"

        return code
    }

    @JvmStatic
    fun createHNCode(bookLayout: BookLayout): String {
        var code = "HN,"
        code += bookLayout.loader.id + ","

        code += "S,"
        code += "1,"
        code += "0,"
        code += "0,"

        return code
    }

    @JvmStatic
    fun createUTCode(themeInfo: ThemeInfo, dialog: IxriTraConfirmDialog): String {
        var code = ""

        // Only a type string equal to "1" selects the UZ prefix; the page field doubles pageCount,
        // so 10 becomes "20".
        if (themeInfo.type == "1") code += "UZ,"
        else code += "UT,"
        code += dialog.code + ","
        code += dialog.sizeCode + ","
        code += (themeInfo.pageCount * 2).toString() + ","
        code += "0,"
        code += "0,"

        return code
    }

    @JvmStatic
    fun createNUCode(book: Book): String {
        var code = "NU,"

        code += book.state.id + ","
        code += "S,"
        code += "1,"
        code += "0,"
        code += "0,"

        return code
    }

    @JvmStatic
    fun CreateHxCode(bookTemplate: BookTemplate): String {
        var code = "HX,"
        code += bookTemplate.settings.id + ","

        code += "S,"
        code += "1,"
        code += "0,"
        code += "0,"

        return code
    }

    @JvmStatic
    fun hasInputType(text: EditText): Boolean {
        // Any input type other than TYPE_NULL counts as accepting input.
        return text.inputType != InputType.TYPE_NULL
    }

    @JvmStatic
    fun isStaleCheckEnabled(params: HttpParams): Boolean {
        com.bumptech.glide.d_2.t(params, "HTTP parameters")
        // Default is true
        return params.getBooleanParameter("http.connection.stalecheck", true)
    }

    @JvmStatic
    fun logCodelessEvent(mapping: EventMapping, rootView: View?, hostView: View?) {
        // codeless logging.
        if (CrashGuard.failedClasses.contains(AppUtils::class.java)) {
            return
        }
        try {
            val eventName = mapping.eventName
            val params = EventParameters.collect(mapping, rootView, hostView)
            if (!CrashGuard.failedClasses.contains(AppUtils::class.java)) {
                try {
                    val valueToSum = params.getString("_valueToSum")
                    if (valueToSum != null) {
                        // The string amount is replaced under the same key by its parsed double.
                        params.putDouble("_valueToSum", AppEventValues.parseAmount(valueToSum))
                    }
                    params.putString("_is_fb_codeless", "1")
                } catch (e: Throwable) {
                    CrashGuard.handle(AppUtils::class.java, e)
                }
            }
            // Sending happens on the Facebook SDK executor, not on the calling thread.
            FacebookSdk.getExecutor().execute(AppEventTask(eventName, params, 0))
        } catch (e: Throwable) {
            CrashGuard.handle(AppUtils::class.java, e)
        }
    }

    @JvmStatic
    fun unbindView(view: View?) {
        if (view == null) {
            return
        }

        // Children are released depth first before the group is emptied.
        view.setBackgroundDrawable(null)

        if (view is ViewGroup) {
            val vg = view
            for (i in 0 until vg.childCount) {
                unbindView(vg.getChildAt(i))
            }
            // AdapterView does not support removeAllViews, so its children are released but not
            // detached.
            if (view !is AdapterView<*>) {
                vg.removeAllViews()
            }
        }

        if (view is ImageView) {
            view.setImageDrawable(null)
        }
    }

    @JvmStatic
    fun unbindViews(list: List<WeakReference<View>>) {
        // References already cleared give null, which unbindView ignores.
        for (ref: WeakReference<View> in list) {
            unbindView(ref.get())
        }
    }

    @JvmStatic
    fun formatDateTime(dateTime: DateTimeValue): String {
        var df: DecimalFormat
        val sb = StringBuffer()
        // Output is truncated at the first missing part: no date gives an empty string, month 0
        // stops after the year, and day 0 stops after the month; time appears only when a day is
        // present.
        if (dateTime.hasDate) {
            df = DecimalFormat("0000", DecimalFormatSymbols(Locale.ENGLISH))
            sb.append(df.format(dateTime.year.toLong()))

            if (dateTime.month != 0) {
                // The same dash pattern is reused for the day, producing -MM-DD.
                df.applyPattern("'-'00")
                sb.append(df.format(dateTime.month.toLong()))
                if (dateTime.day != 0) {
                    sb.append(df.format(dateTime.day.toLong()))
                    if (dateTime.hasTime) {
                        sb.append('T')
                        df.applyPattern("00")
                        sb.append(df.format(dateTime.hour.toLong()))
                        sb.append(':')
                        sb.append(df.format(dateTime.minute.toLong()))
                        // Seconds are written only when non-zero; second 5 and nanoSecond
                        // 250000000 give 5.25, formatted as ":05.25".
                        if (dateTime.second != 0 || dateTime.nanoSecond != 0) {
                            val sec = dateTime.second + dateTime.nanoSecond / (1000.0 * 1000 * 1000)
                            df.applyPattern(":00.#########")
                            sb.append(df.format(sec))
                        }
                        if (dateTime.hasTimeZone) {
                            val millis: Long = dateTime.toCalendar().timeInMillis
                            // The offset is taken at the value's own instant, so it reflects the
                            // zone's rule at that moment.
                            val offset = dateTime.timeZone.getOffset(millis)
                            if (offset == 0) {
                                sb.append('Z')
                            } else {
                                // Integer division keeps the sign in hours and abs removes it from
                                // minutes, so an offset of -5400000 ms gives -1 and 30, written as
                                // "-01:30".
                                val hoursOffset = offset / (60 * 60 * 1000)
                                val minutesOffset = Math.abs(offset / (60 * 1000) % 60)
                                df.applyPattern("+00;-00")
                                sb.append(df.format(hoursOffset.toLong()))
                                df.applyPattern(":00")
                                sb.append(df.format(minutesOffset.toLong()))
                            }
                        }
                    }
                }
            }
        }
        return sb.toString()
    }

    @JvmStatic
    fun getItemId(item: OrderItem): String? {
        val family = item.family
        val product = item.product
        var items: String? = ""

        // Families 2 to 4 share the category number, family 0 falls back to "id_1" when bookSize
        // is null, and any other family returns an empty string.
        if (family == 0) { items = product.bookSize ?: "id_1" }
        else if (family == 1) { items = "E5x3.5" }
        else if (family == 2) { items = product.categoryNo }
        else if (family == 3) { items = product.categoryNo }
        else if (family == 4) { items = product.categoryNo }

        return items
    }

    /** Scrambles an int with a multiply, rotate and multiply step. */
    @JvmStatic
    fun mixK1(k1: Int): Int {
        // The first constant is outside Int range, so toInt keeps its bit pattern as a negative
        // Int, and both multiplications wrap on overflow.
        val v = k1 * 0xcc9e2d51.toInt()
        val v2 = Integer.rotateLeft(v, 15)
        return v2 * 0x1b873593
    }

    @JvmStatic
    fun runWithLaxStrictMode(context: Context, callable: Callable<*>?): Any? {
        try {
            val initialPolicy = StrictMode.getThreadPolicy()
            try {
                // The builder starts from the current policy, so only disk reads and writes are
                // relaxed for the call.
                val permissivePolicyBuilder = StrictMode.ThreadPolicy.Builder(initialPolicy)
                StrictMode.setThreadPolicy(permissivePolicyBuilder.permitDiskReads().permitDiskWrites()
                    .build())
                return callable!!.call()
            } finally {
                // The original policy is restored in finally, even when the callable throws.
                StrictMode.setThreadPolicy(initialPolicy)
            }
        } catch (e: Throwable) {
            // Any throwable, including the one raised for a null callable, is logged and reported
            // with the method name as a tag, and the method then returns null.
            Logger.error("Unexpected exception.", e)
            zzbul.zza(context).zzh(e, "StrictModeUtil.runWithLaxStrictMode")
            return null
        }
    }
}
