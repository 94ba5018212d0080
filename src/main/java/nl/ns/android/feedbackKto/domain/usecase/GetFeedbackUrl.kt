package nl.ns.android.feedbackKto.domain.usecase

import nl.ns.android.util.Preferences

/**
 * Gets a url to show as feedback (also known as KTO)
 */
interface GetFeedbackUrl {

    /**
     * Invoke the usecase, parameters correspond with feedback app url parameters.
     * trainNumbers, trainTimestamps & uicCodes are optional and only used when all three are given
     */
    suspend operator fun invoke(
        callbackToken: String? = null,
        trigger: String? = null,
        trainNumbers: Array<String>? = null,
        trainTimeStamps: Array<String>? = null,
        uicCodes: Array<String>? = null,
        ktoUserId: String = Preferences.ktoUserid
    ): String?
}
