/*
 * Renders a notification-preferences card: a heading, check-in and check-out toggles, a
 * forgotten-check-out toggle with its description for the two OV-chipcard card types only, and a
 * clickable communication-preferences row. The composable keeps no state of its own. Each toggle
 * takes its checked value from CardNotificationsViewModel.State and hands every change to the
 * matching NotificationsPreferencesCardInteraction callback. The card type decides two things:
 * whether the forgotten-check-out section appears, and which end icon the communication row shows.
 * The three previews render the card with no-op callbacks for the business, consumer and OV-pas
 * consumer types.
 */
package nl.ns.component.widgets.mijnns.compose.cardnotifications

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.component.widgets.mijnns.compose.WidgetCard
import nl.ns.component.widgets.mijnns.compose.WidgetPreview
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.lib.mijnns.CardType
import nl.ns.nessie.components.form.NesToggleRow
import nl.ns.nessie.components.list.NesListItem
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * This card allows a user to set their notifications preferences.
 *
 * Most of these options are toggles. There are two rows with descriptions.
 * At the bottom there is an option to change the communication preferences;
 * its icon depends on the card type.
 */
@Composable
fun NotificationsPreferencesCard(
    modifier: Modifier = Modifier,
    state: CardNotificationsViewModel.State,
    interaction: NotificationsPreferencesCardInteraction,
    cardType: CardType,
) {
    // The card body is a single top-aligned, start-aligned column with 22dp vertical and 16dp
    // horizontal padding, and its sections are separated by explicit spacers.
    WidgetCard(
        modifier = modifier,
        content = {
            Column(
                modifier = Modifier.padding(
                    vertical = 22.dp,
                    horizontal = 16.dp,
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                NesHeadingFullyOpaque(
                    text = stringResource(id = R.string.widget_card_notifications_title),
                    style = NesTypography.headingBold2xl,
                )

                // The same string is the visible label and the content description, so both always
                // match.
                val checkInLabel = stringResource(id = R.string.widget_card_notifications_label_check_in)
                // Only this first toggle has top padding, 8dp below the heading, and the check-out
                // toggle follows it with none.
                NesToggleRow(
                    checked = state.checkInEnabled,
                    label = checkInLabel,
                    contentDescription = checkInLabel,
                    modifier = Modifier.padding(top = 8.dp),
                    onCheckedChange = interaction::onToggleCheckedInClicked,
                )
                val checkOutLabel = stringResource(id = R.string.widget_card_notifications_label_check_out)
                NesToggleRow(
                    checked = state.checkOutEnabled,
                    label = checkOutLabel,
                    contentDescription = checkOutLabel,
                    onCheckedChange = interaction::onToggleCheckedOutClicked,
                )

                // This check-out help text is shown for every card type, unlike the description
                // inside the conditional block below.
                NesText(
                    text = stringResource(id = R.string.widget_card_notifications_description_check_out),
                    color = NesTheme.colors.formHelptext,
                    style = NesTypography.textBase,
                )

                // The forgotten-check-out section is shown only when the card type is one of these
                // two OV-chipcard types. Any other type, such as OV_PAS_CONSUMER in the third
                // preview, skips the toggle and its description, so state.forgottenCheckOutEnabled
                // has no visible effect for it.
                if (listOf(
                        CardType.OV_CHIPCARD_CONSUMER,
                        CardType.OV_CHIPCARD_BUSINESS,
                    ).contains(cardType)
                ) {
                    // This 13dp gap separates the optional section from the check-out help text,
                    // and it exists only when that section is shown.
                    Spacer(modifier = Modifier.height(13.dp))

                    val forgotLabel =
                        stringResource(id = R.string.widget_card_notifications_label_forgot_check_out)
                    NesToggleRow(
                        checked = state.forgottenCheckOutEnabled,
                        label = forgotLabel,
                        contentDescription = forgotLabel,
                        onCheckedChange = interaction::onToggleForgotCheckedOutClicked,
                    )

                    // This description sits inside the conditional, so it appears and disappears
                    // together with the forgotten-check-out toggle.
                    NesText(
                        text = stringResource(
                            id = R.string.widget_card_notifications_description_preferences
                        ),
                        modifier = Modifier.padding(),
                        color = NesTheme.colors.formHelptext,
                        style = NesTypography.textBase,
                    )
                }

                // This 16dp gap above the communication row is present for every card type,
                // whether or not the optional section was drawn.
                Spacer(modifier = Modifier.height(16.dp))
                // The click handler covers the whole list item and calls a callback that takes no
                // arguments, unlike the toggle callbacks, which receive the new checked value.
                val communicationPreferenceModifier = Modifier
                    .clickable(onClick = interaction::onCommunicationPreferenceClicked)
                // Only OV_CHIPCARD_BUSINESS gets the external icon, and every other type,
                // including OV_CHIPCARD_CONSUMER, gets the chevron. A content padding of 0dp
                // removes the list item's own inset, so the row lines up with the column's 16dp
                // horizontal padding.
                NesListItem(
                    label = stringResource(
                        id = R.string.mijn_ns_widget_notifications_communication_preferences_title
                    ),
                    modifier = communicationPreferenceModifier,
                    subtitle =
                        stringResource(id = R.string.mijn_ns_widget_notifications_communication_preferences_description),
                    endIcon =
                        if (cardType == CardType.OV_CHIPCARD_BUSINESS)
                            nl.ns.nessie.icons.R.drawable.ic_nes_32x32_external
                        else
                            nl.ns.nessie.icons.R.drawable.ic_nes_32x32_chevron_right,
                    contentPadding = PaddingValues(0.dp),
                )

                // This trailing 8dp spacer adds to the column's 22dp bottom padding, leaving 30dp
                // below the communication row.
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    )
}

/**
 * This preview uses the business card type, so it shows the forgotten-check-out section and the
 * external icon, with only check-in switched on.
 */
@PreviewDayNight
@Composable
fun NotificationsPreferencesCardBusinessPreview() {
    WidgetPreview {
        NesTheme {
            NotificationsPreferencesCard(
                state = CardNotificationsViewModel.State(
                    checkInEnabled = true,
                    checkOutEnabled = false,
                    forgottenCheckOutEnabled = false,
                    isLoading = false,
                ),
                interaction = object : NotificationsPreferencesCardInteraction {
                    // Each callback returns Unit and ignores its argument, so interacting in the
                    // preview changes no state.
                    override fun onToggleCheckedInClicked(isChecked: Boolean) = Unit
                    override fun onToggleCheckedOutClicked(isChecked: Boolean) = Unit
                    override fun onToggleForgotCheckedOutClicked(isChecked: Boolean) = Unit
                    override fun onCommunicationPreferenceClicked() = Unit
                },
                cardType = CardType.OV_CHIPCARD_BUSINESS,
            )
        }
    }
}

/**
 * This preview uses the consumer chipcard type, so it shows the forgotten-check-out section with
 * the chevron icon, and only check-out is switched on.
 */
@PreviewDayNight
@Composable
fun NotificationsPreferencesCardConsumerPreview() {
    WidgetPreview {
        NesTheme {
            NotificationsPreferencesCard(
                state = CardNotificationsViewModel.State(
                    checkInEnabled = false,
                    checkOutEnabled = true,
                    forgottenCheckOutEnabled = false,
                    isLoading = false,
                ),
                interaction = object : NotificationsPreferencesCardInteraction {
                    override fun onToggleCheckedInClicked(isChecked: Boolean) = Unit
                    override fun onToggleCheckedOutClicked(isChecked: Boolean) = Unit
                    override fun onToggleForgotCheckedOutClicked(isChecked: Boolean) = Unit
                    override fun onCommunicationPreferenceClicked() = Unit
                },
                cardType = CardType.OV_CHIPCARD_CONSUMER,
            )
        }
    }
}

/**
 * This preview uses OV_PAS_CONSUMER, which is not in the OV-chipcard list, so it hides the
 * forgotten-check-out toggle and its description and shows the chevron icon.
 */
@PreviewDayNight
@Composable
fun NotificationsPreferencesCardOVPasConsumerPreview() {
    WidgetPreview {
        NesTheme {
            NotificationsPreferencesCard(
                state = CardNotificationsViewModel.State(
                    checkInEnabled = false,
                    checkOutEnabled = true,
                    forgottenCheckOutEnabled = false,
                    isLoading = false,
                ),
                interaction = object : NotificationsPreferencesCardInteraction {
                    override fun onToggleCheckedInClicked(isChecked: Boolean) = Unit
                    override fun onToggleCheckedOutClicked(isChecked: Boolean) = Unit
                    override fun onToggleForgotCheckedOutClicked(isChecked: Boolean) = Unit
                    override fun onCommunicationPreferenceClicked() = Unit
                },
                cardType = CardType.OV_PAS_CONSUMER,
            )
        }
    }
}
