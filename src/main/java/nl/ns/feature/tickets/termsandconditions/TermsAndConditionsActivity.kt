/*
 * Shows the ticket terms screen. Each entry is built from two string resources, a title and a URL,
 * which are resolved once when the activity is created. The activity passes itself as the screen's
 * interaction, so back closes it and tapping an entry opens that entry's URL in the browser.
 */
package nl.ns.feature.tickets.termsandconditions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import nl.ns.component.browser.openBrowser
import nl.ns.feature.tickets.termsandconditions.model.Terms
import nl.ns.framework.localization.content.R

/**
 * Lists the ticket terms, in the order the checkout names them; an entry opens its document in the
 * browser.
 */
class TermsAndConditionsActivity : AppCompatActivity(), TermsAndConditionsInteraction {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The list order is the order of the rows on screen. Every URL is a localized string
        // resource, so it follows the app's language.
        val listOfTerms = listOf(
            terms(R.string.tickets_checkout_payment_details_footer_terms_individual_tickets, R.string.tickets_checkout_payment_details_footer_terms_individual_tickets_url),
            terms(R.string.tickets_checkout_payment_details_footer_terms_etickets, R.string.tickets_checkout_payment_details_footer_terms_etickets_url),
            terms(R.string.tickets_checkout_payment_details_footer_terms_general_ns, R.string.tickets_checkout_payment_details_footer_terms_general_ns_url),
            terms(R.string.tickets_checkout_payment_details_footer_terms_other_cariers, R.string.tickets_checkout_payment_details_footer_terms_other_carriers_url),
            terms(R.string.tickets_checkout_payment_details_footer_terms_privacy, R.string.tickets_checkout_payment_details_footer_terms_privacy_url),
        )
        // Passing this makes the activity receive both screen callbacks.
        setContent {
            TermsAndConditionsScreen(interaction = this, listOfTerms = listOfTerms)
        }
    }

    /**
     * Both arguments are string resource ids. They are resolved with getString in the current
     * configuration.
     */
    private fun terms(title: Int, url: Int) = Terms(getString(title), getString(url))

    override fun onBackButtonClicked() {
        finish()
    }

    override fun onTermsClicked(url: String) {
        openBrowser(url)
    }

    /**
     * The intent carries no extras, because the terms are built from resources.
     */
    companion object {
        fun getIntent(context: Context): Intent = Intent(context, TermsAndConditionsActivity::class.java)
    }
}
