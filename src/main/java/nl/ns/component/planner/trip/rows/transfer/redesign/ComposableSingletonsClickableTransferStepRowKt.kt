package nl.ns.component.planner.trip.rows.transfer.redesign

import androidx.compose.runtime.Composable
import nl.ns.component.planner.trip.rows.product.redesign.ProductInfoUIModel
import nl.ns.core.travelplanner.domain.model.ProductNesText
import nl.ns.core.travelplanner.domain.model.TEST_PRODUCT_WALK

internal object ComposableSingletonsClickableTransferStepRowKt {
  /**
   * Created once, so callers always get this same lambda instance.
   */
  private val walkPreviewLambda: @Composable () -> Unit = {
      walkPreview()
  }

    /**
     * Shows a [ClickableTransferStepRow] for a walking product with a no-op click handler.
     */
    @Composable
    private fun walkPreview() {
        // Only the product text is replaced; every other field comes from TEST_PRODUCT_WALK.
        val walkProduct = TEST_PRODUCT_WALK.copy(
            text = ProductNesText(
                color = "text-link",
                text = "Walk 95 meter",
                accessibilityText = "Walk 95 meter",
            ),
        )
        val clickableSubStep = ProductInfoUIModel.from(walkProduct)
        // The click handler is empty, so this preview shows layout only and does nothing on tap.
        ClickableTransferStepRow(clickableSubStep) {}
    }

  /**
   * The getter hands out the stored lambda and never builds a new one.
   */
  internal val walkPreview: @Composable () -> Unit
    get() = walkPreviewLambda
}
