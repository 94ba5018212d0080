package nl.ns.feature.feedback.kto.domain.usecase

/**
 * Gets a url to show as feedback (also known as KTO)
 */
interface GetFeedbackUrl {

    /**
     * Invoke the usecase, parameters correspond with feedback app url parameters.
     * trainNumbers, trainTimeStamps & uicCodes are optional and only used when all three are given
     */
    suspend operator fun invoke(
        callbackToken: String? = null,
        trigger: String? = null,
        trainNumbers: List<String>? = null,
        trainTimeStamps: List<String>? = null,
        uicCodes: List<String>? = null,
    ): String?
}
