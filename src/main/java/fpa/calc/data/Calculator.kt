/*
 * Holds state for a single two-operand arithmetic step. Callers run setFirstOperand, which also
 * drops any earlier operation and result flag, then setOperation, then setSecondOperand, then
 * calculate. calculate returns the result rounded to four decimals half-up and sets hasResult
 * until clear or setFirstOperand resets it.
 */
package fpa.calc.data

import androidx.compose.runtime.internal.StabilityInferred
import java.math.BigDecimal
import java.math.RoundingMode

@StabilityInferred(parameters = 0)
class Calculator {
    private var hasResult = false

    private var firstOperand: Double = 0.0

    private var secondOperand: Double = 0.0

    private var operation: Operation? = null

    enum class Operation {
        ADD,
        SUBTRACT,
        MULTIPLY,
        DIVIDE
    }

    fun clear() {
        firstOperand = 0.0
        secondOperand = 0.0
        operation = null
        hasResult = false
    }

    fun setFirstOperand(firstOperand: Double) {
        this.firstOperand = firstOperand
        secondOperand = 0.0
        operation = null
        hasResult = false
    }

    fun setOperation(op: Operation) {
        operation = op
    }

    fun setSecondOperand(secondOperand: Double) {
        this.secondOperand = secondOperand
    }

    /**
     * Throws IllegalStateException without an operation and ArithmeticException when dividing by
     * zero. The comparison also catches -0.0. For example, 10 / 3 gives 3.3333333… and rounds to
     * 3.3333, and 2 / 3 gives 0.6667.
     */
    fun calculate(): Double {
        if (operation == null) {
            throw IllegalStateException("No operation set")
        }

        val result = when (operation) {
            Operation.ADD -> firstOperand + secondOperand
            Operation.SUBTRACT -> firstOperand - secondOperand
            Operation.MULTIPLY -> firstOperand * secondOperand
            Operation.DIVIDE -> {
                if (secondOperand == 0.0) {
                    throw ArithmeticException("Division by zero")
                }
                firstOperand / secondOperand
            }
            else -> throw IllegalStateException("Unknown operation")
        }

        hasResult = true
        return round(result, 4)
    }

    private fun round(value: Double, decimalPlaces: Int): Double {
        require(decimalPlaces >= 0) { "Decimal places must be non-negative" }
        // BigDecimal(Double) uses the exact binary value, so a halfway-looking decimal stored just
        // below the half rounds down. A result that overflowed to infinity makes this constructor
        // throw NumberFormatException.
        return BigDecimal(value).setScale(decimalPlaces, RoundingMode.HALF_UP).toDouble()
    }

    fun hasResult(): Boolean = hasResult
}
