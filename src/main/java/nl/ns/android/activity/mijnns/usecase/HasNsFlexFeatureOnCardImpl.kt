/*
 * Answers whether a card number has the NS Flex feature by passing that number unchanged to
 * MijnNsPreferences.
 */
package nl.ns.android.activity.mijnns.usecase

import nl.ns.android.activity.mijnns.MijnNsPreferences
import nl.ns.lib.account.domain.usecase.HasNsFlexFeatureOnCard

class HasNsFlexFeatureOnCardImpl(private val mijnNsPreferences: MijnNsPreferences) : HasNsFlexFeatureOnCard {
    override fun invoke(cardNumber: String): Boolean {
        return mijnNsPreferences.hasNsFlexFeatureOnCard(cardNumber)
    }

}
