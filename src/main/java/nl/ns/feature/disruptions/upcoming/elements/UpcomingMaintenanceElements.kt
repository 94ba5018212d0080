/*
 * Compose pieces for the upcoming-maintenance screen: a search header with title, pylon image,
 * subtitle and a search field that cannot be edited, a summary line with a pluralised count, and a
 * calendar heading per month. The search field does not hold its own text. It shows whatever query
 * the caller passes in, routes presses to onSearchClick through PressCallbackCollector, and its
 * close icon calls onResetSearchClick. The previews render these pieces inside NesTheme with
 * sample values.
 */
package nl.ns.feature.disruptions.upcoming.elements

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import nl.ns.component.common.extensions.capitalizeFirstChar
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.nessie.components.form.NesTextField
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography
import java.time.YearMonth
import java.time.format.DateTimeFormatter

@Composable
@PreviewDayNight
fun PreviewListHeader() {
    NesTheme {
        // Uses the month two months after the current one, so the label shown depends on the day
        // the preview renders.
        YearMonthHeader(YearMonth.now().plusMonths(2))
    }
}

@Composable
@PreviewDayNight
fun PreviewNoSearch() {
    NesTheme {
        // A null query makes the field show an empty value, so only the placeholder hint is
        // visible.
        SearchHeader(Modifier.fillMaxWidth(), null, {}) {}
    }
}

@Composable
@PreviewDayNight
fun PreviewSearchResult() {
    NesTheme {
        Column {
            SearchHeader(Modifier.fillMaxWidth(), "my query", {}) {}
            // The count of 2 picks the matching plural form and is also inserted into that text.
            SearchResultSummaryText(Modifier.fillMaxWidth(), 2)
        }
    }
}

@SuppressLint("DesignSystem")
@Composable
internal fun SearchHeader(
    modifier: Modifier = Modifier,
    query: String?,
    onSearchClick: () -> Unit,
    onResetSearchClick: () -> Unit,
) {
    Column(
        modifier = modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.wrapContentHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom,
        ) {
            // weight(1f) gives the heading all the row width left over after the image, so the
            // pylon sits at the end of the row.
            NesHeadingFullyOpaque(
                text = stringResource(id = R.string.disruptions_maintenance_upcoming_title),
                modifier = Modifier.weight(1f),
                style = NesTypography.headingBold3xl,
            )
            // A null contentDescription makes the image decorative, so screen readers skip it.
            Image(
                painter = painterResource(id = nl.ns.feature.disruptions.R.drawable.disruptions_pylon),
                contentDescription = null,
                alignment = Alignment.BottomStart,
            )
        }

        // The subtitle is a fixed string resource placed 10dp below the title row.
        NesText(
            stringResource(id = R.string.disruptions_maintenance_upcoming_subtitle),
            modifier = Modifier.padding(top = 10.dp),
            color = NesTokens.colors.contentTextDefault,
            style = NesTypography.headingLg,
        )

        // The field works as a button rather than an input. onValueChange discards typed text, so
        // the shown value only changes when the caller passes a new query. Taps reach
        // onSearchClick through the clickable modifier and through press interactions. The
        // interaction source is remembered, so the LaunchedEffect keyed on it runs one collector
        // for as long as the field stays in composition. Creating a new source on each
        // recomposition would cancel and restart that collector.
        NesTextField(
            value = query ?: "",
            modifier = Modifier
                .padding(vertical = 16.dp)
                .clickable { onSearchClick() },
            placeholder = stringResource(id = R.string.disruptions_maintenance_upcoming_filter_hint),
            onValueChange = {},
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
                    tint = NesTokens.colors.contentTextGentle,
                )
            },
            singleLine = true,
            interactionSource = remember { MutableInteractionSource() }.also { source ->
                // A press on the field itself also triggers the search click
                LaunchedEffect(source) { source.interactions.collect(PressCallbackCollector(onSearchClick)) }
            },
        )
    }
}

/**
 * Shows a maintenance marker followed by the count of affected stations and stops, in the
 * attention colour, indented 16dp on both sides.
 */
@SuppressLint("DesignSystem")
@Composable
internal fun SearchResultSummaryText(modifier: Modifier = Modifier, count: Int) {
    Row(
        modifier = modifier.padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(id = nl.ns.feature.disruptions.R.drawable.ic_disruption_marker_maintenance),
            contentDescription = null,
        )
        // count is passed twice: once to choose the plural form and once as the format argument.
        // For example, 1 selects the singular text with 1 inserted.
        NesText(
            LocalResources.current.getQuantityString(R.plurals.station_and_stops_maintenance, count, count),
            modifier = Modifier.padding(start = 2.dp),
            style = NesTypography.textSm,
            color = NesTokens.colors.systemAttentionAccent,
        )
    }
}

/**
 * Renders a 48dp, full-width month divider on the base background, made of a calendar icon and the
 * formatted month name.
 */
@Composable
internal fun YearMonthHeader(yearMonth: YearMonth) {
    // The pattern gives the full month name in the default locale followed by a four-digit year.
    // capitalizeFirstChar uppercases the first character, which matters in locales whose month
    // names are lowercase.
    val formatted = DateTimeFormatter.ofPattern("MMMM yyyy").format(yearMonth).capitalizeFirstChar()
    // semantics(true) merges the icon and the text into one accessibility node and marks it as a
    // heading.
    Row(
        modifier = Modifier
            .height(48.dp)
            .fillMaxWidth()
            .background(NesTokens.colors.contentBackgroundBase)
            .padding(horizontal = 16.dp)
            .semantics(true) { heading() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The icon is decorative and centred vertically on its own, overriding the row's Top
        // alignment.
        Icon(
            painter = painterResource(id = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_calendar),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 8.dp)
                .align(Alignment.CenterVertically),
            tint = NesTokens.colors.contentTextDefault,
        )
        // The text also centres itself vertically, so it lines up with the icon inside the 48dp
        // height.
        NesText(
            formatted,
            modifier = Modifier.align(Alignment.CenterVertically),
            color = NesTokens.colors.contentTextDefault,
            style = NesTypography.textBoldSm,
        )
    }
}
