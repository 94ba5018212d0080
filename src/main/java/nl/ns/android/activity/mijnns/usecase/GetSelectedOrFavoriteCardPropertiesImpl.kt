/*
 * Answers yes/no questions about the selected card or, failing that, the favorite. Each method
 * fetches that card anew and returns false when there is none. Two of the checks also need a
 * business or consumer login.
 */
package nl.ns.android.activity.mijnns.usecase

import nl.ns.lib.account.domain.model.feature.AvailableProduct
import nl.ns.lib.account.domain.usecase.GetNsFlexFeature
import nl.ns.lib.account.domain.usecase.HasNsFlexFeatureOnCard
import nl.ns.lib.authentication.domain.CheckUserLoggedIn
import nl.ns.lib.mijnns.CardType
import nl.ns.lib.mijnns.legacy.usecase.GetSelectedOrFavoriteCardProperties
import nl.ns.lib.mijnns.legacy.usecase.GetSelectedOrFavoriteOvCard

class GetSelectedOrFavoriteCardPropertiesImpl(private val getSelectedOrFavoriteOvCard: GetSelectedOrFavoriteOvCard, private val getNsFlexFeature: GetNsFlexFeature, private val hasNsFlexFeatureOnCard: HasNsFlexFeatureOnCard, private val checkUserLoggedIn: CheckUserLoggedIn) : GetSelectedOrFavoriteCardProperties {

    override fun hasBusinessClassSwitch(): Boolean {
        val card = getSelectedOrFavoriteOvCard() ?: return false
        // Without a business login the answer is false even if the card offers class switch; a
        // missing businessCard or product list also gives false.
        return if (checkUserLoggedIn.isBusinessLoggedInBasedOnFeatures()) {
            card.businessCard?.availableProducts?.contains(AvailableProduct.CLASS_SWITCH) ?: false
        } else false
    }

    override fun hasFlexAndLoggedInFlexConsumerAccount(): Boolean {
        val card = getSelectedOrFavoriteOvCard() ?: return false
        // All three must hold: a Flex feature exists, this card number has it, and a consumer is
        // logged in.
        return getNsFlexFeature() != null && hasNsFlexFeatureOnCard(card.cardNumber) && checkUserLoggedIn.isConsumerLoggedInBasedOnFeatures()
    }

    override fun isBusinessCard(): Boolean {
        val card = getSelectedOrFavoriteOvCard() ?: return false
        return card.cardType == CardType.OV_CHIPCARD_BUSINESS
    }

    override fun isImported(): Boolean {
        val card = getSelectedOrFavoriteOvCard() ?: return false
        return card.autoImported
    }
}
