/*
 * Supplies the app's user-facing text through two lookup paths that do not share code. The
 * companion functions take a numeric language id and pick between a Greek and an English literal,
 * choosing Greek only when the id equals GREEK. The instance members read the language code fixed
 * at construction and pick among German, English, Spanish, French and Italian, falling back to
 * Greek for any other code. The rate-sheet properties connect the two paths: they turn the stored
 * code into an id with getLanguageInt and then call the companion getters. Nothing changes after
 * construction, so for a given instance or id every getter returns the same text on each call.
 */
package fpa.calc.data

/**
 * Provides language-dependent strings for the app.
 * Can be initialized with either a language code (String) or a language identifier (Int).
 */
class StringResources(private val language: String = "el") {

    /**
     * Secondary constructor that accepts a language identifier (Int)
     * @param languageInt 0 = English, 1 = Greek
     */
    constructor(languageInt: Int) : this(
        when (languageInt) {
            // ENGLISH (0) becomes the code "en". The instance getters recognise "en", and
            // getLanguageInt turns it back into ENGLISH, so an instance built from 0 shows English
            // on both lookup paths.
            ENGLISH -> "en"
            // GREEK (1) becomes "el", and so does every other id through the else branch. For
            // example, StringResources(5) and StringResources(-1) behave exactly like
            // StringResources() with its default "el".
            GREEK -> "el"
            else -> "el" // Default to Greek
        }
    )

    /**
     * The companion getters need no instance. Each one compares languageInt only against GREEK, so
     * 1 gives Greek and every other value gives English, including ids such as 2 that the
     * secondary constructor would map to Greek.
     */
    companion object {
        // Language identifiers
        const val ENGLISH = 0
        // These are the only ids with a defined meaning. getLanguageInt returns one of them, and
        // the secondary constructor maps them to the codes "en" and "el".
        const val GREEK = 1
        /**
         * Get the appropriate title of the About screen based on language
         */
        fun getAboutTitle(languageInt: Int): String {
            // For example, getAboutTitle(1) returns the Greek heading, while getAboutTitle(0) and
            // getAboutTitle(7) both return "About".
            return if (languageInt == GREEK) "Σχετικά" else "About"
        }
        // Both variants are built by joining literals with +, and each literal ends in a space so
        // the sentences do not run together. The 15-minute figure also appears in
        // getRewardConfirmationText, getWatchAdForRewardText and getWatchAdText, so changing it
        // means editing all four getters in both languages.
        fun getAdsHelpText(languageInt: Int): String {
            return if (languageInt == GREEK) {
                "Η εφαρμογή περιέχει διαφημίσεις για να παραμείνει δωρεάν. " +
                        "Αν θέλετε να βοηθήσετε στη συντήρηση, μπορείτε να παρακολουθήσετε ένα βίντεο " +
                        "για να απενεργοποιήσετε όλες τις διαφημίσεις για 15 λεπτά."
            } else {
                "The application contains advertisements to remain free. " +
                        "If you want to help with maintenance, you can watch a video " +
                        "to disable all ads for 15 minutes."
            }
        }
        // Returns the same words as getAdsTitle for every id, but the two are separate literals,
        // so editing one heading leaves the other unchanged.
        fun getAdsHelpTitle(languageInt: Int): String {
            return if (languageInt == GREEK) "Διαφημίσεις" else "Advertisements"
        }
        fun getAdsTitle(languageInt: Int): String {
            return if (languageInt == GREEK) "Διαφημίσεις" else "Advertisements"
        }
        fun getApplyButtonText(languageInt: Int): String {
            return if (languageInt == GREEK) "Εφαρμογή" else "Apply"
        }
        // Text for the basic-usage help section. The first literal ends with a space so the two
        // joined sentences stay separated.
        fun getBasicUsageText(languageInt: Int): String {
            return if (languageInt == GREEK) {
                "Ο Υπολογιστής ΦΠΑ σας επιτρέπει να υπολογίσετε γρήγορα ποσά με ή χωρίς ΦΠΑ. " +
                        "Χρησιμοποιήστε το αριθμητικό πληκτρολόγιο για να εισάγετε ποσά και δείτε άμεσα τα αποτελέσματα."
            } else {
                "The VAT Calculator allows you to quickly calculate amounts with or without VAT. " +
                        "Use the numeric keypad to enter amounts and see the results immediately."
            }
        }
        // Heading paired with getBasicUsageText in the help screen text.
        fun getBasicUsageTitle(languageInt: Int): String {
            return if (languageInt == GREEK) "Βασική Χρήση" else "Basic Usage"
        }
        // The leading "1." is part of the literal itself. The numbering here and in the next two
        // getters must stay in step with the count stated by getCalculationModesIntroText.
        fun getCalculationModeExcludedText(languageInt: Int): String {
            return if (languageInt == GREEK) {
                "1. Υπολογισμός από καθαρό ποσό: Εισάγετε το ποσό χωρίς ΦΠΑ " +
                        "και δείτε το τελικό ποσό με ΦΠΑ."
            } else {
                "1. Calculation from net amount: Enter the amount without VAT " +
                        "and see the final amount with VAT."
            }
        }
        // Here the separating space starts the second literal rather than ending the first, so the
        // joined text reads "...with VAT and see the net amount."
        fun getCalculationModeIncludedText(languageInt: Int): String {
            return if (languageInt == GREEK) {
                "2. Υπολογισμός από τελικό ποσό: Εισάγετε το συνολικό ποσό με ΦΠΑ" +
                        " και δείτε το καθαρό ποσό."
            } else {
                "2. Calculation from final amount: Enter the total amount with VAT" +
                        " and see the net amount."
            }
        }
        // Third numbered mode. In this case the entered value is the VAT amount, and both the net
        // and final amounts are described as results.
        fun getCalculationModeVatText(languageInt: Int): String {
            return if (languageInt == GREEK) {
                "3. Υπολογισμός ΦΠΑ: Εισάγετε το ποσό ΦΠΑ" +
                        " και δείτε το καθαρό και το τελικό ποσό."
            } else {
                "3. VAT calculation: Enter the VAT amount" +
                        " and see the net and final amounts."
            }
        }
        // Announces three modes, which matches the three numbered getters above. Adding or
        // removing a mode means changing this count in both the Greek and English literals.
        fun getCalculationModesIntroText(languageInt: Int): String {
            return if (languageInt == GREEK) {
                "Υπάρχουν τρεις λειτουργίες υπολογισμού:"
            } else {
                "There are three calculation modes:"
            }
        }
        // Heading for the section whose intro and items come from the four getters above.
        fun getCalculationModesTitle(languageInt: Int): String {
            return if (languageInt == GREEK) "Λειτουργίες Υπολογισμού" else "Calculation Modes"
        }
        // The English text matches getNavigationCalculatorLabel, but the Greek word differs, so
        // the screen title and its navigation label read differently in Greek.
        fun getCalculatorTitle(languageInt: Int): String {
            return if (languageInt == GREEK) "Αριθμομηχανή" else "Calculator"
        }
        fun getCancelButtonText(languageInt: Int): String {
            return if (languageInt == GREEK) "Ακύρωση" else "Cancel"
        }
        // Returns "AC" for every id, so the clear key shows the same label in both languages. The
        // instance method getClear returns a spelled-out word instead.
        fun getClearButtonText(languageInt: Int): String {
            return "AC"
        }
        // Explains what choosing a country does. The no-connection message below covers the case
        // where that choice cannot be made.
        fun getCountrySelectorDescription(languageInt: Int): String {
            return if (languageInt == GREEK) {
                "Επιλέξτε μια χώρα για να εφαρμοστούν αυτόματα τα αντίστοιχα ποσοστά ΦΠΑ"
            } else {
                "Select a country to automatically apply its VAT rates"
            }
        }
        // Specific to the country selector. It is separate from the general
        // getNoConnectionMessage, and the two texts differ.
        fun getCountrySelectorNoConnectionMessage(languageInt: Int): String {
            return if (languageInt == GREEK) {
                "Η επιλογή χώρας απαιτεί σύνδεση στο διαδίκτυο. Παρακαλώ συνδεθείτε και προσπαθήστε ξανά."
            } else {
                "Country selection requires internet connection. Please connect and try again."
            }
        }
        // In English this matches getCountrySelectorTitle word for word, while the Greek
        // placeholder and title are different phrases.
        fun getCountrySelectorPlaceholder(languageInt: Int): String {
            return if (languageInt == GREEK) "Επιλέξτε Χώρα" else "Select Country"
        }
        fun getCountrySelectorTitle(languageInt: Int): String {
            return if (languageInt == GREEK) "Επιλογή Χώρας" else "Select Country"
        }
        // Describes local storage of settings (language and VAT rates) and ad-service data
        // collection. It sits under getDataCollectionTitle.
        fun getDataCollectionText(languageInt: Int): String {
            return if (languageInt == GREEK) {
                "Αυτή η εφαρμογή συλλέγει ελάχιστα δεδομένα που είναι απαραίτητα για τη λειτουργία της. " +
                        "Τα δεδομένα που αποθηκεύονται τοπικά περιλαμβάνουν τις ρυθμίσεις της εφαρμογής (γλώσσα, συντελεστές ΦΠΑ) " +
                        "και δεν μεταδίδονται σε εμάς. Οι υπηρεσίες διαφημίσεων ενδέχεται να συλλέγουν ανώνυμα δεδομένα για την " +
                        "παροχή στοχευμένων διαφημίσεων."
            } else {
                "This app collects minimal data necessary for its operation. " +
                        "Data stored locally includes app settings (language, VAT rates) " +
                        "and is not transmitted to us. Advertising services may collect anonymous data to provide targeted advertisements."
            }
        }
        fun getDataCollectionTitle(languageInt: Int): String {
            return if (languageInt == GREEK) "Συλλογή Δεδομένων" else "Data Collection"
        }
        // The GDPR paragraph. Each literal ends in a space before the next is joined, and
        // getUSRegulationsText follows the same pattern for the CCPA.
        fun getEURegulationsText(languageInt: Int): String {
            return if (languageInt == GREEK) {
                "Η εφαρμογή συμμορφώνεται με τον Γενικό Κανονισμό Προστασίας Δεδομένων (GDPR) της ΕΕ. " +
                        "Δεν συλλέγουμε προσωπικά δεδομένα πέρα από τα απολύτως απαραίτητα για τη λειτουργία " +
                        "της εφαρμογής και των διαφημίσεων. Έχετε το δικαίωμα να αιτηθείτε πρόσβαση, διόρθωση " +
                        "ή διαγραφή των δεδομένων σας."
            } else {
                "This app complies with the EU General Data Protection Regulation (GDPR). " +
                        "We do not collect personal data beyond what is strictly necessary for the " +
                        "functioning of the app and advertisements. You have the right to request access " +
                        "to, rectification, or erasure of your data."
            }
        }
        // The acronym in parentheses appears in both languages, matching the acronym used in
        // getEURegulationsText.
        fun getEURegulationsTitle(languageInt: Int): String {
            return if (languageInt == GREEK) "Ευρωπαϊκοί Κανονισμοί (GDPR)" else "European Regulations (GDPR)"
        }
        fun getEnableVibrationText(languageInt: Int): String {
            return if (languageInt == GREEK) "Ενεργοποίηση δόνησης" else "Enable vibration"
        }
        // Button label for the first-install dialog, shown alongside
        // getFirstInstallUnderstandButtonText.
        fun getFirstInstallContactButtonText(languageInt: Int): String {
            return if (languageInt == GREEK) "Επικοινωνία" else "Contact Us"
        }
        // Body of the first-install dialog. Its title comes from getFirstInstallTitle and its two
        // buttons from the contact and understand getters.
        fun getFirstInstallMessage(languageInt: Int): String {
            return if (languageInt == GREEK) {
                "Η εφαρμογή Υπολογιστής ΦΠΑ έχει επανασχεδιαστεί πλήρως με σύγχρονο σχεδιασμό και νέες λειτουργίες. " +
                        "Καθώς μεταβαίνουμε σε αυτή τη νέα έκδοση, ενδέχεται να εντοπίσετε κάποια προβλήματα. " +
                        "Αντί να αφήσετε αρνητική αξιολόγηση, παρακαλούμε επικοινωνήστε μαζί μας για να μας βοηθήσετε να βελτιώσουμε την εφαρμογή."
            } else {
                "The VAT Calculator app has been completely redesigned with a modern interface and new features. " +
                        "As we transition to this new version, you might encounter some issues. " +
                        "Instead of leaving a negative review, please contact us to help us improve the app."
            }
        }
        fun getFirstInstallTitle(languageInt: Int): String {
            return if (languageInt == GREEK) "Καλώς ήρθατε στη νέα έκδοση!" else "Welcome to the new version!"
        }
        // Second button of the first-install dialog, next to the contact button.
        fun getFirstInstallUnderstandButtonText(languageInt: Int): String {
            return if (languageInt == GREEK) "Κατάλαβα" else "I Understand"
        }
        // Returns the same text as getNavigationHelpLabel for every id, but the two are
        // independent literals.
        fun getHelpTitle(languageInt: Int): String {
            return if (languageInt == GREEK) "Βοήθεια" else "Help"
        }
        fun getLanguageTitle(languageInt: Int): String {
            return if (languageInt == GREEK) "Γλώσσα" else "Language"
        }
        // Together with getNavigationHelpLabel and getNavigationSettingsLabel, it names the three
        // screens that getNavigationText describes as reachable by swiping.
        fun getNavigationCalculatorLabel(languageInt: Int): String {
            return if (languageInt == GREEK) "Υπολογιστής" else "Calculator"
        }
        fun getNavigationHelpLabel(languageInt: Int): String {
            return if (languageInt == GREEK) "Βοήθεια" else "Help"
        }
        fun getNavigationSettingsLabel(languageInt: Int): String {
            return if (languageInt == GREEK) "Ρυθμίσεις" else "Settings"
        }
        // The screen names inside this sentence are literals, so renaming a navigation label does
        // not update them here.
        fun getNavigationText(languageInt: Int): String {
            return if (languageInt == GREEK) {
                "Σύρετε αριστερά ή δεξιά για εναλλαγή μεταξύ των οθονών Ρυθμίσεις, Υπολογιστής και Βοήθεια."
            } else {
                "Swipe left or right to switch between the Settings, Calculator, and Help screens."
            }
        }
        fun getNavigationTitle(languageInt: Int): String {
            return if (languageInt == GREEK) "Πλοήγηση" else "Navigation"
        }
        // The general network warning. Country selection uses its own message, from
        // getCountrySelectorNoConnectionMessage.
        fun getNoConnectionMessage(languageInt: Int): String {
            return if (languageInt == GREEK) {
                "Δεν εντοπίστηκε σύνδεση δικτύου. Για βέλτιστη εμπειρία και αποφυγή σφαλμάτων, συνδεθείτε στο διαδίκτυο."
            } else {
                "No network detected. For optimal experience and to avoid errors, please connect to the internet."
            }
        }
        // Also supplies the rate_now property, which passes this getter the id produced by
        // getLanguageInt.
        fun getRateAppButtonText(languageInt: Int): String {
            return if (languageInt == GREEK) "Αξιολόγηση στο Play Store" else "Rate on Play Store"
        }
        // Also supplies rate_app_message, so these exact sentences appear both in the help text
        // and on the rate sheet.
        fun getRateAppText(languageInt: Int): String {
            return if (languageInt == GREEK) {
                "Αν σας αρέσει η εφαρμογή, παρακαλούμε αφιερώστε λίγο χρόνο για να την αξιολογήσετε στο Play Store. Η υποστήριξή σας μας βοηθά να συνεχίσουμε να βελτιώνουμε την εφαρμογή!"
            } else {
                "If you enjoy using our app, please take a moment to rate it on the Play Store. Your support helps us continue improving the app!"
            }
        }
        // Also supplies rate_app_title for the rate sheet.
        fun getRateAppTitle(languageInt: Int): String {
            return if (languageInt == GREEK) "Αξιολογήστε μας" else "Rate our app"
        }
        // Each line starts with a bullet character and is separated by "\n", with a blank line
        // after the intro. Showing it as a list therefore needs a text view that renders newlines,
        // not one limited to a single line.
        fun getRegulationsText(languageInt: Int): String {
            return if (languageInt == GREEK) {
                "Σύμφωνα με τις αρχές προστασίας προσωπικών δεδομένων, θέλουμε να σας ενημερώσουμε:\n\n" +
                        "• GDPR/CCPA: Έχετε δικαιώματα σχετικά με τα προσωπικά σας δεδομένα.\n" +
                        "• Συλλογή: Συλλέγουμε μόνο τα ελάχιστα δεδομένα που απαιτούνται για τη λειτουργία της εφαρμογής.\n" +
                        "• Διαφημίσεις: Χρησιμοποιούμε υπηρεσίες τρίτων για διαφημίσεις, οι οποίες ενδέχεται να συλλέγουν δεδομένα σύμφωνα με τις δικές τους πολιτικές."
            } else {
                "In accordance with data protection principles, we want to inform you:\n\n" +
                        "• GDPR/CCPA: You have rights regarding your personal data.\n" +
                        "• Collection: We collect only the minimum data required for app functionality.\n" +
                        "• Ads: We use third-party services for advertisements, which may collect data according to their own policies."
            }
        }
        fun getRegulationsTitle(languageInt: Int): String {
            return if (languageInt == GREEK) "Κανονισμοί & Απόρρητο" else "Regulations & Privacy"
        }
        // Text shown in the reward area. The name refers to a disabled button, but the string
        // contains only an explanation of why ads are needed.
        fun getRewardButtonDisabledText(languageInt: Int): String {
            return if (languageInt == GREEK) {
                "Γνωρίζουμε ότι οι διαφημίσεις μπορεί να είναι ενοχλητικές, αλλά είναι απαραίτητες για τη συντήρηση της εφαρμογής."
            } else {
                "We understand that ads can be annoying, but they are necessary for maintaining the app."
            }
        }
        // Confirms the 15-minute ad pause and is paired with getRewardConfirmationTitle. The
        // figure must stay in step with the other ad texts.
        fun getRewardConfirmationText(languageInt: Int): String {
            return if (languageInt == GREEK) {
                "Ευχαριστούμε που βοηθήσατε στη συντήρηση της εφαρμογής! Όλες οι διαφημίσεις έχουν απενεργοποιηθεί για 15 λεπτά."
            } else {
                "Thank you for helping with app maintenance! All ads have been disabled for 15 minutes."
            }
        }
        fun getRewardConfirmationTitle(languageInt: Int): String {
            return if (languageInt == GREEK) "Επιβράβευση" else "Reward"
        }
        fun getSaveButtonText(languageInt: Int): String {
            return if (languageInt == GREEK) "Αποθήκευση" else "Save"
        }
        // Describes only the language and vibration settings, even though getVatRatesTitle and the
        // country selector also supply settings headings.
        fun getSettingsHelpText(languageInt: Int): String {
            return if (languageInt == GREEK) {
                "Στην οθόνη Ρυθμίσεις μπορείτε να προσαρμόσετε τη γλώσσα της εφαρμογής και να ενεργοποιήσετε/απενεργοποιήσετε τη δόνηση κατά το πάτημα των κουμπιών."
            } else {
                "In the Settings screen, you can customize the application language and enable/disable vibration when pressing buttons."
            }
        }
        // Returns the same text as getSettingsTitle and getNavigationSettingsLabel for every id.
        // All three are separate literals.
        fun getSettingsHelpTitle(languageInt: Int): String {
            return if (languageInt == GREEK) "Ρυθμίσεις" else "Settings"
        }
        fun getSettingsTitle(languageInt: Int): String {
            return if (languageInt == GREEK) "Ρυθμίσεις" else "Settings"
        }
        // The CCPA counterpart of getEURegulationsText, titled by getUSRegulationsTitle.
        fun getUSRegulationsText(languageInt: Int): String {
            return if (languageInt == GREEK) {
                "Η εφαρμογή συμμορφώνεται με τον Νόμο Προστασίας Προσωπικών Δεδομένων της Καλιφόρνια (CCPA). " +
                        "Οι κάτοικοι της Καλιφόρνια έχουν το δικαίωμα να γνωρίζουν ποια προσωπικά δεδομένα συλλέγονται, " +
                        "να αιτούνται τη διαγραφή των δεδομένων τους και να εξαιρούνται από την πώληση των προσωπικών τους πληροφοριών."
            } else {
                "This app complies with the California Consumer Privacy Act (CCPA). " +
                        "California residents have the right to know what personal information is collected, " +
                        "request deletion of their data, and opt out of the sale of their personal information."
            }
        }
        fun getUSRegulationsTitle(languageInt: Int): String {
            return if (languageInt == GREEK) "Αμερικανικοί Κανονισμοί (CCPA)" else "US Regulations (CCPA)"
        }
        // Short label for the VAT amount. getWithVatLabel and getWithoutVatLabel below return
        // two-line variants.
        fun getVatLabel(languageInt: Int): String {
            return if (languageInt == GREEK) "ΦΠΑ" else "VAT"
        }
        // Inserts rateNumber into the label without validating it. For example, getVatRateText(0,
        // 2) gives "Rate 2:", and getVatRateText(1, 2) gives the Greek word followed by " 2:".
        fun getVatRateText(languageInt: Int, rateNumber: Int): String {
            return if (languageInt == GREEK) "Συντελεστής $rateNumber:" else "Rate $rateNumber:"
        }
        fun getVatRatesHelpText(languageInt: Int): String {
            return if (languageInt == GREEK) {
                "Επιλέξτε μεταξύ των διαθέσιμων ποσοστών ΦΠΑ πατώντας το αντίστοιχο κουμπί στο πάνω μέρος της οθόνης."
            } else {
                "Select from the available VAT rates by pressing the corresponding button at the top of the screen."
            }
        }
        // In English this matches getVatRatesTitle, but the Greek heading here uses a different
        // word from the settings heading.
        fun getVatRatesHelpTitle(languageInt: Int): String {
            return if (languageInt == GREEK) "Ποσοστά ΦΠΑ" else "VAT Rates"
        }
        fun getVatRatesTitle(languageInt: Int): String {
            return if (languageInt == GREEK) "Συντελεστές ΦΠΑ" else "VAT Rates"
        }
        fun getVibrationTitle(languageInt: Int): String {
            return if (languageInt == GREEK) "Δόνηση" else "Vibration"
        }
        fun getWatchAdButtonText(languageInt: Int): String {
            return if (languageInt == GREEK) "Βοήθεια Συντήρησης" else "Help with Maintenance"
        }
        // Unlike getWatchAdText, this sentence names the two kinds of ads covered, interstitial
        // and native.
        fun getWatchAdForRewardText(languageInt: Int): String {
            return if (languageInt == GREEK) {
                "Παρακολουθήστε μια διαφήμιση για να απενεργοποιήσετε όλες τις διαφημίσεις (εμφανιζόμενες και ενσωματωμένες) για 15 λεπτά."
            } else {
                "Watch an ad to disable all ads (interstitial and native) for 15 minutes."
            }
        }
        // Near-duplicate of the second sentence of getAdsHelpText. Editing one leaves the other
        // unchanged.
        fun getWatchAdText(languageInt: Int): String {
            return if (languageInt == GREEK) {
                "Αν θέλετε να βοηθήσετε στη συντήρηση της εφαρμογής, μπορείτε να παρακολουθήσετε ένα βίντεο για να απενεργοποιήσετε όλες τις διαφημίσεις για 15 λεπτά."
            } else {
                "If you want to help with app maintenance, you can watch a video to disable all ads for 15 minutes."
            }
        }
        // The embedded "\n" breaks the label onto two lines, with "With" above "VAT", so the label
        // needs room for two lines of text.
        fun getWithVatLabel(languageInt: Int): String {
            return if (languageInt == GREEK) "Με\nΦΠΑ" else "With\nVAT"
        }
        // Same two-line layout as getWithVatLabel, with the VAT word on the second line.
        fun getWithoutVatLabel(languageInt: Int): String {
            return if (languageInt == GREEK) "Χωρίς\nΦΠΑ" else "Without\nVAT"
        }
    }

    // Discount Calculator Screen
    val discountCalculator: String get() {
        // The getter has no backing field, so this when runs on every access. Because language is
        // a val, the result never changes for a given instance. Matching is exact and
        // case-sensitive, so "EN", "en-US" or "" all fall through to the Greek branch.
        return when (language) {
            "de" -> "Rabattrechner"
            "en" -> "Discount Calculator"
            "es" -> "Calculadora de Descuento"
            "fr" -> "Calculateur de Remise"
            "it" -> "Calcolatore di Sconto"
            else -> "Υπολογιστής Έκπτωσης" // Greek as default
        }
    }

    /**
     * Heading for the discount mode in which the discount applies to the pre-VAT price.
     * getDiscountBeforeVatInputs supplies its input prompt.
     */
    val discountBeforeVat: String get() {
        return when (language) {
            "de" -> "Rabatt Vor MwSt"
            "en" -> "Discount Before VAT"
            "es" -> "Descuento Antes del IVA"
            "fr" -> "Remise Avant TVA"
            "it" -> "Sconto Prima dell'IVA"
            else -> "Έκπτωση Πριν το ΦΠΑ" // Greek as default
        }
    }

    /**
     * Heading for the mode in which the starting price already includes VAT.
     * getDiscountAfterVatInputs supplies its input prompt.
     */
    val discountAfterVat: String get() {
        return when (language) {
            "de" -> "Rabatt Nach MwSt"
            "en" -> "Discount After VAT"
            "es" -> "Descuento Después del IVA"
            "fr" -> "Remise Après TVA"
            "it" -> "Sconto Dopo l'IVA"
            else -> "Έκπτωση Μετά το ΦΠΑ" // Greek as default
        }
    }

    /**
     * Same six-way lookup as the other discount labels. Any code other than the five listed gets
     * the Greek text.
     */
    val discountCalculationMode: String get() {
        return when (language) {
            "de" -> "Rabattberechnungsmodus"
            "en" -> "Discount Calculation Mode"
            "es" -> "Modo de Cálculo de Descuento"
            "fr" -> "Mode de Calcul de Remise"
            "it" -> "Modalità di Calcolo dello Sconto"
            else -> "Λειτουργία Υπολογισμού Έκπτωσης" // Greek as default
        }
    }

    /**
     * Written as a function rather than a property, but it performs the same lookup as the
     * properties, so callers see no difference beyond the call syntax.
     */
    fun getOriginalPrice(): String {
        return when (language) {
            "de" -> "Ursprünglicher Preis"
            "en" -> "Original Price"
            "es" -> "Precio Original"
            "fr" -> "Prix Original"
            "it" -> "Prezzo Originale"
            else -> "Αρχική Τιμή" // Greek as default
        }
    }

    /**
     * Label for the percentage input. The string carries no percent sign, so any "%" shown to the
     * user must come from elsewhere.
     */
    fun getDiscountPercentage(): String {
        return when (language) {
            "de" -> "Rabattprozentsatz"
            "en" -> "Discount Percentage"
            "es" -> "Porcentaje de Descuento"
            "fr" -> "Pourcentage de Remise"
            "it" -> "Percentuale di Sconto"
            else -> "Ποσοστό Έκπτωσης" // Greek as default
        }
    }

    /**
     * Result label for the price once the discount is taken off.
     */
    val priceAfterDiscount: String get() {
        return when (language) {
            "de" -> "Preis Nach Rabatt"
            "en" -> "Price After Discount"
            "es" -> "Precio Después del Descuento"
            "fr" -> "Prix Après Remise"
            "it" -> "Prezzo Dopo lo Sconto"
            else -> "Τιμή Μετά την Έκπτωση" // Greek as default
        }
    }

    /**
     * Written as a function, unlike the neighbouring vatAmount and netPrice properties. The lookup
     * and the Greek fallback are identical.
     */
    fun getPriceWithVat(): String {
        return when (language) {
            "de" -> "Preis mit MwSt"
            "en" -> "Price with VAT"
            "es" -> "Precio con IVA"
            "fr" -> "Prix avec TVA"
            "it" -> "Prezzo con IVA"
            else -> "Τιμή με ΦΠΑ" // Greek as default
        }
    }

    /**
     * Instance-level VAT amount label with five languages. The companion getVatLabel offers only
     * Greek and English.
     */
    val vatAmount: String get() {
        return when (language) {
            "de" -> "MwSt-Betrag"
            "en" -> "VAT Amount"
            "es" -> "Importe del IVA"
            "fr" -> "Montant de TVA"
            "it" -> "Importo IVA"
            else -> "Ποσό ΦΠΑ" // Greek as default
        }
    }

    val netPrice: String get() {
        return when (language) {
            "de" -> "Nettopreis"
            "en" -> "Net Price"
            "es" -> "Precio Neto"
            "fr" -> "Prix Net"
            "it" -> "Prezzo Netto"
            else -> "Καθαρή Τιμή" // Greek as default
        }
    }

    /**
     * Labels the amount taken off the price, as opposed to priceAfterDiscount, which labels the
     * price that remains.
     */
    val discountAmount: String get() {
        return when (language) {
            "de" -> "Rabattbetrag"
            "en" -> "Discount Amount"
            "es" -> "Importe del Descuento"
            "fr" -> "Montant de la Remise"
            "it" -> "Importo dello Sconto"
            else -> "Ποσό Έκπτωσης" // Greek as default
        }
    }

    /**
     * Result label. It uses its own literals and is not derived from getPriceWithVat or
     * priceAfterDiscount.
     */
    val finalPrice: String get() {
        return when (language) {
            "de" -> "Endpreis"
            "en" -> "Final Price"
            "es" -> "Precio Final"
            "fr" -> "Prix Final"
            "it" -> "Prezzo Finale"
            else -> "Τελική Τιμή" // Greek as default
        }
    }

    /**
     * Spelled-out clear label for the discount screen, unlike the fixed "AC" from
     * getClearButtonText.
     */
    fun getClear(): String {
        return when (language) {
            "de" -> "Löschen"
            "en" -> "Clear"
            "es" -> "Borrar"
            "fr" -> "Effacer"
            "it" -> "Cancella"
            else -> "Καθαρισμός" // Greek as default
        }
    }

    fun getBack(): String {
        return when (language) {
            "de" -> "Zurück"
            "en" -> "Back"
            "es" -> "Atrás"
            "fr" -> "Retour"
            "it" -> "Indietro"
            else -> "Πίσω" // Greek as default
        }
    }

    /**
     * Input prompt for the before-VAT discount mode. It mentions both values the user has to
     * enter.
     */
    fun getDiscountBeforeVatInputs(): String {
        return when (language) {
            "de" -> "Geben Sie den Anfangspreis und Rabatt ein"
            "en" -> "Enter Initial Price and Discount"
            "es" -> "Ingrese Precio Inicial y Descuento"
            "fr" -> "Entrez le Prix Initial et la Remise"
            "it" -> "Inserisci Prezzo Iniziale e Sconto"
            else -> "Εισάγετε Αρχική Τιμή και Έκπτωση" // Greek as default
        }
    }

    /**
     * Input prompt for the after-VAT mode. Here the price entered is the one that already includes
     * VAT.
     */
    fun getDiscountAfterVatInputs(): String {
        return when (language) {
            "de" -> "Geben Sie den Preis mit MwSt und Rabatt ein"
            "en" -> "Enter Price with VAT and Discount"
            "es" -> "Ingrese Precio con IVA y Descuento"
            "fr" -> "Entrez le Prix avec TVA et la Remise"
            "it" -> "Inserisci Prezzo con IVA e Sconto"
            else -> "Εισάγετε Τιμή με ΦΠΑ και Έκπτωση" // Greek as default
        }
    }

    // Rate sheet (PromoScreens.ShowRateSheet), in Greek or English by getLanguageInt
    val rate_app_title: String get() = getRateAppTitle(getLanguageInt())
    /**
     * Both these texts come from the companion getters, so an instance built with "de", "es", "fr"
     * or "it" shows English here while its discount labels use its own language.
     */
    val rate_app_message: String get() = getRateAppText(getLanguageInt())
    val rate_now: String get() = getRateAppButtonText(getLanguageInt())
    /**
     * maybe_later has no companion getter. It repeats the same Greek-or-English test inline, so
     * changing the language rule means editing both getLanguageInt and these inline checks.
     */
    val maybe_later: String get() = if (getLanguageInt() == GREEK) "Αργότερα" else "Later"
    val rating_stars: String get() = if (getLanguageInt() == GREEK) "Βαθμολογήστε μας" else "Rate us"
    val rating_favorite: String get() = if (getLanguageInt() == GREEK) "Αγαπημένη εφαρμογή" else "Favourite app"

    /**
     * Only the exact code "el" maps to GREEK; "en", the other four supported codes and any unknown
     * code map to ENGLISH. For example, an instance built with "pt" shows Greek discount labels
     * through the else branches but English text from getLanguageInt here.
     */
    fun getLanguageInt(): Int {
        return if (language == "el") GREEK else ENGLISH
    }

    /**
     * Same lookup as the other instance labels. An instance built from the Int constructor only
     * ever holds "en" or "el", so it gets either English or Greek here.
     */
    val calculationResults: String get() {
        return when (language) {
            "de" -> "Berechnungsergebnisse"
            "en" -> "Calculation Results"
            "es" -> "Resultados de los Cálculos"
            "fr" -> "Résultats des Calculs"
            "it" -> "Risultati dei Calcoli"
            else -> "Αποτελέσματα Υπολογισμών" // Greek as default
        }
    }
}
