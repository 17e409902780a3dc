/*
 * Fixed keypad colours as ARGB literals. Every one has an FF alpha byte, so all are fully opaque.
 * They are top-level values shared by all keys.
 */
package app.ui.vat

import androidx.compose.ui.graphics.Color

// Keypad colours: each kind of key has its own background, with text dark or light enough to read on it.
val ColorPale = Color(0xFFFFE0CC) // clear key
val ColorPeach = Color(0xFFB93E00)
val ColorLightGray = Color(0xFFE0E0E0) // backspace and operators
val ColorTeal = Color(0xFF00695C)
val ColorDigitBackground = Color(0xFFF5F5F5) // digits and the decimal point
val ColorDigitText = Color(0xFF212121)
val ColorMist = Color(0xFF455A64) // equals
val ColorCream = Color(0xFFFFF8E1)
