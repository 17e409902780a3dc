package vibration

import android.os.VibrationEffect

/** Haptic effects for key presses (API 26+). */
object VibrationEffects {
    /** 20 ms at the default strength, the same pulse as the legacy vibrate(20) call. */
    fun shortVibration(): VibrationEffect = VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE)
}
