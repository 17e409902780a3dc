/*
 * Runs under Robolectric so that Android types such as Parcel, Intent and MatrixCursor work in JVM
 * tests. Each test drives a group of classes through their public members and asserts what callers
 * rely on: parcel round trips, exception contents, work constraints, small compatibility helpers,
 * and lock, segment and loader bookkeeping.
 */
package app.lib

import android.app.Activity
import android.content.IntentSender
import android.os.Binder
import android.os.IBinder
import android.content.Context
import android.content.Intent
import android.database.MatrixCursor
import android.os.Parcel
import android.widget.FrameLayout
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.core.CompatUtils
import app.fragment.FragmentContainerException
import app.fragment.PrimaryFragmentState
import app.fragment.SecondaryFragmentState
import app.ipc.ActivityResult
import app.ipc.RequestCodeSupplier
import app.ipc.IntentSenderRequest
import app.loader.LoaderManagerImpl
import app.loader.LoaderViewModel
import app.sync.CancelHandler
import app.sync.LockRequest
import app.sync.SemaphoreSegmentFactory
import app.sync.MutexImpl
import app.viewcompat.ViewFlags
import app.work.WorkConstraintsCallback
import app.work.WorkConstraintsController
import fpa.calc.Network
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class LibraryPiecesTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Writes into a fresh Parcel and rewinds it with setDataPosition(0) so the read starts at the
     * first byte written. The parcel is recycled once the read value exists. Without the rewind,
     * reading would begin after the data.
     */
    private fun <T> roundTrip(write: (Parcel) -> Unit, read: (Parcel) -> T): T {
        val parcel = Parcel.obtain()
        write(parcel)
        parcel.setDataPosition(0)
        return read(parcel).also { parcel.recycle() }
    }

    @Test
    fun activityResultAndIntentSenderRequestRoundTripThroughAParcel() {
        // toString must show the result code as RESULT_OK by name, and a null data Intent must
        // come back as null.
        val result = roundTrip({ ActivityResult(Intent("done"), Activity.RESULT_OK).writeToParcel(it, 0) }, ActivityResult.CREATOR::createFromParcel)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals("done", result.data!!.action)
        assertTrue(result.toString().startsWith("ActivityResult{resultCode=RESULT_OK, data=Intent"))
        assertNull(roundTrip({ ActivityResult(null, 7).writeToParcel(it, 0) }, ActivityResult.CREATOR::createFromParcel).data)
        // Robolectric's PendingIntent gives an IntentSender without a binder, which cannot be parcelled.
        val sender = IntentSender::class.java.getDeclaredConstructor(IBinder::class.java).newInstance(Binder())
        // The flag values and mask come back in the order given, 1 then 2.
        val request = roundTrip({ IntentSenderRequest(sender, null, 1, 2).writeToParcel(it, 0) }, IntentSenderRequest.CREATOR::createFromParcel)
        assertEquals(sender, request.pendingIntent)
        assertEquals(listOf(1, 2), listOf(request.flagsValues, request.flagsMask))
        // The supplier returns Any, so each of 100 draws is cast to Int and checked against the
        // 65536 floor.
        repeat(100) { assertTrue(RequestCodeSupplier() as Int >= 65536) }
    }

    @Test
    fun fragmentExceptionsCarryFragmentContainerAndMessage() {
        val fragment = Fragment()
        val container = FrameLayout(context)
        val wrong = FragmentContainerException(fragment, container)
        assertSame(fragment, wrong.fragment)
        assertSame(container, wrong.container)
        assertEquals("Attempting to add fragment $fragment to container $container which is not a FragmentContainerView", wrong.message)
        assertEquals("reused", PrimaryFragmentState(fragment, "reused").message)
        assertSame(fragment, SecondaryFragmentState(fragment, "retained").fragment)
    }

    @Test
    fun workIsConstrainedByTheNetworkUntilItsWorkIsReset() {
        // Work a needs a connected network, and work b has no constraints. The callback overrides
        // nothing, so its methods run their default bodies.
        val needsNetwork = WorkSpec("a", "Worker").apply { constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build() }
        val controller = WorkConstraintsController(context, WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()), object : WorkConstraintsCallback {})
        Network.set(false)
        controller.replaceWork(listOf(needsNetwork, WorkSpec("b", "Worker")))
        assertFalse(controller.isConstrained("a"))
        assertTrue(controller.isConstrained("b"))
        // After resetWork, a counts as constrained although the network is still off. With the
        // network on, replacing the work keeps it constrained.
        controller.resetWork()
        assertTrue(controller.isConstrained("a"))
        Network.set(true)
        controller.replaceWork(listOf(needsNetwork))
        assertTrue(controller.isConstrained("a"))
    }

    @Test
    fun compatHelpersAnswerAsTheirCommentsSay() {
        CompatUtils.checkRadix(36)
        // The range is 2..36 inclusive: 36 passes, and 37 and 1 throw.
        assertEquals("radix 37 was not in valid range 2..36", assertThrows(IllegalArgumentException::class.java) { CompatUtils.checkRadix(37) }.message)
        assertThrows(IllegalArgumentException::class.java) { CompatUtils.checkRadix(1) }
        // c makes a String usable as Comparable<Any>? for compareNullable; the cast is unchecked,
        // hence the suppression.
        @Suppress("UNCHECKED_CAST")
        fun c(s: String?) = s as Comparable<Any>?
        assertEquals(listOf(0, -1, 1), listOf(CompatUtils.compareNullable(null, null), CompatUtils.compareNullable(null, c("a")), CompatUtils.compareNullable(c("a"), null)))
        assertTrue(CompatUtils.isWhitespaceChar('\u00A0') && !CompatUtils.isWhitespaceChar('x'))
        // A decimal digit outside ASCII yields its value, and a letter throws.
        assertEquals(3, CompatUtils.decimalDigitValue('\u0663'))
        assertThrows(IllegalArgumentException::class.java) { CompatUtils.decimalDigitValue('a') }
        // -1L read as unsigned is 2^64 − 1. Both the result and the literal round to the double
        // 2^64, so a zero delta passes.
        assertEquals(18446744073709551615.0, CompatUtils.toUnsignedDouble(-1L), 0.0)
        // The second column's name is wrapped in backticks, yet the bare name finds it at index 1.
        // An unknown name throws.
        val cursor = MatrixCursor(arrayOf("id", "`name`"))
        assertEquals(1, CompatUtils.getColumnIndex(cursor, "name"))
        assertThrows(IllegalArgumentException::class.java) { CompatUtils.getColumnIndex(cursor, "missing") }
        // The repeated "b" is dropped and first-seen order is kept.
        assertEquals(listOf("b", "a"), CompatUtils.setOfObjects("b", "a", "b").toList())
        // The last argument turns on case folding, so 'a' matches 'A' only when it is true.
        assertTrue(CompatUtils.charEquals('ß', 'ß', false) && CompatUtils.charEquals('a', 'A', true) && !CompatUtils.charEquals('a', 'A', false))
        assertTrue(CompatUtils.maxOfFloats(1f, Float.NaN).isNaN())
    }

    @Test
    fun syncLoaderAndViewCompatPiecesDoTheirJob() {
        val mutex = MutexImpl()
        // The inner lock is taken and the owner is set through ownerUpdater. Invoking the cancel
        // handler with a null cause must then clear the owner and release the lock.
        assertTrue(mutex.mutex.tryLock(null))
        MutexImpl.ownerUpdater.set(mutex, "owner")
        CancelHandler(mutex, LockRequest(), 1).invoke(null)
        assertNull(mutex.owner)
        assertFalse(mutex.mutex.isLocked)
        val first = SemaphoreSegmentFactory(0, null)
        assertSame(first, SemaphoreSegmentFactory(1, first).prev)
        val owner = object : LifecycleOwner { override val lifecycle = LifecycleRegistry(this) }
        val store = ViewModelStore()
        // Creating a loader manager registers one store entry. A second manager on the same store
        // adds none, and that entry is a LoaderViewModel.
        val loaders = LoaderManagerImpl(owner, store)
        assertTrue(loaders.toString().startsWith("LoaderManager{"))
        assertEquals(1, store.keys().size)
        LoaderManagerImpl(owner, store)
        assertEquals(1, store.keys().size)
        assertTrue(store.get(store.keys().first()) is LoaderViewModel)
        assertEquals(WindowInsetsCompat.Type.systemBars(), ViewFlags.INSTANCE.flags)
    }
}
