/*
 * Lays out the card as a column: a header row with the tinted logo and the caption sticker, then
 * title, subtitle and balance. Colors come from the card type and follow isActive, and every
 * optional slot goes through StateContent, so they share loading and error rendering.
 */
package nl.ns.nessie.components.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import nl.ns.nessie.components.loader.NesSkeleton
import nl.ns.nessie.components.loader.NesSkeletonShape
import nl.ns.nessie.fundamentals.state.NesState
import nl.ns.nessie.theme.LocalNesOptions
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

/**
 * A travel card: its logo, [title], the product line [subTitle], the check-in [caption] as a
 * sticker and the [balance] in euro cents. Each state shows a skeleton while loading and nothing
 * when it is [NesState.None].
 */
@Composable
fun NesTravelCard(
    title: String,
    type: NesTravelCardType,
    modifier: Modifier = Modifier,
    subTitle: NesState<String> = NesState.None,
    caption: NesState<String> = NesState.None,
    balance: NesState<Int> = NesState.None,
    isManuallyCheckInOut: Boolean = false,
    isActive: Boolean = true,
    isClickable: Boolean = true,
    onCardClick: () -> Unit = {},
) {
    val colors = type.colors
    val backgroundColor by colors.backgroundColor(isActive)
    val contentColor by colors.contentColor(isActive)
    val logoColor by colors.logoColor(isActive)
    // One shape feeds the shadow and the clip, so the shadow follows the same 12 dp rounded
    // corners as the background.
    val shape = RoundedCornerShape(12.dp)
    // Modifier order matters: the shadow is set outside the clip, the background and click ripple
    // are clipped to the rounded shape, and the padding lies inside the clickable area; a
    // non-clickable card gets a bare Modifier and takes no clicks.
    Column(
        modifier = modifier
            .defaultMinSize(minWidth = NesTravelCardDefaults.minWidth, minHeight = NesTravelCardDefaults.minHeight)
            .shadow(NesTravelCardDefaults.elevation, shape)
            .clip(shape)
            .background(backgroundColor)
            .then(if (isClickable) Modifier.clickable(onClick = onCardClick) else Modifier)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource(type.logo),
                contentDescription = null,
                modifier = Modifier.size(type.logoSize),
                colorFilter = ColorFilter.tint(logoColor),
            )
            // Weight 1 takes all free width, pushing the caption sticker to the end of the row.
            Spacer(modifier = Modifier.weight(1f))
            // The sticker style depends on active, the check-in flag and dark theme, which is read
            // as the opposite of isLight in LocalNesOptions.
            StateContent(caption) { label ->
                CheckInStatus(
                    label = label,
                    type = type.getCheckInStatus(
                        active = isActive,
                        checkedIn = isManuallyCheckInOut,
                        isNightMode = !LocalNesOptions.current.isLight,
                    ),
                )
            }
        }
        // A minimum-height spacer keeps the title at least that far below the header, on top of
        // the column's 8 dp spacing.
        Spacer(modifier = Modifier.defaultMinSize(minHeight = NesTravelCardDefaults.spacerMinHeight))
        NesText(text = title, style = NesTokens.typography.bodyDefaultStrong, color = contentColor)
        StateContent(subTitle) { NesText(text = it, style = NesTokens.typography.caption, color = contentColor) }
        StateContent(balance) { cents ->
            NesText(text = formatEuro(cents), style = NesTokens.typography.heading4, color = contentColor)
        }
    }
}

/**
 * Error shows its message as caption text and Loading a single skeleton line at half width; only
 * Success calls content, with the unwrapped value.
 */
@Composable
private fun <T> StateContent(state: NesState<T>, content: @Composable (T) -> Unit) {
    when (state) {
        NesState.None -> Unit
        NesState.Loading -> NesSkeleton(shape = NesSkeletonShape.Rounded, modifier = Modifier.fillMaxWidth(0.5f), textLines = 1)
        is NesState.Error -> NesText(text = state.message, style = NesTokens.typography.caption)
        is NesState.Success -> content(state.value)
    }
}

/**
 * Divides by 100.0 so cents become euros, e.g. 1250 becomes 12.5 and is shown with a decimal comma
 * in the Dutch format; a new formatter is built on every call.
 */
private fun formatEuro(cents: Int): String =
    NumberFormat.getCurrencyInstance(Locale("nl", "NL")).apply { currency = Currency.getInstance("EUR") }
        .format(cents / 100.0)
