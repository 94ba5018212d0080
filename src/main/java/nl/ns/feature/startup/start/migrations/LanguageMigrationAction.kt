/*
 * Migrates the stored "taal" property into the app language setting; only the exact string
 * "Nederlands" maps to NL, and any other value maps to EN.
 */
package nl.ns.feature.startup.start.migrations

import nl.ns.framework.localization.Language
import nl.ns.framework.localization.SetLanguage
import nl.ns.framework.migrations.MigrationAction
import nl.ns.framework.storage.PropertyService

class LanguageMigrationAction(
    private val propertyService: PropertyService,
    private val setLanguage: SetLanguage
) : MigrationAction {
    override val name = "migrate_language"

    override suspend fun execute(): Boolean {
        // An absent property counts as success, so the migration does not fail when there is
        // nothing to migrate.
        val languageString = propertyService.getProperty("taal") ?: return true
        val language = when (languageString) {
            "Nederlands" -> Language.NL
            else -> Language.EN
        }
        setLanguage(language)
        return true
    }
}
