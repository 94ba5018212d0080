/*
 * Shows a leaf rating as a tinted icon whose drawable, colour and spoken description all come from
 * the NesLeafRating instance. A preview renders each sample rating inside the theme.
 */
package nl.ns.nessie.components.leaf

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import nl.ns.nessie.runtime.HiddenNessieApi
import nl.ns.nessie.theme.NesTheme

@Composable
@HiddenNessieApi
fun NesLeaf(rating: NesLeafRating, modifier: Modifier = Modifier) {
    Icon(
        painter = painterResource(rating.icon),
        tint = rating.color,
        contentDescription = stringResource(rating.contentDescription),
        modifier = modifier
    )
}

/**
 * Rendered once for each value that NesLeafPreviewProvider yields, wrapped in NesTheme so the leaf
 * draws with the theme in place.
 */
@Preview
@Composable
fun NesLeafPreview(@PreviewParameter(NesLeafPreviewProvider::class) rating: NesLeafRating) = NesTheme {
    NesLeaf(rating)
}
