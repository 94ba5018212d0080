package nl.ns.nessie.components.list

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.theme.NesShapes
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * 32dp is shared by the start icon and the non-clickable end icon; the clickable end icon adds 8dp
 * to it.
 */
private val iconSize = 32.dp

/**
 * A list item that can be used in list of any kind.
 *
 * @param label title label of list item, `String`
 * @param subtitle subtitle label of list item, `String?`
 * @param caption caption label of list item, `String?`
 * @param startIcon icon at start position of list item, drawable resource id `Int?`
 * @param endIcon icon at end position of list item, drawable resource id `Int?`
 * @param contentScale sets the scale and alignment to apply to `endIcon`, `[ContentScale]`
 * @param error if true, show `label`, `subtitle` and `startIcon` in red, `Boolean`
 * @param contentPadding padding around list item `Row`
 * @param onClick the callback that will be notified when the end icon is clicked, `(() -> Unit)`
 *
 * @sample
 * ````
 *   NesListItem(
 *     label = "Label",
 *     subtitle = "Subtext",
 *     caption = "Caption",
 *     startIcon = R.drawable.ic_nessie_documents,
 *     endIcon = R.drawable.ic_nessie_map,
 *   )
 * ````
 */
@Composable
public fun NesListItem(
    label: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    caption: String? = null,
    @DrawableRes startIcon: Int? = null,
    @DrawableRes endIcon: Int? = null,
    contentScale: ContentScale = ContentScale.None,
    error: Boolean = false,
    onClick: (() -> Unit)? = null,
    contentPadding: PaddingValues =
        PaddingValues(start = 16.dp, end = if (endIcon != null) 8.dp else 16.dp)
) {
    // A minimum height of 48dp keeps the row at least that tall even when only the label is shown.
    Row(
        modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 48.dp)
            .padding(
                contentPadding
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        startIcon?.let {
            Icon(
                painter = painterResource(id = startIcon),
                contentDescription = null,
                tint = if (error) NesTokens.colors.systemCriticalDefault else NesTokens.colors.brandSecondaryDefault,
                modifier = Modifier.size(iconSize)
            )
            // The 12dp gap (16dp minus 4dp) sits between the 32dp start icon and the text column.
            Spacer(modifier = Modifier.width(16.dp - 4.dp))
        }
        // Weight 1f lets the texts take all width left over after the icons and caption, so long
        // labels wrap here instead of pushing the end icon off the row.
        Column(
            modifier = Modifier
                .weight(weight = 1f)
                .padding(
                    start = 0.dp,
                    end = if (endIcon != null) 16.dp - 4.dp else 16.dp,
                    top = 16.dp - 8.dp,
                    bottom = 16.dp - 8.dp
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            NesText(
                text = label,
                style = NesTypography.textDemiBase,
                color = if (error) NesTokens.colors.systemCriticalDefault else NesTokens.colors.contentTextDefault
            )
            subtitle?.let {
                NesText(
                    modifier = Modifier.padding(top = 16.dp - 8.dp),
                    text = subtitle,
                    style = NesTypography.textSm,
                    color = if (error) NesTokens.colors.systemCriticalDefault else NesTokens.colors.contentTextSubtle,
                )
            }
        }

        caption?.let {
            NesText(
                text = caption,
                style = NesTypography.textSm,
                color = NesTokens.colors.contentTextSubtle,
            )
        }

        // The 8dp gap is only needed when a caption sits directly before an end icon; with either
        // one missing, the Column's end padding already spaces the content.
        if (caption != null && endIcon != null) {
            Spacer(modifier = Modifier.width(8.dp))
        }

        endIcon?.let {
            // An onClick given without an endIcon is never used, because the click target only
            // exists when endIcon is set.
            onClick?.let {
                Surface(shape = NesShapes.medium, color = NesTokens.colors.contentBackgroundDefault) {
                    NesIcon(
                        resId = endIcon,
                        contentDescription = null,
                        scale = contentScale,
                        modifier = Modifier
                            .clickable(onClick = onClick)
                            .size(iconSize + 8.dp)
                            .padding(8.dp),
                        tint = NesTokens.colors.contentTextGentle
                    )
                }
            } ?: NesIcon(
                resId = endIcon,
                contentDescription = null,
                scale = contentScale,
                modifier = Modifier.size(iconSize),
                tint = NesTokens.colors.contentTextGentle
            )
        }
    }
}
