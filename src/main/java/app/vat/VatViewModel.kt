/*
 * Holds the state of a VAT calculator screen as one immutable state object in a StateFlow, and
 * updates it from keypad events. In VAT mode the keypad edits one of three fields (price excluding
 * VAT, price including VAT, or VAT amount) as text, and applyExcludedText, applyIncludedText or
 * applyVatText recomputes the other two from the selected rate. Pressing an operator switches to
 * calculator mode. Operands are then kept both in the state and in a Calculator instance. '='
 * writes the result back into the field being edited, leaves calculator mode and recomputes
 * through refreshDisplay. Key presses can vibrate depending on the state's vibration flag. Amounts
 * and rates are saved through AppSettings, and init starts the loaders in viewModelScope.
 */
package app.vat

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import fpa.calc.data.AppSettings
import fpa.calc.data.Calculator
import fpa.calc.data.CountryVatRate
import fpa.calc.data.VatCalculator
import java.text.DecimalFormat
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * VatViewModel
 *
 * state + logic ของหน้าคำนวณ VAT
 *
 * สิ่งที่มี:
 *   - Normal calculator mode (+ - × ÷)
 *   - Keypad (number entry)
 *   - VAT mode: Excluded / Included / VAT amount
 *   - Format ตัวเลข comma        (#,##0.00)
 *   - Haptic vibration (ตาม setting)
 */
class VatViewModel(application: Application) : AndroidViewModel(application) {

    // ── Immutable UI state ────────────────────────────────────────────────────
    private val _state = MutableStateFlow(
        CalculatorUiState(
            0.0, 0.0, 0.0, "", "0.00", "0.00", RateMode.EXCLUDED, false, 0.0, null, 0.0, 0.0,
            "0.00", emptyList(), 1, 24.0f, true, 0, emptyList(), null, 0L
        )
    )
    /**
     * Read-only view for the UI. Every change below replaces the whole state with a copy through
     * _state.value, so a method's later copy calls see the values written by its earlier ones.
     */
    val uiState: StateFlow<CalculatorUiState> = _state.asStateFlow()

    /** The writable state for the app.vat helpers (settings loaders, country rates). */
    internal val state get() = _state

    // ── Decimal format: 1,000.00 ──────────────────────────────────────────────
    private val decimalFormat = DecimalFormat("#,##0.00")

    /**
     * On API 31 (S) and later the default vibrator comes from VibratorManager. Older releases use
     * the deprecated VIBRATOR_SERVICE lookup.
     */
    private val vibrator: Vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val vm = application.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
        vm.defaultVibrator
    } else {
        @Suppress("DEPRECATION")
        application.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    // ── Settings store & normal Calculator ────────────────────────────────────
    val settings   = AppSettings.getInstance(application)
    /**
     * Runs alongside the calculator fields in the state. Operands typed into the state are pushed
     * to it with setFirstOperand and setSecondOperand, and calculate() and chooseOperation()
     * always push the state's second operand again before calculating.
     */
    private val calculator = Calculator()

    /**
     * Checks the vibrationEnabled flag held in the UI state, not AppSettings, and does nothing
     * when that flag is off. Otherwise it gives one 40 ms pulse.
     */
    fun vibrateOnKey() {
        val enabled = _state.value.vibrationEnabled
        if (!enabled) return

        // VibrationEffect exists only from API 26 (O). Older devices get the plain millisecond
        // overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(40, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(40)
        }
    }

    // ── VAT Input Handlers ────────────────────────────────────────────────────
    // calculationMode.ordinal: 0 = excluded amount, 1 = included amount, 2 = VAT amount

    fun clearAll() {
        // In calculator mode this resets the operands and display but stays in calculator mode. In
        // VAT mode it zeroes all three amounts.
        vibrateOnKey()
        
        // ── Clear ทั้ง 2 ระบบ (Calculator + VAT mode) ─────────────────
        if (_state.value.calculatorMode) {
            // ล้าง Calculator
            calculator.clear()
            // The cleared display "0.00" is one of the values that inputDigit and appendDecimal
            // treat as empty, so the next digit replaces it instead of being appended.
            _state.value = _state.value.copy(
                calculatorFirstOperand = 0.0,
                calculatorOperation = null,
                calculatorSecondOperand = 0.0,
                calculatorResult = 0.0,
                calculatorDisplay = "0.00"
            )
        } else {
            // ล้าง VAT mode (ตาม calculationMode)
            when (_state.value.calculationMode.ordinal) {
                // The edited field gets its empty-entry text: "0" for the excluded price, "" for
                // the other two. These are the same values setCalculationMode uses, so the next
                // digit starts a fresh number. The other two fields show "0.00".
                0 -> {
                    _state.value = _state.value.copy(excludedAmount = 0.0, includedAmount = 0.0, vatAmount = 0.0, excludedAmountText = "0", includedAmountText = "0.00", vatAmountText = "0.00")
                    // Only this branch saves the zero to settings.
                    settings.setLastExcludedAmount(0f)
                }
                1 -> _state.value = _state.value.copy(excludedAmount = 0.0, includedAmount = 0.0, vatAmount = 0.0, excludedAmountText = "0.00", includedAmountText = "", vatAmountText = "0.00")
                2 -> _state.value = _state.value.copy(excludedAmount = 0.0, includedAmount = 0.0, vatAmount = 0.0, excludedAmountText = "0.00", includedAmountText = "0.00", vatAmountText = "")
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    /**
     * Appends a digit to the operand or field being edited. In calculator mode the state's display
     * text is the working string for the current operand.
     */
    fun inputDigit(digit: Int) {
        vibrateOnKey()
        
        // ── Support Calculator mode ────────────────────────────────
        if (_state.value.calculatorMode) {
            // Calculator Keypad input
            val cur = _state.value.calculatorDisplay
            val hasOp = _state.value.calculatorOperation != null
            // Right after chooseOperation the display shows the operator symbol, so the first
            // digit of the second operand replaces it.
            val isOperator = cur == "+" || cur == "-" || cur == "×" || cur == "÷"
            
            // A pending operation decides which operand is edited: none means the first operand,
            // otherwise the second.
            if (!hasOp) {
                // ยังไม่มี operation → edit first operand
                val operandStr = if (cur == "0" || cur == "0.00" || isOperator) digit.toString() else cur + digit
                _state.value = _state.value.copy(
                    calculatorFirstOperand = operandStr.toDoubleOrNull() ?: 0.0,
                    calculatorDisplay = operandStr
                )
                // Keeps the Calculator's first operand equal to the state value just written.
                calculator.setFirstOperand(_state.value.calculatorFirstOperand)
            } else {
                // มี operation แล้ว → edit second operand
                val operandStr = if (cur == "0" || cur == "0.00" || isOperator) digit.toString() else cur + digit
                _state.value = _state.value.copy(
                    calculatorSecondOperand = operandStr.toDoubleOrNull() ?: 0.0,
                    calculatorDisplay = operandStr
                )
                calculator.setSecondOperand(_state.value.calculatorSecondOperand)
            }
        } else {
            // ── VAT mode input ────────────────────────────────────────
            val maxDigits = 9
            // Each ordinal sends input to one field: 0 is the excluded price, 1 the included
            // price, 2 the VAT amount.
            when (_state.value.calculationMode.ordinal) {
                0 -> {
                    val cur = _state.value.excludedAmountText
                    // The excluded text is capped at 13 characters, counting the decimal point.
                    // The other two fields count only digits.
                    if (cur.length < 13) {
                        val str = when {
                            // Empty or zero-like text is replaced by the digit instead of
                            // extended, so "0" plus 5 gives "5" rather than "05".
                            // "2.0" is kept, so 5 then gives "2.05".
                            cur.isEmpty() || cur == "0" || cur == "0.00" || cur == "0.0" -> digit.toString()
                            // "0." keeps its point, so 7 gives "0.7".
                            cur == "0." -> "0.$digit"
                            else -> cur + digit
                        }
                        // If parsing fails, a text ending in "." is tried again with "0" appended.
                        // Any other failure gives 0.0.
                        val amt = try {
                            str.toDouble()
                        } catch (e: Exception) {
                            if (str.endsWith(".")) {
                                try { (str + "0").toDouble() } catch (e2: Exception) { 0.0 }
                            } else 0.0
                        }
                        // Digits are appended here without the three-decimal cap that
                        // applyExcludedText applies, so "1.234" plus 5 is stored as "1.2345".
                        _state.value = _state.value.copy(excludedAmount = amt, excludedAmountText = str)
                        settings.setLastExcludedAmount(amt.toFloat())
                        val vat = VatCalculator.calculateVatAmount(amt, _state.value.selectedVatRate)
                        val inc = VatCalculator.calculatePriceIncludingVat(amt, _state.value.selectedVatRate)
                        // The other two fields are always shown through formatAmount, with
                        // grouping and two decimals.
                        _state.value = _state.value.copy(includedAmount = inc, vatAmount = vat, includedAmountText = formatAmount(inc), vatAmountText = formatAmount(vat))
                    }
                }
                1 -> {
                    // Dots are removed before counting, so "1234.5678" counts as 8 digits. One
                    // more digit is accepted, making 9, and any after that are ignored.
                    val cur = _state.value.includedAmountText.replace(".", "")
                    if (cur.length < maxDigits) {
                        val text = _state.value.includedAmountText
                        // "", "0" and "0.00" are replaced by the digit. Any other text, including
                        // "0.", is extended.
                        val str = if (text.isEmpty() || text == "0" || text == "0.00") digit.toString() else text + digit
                        _state.value = _state.value.copy(includedAmountText = str)
                        // The text was stored first, so applyIncludedText only parses it and
                        // recomputes the excluded price and the VAT amount.
                        applyIncludedText(str)
                    }
                }
                2 -> {
                    // Uses the same nine-digit limit as the included field, counted without dots.
                    val cur = _state.value.vatAmountText.replace(".", "")
                    if (cur.length < maxDigits) {
                        val text = _state.value.vatAmountText
                        val str = if (text.isEmpty() || text == "0" || text == "0.00") digit.toString() else text + digit
                        _state.value = _state.value.copy(vatAmountText = str)
                        applyVatText(str)
                    }
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    /**
     * Removes the last character of the operand or field being edited. In calculator mode it can
     * also remove a pending operator.
     */
    fun deleteDigit() {
        vibrateOnKey()
        
        if (_state.value.calculatorMode) {
            // Delete ใน Calculator mode
            val cur = _state.value.calculatorDisplay
            val hasOp = _state.value.calculatorOperation != null
            val isOperator = cur == "+" || cur == "-" || cur == "×" || cur == "÷"
            
            // An operator on the display means no digit of the second operand has been typed yet.
            // Deleting it drops the operation and shows the first operand again. A display of "0",
            // "0.00" or empty is left as it is.
            if (isOperator || cur == "0" || cur == "0.00" || cur.isEmpty()) {
                // ลบ operation
                if (isOperator) {
                    // The first operand is shown via Double.toString without a trailing ".0", so 12
                    // reappears as "12" and further digits extend it.
                    _state.value = _state.value.copy(calculatorOperation = null, calculatorDisplay = _state.value.calculatorFirstOperand.toString().removeSuffix(".0"))
                }
                return
            }
            
            // Delete digit
            var newDisplay = cur.dropLast(1)
            // Removing a digit that leaves "0.", "." or nothing shows "0". For example, "0.5"
            // becomes "0".
            if (newDisplay.isEmpty() || newDisplay == "0." || newDisplay == ".") newDisplay = "0"
            if (!hasOp) {
                // Edit first operand
                _state.value = _state.value.copy(
                    calculatorFirstOperand = newDisplay.toDoubleOrNull() ?: 0.0,
                    calculatorDisplay = newDisplay
                )
                // Only the first operand is pushed here. The second is taken from the state when
                // chooseOperation or calculate runs.
                calculator.setFirstOperand(_state.value.calculatorFirstOperand)
            } else {
                // Edit second operand
                _state.value = _state.value.copy(
                    calculatorSecondOperand = newDisplay.toDoubleOrNull() ?: 0.0,
                    calculatorDisplay = newDisplay
                )
            }
        } else {
            // ── VAT mode: delete one digit ──────────────────────────────────────
            when (_state.value.calculationMode.ordinal) {
                0 -> {
                    val cur = _state.value.excludedAmountText
                    // "" and "0" have nothing left to remove. A single digit such as "5" becomes
                    // "0".
                    if (cur.isEmpty() || cur == "0") return
                    val str = cur.dropLast(1).ifEmpty { "0" }
                    _state.value = _state.value.copy(excludedAmountText = str)
                    // applyExcludedText parses the shortened text and recomputes the other two
                    // fields. For example, "12." becomes "12".
                    applyExcludedText(str)
                }
                1 -> {
                    val cur = _state.value.includedAmountText
                    // Deleting from an empty included field still runs applyIncludedText(""),
                    // which zeroes all three amounts.
                    if (cur.isEmpty()) {
                        applyIncludedText("")
                        return
                    }
                    // Here an empty result is kept as "", not turned into "0". Both are treated as
                    // empty by inputDigit.
                    val str = cur.dropLast(1)
                    _state.value = _state.value.copy(includedAmountText = str)
                    applyIncludedText(str)
                }
                2 -> {
                    val cur = _state.value.vatAmountText
                    if (cur.isEmpty()) {
                        applyVatText("")
                        return
                    }
                    val str = cur.dropLast(1)
                    _state.value = _state.value.copy(vatAmountText = str)
                    applyVatText(str)
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    /**
     * Adds a decimal point to the current operand or field. Each operand or field can hold only
     * one point.
     */
    fun appendDecimal() {
        vibrateOnKey()
        
        if (_state.value.calculatorMode) {
            val cur = _state.value.calculatorDisplay
            val hasOp = _state.value.calculatorOperation != null
            
            // Only one decimal point per operand is allowed.
            // The cleared display "0.00" is replaced by "0." below.
            if (cur.contains(".") && cur != "0.00") return
            
            // Starting a number with the point gives "0.", so the display is never a bare ".".
            // Otherwise "12" becomes "12.", which is worth 12.0.
            val isOperator = cur == "+" || cur == "-" || cur == "×" || cur == "÷"
            val newDisplay = if (cur != "0" && cur != "0.00" && !isOperator) "$cur." else "0."
            val newValue = if (newDisplay != "0.") newDisplay.toDoubleOrNull() ?: 0.0 else 0.0
            
            // The new value is not pushed to the Calculator here. The next digit or calculation
            // does that.
            if (!hasOp) {
                // Edit first operand
                _state.value = _state.value.copy(
                    calculatorFirstOperand = newValue,
                    calculatorDisplay = newDisplay
                )
            } else {
                // Edit second operand
                _state.value = _state.value.copy(
                    calculatorSecondOperand = newValue,
                    calculatorDisplay = newDisplay
                )
            }
        } else {
            when (_state.value.calculationMode.ordinal) {
                0 -> {
                    val cur = _state.value.excludedAmountText
                    // A second point is ignored.
                    if (cur.contains(".")) return
                    // An empty excluded field, or one holding "0", becomes "0.".
                    val str = if (cur.isEmpty() || cur == "0") "0." else "$cur."
                    _state.value = _state.value.copy(excludedAmountText = str)
                    applyExcludedText(str)
                }
                // Only an empty included field becomes "0.". A field holding "0" becomes "0." by
                // appending.
                1 -> {
                    val cur = _state.value.includedAmountText
                    if (cur.contains(".")) return
                    val str = if (cur.isEmpty()) "0." else "$cur."
                    _state.value = _state.value.copy(includedAmountText = str)
                    applyIncludedText(str)
                }
                2 -> {
                    val cur = _state.value.vatAmountText
                    if (cur.contains(".")) return
                    val str = if (cur.isEmpty()) "0." else "$cur."
                    _state.value = _state.value.copy(vatAmountText = str)
                    applyVatText(str)
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    // ── Normal calculator mode ───────────────────────────────────────────────

    fun chooseOperation(operation: Calculator.Operation) {
        // Sets the operation. From VAT mode it first switches to calculator mode, using the edited
        // field's current amount as the first operand.
        vibrateOnKey()
        
        if (!_state.value.calculatorMode) {
            // เข้าสู่ calculator mode — ดึง operand ตัวที่ 1 จากช่อง VAT ที่กำลังแก้ไข
            _state.value = _state.value.copy(calculatorMode = true)
            // Takes the numeric amount of the field being edited, not its text. This is the same
            // field that calculate() later writes the result into.
            val initialOperand = when (_state.value.calculationMode.ordinal) {
                0 -> _state.value.excludedAmount
                1 -> _state.value.includedAmount
                2 -> _state.value.vatAmount
                else -> throw NoWhenBranchMatchedException()
            }
            calculator.setFirstOperand(initialOperand)
            calculator.setOperation(operation)
            // These four symbols are the operator strings that inputDigit, deleteDigit and
            // appendDecimal compare against. Changing one means changing those checks too.
            val opDisplay = when (operation) {
                Calculator.Operation.ADD -> "+"
                Calculator.Operation.SUBTRACT -> "-"
                Calculator.Operation.MULTIPLY -> "×"
                Calculator.Operation.DIVIDE -> "÷"
            }
            _state.value = _state.value.copy(
                calculatorFirstOperand = initialOperand,
                calculatorOperation = operation,
                calculatorDisplay = opDisplay
            )
        } else {
            // A second operator after a typed operand first works out the pending operation, whose
            // result becomes the first operand: 12 + 3 + 4 gives 19. Right after an operator it is
            // just switched.
            val cur = _state.value.calculatorDisplay
            // The display is not an operator symbol here, so a second operand has been entered
            // since the last operator.
            if (_state.value.calculatorOperation != null && cur != "+" && cur != "-" && cur != "×" && cur != "÷") {
                try {
                    calculator.setSecondOperand(_state.value.calculatorSecondOperand)
                    val result = calculator.calculate()
                    // Chaining keeps the Calculator's first operand and the state's first operand
                    // in step. The state's second operand is reset to 0.0.
                    calculator.setFirstOperand(result)
                    _state.value = _state.value.copy(calculatorFirstOperand = result, calculatorSecondOperand = 0.0)
                } catch (e: Exception) {
                    // If the calculation throws, the display shows "Error" and the old operation
                    // stays in place.
                    _state.value = _state.value.copy(calculatorDisplay = "Error")
                    return
                }
            }
            calculator.setOperation(operation)
            val opDisplay = when (operation) {
                Calculator.Operation.ADD -> "+"
                Calculator.Operation.SUBTRACT -> "-"
                Calculator.Operation.MULTIPLY -> "×"
                Calculator.Operation.DIVIDE -> "÷"
            }
            _state.value = _state.value.copy(
                calculatorOperation = operation,
                calculatorDisplay = opDisplay
            )
        }
    }

    /**
     * Has an effect only in calculator mode. The state's second operand is pushed to the
     * Calculator before calculating.
     */
    fun calculate() {
        vibrateOnKey()
        
        if (_state.value.calculatorMode) {
            // Calculator calculation
            try {
                calculator.setSecondOperand(_state.value.calculatorSecondOperand)
                val result = calculator.calculate()
                // The display shows the result through formatAmount, before calculator mode is
                // left.
                _state.value = _state.value.copy(
                    calculatorResult = result,
                    calculatorDisplay = formatAmount(result)
                )
                // Write the result back to the appropriate context field.
                when (_state.value.calculationMode.ordinal) {
                    // A whole result is stored as its Int text, so 12.0 gives "12". Otherwise the
                    // text is cut, not rounded, to three decimals and trailing zeros are removed.
                    // For example, 3.14159 gives "3.141".
                    0 -> {
                        // Whole numbers without decimals, otherwise at most 3 decimals without trailing zeros.
                        val intValue = result.toInt()
                        val cleanText = if (result == intValue.toDouble()) {
                            intValue.toString()
                        } else {
                            // Plain notation so large results don't become "1.23E7".
                            val raw = if (result.isFinite()) result.toBigDecimal().toPlainString() else result.toString()
                            val dotIdx = raw.indexOf('.')
                            // The dot must be followed by more than three characters for the cut
                            // to happen. Shorter fractions, such as "2.5", only have trailing
                            // zeros removed.
                            if (dotIdx > 0 && dotIdx < raw.length - 4) {
                                raw.substring(0, dotIdx + 4).replace(Regex("\\.?0+$"), "")
                            } else if (dotIdx > 0) {
                                raw.replace(Regex("\\.?0+$"), "")
                            } else {
                                raw
                            }
                        }
                        // Mode 0 keeps unformatted text without grouping so that further digits
                        // can be appended. Modes 1 and 2 get two decimals, also without grouping.
                        _state.value = _state.value.copy(excludedAmount = result, excludedAmountText = cleanText)
                        // The result is saved as the last excluded amount, as when the value is
                        // typed.
                        settings.setLastExcludedAmount(result.toFloat())
                    }
                    1 -> _state.value = _state.value.copy(includedAmount = result, includedAmountText = "%.2f".format(Locale.ROOT, result))
                    2 -> _state.value = _state.value.copy(vatAmount = result, vatAmountText = "%.2f".format(Locale.ROOT, result))
                    else -> throw NoWhenBranchMatchedException()
                }
                // Exit calculator mode and return to normal mode
                _state.value = _state.value.copy(calculatorMode = false)
                // Recalculate the other VAT fields from the result.
                refreshDisplay()
            } catch (e: Exception) {
                // If the calculation throws, calculator mode stays on with "Error" shown, and the
                // VAT fields are unchanged.
                _state.value = _state.value.copy(calculatorDisplay = "Error")
            }
        }
        // '=' during VAT editing has no effect.
    }

    /**
     * Leaves calculator mode and discards its operands. The VAT fields and the Calculator object
     * are not touched, and no vibration is triggered.
     */
    fun clearEntry() {
        if (_state.value.calculatorMode) {
            _state.value = _state.value.copy(
                calculatorMode = false,
                calculatorFirstOperand = 0.0,
                calculatorOperation = null,
                calculatorSecondOperand = 0.0,
                calculatorResult = 0.0,
                calculatorDisplay = "0.00"
            )
        }
    }

    /**
     * Recomputes the other fields from the edited one. Mode 0 parses its text again, so the
     * three-decimal cap applies. Modes 1 and 2 use their numeric value and leave their own text
     * unchanged.
     */
    fun refreshDisplay() {
        when (_state.value.calculationMode.ordinal) {
            0 -> applyExcludedText(_state.value.excludedAmountText)
            1 -> applyIncludedText(_state.value.includedAmount.toString())
            2 -> applyVatText(_state.value.vatAmount.toString())
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * An empty text counts as "0".
     */
    fun applyExcludedText(text: String) {
        val cleaned = text.ifEmpty { "0" }
        // Cap input at 3 decimal places.
        val dotIdx = cleaned.indexOf('.')
        // Only the first three fraction digits are kept, so "1.23456" becomes "1.234". A trailing
        // point stays, so "12." keeps its text and is worth 12.0.
        val capped = if (dotIdx >= 0) {
            val intPart = cleaned.substring(0, dotIdx)
            val fracPart = if (dotIdx < cleaned.length - 1) cleaned.substring(dotIdx + 1).take(3) else ""
            if (fracPart.isEmpty()) "$intPart." else "$intPart.$fracPart"
        } else cleaned
        val amount = try {
            // A trailing point is parsed with "0" appended. Any text that still fails to parse
            // counts as 0.0.
            if (capped.endsWith(".")) (capped + "0").toDouble() else capped.toDouble()
        } catch (e: Exception) { 0.0 }
        _state.value = _state.value.copy(excludedAmount = amount, excludedAmountText = capped)
        // The parsed amount, not the text, is saved as the last excluded amount. It is saved as a
        // Float.
        settings.setLastExcludedAmount(amount.toFloat())
        val vat       = VatCalculator.calculateVatAmount(amount, _state.value.selectedVatRate)
        val priceInc  = VatCalculator.calculatePriceIncludingVat(amount, _state.value.selectedVatRate)
        _state.value = _state.value.copy(
            includedAmount = priceInc, vatAmount = vat,
            includedAmountText = formatAmount(priceInc),
            vatAmountText      = formatAmount(vat)
        )
    }

    /**
     * An unparseable or empty text counts as 0.0. The included field's own text is left as the
     * caller set it.
     */
    fun applyIncludedText(text: String) {
        val inc = text.toDoubleOrNull() ?: 0.0
        _state.value = _state.value.copy(includedAmount = inc)
        // VatCalculator takes the net price and the VAT amount back out of the gross price at the
        // selected rate.
        val exc = VatCalculator.extractPriceExcludingVat(inc, _state.value.selectedVatRate)
        val vat = VatCalculator.extractVatAmount(inc, _state.value.selectedVatRate)
        _state.value = _state.value.copy(
            excludedAmount = exc, vatAmount = vat,
            excludedAmountText = if (exc == 0.0 && text.isEmpty()) "0.00" else formatAmount(exc),
            vatAmountText      = if (vat == 0.0 && text.isEmpty()) "0.00" else formatAmount(vat)
        )
        // The derived net price is what gets saved, so every input mode stores the excluded
        // amount.
        settings.setLastExcludedAmount(exc.toFloat())
    }

    /**
     * Works the net price back from the VAT amount, using the rate as a percentage. For example,
     * VAT 24 at a rate of 24 gives 24 × 100 / 24 = 100 net and 124 gross.
     */
    fun applyVatText(text: String) {
        val vat = text.toDoubleOrNull() ?: 0.0
        _state.value = _state.value.copy(vatAmount = vat)
        val exc = vat * 100.0 / _state.value.selectedVatRate
        val inc = exc + vat
        _state.value = _state.value.copy(
            excludedAmount = exc, includedAmount = inc,
            excludedAmountText = if (exc == 0.0 && text.isEmpty()) "0.00" else formatAmount(exc),
            includedAmountText = if (inc == 0.0 && text.isEmpty()) "0.00" else formatAmount(inc)
        )
        settings.setLastExcludedAmount(exc.toFloat())
    }

    /**
     * Zero short-cuts to "0.00". DecimalFormat uses the device's default locale symbols and its
     * default half-even rounding, so 1234.5 gives "1,234.50" under English symbols. The
     * String.format fallback has no grouping.
     */
    companion object {
        /** Format ตัวเลข comma + 2 ทศนิยม */
        fun formatAmount(amount: Double): String =
            if (amount == 0.0) "0.00"
            else try { DecimalFormat("#,##0.00").format(amount) }
                 catch (e: Exception) { "%.2f".format(amount) }
    }

    /** Picks the field the keypad edits; its entry starts afresh, the amounts stay until a key is pressed. */
    fun setCalculationMode(mode: RateMode) {
        // The emptied text is the form inputDigit replaces instead of extending.
        _state.value = when (mode) {
            RateMode.EXCLUDED -> _state.value.copy(calculationMode = mode, excludedAmountText = "0")
            RateMode.INCLUDED -> _state.value.copy(calculationMode = mode, includedAmountText = "")
            RateMode.VAT -> _state.value.copy(calculationMode = mode, vatAmountText = "")
        }
    }

    /** Selects rate [index] (1 to 8), remembers it and recomputes the fields. */
    fun onVatRateSelected(index: Int) {
        // Saves the index first. The rate then comes from getVatRate, and refreshDisplay
        // recomputes the other fields from the edited one at the new rate.
        settings.setLastActiveRate(index)
        _state.value = _state.value.copy(selectedVatRateIndex = index, selectedVatRate = getVatRate(index))
        refreshDisplay()
    }

    fun setVibrationEnabled(enabled: Boolean) = settings.setVibrationEnabled(enabled)

    /**
     * Saves edited rates. AppSettings keeps exactly eight: a shorter list leaves the remaining rates as
     * they were, and rates past the eighth are dropped.
     */
    fun updateVatRates(rates: List<Double>) {
        // Each stored rate is replaced by the entry at its position, if there is one. For example,
        // [5.0, 10.0] replaces rates 1 and 2 and keeps the other six.
        val all = settings.getAllVatRates().mapIndexed { i, rate -> rates.getOrNull(i)?.toFloat() ?: rate }
        settings.saveAllVatRates(all)
        // The selected rate is read back from settings, so it reflects the saved list.
        _state.value = _state.value.copy(vatRates = all, selectedVatRate = settings.getActiveVatRate())
        refreshDisplay()
    }

    suspend fun selectCountry(country: CountryVatRate) = VatRateSaver(this, country)

    // ── Rate of a slot ────────────────────────────────────────────────────────
    fun getVatRate(index: Int): Float {
        // Slots 1 to 8 map to list positions 0 to 7, so slot 3 reads vatRates[2]. An index outside
        // that range, or a list not yet loaded, gives 24.0.
        return if (index in 1..8 && _state.value.vatRates.isNotEmpty()) {
            _state.value.vatRates[index - 1].toFloat()
        } else 24.0f
    }

    /**
     * Each loader runs in its own coroutine in viewModelScope, so they are cancelled when the
     * ViewModel is cleared. None waits for another.
     */
    init {
        // ── Load saved rates & settings ──────────────────────────────────
        viewModelScope.launch { loadSavedRates() }
        viewModelScope.launch { loadCountryRates() }
        viewModelScope.launch { observeCustomImages() }
        viewModelScope.launch { loadCommissionSettings() }
        viewModelScope.launch { loadUiSettings() }
        viewModelScope.launch { settingsLoadAction(this@VatViewModel, 1) }
    }

    private suspend fun loadSavedRates() {
        // Reads the eight rates, the last active index and that slot's rate in one copy, so the
        // three agree with each other.
        _state.value = _state.value.copy(vatRates = settings.getAllVatRates(), selectedVatRateIndex = settings.lastActiveRate.value, selectedVatRate = settings.getActiveVatRate())
        settingsLoadAction(this, 2)
    }

    private suspend fun loadCountryRates() {
        settingsLoadAction(this, 3)
    }

    private suspend fun loadCommissionSettings() {
    }
    
    /** Load UI settings preference (Vibration boolean toggle) */
    // Collected, so a later change to the setting reaches this instance too.
    private suspend fun loadUiSettings() {
        settingsLoadAction(this, 0)
    }

    private suspend fun observeCustomImages() {
    }
}
