/*
 * Opens subscription information and ordering pages in an external browser, choosing a Dutch or
 * English address from the configured language. Each public method asks GetConfiguredLanguage for
 * the language at call time, picks one of two constants from the companion object, and passes that
 * URL to openBrowser, which starts a view intent from the stored Context. No state is kept between
 * calls, so a language change takes effect on the next call without rebuilding the router.
 */
package nl.ns.android.ui.subscriptions

import android.content.Context
import android.content.Intent
import android.content.Intent.ACTION_VIEW
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.net.Uri
import nl.ns.android.domein.language.GetConfiguredLanguage
import nl.ns.android.domein.language.Language
import nl.ns.android.util.extensions.exhaustive

class SubscriptionsRouter(
    private val context: Context,
    private val getConfiguredLanguage: GetConfiguredLanguage
) {
    /**
     * Builds an ACTION_VIEW intent so the system picks an app that can show the URL; if none can,
     * startActivity throws ActivityNotFoundException, which is not caught here and reaches the
     * caller.
     */
    private fun openBrowser(url: String) {
        Intent(ACTION_VIEW, Uri.parse(url)).apply {
            // NEW_TASK is required when the stored context is not an Activity, because Android
            // refuses to start an activity from such a context without it; CLEAR_TOP removes
            // activities above the target if it already runs in that task.
            flags = FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_NEW_TASK
            context.startActivity(this)
        }
    }

    /**
     * Because .exhaustive is applied to the result, the when is an expression, so the compiler
     * demands a branch for every Language value; adding a language means adding a URL here and in
     * each sibling method.
     */
    fun openBusinessSubscriptionsInfo() {
        when (getConfiguredLanguage()) {
            Language.NL -> openBrowser(BUSINESS_INFO_URL)
            Language.EN -> openBrowser(BUSINESS_INFO_URL_EN)
        }.exhaustive
    }

    fun openChildrenSubscriptionsInfo() {
        when (getConfiguredLanguage()) {
            Language.NL -> openBrowser(CHILDREN_INFO_URL)
            Language.EN -> openBrowser(CHILDREN_INFO_URL_EN)
        }.exhaustive
    }

    fun openClassicSubscriptionInfo() {
        when (getConfiguredLanguage()) {
            Language.NL -> openBrowser(CLASSIC_INFO_URL)
            Language.EN -> openBrowser(CLASSIC_INFO_URL_EN)
        }.exhaustive
    }

    fun openFlexInfo() {
        when (getConfiguredLanguage()) {
            Language.NL -> openBrowser(FLEX_INFO_URL)
            Language.EN -> openBrowser(FLEX_INFO_URL_EN)
        }.exhaustive
    }

    /**
     * Unlike the other methods, this one leads to the ordering page rather than an information
     * page.
     */
    fun openFlexOrder() {
        when (getConfiguredLanguage()) {
            Language.NL -> openBrowser(FLEX_ORDER_URL)
            Language.EN -> openBrowser(FLEX_ORDER_URL_EN)
        }.exhaustive
    }

    fun openKeuzedagenSubscriptionsInfo() {
        when (getConfiguredLanguage()) {
            Language.NL -> openBrowser(KEUZEDAGEN_INFO_URL)
            Language.EN -> openBrowser(KEUZEDAGEN_INFO_URL_EN)
        }.exhaustive
    }

    fun openStudentSubscriptionsInfo() {
        when (getConfiguredLanguage()) {
            Language.NL -> openBrowser(STUDENTS_INFO_URL)
            Language.EN -> openBrowser(STUDENTS_INFO_URL_EN)
        }.exhaustive
    }

    /**
     * Each NL constant has an _EN partner with the same prefix; the NL one is used for Language.NL
     * and the _EN one for Language.EN.
     */
    companion object {
        private const val CLASSIC_INFO_URL = "https://www.ns.nl/abonnementen/saldo"
        private const val CHILDREN_INFO_URL = "https://www.ns.nl/abonnementen/kids-vrij.html"
        private const val KEUZEDAGEN_INFO_URL = "https://www.ns.nl/klantenservice/keuzedagen"
        private const val STUDENTS_INFO_URL = "https://www.ns.nl/studenten"
        private const val BUSINESS_INFO_URL = "https://www.ns.nl/zakelijk/abonnementen"
        private const val FLEX_INFO_URL = "https://www.ns.nl/flex"
        private const val FLEX_ORDER_URL = "https://www.ns.nl/nsflex/webshop"
        private const val CLASSIC_INFO_URL_EN = "https://www.ns.nl/en/abonnementen/saldo"
        private const val CHILDREN_INFO_URL_EN = "https://www.ns.nl/en/season-tickets/kids-vrij.html"
        private const val KEUZEDAGEN_INFO_URL_EN = "https://www.ns.nl/en/customer-service/keuzedagen"
        private const val STUDENTS_INFO_URL_EN = "https://www.ns.nl/en/students"
        private const val BUSINESS_INFO_URL_EN = "https://www.ns.nl/en/business"
        private const val FLEX_INFO_URL_EN = "https://www.ns.nl/en/flex"
        private const val FLEX_ORDER_URL_EN = "https://www.ns.nl/en/nsflex/webshop"
    }
}
