/*
 * Reads the business-card feature from stored preferences; a null from the preferences is passed
 * through as is.
 */
package nl.ns.framework.account.usecase

import nl.ns.framework.account.legacy.MijnNsPreferences
import nl.ns.framework.account.model.feature.NSBusinessFeature

class GetBusinessCardFeatureImpl(
    private val mijnNsPreferences: MijnNsPreferences
) : GetBusinessCardFeature {
    override fun invoke(): NSBusinessFeature? = mijnNsPreferences.getBusinesscardFeature()
}
