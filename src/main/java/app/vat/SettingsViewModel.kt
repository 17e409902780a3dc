/*
 * Holds the discount screen's state in one MutableStateFlow of CalculationResult, which the
 * settings preferences, the input handlers and the screen itself all write to. Collectors started
 * in init copy the vibration and language preferences into that state. recalculate derives the
 * discount, VAT, final and net amounts from the input fields according to discountMode.
 * onDiscountPercentageChanged and refresh update their inputs and then call it. A separate
 * combined flow watches four input fields and calls vibrateIfEnabled once they stop changing for
 * 500 ms.
 */
package app.vat

import android.app.Application
import android.content.Context
import android.os.Vibrator
import android.os.VibratorManager

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import fpa.calc.data.AppSettings

import java.text.DecimalFormat

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import vibration.VibrationEffects

class SettingsViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Shared settings object that supplies the vibration and language flows collected in init and
     * the rate list read by refresh.
     */
    val prefs = AppSettings.getInstance(application)

    // Vibrator service
    private val vibrator: Vibrator = if (android.os.Build.VERSION.SDK_INT >= 31) {
        // From API 31 the default vibrator comes from VibratorManager; older devices use the
        // deprecated VIBRATOR_SERVICE lookup below.
        val vibratorManager = application.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
        vibratorManager.defaultVibrator
    } else {
        @Suppress("DEPRECATION")
        application.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    // Main UI state for the calculator
    private val _discountState = MutableStateFlow(
        CalculationResult(
            vibrationEnabled = false,                         // Initial vibration setting
            language = 1,
            discountMode = DiscountType.DISCOUNT_BEFORE_VAT, // Default discount mode
            emptyList(),                 // Default VAT rates
            1,
            24.0f,                                          // Default selected VAT rate
            originalPriceText = "",
            originalPrice = 0.0,
            discountPercentageText = "",
            discountPercentage = 0.0,
            priceWithVatText = "",
            priceWithVat = 0.0,
            discountAmount = 0.0,
            priceAfterDiscount = 0.0,
            vatAmount = 0.0,
            finalPrice = 0.0,
            netPrice = 0.0
        )
    )

    // Exposed writable: the discount screen's inputs write it
    val uiState: MutableStateFlow<CalculationResult> = _discountState
    /**
     * The pattern always shows two decimals with grouping, so 1234.5 becomes 1,234.50 with the
     * default locale's separators.
     */
    private val decimalFormat = DecimalFormat("#,##0.00")

    fun formatAmount(price: Double): String {
        return decimalFormat.format(price)
    }

    init {
        // Load vibration preference
        viewModelScope.launch {
            // Each emission replaces only vibrationEnabled through copy, so the other fields the
            // screen has entered are kept.
            prefs.vibrationEnabled.collectLatest { enabled ->
                _discountState.value = _discountState.value.copy(vibrationEnabled = enabled)
            }
        }

        // Load language preference
        viewModelScope.launch {
            prefs.language.collectLatest { lang ->
                _discountState.value = _discountState.value.copy(language = lang)
            }
        }

        viewModelScope.launch {
            // Each field is mapped and passed through distinctUntilChanged, so only a real change
            // to one of these four values emits. debounce(500) then lets a burst of typing end in
            // a single vibrateIfEnabled call.
            combine(
                _discountState.map { it.discountPercentage }.distinctUntilChanged(),
                _discountState.map { it.originalPrice }.distinctUntilChanged(),
                _discountState.map { it.priceWithVat }.distinctUntilChanged(),
                _discountState.map { it.vatRate }.distinctUntilChanged()
            ) { percentage, original, price, rates  ->
                // We don't actually need to do anything with the value, just observe the flow
                Unit
            }
                .debounce(500)
                .map { Unit } // Convert all values to Unit as we don't need the actual values
                .collect { vibrateIfEnabled() }

        }

    }

    fun recalculate() {
        // Writes through uiState do not run this, so the derived fields change only when
        // recalculate is called.
        when (_discountState.value.discountMode) {
            DiscountType.DISCOUNT_BEFORE_VAT -> {
                val originalPrice = _discountState.value.originalPrice
                val discount = _discountState.value.discountPercentage
                val vatRate = _discountState.value.vatRate

                // Calculate discount amount
                val discountAmount = originalPrice * (discount / 100)
                val priceAfterDiscount = originalPrice - discountAmount

                // Calculate VAT on discounted price
                val vatAmount = priceAfterDiscount * (vatRate / 100.0)
                val finalPrice = priceAfterDiscount + vatAmount

                // In this mode netPrice is reset to 0, so stale values from the other mode are not
                // shown.
                _discountState.value = _discountState.value.copy(
                    discountAmount = discountAmount,
                    priceAfterDiscount = priceAfterDiscount,
                    vatAmount = vatAmount,
                    finalPrice = finalPrice,
                    netPrice = 0.0
                )
            }

            DiscountType.DISCOUNT_AFTER_VAT -> {
                val priceWithVat = _discountState.value.priceWithVat
                val discount = _discountState.value.discountPercentage
                val vatRate = _discountState.value.vatRate

                // For example, a VAT-inclusive price of 124 with a 10 percent discount gives 111.6
                // as the final price. Dividing by 1.24 gives a net price of 90 and VAT of 21.6,
                // and priceAfterDiscount is reset to 0.
                val discountAmount = priceWithVat * (discount / 100)
                val finalPrice = priceWithVat - discountAmount
                val netPrice = finalPrice / (1 + vatRate / 100.0)
                val vatAmount = finalPrice - netPrice

                _discountState.value = _discountState.value.copy(
                    discountAmount = discountAmount,
                    priceAfterDiscount = 0.0,
                    vatAmount = vatAmount,
                    finalPrice = finalPrice,
                    netPrice = netPrice
                )
            }
        }
    }

    /** Reloads the rates from the settings, which the VAT page may have changed, and recomputes. */
    fun refresh() {
        // Only the list is replaced, while selectedVatRateIndex and vatRate are kept, and
        // recalculate reads vatRate alone.
        _discountState.value = _discountState.value.copy(vatRates = prefs.getAllVatRates())
        recalculate()
    }

    fun onDiscountPercentageChanged(text: String) {
        try {
            // Empty text counts as 0. Non-numeric text throws, so the catch leaves the whole
            // state, including the shown text, unchanged. A value such as 150 keeps its text but
            // is stored as 100.
            val value: Double = if (text.isEmpty()) 0.0 else text.toDouble()
            _discountState.value = _discountState.value.copy(discountPercentageText = text, discountPercentage = value.coerceIn(0.0, 100.0))
            recalculate()
        } catch (e: Exception) {
            // Invalid input, ignore
        }
    }

    fun vibrateIfEnabled() {
        if (_discountState.value.vibrationEnabled) {
            // From API 26 the effect from VibrationEffects is used; older devices get a fixed 20
            // ms pulse.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                val vibrationEffect = VibrationEffects.shortVibration()
                vibrator.vibrate(vibrationEffect)
            } else {
                @Suppress("DEPRECATION")
                vibrator.vibrate(20L) // Vibrate handheld devices briefly (legacy API)
            }
        }
    }

}
