/*
 * Renders a settings card with three notification toggles, their help texts and a link-style item
 * for communication preferences. Each toggle reads its checked value from a field of
 * `CardNotificationsViewModel.State` and passes the user's new value to the matching method of
 * `NotificationsPreferencesCardInteraction`. The card keeps no state of its own. The card type
 * affects only the end icon of the last item. Two previews render the card with identical sample
 * state and differ only in card type.
 */
package nl.ns.android.activity.mijnns.overview.widgets.cardnotifications

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.component.widgets.mijnns.compose.WidgetCard
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.nessie.components.form.NesToggleRow
import nl.ns.nessie.components.list.NesListItem
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Draws the card from the given state and sends all user input to `interaction`. The `isLoading`
 * field of the state is not read here, so the toggles render the same while loading.
 */
@Composable
internal fun NotificationsPreferencesCard(
    modifier: Modifier = Modifier,
    state: CardNotificationsViewModel.State,
    interaction: NotificationsPreferencesCardInteraction,
    cardType: MyOvChipcard.OvChipcardType
) {
    WidgetCard(modifier = modifier) {
        // The 16dp horizontal padding also lines up the list item below, because that item sets
        // its own content padding to zero.
        Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 22.dp)) {
            NesHeadingFullyOpaque(
                stringResource(R.string.widget_card_notifications_title),
                style = NesTypography.headingBold2xl
            )

            // Resolves the label once and uses it as both the visible text and the accessibility
            // description. The later rows resolve the same string twice for these two uses.
            val checkInLabel = stringResource(R.string.widget_card_notifications_label_check_in)
            // Only this first row gets a top padding of 8dp, which separates the toggles from the
            // heading.
            NesToggleRow(
                checkInLabel,
                checked = state.checkInEnabled,
                onCheckedChange = { isChecked -> interaction.onToggleCheckedInClicked(isChecked) },
                modifier = Modifier.padding(top = 8.dp),
                contentDescription = checkInLabel
            )
            // This row has no padding of its own. The help text below it supplies the 13dp gap
            // before the forgotten-check-out toggle.
            NesToggleRow(
                stringResource(R.string.widget_card_notifications_label_check_out),
                checked = state.checkOutEnabled,
                onCheckedChange = { isChecked -> interaction.onToggleCheckedOutClicked(isChecked) },
                contentDescription = stringResource(R.string.widget_card_notifications_label_check_out)
            )
            // Explains the check-out toggle directly above it. Its bottom padding is the only
            // spacing between this text and the next toggle.
            NesText(
                text = stringResource(R.string.widget_card_notifications_description_check_out),
                style = NesTypography.textBase,
                color = NesTheme.colors.formHelptext,
                modifier = Modifier.padding(bottom = 13.dp)
            )
            NesToggleRow(
                stringResource(R.string.widget_card_notifications_label_forgot_check_out),
                checked = state.forgottenCheckOutEnabled,
                onCheckedChange = { isChecked -> interaction.onToggleForgotCheckedOutClicked(isChecked) },
                contentDescription = stringResource(R.string.widget_card_notifications_label_forgot_check_out)
            )
            // `Modifier.padding()` with no arguments defaults every side to 0dp, so this text sits
            // flush against the spacer below.
            NesText(
                text = stringResource(R.string.widget_card_notifications_description_preferences),
                style = NesTypography.textBase,
                color = NesTheme.colors.formHelptext,
                modifier = Modifier.padding()
            )
            // Adds 16dp between the help text and the communication-preferences item.
            Spacer(modifier = Modifier.height(16.dp))
            // `clickable` covers the whole item, label and subtitle included. A tap calls
            // `onCommunicationPreferenceClicked` and passes no data.
            NesListItem(
                label = stringResource(R.string.mijn_ns_widget_notifications_communication_preferences_title),
                modifier = Modifier.clickable { interaction.onCommunicationPreferenceClicked() },
                subtitle = stringResource(R.string.mijn_ns_widget_notifications_communication_preferences_description),
                // Business cards get an external-link icon, others a chevron
                endIcon = if (cardType == MyOvChipcard.OvChipcardType.BUSINESS) nl.ns.nessie.icons.R.drawable.ic_nes_32x32_external else nl.ns.nessie.icons.R.drawable.ic_nes_32x32_chevron_right,
                contentPadding = PaddingValues(all = 0.dp)
            )
            // Adds 8dp of bottom space after the list item, inside the column's 22dp vertical
            // padding.
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

/**
 * Previews the consumer card in day and night themes. Check-in is on and both check-out toggles
 * are off, and the item ends in a chevron.
 */
@PreviewDayNight
@Composable
fun NotificationsPreferencesCardConsumerPreview() {
    NesTheme {
        // Copies the widget screen's surroundings: a tinted background with widget spacing on the
        // start, end and bottom edges. The top edge gets no padding.
        Box(
            Modifier
                .background(NesTheme.colors.bgTintPrimary)
                .padding(
                    start = dimensionResource(id = nl.ns.component.widgets.R.dimen.mijn_ns_widget_spacing),
                    top = 0.dp,
                    end = dimensionResource(id = nl.ns.component.widgets.R.dimen.mijn_ns_widget_spacing),
                    bottom = dimensionResource(id = nl.ns.component.widgets.R.dimen.mijn_ns_widget_spacing),
                )
        ) {
            // This second `NesTheme` sits inside the outer one. The outer theme is still needed
            // because it supplies the background color that the `Box` reads.
            NesTheme {
                NotificationsPreferencesCard(
                    state = CardNotificationsViewModel.State(
                        isLoading = false,
                        checkInEnabled = true,
                        checkOutEnabled = false,
                        forgottenCheckOutEnabled = false
                    ),
                    interaction = object :
                        NotificationsPreferencesCardInteraction {
                        override fun onToggleCheckedInClicked(isChecked: Boolean) {
                        }

                        override fun onToggleCheckedOutClicked(isChecked: Boolean) {
                        }

                        override fun onToggleForgotCheckedOutClicked(isChecked: Boolean) {
                        }

                        override fun onCommunicationPreferenceClicked() {
                        }
                    },
                    cardType = MyOvChipcard.OvChipcardType.CONSUMER
                )
            }
        }
    }
}

/**
 * Uses the same sample state as the consumer preview with only `cardType` set to `BUSINESS`. In
 * this version the last item shows the external-link icon instead of the chevron.
 */
@PreviewDayNight
@Composable
fun NotificationsPreferencesCardBusinessPreview() {
    NesTheme {
        Box(
            Modifier
                .background(NesTheme.colors.bgTintPrimary)
                .padding(
                    start = dimensionResource(id = nl.ns.component.widgets.R.dimen.mijn_ns_widget_spacing),
                    top = 0.dp,
                    end = dimensionResource(id = nl.ns.component.widgets.R.dimen.mijn_ns_widget_spacing),
                    bottom = dimensionResource(id = nl.ns.component.widgets.R.dimen.mijn_ns_widget_spacing),
                )
        ) {
            // This nested theme repeats the consumer preview's structure, and the outer theme
            // again supplies the background color.
            NesTheme {
                NotificationsPreferencesCard(
                    state = CardNotificationsViewModel.State(
                        isLoading = false,
                        checkInEnabled = true,
                        checkOutEnabled = false,
                        forgottenCheckOutEnabled = false
                    ),
                    interaction = object :
                        NotificationsPreferencesCardInteraction {
                        override fun onToggleCheckedInClicked(isChecked: Boolean) {
                        }

                        override fun onToggleCheckedOutClicked(isChecked: Boolean) {
                        }

                        override fun onToggleForgotCheckedOutClicked(isChecked: Boolean) {
                        }

                        override fun onCommunicationPreferenceClicked() {
                        }
                    },
                    cardType = MyOvChipcard.OvChipcardType.BUSINESS
                )
            }
        }
    }
}
