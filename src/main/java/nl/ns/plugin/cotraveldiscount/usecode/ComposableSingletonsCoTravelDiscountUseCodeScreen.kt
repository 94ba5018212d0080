/*
 * Shows the use-code screen with fixed sample state: an activation code and a two-item bullet
 * section built from literal strings rather than resources, with each item naming phrases to
 * emphasise. previewLambda wraps this call as a composable lambda that takes no arguments.
 */
package nl.ns.plugin.cotraveldiscount.usecode

import androidx.compose.runtime.Composable
import nl.ns.framework.localization.ResString
import nl.ns.plugin.cotraveldiscount.ui.BulletPoint

@Composable
private fun renderPreview(): Unit = CoTravelDiscountUseCodeScreen(
    state = CoTravelDiscountUseCodeViewModel.State(
        activationCode = "A1B2C3D",
        bulletListSectionContent = CoTravelDiscountUseCodeViewModel.State.BulletListSectionContent(
            header = ResString.String("How do I receive discount?"),
            bulletPoints = listOf(
                BulletPoint(
                    text = ResString.String("You don't! You just pay full price."),
                    emphasis = listOf(ResString.String("full price")),
                ),
                BulletPoint(
                    text = ResString.String("And you should check in with your e-ticket."),
                    emphasis = listOf(
                        ResString.String("check in"),
                        ResString.String("e-ticket"),
                    ),
                ),
            )
        )
    )
)

internal val previewLambda: @Composable () -> Unit = { renderPreview() }
