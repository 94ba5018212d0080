package nl.ns.lib.cotraveldiscount.domain.usecase

import java.util.Locale

public class TrimCoTravelCode internal constructor() {
    /**
     * Remove all characters except alphabetical and numeric characters.
     */
    public operator fun invoke(code: String): String {
        // For example, "ab-12 cd" becomes "AB12CD"; characters outside ASCII letters and digits
        // are dropped, not transliterated.
        return code
            .replace(Regex("[^a-zA-Z0-9]+"), "")
            .uppercase()
    }
}
