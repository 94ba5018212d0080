/*
 * Renders a discount label as a design-system sticker of offer type and default size; its test tag
 * comes from ComposeTestTags so UI tests can find it by the same constant.
 */
package nl.ns.component.tickets.price

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.nessie.components.sticker.NesSticker
import nl.ns.nessie.components.sticker.NesStickerSize
import nl.ns.nessie.components.sticker.NesStickerType
import nl.ns.nessie.theme.NesTheme

@Composable
fun DiscountSticker(text: String) {
    NesSticker(
        modifier = Modifier.testTag(ComposeTestTags.TRAVEL_ADVICE_DETAIL_DISCOUNT_STICKER),
        type = NesStickerType.offer,
        size = NesStickerSize.default,
        text = text,
    )
}

@Preview
@Composable
fun DiscountStickerPreview() {
    NesTheme { }
}
