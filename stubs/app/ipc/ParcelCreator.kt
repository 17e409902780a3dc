// Stand-in for the Parcelable.Creator that R8 merged for androidx.activity's ActivityResult and
// IntentSenderRequest, as app/ipc's copies of them use it.
package app.ipc

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable

/**
 * The Parcelable.Creator of app.ipc's two parcelables, chosen by [kind]: 5 reads an ActivityResult, any
 * other kind an IntentSenderRequest, each in the order its writeToParcel writes.
 */
class ParcelCreator<T>(private val kind: Int) : Parcelable.Creator<T> {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun createFromParcel(source: Parcel): T = when (kind) {
        5 -> {
            val resultCode = source.readInt()
            ActivityResult(if (source.readInt() == 0) null else Intent.CREATOR.createFromParcel(source), resultCode)
        }
        else -> IntentSenderRequest(
            source.readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!,
            source.readParcelable<Intent>(Intent::class.java.classLoader),
            source.readInt(),
            source.readInt(),
        )
    } as T

    /**
     * Gives an Object array at run time, where androidx.activity's creators give arrays of their
     * own type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = arrayOfNulls<Any>(size) as Array<T?>
}
