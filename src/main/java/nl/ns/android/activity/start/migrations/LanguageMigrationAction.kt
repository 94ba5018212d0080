/*
 * Reads a stored language property and applies it as the app language through SetLanguage, as one
 * named migration step.
 */
package nl.ns.android.activity.start.migrations

import nl.ns.framework.localization.Language
import nl.ns.framework.localization.SetLanguage
import nl.ns.framework.migrations.MigrationAction
import nl.ns.framework.storage.PropertyService

/**
 * Migrates the users language
 */
class LanguageMigrationAction(
    private val propertyService: PropertyService,
    private val setLanguage: SetLanguage
) : MigrationAction {

    override val name = "migrate_language"

    override suspend fun execute(): Boolean {
        val property = propertyService.getProperty("taal") ?: return true
        // Only the exact value "Nederlands" maps to NL; any other stored text falls back to EN.
        val language = if (property == "Nederlands") Language.NL else Language.EN
        setLanguage.invoke(language)
        return true
    }
}
