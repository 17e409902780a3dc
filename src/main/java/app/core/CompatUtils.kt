/*
 * Collects stateless helpers for exceptions, tracing, cursors, characters, floats, sets and
 * single-element coroutine contexts, plus one instance method that enqueues work. The trace check
 * keeps its reflective lookup in two companion fields that are filled together on first use and
 * reused afterwards. The enqueue path wraps one request in a continuation and hands it to the work
 * manager's task thread unless it is already enqueued. Subclasses must supply handlers for a
 * throwable and for a value.
 */
package app.core

import android.content.Context
import android.database.Cursor
import android.os.Build
import android.os.Trace
import android.text.TextUtils
import android.util.Log

import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.EnqueueRunnable
import androidx.lifecycle.ViewModel
import androidx.work.Logger
import androidx.work.WorkRequest

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Collections
import java.util.LinkedHashSet
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** Shared static helpers and the single-request work enqueueing entry point. */
abstract class CompatUtils {

    /**
     * traceTagApp and isTagEnabledMethod are shared state for isTraceEnabled; the tag is always
     * written before the method, so a non-null method means the tag is already loaded.
     */
    companion object {
        /** Cached value of `Trace.TRACE_TAG_APP`, read via reflection. */
        @JvmField
        var traceTagApp: Long = 0

        /** Cached `Trace.isTagEnabled(long)` method, looked up via reflection. */
        @JvmField
        var isTagEnabledMethod: Method? = null

        /** Adds [exception] as suppressed to [throwable], using the reflective method on old runtimes. */
        @JvmStatic
        fun addSuppressedSafely(throwable: Throwable, exception: Throwable) {
            // Adding an exception to itself is skipped, so an exception never lists itself as
            // suppressed.
            if (throwable !== exception) {
                val jdkVersion: Int? = Build.VERSION.SDK_INT
                // Below level 19 the method is searched by name among the public methods; if none
                // is found, the exception is not attached and the call returns quietly.
                if (jdkVersion != null && jdkVersion < 19) {
                    val addSuppressedMethod = Throwable::class.java.methods.firstOrNull { it.name == "addSuppressed" }
                    if (addSuppressedMethod != null) {
                        addSuppressedMethod.invoke(throwable, exception)
                        return
                    }
                } else {
                    @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
                    (throwable as java.lang.Throwable).addSuppressed(exception)
                }
            }
        }

        /** Begins a trace section; names longer than 127 characters are cut to 127. */
        @JvmStatic
        fun beginTraceSection(sectionName: String) {
            // A 200-character name is cut to its first 127 characters; names of 127 characters or
            // fewer pass unchanged.
            Trace.beginSection(if (sectionName.length > 127) sectionName.substring(0, 127) else sectionName)
        }

        @JvmStatic
        fun checkRadix(radix: Int) {
            // Accepts 2 through 36 inclusive, so 36 passes and 37 or 1 throws with the range in
            // the message.
            if (2 > radix || radix >= 37) {
                throw IllegalArgumentException(
                    StringBuilder("radix ").append(radix).append(" was not in valid range ")
                        .append(IntRange(2, 36)).toString()
                )
            }
        }

        /** Compares two nullable values; `null` sorts first. */
        @JvmStatic
        fun compareNullable(a: Comparable<Any>?, b: Comparable<Any>?): Int {
            // The same reference, including both being null, counts as equal before any null
            // check.
            if (a === b) {
                return 0
            }
            if (a == null) {
                return -1
            }
            if (b == null) {
                return 1
            }
            // Both sides are non-null here, so the result is whatever a's own compareTo returns.
            return a.compareTo(b)
        }

        @JvmStatic
        fun createViewModel(modelClass: Class<*>): ViewModel {
            // Requires a no-argument constructor; a missing, abstract or inaccessible one is
            // rethrown wrapped in a RuntimeException that names the class.
            val instance = try {
                modelClass.getDeclaredConstructor().newInstance()
            } catch (e: NoSuchMethodException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: InstantiationException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: IllegalAccessException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            }
            // A class that is not a ViewModel fails here with a ClassCastException.
            return instance as ViewModel
        }

        @JvmStatic
        fun decimalDigitValue(c: Char): Int {
            // Character.digit also accepts non-ASCII decimal digits, so other Unicode digit forms
            // map to 0 through 9 as well.
            val digit = Character.digit(c.code, 10)
            if (digit < 0) {
                throw IllegalArgumentException("Char $c is not a decimal digit")
            }
            return digit
        }

        @JvmStatic
        fun charEquals(c: Char, other: Char, ignoreCase: Boolean): Boolean {
            if (c == other) {
                return true
            }
            if (!ignoreCase) {
                return false
            }
            // Checks the uppercase forms first, then the lowercase of those, to catch letters
            // whose case mapping does not round-trip.
            val upper = Character.toUpperCase(c)
            val otherUpper = Character.toUpperCase(other)
            return upper == otherUpper || Character.toLowerCase(upper) == Character.toLowerCase(otherUpper)
        }

        @JvmStatic
        fun foldElement(element: CoroutineContext.Element?, initial: Any?, operation: (Any?, CoroutineContext.Element?) -> Any?): Any? {
            // A single element folds by applying the operation once to the initial value and
            // itself.
            return operation.invoke(initial, element)
        }

        @JvmStatic
        fun getElement(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext.Element? {
            // A lone element answers only for its own key and gives null for any other key.
            if (element.key == key) {
                return element
            }
            return null
        }

        /** Returns the index of [name], retrying with the name quoted in backticks. */
        @JvmStatic
        fun getColumnIndex(cursor: Cursor, name: String): Int {
            val columnIndex = cursor.getColumnIndex(name)
            if (columnIndex >= 0) {
                return columnIndex
            }
            // A column not found by plain name is retried with backticks, e.g. order becomes
            // `order`; if that also fails, getColumnIndexOrThrow throws.
            return cursor.getColumnIndexOrThrow("`$name`")
        }

        @JvmStatic
        fun isTraceEnabled(): Boolean {
            // Level 29 and up has a public check; older levels fall through to the reflective
            // path.
            if (Build.VERSION.SDK_INT >= 29) {
                return Trace.isEnabled()
            }
            try {
                // The field and the method are looked up only on the first call; later calls reuse
                // the cached values.
                if (isTagEnabledMethod == null) {
                    traceTagApp = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
                    isTagEnabledMethod = Trace::class.java.getMethod("isTagEnabled", java.lang.Long.TYPE)
                }
                return isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean
            } catch (e: Exception) {
                // An error thrown inside isTagEnabled is unwrapped: a RuntimeException is rethrown
                // as is, and anything else is wrapped.
                if (e is InvocationTargetException) {
                    val cause = e.cause
                    if (cause is RuntimeException) {
                        throw cause
                    }
                    throw RuntimeException(cause)
                }
                // A failed lookup or invoke is logged at verbose level and reported as tracing
                // off.
                Log.v("Trace", "Unable to call isTagEnabled via reflection", e)
                return false
            }
        }

        @JvmStatic
        fun isWhitespaceChar(c: Char): Boolean {
            // Also accepts Unicode space characters that isWhitespace rejects, such as the
            // no-break space.
            return Character.isWhitespace(c) || Character.isSpaceChar(c)
        }

        @JvmStatic
        fun maxOfFloats(first: Float, vararg others: Float): Float {
            // With no extra values the first value is returned; Math.max lets a NaN anywhere make
            // the result NaN.
            var result = first
            for (value in others) {
                result = Math.max(result, value)
            }
            return result
        }

        @JvmStatic
        fun minOfFloats(first: Float, vararg others: Float): Float {
            var result = first
            for (value in others) {
                result = Math.min(result, value)
            }
            return result
        }

        @JvmStatic
        fun minusKeyElement(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext {
            // Removing the element's own key leaves an empty context; any other key leaves the
            // element unchanged.
            return if (element.key == key) EmptyCoroutineContext else element
        }

        @JvmStatic
        fun plusContext(element: CoroutineContext.Element?, context: CoroutineContext): CoroutineContext? {
            // Adding an empty context returns the element untouched, even when it is null.
            if (context === EmptyCoroutineContext) {
                return element
            }
            return element!! + context
        }

        @JvmStatic
        fun setOfObjects(vararg elements: Any?): Set<Any?> {
            val length = elements.size
            // Zero elements give the empty set and one gives a singleton; more go into a
            // LinkedHashSet, so (a, b, a) becomes [a, b] in first-seen order.
            if (length != 0) {
                if (length != 1) {
                    val set = LinkedHashSet<Any?>(elements.size)
                    elements.toCollection(set)
                    return set
                }
                return Collections.singleton(elements[0])
            }
            return emptySet()
        }

        /** Resolves [attr] from the activity animation style to a resource id, or -1. */
        @JvmStatic
        fun getActivityAnimationResource(context: Context, attr: Int): Int {
            // The one requested attribute sits at index 0; the array is recycled after reading,
            // and -1 is returned when the attribute has no resource.
            val array = context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attr))
            val resourceId = array.getResourceId(0, -1)
            array.recycle()
            return resourceId
        }

        /** Converts [value], read as an unsigned 64-bit number, to a double. */
        @JvmStatic
        fun toUnsignedDouble(value: Long): Double {
            // The top 53 bits fit a double's mantissa and are scaled by 2048 before the low 11
            // bits are added; for -1 this gives (2^53 - 1) * 2048 + 2047, about
            // 1.8446744073709552E19.
            return (value ushr 11).toDouble() * 2048 + (value and 0x7ffL)
        }
    }

    /** Enqueues a single [WorkRequest]; this instance is expected to be a [WorkManagerImpl]. */
    open fun enqueue(workRequest: WorkRequest) {
        // The cast throws ClassCastException unless the receiver really is a WorkManagerImpl.
        val requests = Collections.singletonList(workRequest)
        val workManager = this as WorkManagerImpl
        if (requests.isEmpty()) {
            throw IllegalArgumentException("enqueue needs at least one WorkRequest.")
        }
        val continuation = WorkContinuationImpl(workManager, requests)
        // In this branch no runnable is handed to the task executor; the continuation's ids only go
        // into the log message.
        if (!continuation.isEnqueued) {
            // A fresh continuation runs through an EnqueueRunnable on the work manager's task
            // thread, off the calling thread.
            val runnable = EnqueueRunnable(continuation)
            workManager.workTaskExecutor.executeOnTaskThread(runnable)
        } else {
            Logger.get().warning(Logger.tagWithPrefix("WorkContinuationImpl"), "Already enqueued work ids (" + TextUtils.join(", ", continuation.ids) + ")")
        }
    }

    abstract fun handleThrowable(throwable: Throwable)

    abstract fun handleValue(value: Any?)
}
