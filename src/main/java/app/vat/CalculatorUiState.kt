package app.vat

import fpa.calc.data.Calculator
import fpa.calc.data.CountryVatRate

/**
 * Represents the state of the UI components.
 */
data class CalculatorUiState(
    /**
     * Amount excluding VAT.
     */
    val excludedAmount: Double,
    /**
     * Amount including VAT.
     */
    val includedAmount: Double,
    /**
     * Calculated VAT amount.
     */
    val vatAmount: Double,
    val excludedAmountText: String,
    val includedAmountText: String,
    val vatAmountText: String,
    /**
     * Current calculation mode.
     */
    val calculationMode: RateMode,
    /**
     * Whether calculator mode is active.
     */
    val calculatorMode: Boolean,
    /**
     * First operand in calculator.
     */
    val calculatorFirstOperand: Double,
    /**
     * Selected operation in calculator.
     */
    val calculatorOperation: Calculator.Operation?,
    /**
     * Second operand in calculator.
     */
    val calculatorSecondOperand: Double,
    /**
     * Result in calculator.
     */
    val calculatorResult: Double,
    /**
     * Current display value string for calculator.
     */
    val calculatorDisplay: String,
    /**
     * List of available VAT rates.
     */
    val vatRates: List<Float>,

    val selectedVatRateIndex: Int,

    /**
     * Currently selected VAT rate.
     */
    val selectedVatRate: Float,
    val vibrationEnabled: Boolean,
    val language: Int,
    val countries: List<CountryVatRate>,
    val selectedCountry: CountryVatRate?,
    val refreshTrigger: Long
) {
    /** The country list has not been loaded yet (the view model fills it from the settings). */
    val isLoading: Boolean get() = countries.isEmpty()

    /** Whether this state lets ads show (AdsVisibilityEffect); no calculator state holds them back. */
    @JvmField
    val adsAllowed: Boolean = true

    /**
     * Replaces the generated toString and labels the output "MainUiState", not CalculatorUiState,
     * so search logs for that name. Every property is listed in declaration order; a new property
     * shows up only once it is added here too. The whole countries list and selectedCountry are
     * printed through their own toString, so each line grows with the number of countries loaded.
     * Operands, operation and display string are included, so the calculator's full state appears
     * in each line.
     */
    override fun toString(): String =
        "MainUiState(excludedAmount=" + excludedAmount + ", includedAmount=" + includedAmount +
            ", vatAmount=" + vatAmount + ", excludedAmountText=" + excludedAmountText +
            ", includedAmountText=" + includedAmountText + ", vatAmountText=" + vatAmountText +
            ", calculationMode=" + calculationMode + ", calculatorMode=" + calculatorMode +
            ", calculatorFirstOperand=" + calculatorFirstOperand + ", calculatorOperation=" + calculatorOperation +
            ", calculatorSecondOperand=" + calculatorSecondOperand + ", calculatorResult=" + calculatorResult +
            ", calculatorDisplay=" + calculatorDisplay + ", vatRates=" + vatRates +
            ", selectedVatRateIndex=" + selectedVatRateIndex + ", selectedVatRate=" + selectedVatRate +
            ", vibrationEnabled=" + vibrationEnabled + ", language=" + language + ", countries=" + countries +
            ", selectedCountry=" + selectedCountry + ", refreshTrigger=" + refreshTrigger + ")"
}
