/*
 * Passes a menu download request straight to the repository and returns its nullable result
 * unchanged.
 */
package nl.ns.lib.moremenu.domain.usecase

import nl.ns.lib.moremenu.domain.MoreMenuRepository
import nl.ns.lib.moremenu.domain.model.MoreMenu

class DownloadMoreMenu internal constructor(
    val moreMenuRepository: MoreMenuRepository,
) {
    suspend operator fun invoke(source: MoreMenuRepository.Source, cacheKey: String?): MoreMenu? {
        return moreMenuRepository.downloadMenu(source, cacheKey)
    }
}
