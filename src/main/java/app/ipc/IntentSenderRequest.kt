/*
 * Bundles an IntentSender, an optional fill-in Intent and two flag ints so they can travel in a
 * Parcel. The reader behind CREATOR must take the four items back in the order writeToParcel
 * writes them.
 */
package app.ipc

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable

class IntentSenderRequest : Parcelable {
    public final val pendingIntent: IntentSender
    public final val fillInIntent: Intent?
    public final val flagsValues: Int
    public final val flagsMask: Int

    public constructor(pendingIntent: IntentSender, fillInIntent: Intent?, flagsValues: Int, flagsMask: Int) {
        this.pendingIntent = pendingIntent
        this.fillInIntent = fillInIntent
        this.flagsValues = flagsValues
        this.flagsMask = flagsMask
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(pendingIntent, flags)
        // writeParcelable also accepts null, so a missing fill-in Intent needs no separate
        // presence flag here, unlike in ActivityResult.
        dest.writeParcelable(fillInIntent, flags)
        dest.writeInt(flagsValues)
        dest.writeInt(flagsMask)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<IntentSenderRequest> = ParcelCreator(6)
    }
}
