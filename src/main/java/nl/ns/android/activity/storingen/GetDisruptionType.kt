/*
 * Looks up a disruption's type by id. It maps the configured app language to a code, fetches the
 * disruption list from the repository, and returns the type of the entry whose id matches. It
 * returns null when the fetch does not succeed or no entry matches.
 */
package nl.ns.android.activity.storingen

import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.localization.Language
import nl.ns.framework.result.Result
import nl.ns.lib.disruption.domain.DisruptionRepository
import nl.ns.lib.disruption.domain.model.DisruptionType
import timber.log.Timber

class GetDisruptionType(
    private val disruptionRepository: DisruptionRepository,
    private val getConfiguredLanguage: GetConfiguredLanguage
) {
    suspend operator fun invoke(id: String): DisruptionType? {
        val language = getConfiguredLanguage().let {
            when (it) {
                Language.NL -> "nl"
                Language.EN -> "en"
            }
        }

        return when (val result = disruptionRepository.getDisruptions(language, false)) {
            is Result.Success -> {
                val disruption = result.data.find { it.id == id }
                // A missing entry and an entry without a type are both logged as warnings, but a
                // non-success result returns null without logging.
                if (disruption?.type == null) {
                    Timber.w(Exception("No disruption found with id '$id'"))
                }
                disruption?.type
            }
            else -> null
        }
    }
}
