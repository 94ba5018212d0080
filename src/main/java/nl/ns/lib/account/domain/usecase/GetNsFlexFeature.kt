/*
 * Contract that supplies the NS Flex feature or null when none.
 */
package nl.ns.lib.account.domain.usecase

import nl.ns.lib.account.domain.model.feature.NSFlexFeature

interface GetNsFlexFeature {
    fun invoke(): NSFlexFeature?
}
