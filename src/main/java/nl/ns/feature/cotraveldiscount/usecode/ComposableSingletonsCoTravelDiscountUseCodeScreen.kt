/*
 * Supplies a Compose preview of the use-code screen with fixed sample state. previewLambda calls
 * previewScreen, which builds a State with an entered code and a two-item bullet section. The
 * section uses plain ResString.String values instead of resource ids.
 */
package nl.ns.feature.cotraveldiscount.usecode

import androidx.compose.runtime.Composable
import nl.ns.feature.cotraveldiscount.ui.BulletPoint
import nl.ns.framework.localization.ResString

internal val previewLambda = @Composable {
  previewScreen()
}

/**
 * Each BulletPoint takes its item text and a list of phrases to emphasize. Each phrase appears
 * word for word inside its item text, for example "check in" and "e-ticket" in the second item.
 */
@Composable
private fun previewScreen() = CoTravelDiscountUseCodeScreen(
  state = CoTravelDiscountUseCodeViewModel.State(
    enteredCode = "A1B2C3D",
    bulletListSectionContent =
    CoTravelDiscountUseCodeViewModel.State.BulletListSectionContent(
      ResString.String("How do I receive discount?"),
      listOf(
        BulletPoint(
          ResString.String("You don't! You just pay full price."),
          listOf(ResString.String("full price"))
        ),
        BulletPoint(
          ResString.String("And you should check in with your e-ticket."),
          listOf(ResString.String("check in"), ResString.String("e-ticket"))
        )
      )
    )

  )
)
