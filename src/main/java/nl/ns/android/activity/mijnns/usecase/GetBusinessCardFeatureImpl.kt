/*
 * Exposes the business card feature kept in MijnNsPreferences as a GetBusinessCardFeature use
 * case, passing its value through unchanged, null included.
 */
package nl.ns.android.activity.mijnns.usecase

import nl.ns.android.activity.mijnns.MijnNsPreferences
import nl.ns.lib.account.domain.model.feature.NSBusinessFeature
import nl.ns.lib.account.domain.usecase.GetBusinessCardFeature

class GetBusinessCardFeatureImpl(private val mijnNsPreferences: MijnNsPreferences) : GetBusinessCardFeature {
    override fun invoke(): NSBusinessFeature? {
        return mijnNsPreferences.getBusinesscardFeature()
    }
}
