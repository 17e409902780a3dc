/*
 * Supplies a fixed table of 22 countries, each with a two-letter code, a headline VAT percentage
 * and a list of lower percentages, and picks Greek or English country names from a language code.
 * The singleton holds no state, and every call builds new entry objects and lists. The Greek and
 * English tables list the same countries in the same order with the same codes and numbers. Only
 * the names differ, so any rate change must be made in both tables.
 */
package fpa.calc.data;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Static data for VAT rates by country.
 */
@StabilityInferred(parameters = 1)
public final class VatRates {
    /**
     * Stability bitmask that Jetpack Compose reads together with the StabilityInferred annotation;
     * zero marks the class as stable.
     */
    public static final int $stable = 0;
    /**
     * Sole instance, because the private constructor below blocks any other construction.
     */
    public static final VatRates INSTANCE = new VatRates();

    private VatRates() {
    }

    /**
     * Returns the rates with country names in Greek when {@code language} is 1, otherwise in English.
     */
    public final List<CountryVatRate> getCountryVatRates(int language) {
        // Both tables share these boxed values, so equal lower rates in different countries refer
        // to the same Double objects. Every lower-rate list with more than one entry runs from
        // highest to lowest, for example Greece 13 then 6 and France 10 then 5.5.
        Double eighteen = 18.0D;
        Double fivePointFive = 5.5D;
        Double seven = 7.0D;
        Double eight = 8.0D;
        Double four = 4.0D;
        Double thirteen = 13.0D;
        Double twelve = 12.0D;
        Double nine = 9.0D;
        Double six = 6.0D;
        Double five = 5.0D;
        Double ten = 10.0D;
        // Both tables share this one empty list for every country without lower rates: USA,
        // Canada, Mexico, Australia and Indonesia. USA also has a headline rate of 0, so it
        // applies no tax at all.
        List<Double> empty = CollectionsKt.emptyList();
        // Any language value other than GREEK, unknown values included, falls through to the
        // English table below.
        if (language == StringResources.GREEK) {
            // The order of this list is the order callers receive, and each entry keeps the same
            // index as its English counterpart.
            return CollectionsKt.listOf(new CountryVatRate[]{
                    new CountryVatRate("Ελλάδα", "gr", 24.0D, CollectionsKt.listOf(new Double[]{thirteen, six})),
                    new CountryVatRate("Γερμανία", "de", 19.0D, CollectionsKt.listOf(seven)),
                    new CountryVatRate("Γαλλία", "fr", 20.0D, CollectionsKt.listOf(new Double[]{ten, fivePointFive})),
                    new CountryVatRate("Ιταλία", "it", 22.0D, CollectionsKt.listOf(new Double[]{ten, four})),
                    new CountryVatRate("Ισπανία", "es", 21.0D, CollectionsKt.listOf(new Double[]{ten, four})),
                    new CountryVatRate("Ηνωμένο Βασίλειο", "gb", 20.0D, CollectionsKt.listOf(five)),
                    new CountryVatRate("Κύπρος", "cy", 19.0D, CollectionsKt.listOf(new Double[]{nine, five})),
                    new CountryVatRate("Πορτογαλία", "pt", 23.0D, CollectionsKt.listOf(new Double[]{thirteen, six})),
                    new CountryVatRate("Ολλανδία", "nl", 21.0D, CollectionsKt.listOf(nine)),
                    new CountryVatRate("Βέλγιο", "be", 21.0D, CollectionsKt.listOf(new Double[]{twelve, six})),
                    new CountryVatRate("Ουγγαρία", "hu", 27.0D, CollectionsKt.listOf(new Double[]{eighteen, five})),
                    new CountryVatRate("ΗΠΑ", "us", 0.0D, empty),
                    new CountryVatRate("Καναδάς", "ca", 5.0D, empty),
                    new CountryVatRate("Μεξικό", "mx", 16.0D, empty),
                    new CountryVatRate("Τουρκία", "tr", 20.0D, CollectionsKt.listOf(new Double[]{ten, eight})),
                    new CountryVatRate("Αργεντινή", "ar", 21.0D, CollectionsKt.listOf(ten)),
                    new CountryVatRate("Βραζιλία", "br", 17.0D, CollectionsKt.listOf(new Double[]{twelve, five})),
                    new CountryVatRate("Αυστραλία", "au", 10.0D, empty),
                    new CountryVatRate("Ιαπωνία", "jp", 10.0D, CollectionsKt.listOf(eight)),
                    new CountryVatRate("Κίνα", "cn", 13.0D, CollectionsKt.listOf(new Double[]{nine, six})),
                    new CountryVatRate("Ινδία", "in", 18.0D, CollectionsKt.listOf(new Double[]{twelve, five})),
                    new CountryVatRate("Ινδονησία", "id", 12.0D, empty)});
        }
        // Must mirror the Greek table entry by entry; for example, index 0 is gr at 24 with lower
        // rates 13 and 6 in both tables.
        return CollectionsKt.listOf(new CountryVatRate[]{
                new CountryVatRate("Greece", "gr", 24.0D, CollectionsKt.listOf(new Double[]{thirteen, six})),
                new CountryVatRate("Germany", "de", 19.0D, CollectionsKt.listOf(seven)),
                new CountryVatRate("France", "fr", 20.0D, CollectionsKt.listOf(new Double[]{ten, fivePointFive})),
                new CountryVatRate("Italy", "it", 22.0D, CollectionsKt.listOf(new Double[]{ten, four})),
                new CountryVatRate("Spain", "es", 21.0D, CollectionsKt.listOf(new Double[]{ten, four})),
                new CountryVatRate("United Kingdom", "gb", 20.0D, CollectionsKt.listOf(five)),
                new CountryVatRate("Cyprus", "cy", 19.0D, CollectionsKt.listOf(new Double[]{nine, five})),
                new CountryVatRate("Portugal", "pt", 23.0D, CollectionsKt.listOf(new Double[]{thirteen, six})),
                new CountryVatRate("Netherlands", "nl", 21.0D, CollectionsKt.listOf(nine)),
                new CountryVatRate("Belgium", "be", 21.0D, CollectionsKt.listOf(new Double[]{twelve, six})),
                new CountryVatRate("Hungary", "hu", 27.0D, CollectionsKt.listOf(new Double[]{eighteen, five})),
                new CountryVatRate("USA", "us", 0.0D, empty),
                new CountryVatRate("Canada", "ca", 5.0D, empty),
                new CountryVatRate("Mexico", "mx", 16.0D, empty),
                new CountryVatRate("Turkey", "tr", 20.0D, CollectionsKt.listOf(new Double[]{ten, eight})),
                new CountryVatRate("Argentina", "ar", 21.0D, CollectionsKt.listOf(ten)),
                new CountryVatRate("Brazil", "br", 17.0D, CollectionsKt.listOf(new Double[]{twelve, five})),
                new CountryVatRate("Australia", "au", 10.0D, empty),
                new CountryVatRate("Japan", "jp", 10.0D, CollectionsKt.listOf(eight)),
                new CountryVatRate("China", "cn", 13.0D, CollectionsKt.listOf(new Double[]{nine, six})),
                new CountryVatRate("India", "in", 18.0D, CollectionsKt.listOf(new Double[]{twelve, five})),
                new CountryVatRate("Indonesia", "id", 12.0D, empty)});
    }
}
