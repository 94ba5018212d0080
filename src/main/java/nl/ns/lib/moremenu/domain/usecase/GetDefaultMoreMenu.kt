/*
 * Returns the repository's default offline menu. Unlike the download, the call does not suspend,
 * and its type cannot be null.
 */
package nl.ns.lib.moremenu.domain.usecase

import nl.ns.lib.moremenu.domain.MoreMenuRepository
import nl.ns.lib.moremenu.domain.model.MoreMenu

class GetDefaultMoreMenu internal constructor(
    private val moreMenuRepository: MoreMenuRepository,
) {
    operator fun invoke(): MoreMenu {
        return moreMenuRepository.getDefaultOfflineMenu()
    }
}
