/*
 * Serializable model of the survey JSON carried in a push message. It maps the keys "id" and
 * "embeddedProperties", and only the id is required.
 */
package nl.ns.feature.feedback.qualtrics.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SurveyProperties(
    @SerialName(ID_KEY)
    val surveyId: String,
    @SerialName(EMBEDDED_PROPERTIES_KEY)
    val embeddedProperties: String? = null,
) {
    companion object {
        const val ID_KEY = "id"
        const val EMBEDDED_PROPERTIES_KEY = "embeddedProperties"
    }
}
