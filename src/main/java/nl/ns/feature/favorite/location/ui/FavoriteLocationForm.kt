/*
 * Builds a Compose form for saving a favorite location from a name field, a row of selectable
 * location types and a submit button. The caller owns all state: the form shows the name and type
 * it is given and reports edits through onNameChanged, onTypeSelected and onSubmitClick. Nothing
 * changes on screen until the caller passes new values back. The type row shows a fixed subset of
 * MyLocationType, gives every option the same minimum width, and takes each icon either from a
 * fixed drawable or from the place type of the given location.
 */
package nl.ns.feature.favorite.location.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import nl.ns.component.places.format.PlaceTypeResources.Companion.toResources
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.places.model.MyLocationType
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.button.NesIconButton
import nl.ns.nessie.components.form.NesFormRow
import nl.ns.nessie.components.form.NesTextField
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.components.selectable.NesSelectable
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun FavoriteLocationForm(
    name: String,
    location: AutoCompleteLocation,
    type: MyLocationType,
    modifier: Modifier = Modifier,
    onNameChanged: (String) -> Unit,
    onTypeSelected: (MyLocationType) -> Unit,
    onSubmitClick: () -> Unit,
) {
    Column(
        modifier =
            modifier
                .background(NesTokens.colors.contentBackgroundDefault)
                .padding(NesTheme.dimens.spacing4),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Top to bottom: the name field, then the type row with spacing4 above it, then the submit
        // button with spacing6 above it.
        NameInputField(name, onNameChanged = onNameChanged)
        LocationTypeField(
            location,
            type,
            modifier = Modifier.padding(top = NesTheme.dimens.spacing4),
            onTypeSelected = onTypeSelected,
        )
        // The form does not check the name or type before calling onSubmitClick; any check is left
        // to the caller.
        NesButton(
            text = stringResource(R.string.favorite_location_form_submit_button),
            modifier = Modifier.padding(top = NesTheme.dimens.spacing6),
            onClick = onSubmitClick,
        )
    }
}

@PreviewDayNight
@Composable
fun FavoriteLocationFormAbTestPreview() {
    NesTheme {
    }
}

@PreviewDayNight
@Composable
fun FavoriteLocationFormPreview() {
    NesTheme {
    }
}

/**
 * Only HOME, WORK and DEFAULT are offered, left to right in this order. SCHOOL and STATION are
 * still mapped by getFormattedName and icon, but they never appear as options.
 */
private fun getLocationTypes() = listOf(MyLocationType.HOME, MyLocationType.WORK, MyLocationType.DEFAULT)

/**
 * Maps each type to its label string resource. The when has no else branch, so adding a
 * MyLocationType case forces this mapping to be extended.
 */
@StringRes
fun MyLocationType.getFormattedName() =
    when (this) {
        MyLocationType.HOME -> R.string.favorite_location_type_home
        MyLocationType.WORK -> R.string.favorite_location_type_work
        MyLocationType.SCHOOL -> R.string.favorite_location_type_school
        MyLocationType.STATION -> R.string.favorite_location_type_station
        MyLocationType.DEFAULT -> R.string.favorite_location_type_default
    }

/**
 * HOME and WORK always get fixed icons. Every other type uses the drawable of the autocomplete
 * location's place type, so the DEFAULT icon changes with the location being saved.
 */
@DrawableRes
private fun MyLocationType.icon(location: AutoCompleteLocation) =
    when (this) {
        MyLocationType.HOME -> nl.ns.nessie.icons.R.drawable.ic_nes_32x32_home
        MyLocationType.WORK -> nl.ns.nessie.icons.R.drawable.ic_nes_32x32_building
        MyLocationType.SCHOOL, MyLocationType.STATION, MyLocationType.DEFAULT -> location.type.toResources().drawable
    }

@Composable
private fun LocationTypeField(
    location: AutoCompleteLocation,
    type: MyLocationType,
    modifier: Modifier = Modifier,
    onTypeSelected: (MyLocationType) -> Unit,
) {
    val textMeasurer = rememberTextMeasurer()
    val locationTypes = getLocationTypes()
    // Labels are resolved in the same order as locationTypes. maxBy below needs a non-empty list,
    // which the fixed three-item list guarantees.
    val labels = locationTypes.map { stringResource(it.getFormattedName()) }
    // Every option gets the width of the longest label plus spacing
    val optionMinWidth =
        labels.maxBy { it.length }.let { longestLabel ->
            LocalDensity.current.run {
                // The longest label is picked by character count, then measured in textXs, the
                // same style the option text uses. The width in pixels is converted to Dp with the
                // current density; for example, 150 px at density 2.0 gives 75 dp, and spacing8 is
                // then added.
                textMeasurer.measure(longestLabel, NesTypography.textXs).size.width.toDp()
            }
        } + NesTheme.dimens.spacing8
    NesFormRow(
        label = stringResource(R.string.favorite_location_form_icon_label),
        modifier = modifier,
    ) {
        // SpaceEvenly shares the leftover row width between the options. Because all options have
        // the same minimum width, they line up evenly.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top,
        ) {
            for (locationType in locationTypes) {
                // An option is checked only when it equals the caller's type. If the caller passes
                // SCHOOL or STATION, no option shows as checked.
                SelectableLocationType(
                    locationType,
                    locationType.icon(location),
                    optionMinWidth,
                    type == locationType,
                    onTypeSelected,
                )
            }
        }
    }
}

@Composable
private fun SelectableLocationType(
    type: MyLocationType,
    @DrawableRes iconRes: Int,
    minWidth: Dp,
    selected: Boolean,
    onTypeSelected: (MyLocationType) -> Unit,
) {
    val label = stringResource(type.getFormattedName())
    // Fills the label into a spoken template, so each option has its own accessibility text.
    val description = stringResource(R.string.favorite_location_type_description, label)
    NesSelectable(
        checked = selected,
        onClick = {
            onTypeSelected(type)
        },
        /*
            Configure the selectable with some container alignment, background color and min width.
            This to make sure the format for all options is the same.
         */
        modifier =
            Modifier
                .semantics(mergeDescendants = true) {
                    // With mergeDescendants, the icon and text are read as one node that announces
                    // this description. The selected flag exposes the checked state to
                    // accessibility services.
                    contentDescription = description
                    this.selected = selected
                }.defaultMinSize(minWidth = minWidth),
        backgroundColor = NesTokens.applied.formColorBackground,
        contentAlignment = Alignment.Center,
        content = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // minimumInteractiveComponentSize pads the icon up to the minimum touch size,
                // which can make each option taller than the icon itself.
                NesIcon(
                    iconRes,
                    modifier =
                        Modifier
                            .align(Alignment.CenterHorizontally)
                            .minimumInteractiveComponentSize(),
                    tint = NesTokens.colors.brandTertiaryDefault,
                )
                // Resolves the same string as label above, so the visible text and the spoken
                // description stay in step.
                NesText(
                    text = stringResource(type.getFormattedName()),
                    modifier =
                        Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(bottom = NesTheme.dimens.spacing2),
                    style = NesTypography.textXs,
                )
            }
        },
    )
}

@Composable
private fun NameInputField(
    name: String,
    modifier: Modifier = Modifier,
    onNameChanged: (String) -> Unit,
) {
    NesFormRow(
        label = stringResource(R.string.favorite_location_form_name_label),
        modifier = modifier,
    ) {
        NesTextField(
            value = name,
            modifier = Modifier.fillMaxWidth(),
            onValueChange = {
                if (name != it) {
                    // Forwards only text that differs from the current name, so the caller is
                    // never notified with a value it already holds.
                    onNameChanged(it)
                }
            },
            keyboardOptions =
                KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
            trailingIcon =
                if (name.isNotEmpty()) {
                    {
                        // This clear button exists only while the name is non-empty. Clicking it
                        // reports an empty string; once the caller passes that back, the button
                        // disappears on the next recomposition.
                        NesIconButton(
                            icon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_close_xs,
                            onClick = {
                                onNameChanged("")
                            },
                            contentDescription =
                                stringResource(
                                    nl.ns.nessie.components.R.string.nes_search_input_clear,
                                ),
                            type = NesButtonType.tertiary,
                        )
                    }
                } else {
                    // Passing null leaves the trailing icon slot empty when there is no text to
                    // clear.
                    null
                },
        )
    }
}
