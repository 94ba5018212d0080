/*
 * Builds the button model for a shared-mobility provider, using a composed text only for one
 * provider with a business login and the caller's fallback text otherwise.
 */
package nl.ns.feature.sharedmodality.find

import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.sharedmodality.domain.find.ProviderEnum

class SharedModalityButtonUiModelMapper {
    fun map(
        provider: ProviderEnum,
        providerName: String,
        fallbackButtonText: String,
        isLoggedInAsBusinessUser: Boolean,
        buttonAction: ButtonAction?
    ): ButtonUiModel {
        // True only for ProviderEnum.TIER combined with a business login; any other provider, or a
        // non-business login, gets the fallback text.
        val isWelneTiaButton: Boolean = provider == ProviderEnum.TIER && isLoggedInAsBusinessUser
        val buttonText = when {
            isWelneTiaButton ->
                ResString.MultiResString(
                    listOf(
                        ResString.ResId(R.string.shared_modality_nearby_me_button_text_prefix),
                        ResString.String(providerName)
                    ),
                    delimiter = " "
                )
            else ->
                ResString.String(fallbackButtonText)
        }
        // providerName here is the enum's toString, not the providerName argument, which only
        // feeds the composed text.
        return ButtonUiModel(
            isWelneTiaButton = isWelneTiaButton,
            buttonText = buttonText,
            providerName = provider.toString(),
            buttonAction = buttonAction
        )
    }
}
