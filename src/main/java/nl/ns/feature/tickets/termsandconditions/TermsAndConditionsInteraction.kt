/*
 * TermsAndConditionsActivity implements this: back finishes it, and a click opens the given URL.
 */
package nl.ns.feature.tickets.termsandconditions

/**
 * The actions of the [TermsAndConditionsScreen]: leaving it, and opening the document of one entry.
 */
interface TermsAndConditionsInteraction {
    fun onBackButtonClicked()

    fun onTermsClicked(url: String)
}
