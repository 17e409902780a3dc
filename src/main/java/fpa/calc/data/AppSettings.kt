/*
 * Keeps the calculator's user settings in a private SharedPreferences file and mirrors each one in
 * a MutableStateFlow that is exposed read-only, so screens can collect changes. Each flow starts
 * with the stored value, or the default when the key is absent, read once when the object is
 * built. Every setter writes the preference first and then updates its flow. The active VAT rate
 * is not stored as a number: an index from 1 to 8 picks one of the eight rate flows. That keeps
 * the user's rate edits and their chosen rate separate.
 */
package fpa.calc.data

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.edit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@StabilityInferred(parameters = 0)
class AppSettings(private val context: Context) {

    private val prefs: SharedPreferences = context.getSharedPreferences(
        PREFS_NAME, Context.MODE_PRIVATE
    )

    /**
     * The stored value is read synchronously here, so changing a key or default below changes what
     * existing users see on the next launch.
     */
    private val _vibrationEnabled = MutableStateFlow(prefs.getBoolean(KEY_VIBRATION_ENABLED, DEFAULT_VIBRATION_ENABLED))
    val vibrationEnabled: StateFlow<Boolean> = _vibrationEnabled.asStateFlow()

    private val _language = MutableStateFlow(prefs.getInt(KEY_LANGUAGE, DEFAULT_LANGUAGE))
    val language: StateFlow<Int> = _language.asStateFlow()

    private val _vatRate1 = MutableStateFlow(prefs.getFloat(KEY_VAT_RATE_1, DEFAULT_VAT_RATE_1))
    val vatRate1: StateFlow<Float> = _vatRate1.asStateFlow()

    private val _vatRate2 = MutableStateFlow(prefs.getFloat(KEY_VAT_RATE_2, DEFAULT_VAT_RATE_2))
    val vatRate2: StateFlow<Float> = _vatRate2.asStateFlow()

    private val _vatRate3 = MutableStateFlow(prefs.getFloat(KEY_VAT_RATE_3, DEFAULT_VAT_RATE_3))
    val vatRate3: StateFlow<Float> = _vatRate3.asStateFlow()

    private val _vatRate4 = MutableStateFlow(prefs.getFloat(KEY_VAT_RATE_4, DEFAULT_VAT_RATE_4))
    val vatRate4: StateFlow<Float> = _vatRate4.asStateFlow()

    private val _vatRate5 = MutableStateFlow(prefs.getFloat(KEY_VAT_RATE_5, DEFAULT_VAT_RATE_5))
    val vatRate5: StateFlow<Float> = _vatRate5.asStateFlow()

    private val _vatRate6 = MutableStateFlow(prefs.getFloat(KEY_VAT_RATE_6, DEFAULT_VAT_RATE_6))
    val vatRate6: StateFlow<Float> = _vatRate6.asStateFlow()

    private val _vatRate7 = MutableStateFlow(prefs.getFloat(KEY_VAT_RATE_7, DEFAULT_VAT_RATE_7))
    val vatRate7: StateFlow<Float> = _vatRate7.asStateFlow()

    private val _vatRate8 = MutableStateFlow(prefs.getFloat(KEY_VAT_RATE_8, DEFAULT_VAT_RATE_8))
    val vatRate8: StateFlow<Float> = _vatRate8.asStateFlow()

    // Track which VAT rate is currently active (1-8)
    private val _lastActiveRate = MutableStateFlow(prefs.getInt(KEY_LAST_ACTIVE_RATE, DEFAULT_LAST_ACTIVE_RATE))
    /**
     * setLastActiveRate accepts any Int, and getActiveVatRate sends any value outside 1 to 8 to
     * rate 1.
     */
    val lastActiveRate: StateFlow<Int> = _lastActiveRate.asStateFlow()

    // Track last excluded amount
    private val _lastExcludedAmount = MutableStateFlow(prefs.getFloat(KEY_LAST_EXCLUDED_AMOUNT, DEFAULT_LAST_EXCLUDED_AMOUNT.toFloat()))
    /**
     * The default is a Double constant, so it is converted with toFloat because getFloat takes a
     * Float, and amounts therefore keep only Float precision.
     */
    val lastExcludedAmount: StateFlow<Float> = _lastExcludedAmount.asStateFlow()

    // Ads consent status
    private val _adsConsentGiven = MutableStateFlow(prefs.getBoolean(KEY_ADS_CONSENT_GIVEN, DEFAULT_ADS_CONSENT_GIVEN))
    val adsConsentGiven: StateFlow<Boolean> = _adsConsentGiven.asStateFlow()

    // Track if the first install has been seen
    private val _firstInstallSeen = MutableStateFlow(prefs.getBoolean(KEY_FIRST_INSTALL_SEEN, DEFAULT_FIRST_INSTALL_SEEN))
    val firstInstallSeen: StateFlow<Boolean> = _firstInstallSeen.asStateFlow()

    /**
     * The core-ktx edit block applies asynchronously by default, so the flow may update before the
     * value reaches disk.
     */
    fun setVibrationEnabled(enabled: Boolean) {
        prefs.edit { putBoolean(KEY_VIBRATION_ENABLED, enabled) }
        _vibrationEnabled.value = enabled
    }

    fun setLanguage(language: Int) {
        prefs.edit { putInt(KEY_LANGUAGE, language) }
        _language.value = language
    }

    /**
     * Looks up the index in lastActiveRate and returns the matching rate flow's current value. For
     * example, index 3 gives vatRate3, which is 18.0 with the defaults. Index 0 or 9 gives
     * vatRate1, 24.0 by default.
     */
    fun getActiveVatRate(): Float {
        return when (_lastActiveRate.value) {
            1 -> _vatRate1.value
            2 -> _vatRate2.value
            3 -> _vatRate3.value
            4 -> _vatRate4.value
            5 -> _vatRate5.value
            6 -> _vatRate6.value
            7 -> _vatRate7.value
            8 -> _vatRate8.value
            else -> _vatRate1.value
        }
    }

    /**
     * List position 0 holds rate 1, so a position in this list equals the active-rate index minus
     * one.
     */
    fun getAllVatRates(): List<Float> {
        return listOf(
            _vatRate1.value,
            _vatRate2.value,
            _vatRate3.value,
            _vatRate4.value,
            _vatRate5.value,
            _vatRate6.value,
            _vatRate7.value,
            _vatRate8.value
        )
    }

    fun saveAllVatRates(rates: List<Float>) {
        // A list of any other length is silently ignored, and neither storage nor the flows
        // change.
        if (rates.size != 8) return
        // All eight values go into one editor, so they are applied together rather than as eight
        // separate writes.
        prefs.edit {
            putFloat(KEY_VAT_RATE_1, rates[0])
            putFloat(KEY_VAT_RATE_2, rates[1])
            putFloat(KEY_VAT_RATE_3, rates[2])
            putFloat(KEY_VAT_RATE_4, rates[3])
            putFloat(KEY_VAT_RATE_5, rates[4])
            putFloat(KEY_VAT_RATE_6, rates[5])
            putFloat(KEY_VAT_RATE_7, rates[6])
            putFloat(KEY_VAT_RATE_8, rates[7])
        }
        // The flows are assigned one after another, so each emits on its own and a collector
        // combining them can briefly see old and new rates mixed.
        _vatRate1.value = rates[0]
        _vatRate2.value = rates[1]
        _vatRate3.value = rates[2]
        _vatRate4.value = rates[3]
        _vatRate5.value = rates[4]
        _vatRate6.value = rates[5]
        _vatRate7.value = rates[6]
        _vatRate8.value = rates[7]
    }

    fun setAdsConsentGiven(given: Boolean) {
        prefs.edit { putBoolean(KEY_ADS_CONSENT_GIVEN, given) }
        _adsConsentGiven.value = given
    }

    fun setFirstInstallSeen(seen: Boolean) {
        prefs.edit { putBoolean(KEY_FIRST_INSTALL_SEEN, seen) }
        _firstInstallSeen.value = seen
    }

    /**
     * The index is stored as given, with no range check, and getActiveVatRate handles out-of-range
     * values.
     */
    fun setLastActiveRate(rate: Int) {
        prefs.edit { putInt(KEY_LAST_ACTIVE_RATE, rate) }
        _lastActiveRate.value = rate
    }

    fun setLastExcludedAmount(amount: Float) {
        prefs.edit { putFloat(KEY_LAST_EXCLUDED_AMOUNT, amount) }
        _lastExcludedAmount.value = amount
    }

    fun setVatRate1(rate: Float) {
        prefs.edit { putFloat(KEY_VAT_RATE_1, rate) }
        _vatRate1.value = rate
    }

    fun setVatRate2(rate: Float) {
        prefs.edit { putFloat(KEY_VAT_RATE_2, rate) }
        _vatRate2.value = rate
    }

    fun setVatRate3(rate: Float) {
        prefs.edit { putFloat(KEY_VAT_RATE_3, rate) }
        _vatRate3.value = rate
    }

    fun setVatRate4(rate: Float) {
        prefs.edit { putFloat(KEY_VAT_RATE_4, rate) }
        _vatRate4.value = rate
    }

    fun setVatRate5(rate: Float) {
        prefs.edit { putFloat(KEY_VAT_RATE_5, rate) }
        _vatRate5.value = rate
    }

    fun setVatRate6(rate: Float) {
        prefs.edit { putFloat(KEY_VAT_RATE_6, rate) }
        _vatRate6.value = rate
    }

    fun setVatRate7(rate: Float) {
        prefs.edit { putFloat(KEY_VAT_RATE_7, rate) }
        _vatRate7.value = rate
    }

    fun setVatRate8(rate: Float) {
        prefs.edit { putFloat(KEY_VAT_RATE_8, rate) }
        _vatRate8.value = rate
    }

    /**
     * The cached instance is reused only while the same application context is passed. Otherwise a
     * new instance, reading the same preferences file, replaces it.
     */
    companion object {
        private var instance: AppSettings? = null

        /**
         * The application's one instance, so a setting changed on one screen reaches the flows every
         * other screen collects.
         */
        fun getInstance(context: Context): AppSettings =
            instance?.takeIf { it.context === context.applicationContext }
                ?: AppSettings(context.applicationContext).also { instance = it }

        /**
         * Renaming the file or any key below orphans the values already stored, and users fall
         * back to the defaults.
         */
        private const val PREFS_NAME = "vat_calculator_settings"
        private const val KEY_VIBRATION_ENABLED = "vibration_enabled"
        private const val KEY_LANGUAGE = "language"
        private const val KEY_VAT_RATE_1 = "vat_rate_1"
        private const val KEY_VAT_RATE_2 = "vat_rate_2"
        private const val KEY_VAT_RATE_3 = "vat_rate_3"
        private const val KEY_VAT_RATE_4 = "vat_rate_4"
        private const val KEY_VAT_RATE_5 = "vat_rate_5"
        private const val KEY_VAT_RATE_6 = "vat_rate_6"
        private const val KEY_VAT_RATE_7 = "vat_rate_7"
        private const val KEY_VAT_RATE_8 = "vat_rate_8"
        private const val KEY_LAST_ACTIVE_RATE = "last_active_rate"
        private const val KEY_LAST_EXCLUDED_AMOUNT = "last_excluded_amount"
        private const val KEY_ADS_CONSENT_GIVEN = "ads_consent_given"
        private const val KEY_FIRST_INSTALL_SEEN = "first_install_seen"
        
        // Default values
        private const val DEFAULT_VIBRATION_ENABLED = true
        /**
         * The index uses the same numbering as LocaleHelper: 0 English, 1 Greek, 2 Spanish.
         */
        private const val DEFAULT_LANGUAGE = 0 // English (index)
        /**
         * The eight defaults run from highest to lowest, so rate 1 starts as the largest at 24.0.
         */
        private const val DEFAULT_VAT_RATE_1 = 24.0f
        private const val DEFAULT_VAT_RATE_2 = 20.0f
        private const val DEFAULT_VAT_RATE_3 = 18.0f
        private const val DEFAULT_VAT_RATE_4 = 16.0f
        private const val DEFAULT_VAT_RATE_5 = 13.0f
        private const val DEFAULT_VAT_RATE_6 = 9.0f
        private const val DEFAULT_VAT_RATE_7 = 6.0f
        private const val DEFAULT_VAT_RATE_8 = 4.0f
        /**
         * The default rate index selects vatRate1, which is the same slot getActiveVatRate falls
         * back to.
         */
        private const val DEFAULT_LAST_ACTIVE_RATE = 1 // VAT Rate 1
        /**
         * The default is kept as a Double and converted with toFloat when read at construction.
         */
        private const val DEFAULT_LAST_EXCLUDED_AMOUNT = 0.0
        private const val DEFAULT_ADS_CONSENT_GIVEN = false
        private const val DEFAULT_FIRST_INSTALL_SEEN = false
    }
}
