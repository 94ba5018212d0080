/*
 * Contract for applying a newly chosen language; implementations receive the Language to use.
 */
package nl.ns.framework.pushmessaging.usecase

import nl.ns.framework.localization.Language

interface UpdateLanguage {
    suspend operator fun invoke(language: Language)
}
