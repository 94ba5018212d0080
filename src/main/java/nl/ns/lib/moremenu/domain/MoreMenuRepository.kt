/*
 * Contract for fetching a business or consumer menu, taking a nullable cache key, plus an offline
 * fallback menu.
 */
package nl.ns.lib.moremenu.domain

import nl.ns.lib.moremenu.domain.model.MoreMenu

interface MoreMenuRepository {
    enum class Source { Business, Consumer }

    suspend fun downloadMenu(source: Source, cacheKey: String?): MoreMenu

    fun getDefaultOfflineMenu(): MoreMenu
}
