/*
 * Abstracts loading an optional active alert for a language and reading and storing alert ids.
 */
package nl.ns.lib.inappalerting.domain

import nl.ns.lib.inappalerting.domain.model.InAppAlert

interface InAppAlertingRepository {
    suspend fun getActiveAlert(language: String): InAppAlert?

    fun getStoredAlertIds(): List<String>

    fun storeAlertId(id: String)
}
