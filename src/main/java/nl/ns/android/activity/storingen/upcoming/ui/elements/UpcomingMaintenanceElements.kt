/*
 * Builds the Compose pieces of the upcoming-maintenance screen: a header with a title, a subtitle
 * and a search field, a line showing the result count, and a month divider row. SearchHeader keeps
 * no query state of its own. It shows whatever query it is given and passes presses and clear taps
 * to the caller through its two callbacks. The caller must supply a new query for the displayed
 * text to change. The preview functions wrap these pieces in NesTheme and a Surface so theme
 * colors resolve when rendered.
 */
package nl.ns.android.activity.storingen.upcoming.ui.elements

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import nl.ns.component.common.extensions.capitalizeFirstChar
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.nessie.components.form.NesTextField
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Shows the header with no query; null reaches the field as an empty string through orEmpty.
 */
@Composable
@PreviewDayNight
fun PreviewNoSearch() {
    NesTheme {
        Surface {
            SearchHeader(query = null, onSearchClick = {}, onResetSearchClick = {})
        }
    }
}

/**
 * Shows the header with a non-null query, which appears as the field's text.
 */
@Composable
@PreviewDayNight
fun PreviewSearchResult() {
    NesTheme {
        Surface {
            SearchHeader(query = "Amsterdam", onSearchClick = {}, onResetSearchClick = {})
        }
    }
}

@Composable
@PreviewDayNight
fun PreviewListHeader() {
    NesTheme {
        Surface {
            // A count of 12 makes the summary pick the plural quantity string that matches 12 in
            // the current locale.
            SearchResultSummaryText(count = 12)
        }
    }
}

/**
 * The caller owns the query. This header only shows it and calls the callbacks, so the caller has
 * to update the query after a search or reset.
 */
@SuppressLint("DesignSystem")
@Composable
fun SearchHeader(
    modifier: Modifier = Modifier,
    query: String?,
    onSearchClick: () -> Unit,
    onResetSearchClick: () -> Unit,
) {
    Column(
        modifier = modifier.padding(start = 16.dp, end = 16.dp, top = 24.dp),
    ) {
        Row(
            modifier = Modifier.wrapContentHeight(),
            verticalAlignment = Alignment.Bottom,
        ) {
            // Weight 1f gives the heading all width the image does not use, which pushes the pylon
            // image to the row's end. Bottom alignment lines both up along their lower edge.
            NesHeadingFullyOpaque(
                modifier = Modifier.weight(1f),
                text = stringResource(id = nl.ns.framework.localization.content.R.string.disruptions_maintenance_upcoming_title),
                style = NesTypography.headingBold3xl,
            )
            Image(
                painter = painterResource(id = nl.ns.spaghetti.R.drawable.disruptions_pylon),
                contentDescription = null,
                alignment = Alignment.BottomStart,
            )
        }

        NesText(
            modifier = Modifier.padding(top = 10.dp),
            color = NesTheme.colors.textDefault,
            text = stringResource(id = nl.ns.framework.localization.content.R.string.disruptions_maintenance_upcoming_subtitle),
            style = NesTypography.headingLg,
        )

        // The semantics onClick gives accessibility services a click action that starts the
        // search, the same as a touch press. Returning true reports the action as handled.
        NesTextField(
            modifier = Modifier
                .padding(vertical = 16.dp)
                .semantics { onClick { onSearchClick(); true } },
            state = query.orEmpty(),
            onValueChange = {
                // noop
            },
            placeholder = stringResource(id = nl.ns.framework.localization.content.R.string.disruptions_maintenance_upcoming_filter_hint),
            leadingIcon = {
                Icon(
                    painter = painterResource(id = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_search),
                    contentDescription = null,
                )
            },
            trailingIcon = {
                Icon(
                    painter = painterResource(id = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_close),
                    contentDescription = stringResource(id = nl.ns.framework.localization.content.legacy.R.string.auto_suggest_clear_mylocations),
                    modifier = Modifier.clickable { onResetSearchClick() },
                    tint = NesTheme.colors.textGhost,
                )
            },
            singleLine = true,
            // Pressing the field starts the search instead of editing it in place
            interactionSource = remember { MutableInteractionSource() }.also { interactionSource ->
                LaunchedEffect(interactionSource) {
                    // Collection runs as long as this effect is active, keyed on the remembered
                    // source. Only Press interactions call onSearchClick, once per press; Release
                    // and Cancel events are ignored.
                    interactionSource.interactions.collect {
                        if (it is PressInteraction.Press) {
                            onSearchClick()
                        }
                    }
                }
            },
        )
    }
}

@SuppressLint("DesignSystem")
@Composable
fun SearchResultSummaryText(
    modifier: Modifier = Modifier,
    count: Int,
) {
    // Shows the maintenance count next to a marker icon, in warning-colored small text.
    Row(
        modifier = modifier.padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Image(
            painter = painterResource(id = nl.ns.spaghetti.R.drawable.ic_disruption_marker_maintenance),
            contentDescription = null,
        )

        // getQuantityString takes count twice. The first chooses the plural form and the second
        // fills the format placeholder. With 12, both are 12.
        NesText(
            modifier = Modifier.padding(start = 2.dp),
            color = NesTheme.colors.textWarning,
            style = NesTypography.textSm,
            text = LocalContext.current.resources.getQuantityString(
                nl.ns.framework.localization.content.R.plurals.station_and_stops_maintenance,
                count,
                count,
            ),
        )
    }
}

@Composable
fun YearMonthHeader(
    yearMonth: YearMonth,
) {
    // "MMMM yyyy" gives the full month name and the four-digit year in the formatter's default
    // locale. In some locales the month name comes out lowercase, so the first character is
    // capitalized for the label.
    val yearAndMonthLabel = DateTimeFormatter.ofPattern("MMMM yyyy").format(yearMonth).capitalizeFirstChar()

    // The row has a fixed 48dp height and is aligned Top. Each child re-aligns itself to the
    // vertical center, so icon and label stay centered in the band.
    Row(
        modifier = Modifier
            .height(48.dp)
            .fillMaxWidth()
            .background(color = NesTheme.colors.bgTintPrimary)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The 8dp end padding spaces the calendar icon from the label. Its null content
        // description leaves the label as the only spoken text.
        Icon(
            modifier = Modifier
                .padding(end = 8.dp)
                .align(Alignment.CenterVertically),
            painter = painterResource(id = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_calendar),
            contentDescription = null,
            tint = NesTheme.colors.textDefault,
        )

        NesText(
            modifier = Modifier.align(Alignment.CenterVertically),
            color = NesTheme.colors.textDefault,
            style = NesTypography.textBoldSm,
            text = yearAndMonthLabel,
        )
    }
}
