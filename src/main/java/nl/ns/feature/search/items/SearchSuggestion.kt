/*
 * Renders one row in the search suggestion list: an icon, the location name with the part matching
 * the query shown in a stronger style, an optional details line, and a favorite button.
 * SearchSuggestion chooses a wrapper from the location's flags: favorites (isMyLocation) get a
 * draggable row with remove and edit, recent locations get a draggable row with delete, and
 * anything else gets the plain row. getAccessibilityActions checks the same flags in the same
 * order, so screen reader users get the same remove and edit operations as custom actions. Every
 * user action is passed to the shared SearchSuggestionActionCallback.
 */
package nl.ns.feature.search.items

import nl.ns.lib.places.model.autocomplete.TEST_AUTO_COMPLETE_LOCATION_STATION
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.component.places.format.format
import nl.ns.feature.search.items.action.FavoriteButton
import nl.ns.framework.localization.content.R
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.icons.NesIconType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

/**
 * Callback for previews whose four methods all ignore their location, so preview rows can render
 * without a real handler.
 */
val dummyActionCallback: SearchSuggestionActionCallback = object : SearchSuggestionActionCallback {
    override fun onAddFavorite(location: AutoCompleteLocation) {
    }

    override fun onEditFavorite(location: AutoCompleteLocation) {
    }

    override fun onRemoveFavorite(location: AutoCompleteLocation) {
    }

    override fun onRemoveFromHistory(location: AutoCompleteLocation) {
    }
}

@Composable
private fun SearchSuggestionContent(
    item: SearchSuggestionItem,
    modifier: Modifier = Modifier,
    actionCallback: SearchSuggestionActionCallback,
) {
    // Computed here, outside the semantics block, because getAccessibilityActions calls
    // stringResource and therefore must run in composable scope, which the semantics lambda is
    // not.
    val accessibilityActions = getAccessibilityActions(item.location, actionCallback)

    Row(
        modifier = modifier
            .testTag(TEST_TAG_SEARCH_SUGGESTION)
            .fillMaxWidth()
            .defaultMinSize(minHeight = NesTheme.dimens.minimumTouchTarget)
            .semantics {
                // Gives each row the same remove and edit operations that the drag gestures offer,
                // so they can also be reached without dragging.
                customActions = accessibilityActions
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // format() supplies the icon resource, the display name and the details shown below.
        val locationFormatted = item.location.format()
        NesIcon(
            resId = locationFormatted.icon,
            modifier = Modifier.padding(start = NesLayout.spacing3),
            type = NesIconType.Size32x32,
            contentDescription = null,
            tint = NesTokens.colors.contentTextDefault,
        )

        // A blank query becomes null, so no part of the name is matched or emphasized while the
        // search field is empty or whitespace.
        LocationDescription(
            name = locationFormatted.name,
            details = locationFormatted.details.resolve(),
            highlight = item.query.ifBlank { null },
            modifier = Modifier
                .padding(start = NesLayout.spacing3)
                .weight(1f),
        )

        // Receives the same callback, so favorite changes made from the button and from the
        // accessibility actions go to one handler.
        FavoriteButton(
            location = item.location,
            callback = actionCallback
        )
    }
}

/**
 * isMyLocation is checked first, so a location that is both a favorite and recent gets only the
 * two favorite actions. Each action returns true to report it as handled. Locations with neither
 * flag get an empty list, which adds no custom actions.
 */
@Composable
private fun getAccessibilityActions(
    item: AutoCompleteLocation,
    actionCallback: SearchSuggestionActionCallback,
): List<CustomAccessibilityAction> {
    return when {
        item.isMyLocation -> {
            listOf(
                CustomAccessibilityAction(
                    label = stringResource(R.string.search_remove_favorite_action_description),
                    action = {
                        actionCallback.onRemoveFavorite(item)
                        true
                    },
                ),
                CustomAccessibilityAction(
                    label = stringResource(R.string.search_edit_favorite_action_description),
                    action = {
                        actionCallback.onEditFavorite(item)
                        true
                    },
                ),
            )
        }
        item.isRecentLocation -> {
            listOf(
                CustomAccessibilityAction(
                    label = stringResource(R.string.search_remove_recent_action_description),
                    action = {
                        actionCallback.onRemoveFromHistory(item)
                        true
                    },
                )
            )
        }
        else -> emptyList()
    }
}

@Composable
fun SearchSuggestion(
    suggestion: SearchSuggestionItem,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    actionCallback: SearchSuggestionActionCallback,
) {
    val clickLabel = stringResource(R.string.search_suggestion_accessibility_click_label)
    // Keyed on onClick, so the same lambda instance is kept across recompositions until a
    // different onClick arrives.
    val clickAction: () -> Unit = remember(onClick) { { onClick() } }

    val clickModifier = modifier.clickable(
        onClickLabel = clickLabel,
        onClick = clickAction,
    )

    // Branch order matches getAccessibilityActions, so the drag options and the accessibility
    // actions for a row always agree.
    with(suggestion.location) {
        when {
            isMyLocation -> {
                // The wrapper's dragModifier comes first, and the click handling is chained after
                // it, so the whole draggable row stays clickable.
                DraggableFavoriteLocation(
                    onRemoveClick = { actionCallback.onRemoveFavorite(suggestion.location) },
                    onEditClick = { actionCallback.onEditFavorite(suggestion.location) },
                    content = { dragModifier ->
                        SearchSuggestionContent(suggestion, modifier = dragModifier.then(clickModifier), actionCallback = actionCallback)
                    }
                )
            }
            isRecentLocation -> {
                DraggableRecentLocation(
                    onDeleteClick = { actionCallback.onRemoveFromHistory(suggestion.location) },
                    content = { dragModifier ->
                        SearchSuggestionContent(suggestion, modifier = dragModifier.then(clickModifier), actionCallback = actionCallback)
                    }
                )
            }
            else -> SearchSuggestionContent(suggestion, modifier = clickModifier, actionCallback = actionCallback)
        }
    }
}

@Composable
private fun LocationDescription(
    name: String,
    details: String,
    highlight: String?,
    modifier: Modifier = Modifier
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier.padding(vertical = NesLayout.spacing2)
    ) {
        // The matcher returns the start index and the length of the matched part; the check below
        // applies the style only when start is non-negative and length is positive.
        val (start, length) = PartialIndexOfMatcher.indexOf(name, highlight)
        // Show the part of the name that matches the query in a stronger style
        val highlightedName = if (start >= 0 && length > 0) {
            // Splits the name into three pieces. For example, "Utrecht Centraal" with start 0 and
            // length 3 gives "", a strong "Utr", and then "echt Centraal". substring needs start +
            // length to be at most name.length.
            buildAnnotatedString {
                append(name.substring(0, start))
                // The strong token is turned into a span style so that it overlays only the
                // matched range on top of the base labelDefault style set below.
                withStyle(NesTokens.typography.labelDefaultStrong.toTextStyle().toSpanStyle()) {
                    append(name.substring(start, length + start))
                }
                append(name.substring(length + start))
            }
        } else {
            AnnotatedString(name)
        }

        // Limited to one line with an ellipsis, so a long name never makes the row taller.
        NesText(
            text = highlightedName,
            style = NesTokens.typography.labelDefault,
            color = NesTokens.colors.contentTextDefault,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // When details are empty, the second line is left out and the row shows only the name.
        if (details.isNotEmpty()) {
            NesText(
                text = details,
                style = NesTokens.typography.labelSM,
                color = NesTokens.colors.contentTextSubdued,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

@Preview
@Composable
fun StationSuggestionPreview() {
    NesTheme {
        // Renders the content directly, without the draggable wrappers, so previews show the row
        // body only.
        SearchSuggestionContent(SearchSuggestionItem(TEST_AUTO_COMPLETE_LOCATION_STATION), actionCallback = dummyActionCallback)
    }
}

@Preview
@Composable
fun PointOfInterestSuggestionPreview() {
    NesTheme {
        SearchSuggestionContent(
            SearchSuggestionItem(
                TEST_AUTO_COMPLETE_LOCATION_STATION,
                ""
            ),
            actionCallback = dummyActionCallback,
        )
    }
}

@Preview
@Composable
fun AddressSuggestionPreview() {
    NesTheme {
        SearchSuggestionContent(
            SearchSuggestionItem(
                TEST_AUTO_COMPLETE_LOCATION_STATION,
                ""
            ),
            actionCallback = dummyActionCallback,
        )
    }
}

@Preview
@Composable
fun StopSuggestionPreview() {
    NesTheme {
        // Passes "A Street" as the query, so the name is emphasized only if the matcher finds it
        // in the fixture's name.
        SearchSuggestionContent(SearchSuggestionItem(TEST_AUTO_COMPLETE_LOCATION_STATION, "A Street"), actionCallback = dummyActionCallback)
    }
}

@PreviewDayNight
@Composable
fun FavoriteLocationSuggestionPreview() {
    NesTheme {
        // Setting isMyLocation on a copy of the fixture gives this row the two favorite
        // accessibility actions.
        SearchSuggestionContent(SearchSuggestionItem(TEST_AUTO_COMPLETE_LOCATION_STATION.copy(isMyLocation = true)), actionCallback = dummyActionCallback)
    }
}

@PreviewDayNight
@Composable
fun RecentLocationSuggestionPreview() {
    NesTheme {
        // Setting isRecentLocation gives this row the single remove-from-history accessibility
        // action.
        SearchSuggestionContent(SearchSuggestionItem(TEST_AUTO_COMPLETE_LOCATION_STATION.copy(isRecentLocation = true)), actionCallback = dummyActionCallback)
    }
}

/**
 * Applied to every row's outer Row, so tests can find suggestion rows whichever wrapper they are
 * in.
 */
const val TEST_TAG_SEARCH_SUGGESTION = "search-suggestion"
