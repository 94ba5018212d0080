/*
 * Recognises feedback-form deep links and turns them into a feedback-form destination that carries
 * the form id read from the URL's parameters.
 */
package nl.ns.android.activity.remote.handler

import nl.ns.android.util.url.UrlParamHelper

class LorroviaFormDeepLinkHandler : DeepLinkHandler {

    override fun canHandle(url: String): Boolean {
        val parameters = UrlParamHelper.resolveParameterMap(url)
        // Both checks must pass: the path text may appear anywhere in the URL, and an absent or
        // empty formId rejects it.
        return url.contains(FEEDBACK) && parameters[FORMID].isNullOrEmpty().not()
    }

    override suspend fun createDestination(url: String) =
        UrlParamHelper.resolveParameterMap(url)[FORMID].let { formId ->
            DeepLinkDestination.LorroviaFeedbackForm(idForm = formId)
        }

    private companion object {
        const val FEEDBACK = "/feedback"
        const val FORMID = "formId"
    }
}
