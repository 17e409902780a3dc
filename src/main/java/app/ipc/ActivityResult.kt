/*
 * Carries an activity's result code and an optional reply Intent through a Parcel. writeToParcel
 * writes the code, then a 0/1 presence flag, then the Intent's own fields only when it is present.
 * The reader behind CREATOR must read these back in the same order.
 */
package app.ipc

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

class ActivityResult : Parcelable {
    public final val resultCode: Int
    public final val data: Intent?

    public constructor(data: Intent?, resultCode: Int) {
        this.resultCode = resultCode
        this.data = data
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        // The two standard codes print by name, so -1 becomes RESULT_OK; any other code, such as
        // 5, prints as its number.
        val resultCodeStr = when (resultCode) {
            Activity.RESULT_CANCELED -> "RESULT_CANCELED"
            Activity.RESULT_OK -> "RESULT_OK"
            else -> resultCode.toString()
        }
        return "ActivityResult{" +
            "resultCode=" +
            resultCodeStr +
            ", data=" + data +
            '}'
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resultCode)
        dest.writeInt(if (data == null) 0 else 1)
        data?.writeToParcel(dest, flags)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ActivityResult> = ParcelCreator(5)
    }
}
