/*
 * Maps the language index kept in AppSettings to a display name and a Locale. setLocale changes
 * the process default locale and returns a new context configured for that locale. Callers must
 * use the returned context to resolve localized resources.
 */
package fpa.calc.data

import android.content.Context
import android.content.res.Configuration
import androidx.compose.runtime.internal.StabilityInferred
import java.util.Locale

@StabilityInferred(parameters = 1)
class LocaleHelper {
    companion object {
        // Language indices (stored in AppSettings)
        private const val ENGLISH = 0
        private const val GREEK = 1
        private const val SPANISH = 2

        // List of supported languages with their display names
        val supportedLanguages: List<String>
            get() = listOf(
                getLanguageName(ENGLISH),
                getLanguageName(GREEK),
                getLanguageName(SPANISH)
            )

        /**
         * An unknown index falls back to English, and supportedLanguages relies on its list
         * position matching the index.
         */
        fun getLanguageName(languageIndex: Int): String {
            return when (languageIndex) {
                ENGLISH -> "English"
                GREEK -> "Ελληνικά"
                SPANISH -> "Español"
                else -> "English"
            }
        }

        fun setLocale(context: Context, languageIndex: Int): Context {
            val locale = when (languageIndex) {
                GREEK -> Locale("el")
                SPANISH -> Locale("es")
                else -> Locale("en")
            }
            
            // This changes the default locale for the whole process, which affects formatting
            // outside this context too.
            Locale.setDefault(locale)
            // Copying the configuration leaves the passed context's own configuration unchanged.
            val config = Configuration(context.resources.configuration)
            config.setLocale(locale)
            return context.createConfigurationContext(config)
        }
    }
}
