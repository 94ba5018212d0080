/*
 * Exposes the NS Flex feature kept in MijnNsPreferences as a GetNsFlexFeature use case, returning
 * the stored value as is, null included.
 */
package nl.ns.android.activity.mijnns.usecase

import nl.ns.android.activity.mijnns.MijnNsPreferences
import nl.ns.lib.account.domain.model.feature.NSFlexFeature
import nl.ns.lib.account.domain.usecase.GetNsFlexFeature

class GetNsFlexFeatureImpl(private val mijnNsPreferences: MijnNsPreferences) : GetNsFlexFeature {
    override fun invoke(): NSFlexFeature? {
        return mijnNsPreferences.nsFlexFeature
    }
}
