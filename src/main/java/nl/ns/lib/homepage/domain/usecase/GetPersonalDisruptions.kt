/*
 * Declares a suspending, invokable use case whose Result may succeed with null disruptions.
 */
package nl.ns.lib.homepage.domain.usecase

import kotlin.Result
import nl.ns.lib.homepage.domain.model.PersonalDisruptions

interface GetPersonalDisruptions {
    suspend operator fun invoke(): Result<PersonalDisruptions?>
}
