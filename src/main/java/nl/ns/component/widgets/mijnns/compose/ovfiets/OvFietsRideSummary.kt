/*
 * Renders a summary of one bike rental in Compose. It shows a tappable block with the start date,
 * a header that depends on whether the rental is ongoing, start and optional end time rows with
 * locations, and a lock description. Help and damage-report buttons follow, but only when
 * maintenance reporting is enabled. Every displayed value comes from the Rental, and every tap is
 * forwarded to one of the three callbacks in OvFietsRideSummaryInteraction, so the composable
 * holds no state of its own. A preview builds a sample rental to show the layout.
 */
package nl.ns.component.widgets.mijnns.compose.ovfiets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import java.time.LocalDateTime
import nl.ns.framework.localization.content.R
import nl.ns.lib.ovfiets.domain.model.Rental
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonSize
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Sample data for the design preview; startDate uses LocalDateTime.now(), so the shown date and
 * time change with each render.
 */
@Composable
@Preview(showBackground = true)
fun OVFietsRideSummaryPreview() {
    NesTheme {
        // currentRental false and maintenanceReporting true, so the preview shows the inactive
        // header and both buttons.
        val rental = Rental(
            id = 1,
            vehicleReadableId = "23ERT",
            startLocationId = 12345,
            startDate = LocalDateTime.now(),
            startLocationName = "Utrecht Centraal",
            currentRental = false,
            legacyLock = false,
            endedViaCustomerService = false,
            endLocationName = "Utrecht Leidsche Rijn",
            maintenanceReporting = true,
        )

        OvFietsRideSummary(
            rental = rental,
            interaction = OvFietsRideSummaryInteraction(
                detailItemClick = {},
                helpClick = {},
                reportDamageClick = {},
            ),
        )
    }
}

/**
 * Stateless: the caller owns the rental and the click handlers, and recomposition with a new
 * Rental is the only way the content changes.
 */
@Composable
fun OvFietsRideSummary(
    rental: Rental,
    interaction: OvFietsRideSummaryInteraction,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Only this inner column is clickable, so taps on the buttons below never reach
        // detailItemClick. No start padding is set here, so the left inset comes from the caller.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, end = 16.dp, bottom = 16.dp)
                .clickable { interaction.detailItemClick() },
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            NesText(
                text = rental.resolveStartDateString(),
                color = NesTheme.colors.textSubtle,
                style = NesTypography.textSm,
                modifier = Modifier.padding(bottom = 8.dp),
            )

            // currentRental picks the header: the active text for an ongoing rental, the inactive
            // text otherwise.
            NesText(
                text = stringResource(
                    id = if (rental.currentRental) {
                        R.string.widget_ovfiets_trip_info_last_ride_info_header_active
                    } else {
                        R.string.widget_ovfiets_trip_info_last_ride_info_header_inactive
                    },
                ),
                color = NesTheme.colors.textDefault,
                style = NesTypography.textBoldBase,
            )

            // The Box lets the chevron overlay the bottom-right corner of the time rows instead of
            // taking width beside them.
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart,
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    NesText(
                        text = buildAnnotatedTimeLocationString(
                            time = rental.resolveStartTimeString(),
                            location = rental.startLocationName,
                        ),
                    )

                    // The end row is drawn only when resolveEndTimeString returns non-null. In
                    // that case, a null endLocationName still shows the row, with an empty
                    // location after the time.
                    rental.resolveEndTimeString()?.let {
                        NesText(
                            text = buildAnnotatedTimeLocationString(
                                time = it,
                                location = rental.endLocationName ?: "",
                            ),
                        )
                    }
                }

                // Decorative chevron with no content description, so accessibility services skip
                // it. It is aligned to the bottom end of the Box and shifted 4dp further down.
                Icon(
                    painter = painterResource(id = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_chevron_right),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .offset(y = 4.dp),
                    tint = NesTheme.colors.textCtaDefault,
                )
            }

            // Note the inversion: legacyLock true selects the "normal" lock text, and false
            // selects the "smart" one.
            NesText(
                text = stringResource(
                    id = if (rental.legacyLock) {
                        R.string.widget_ovfiets_trip_info_last_ride_info_lock_description_normal
                    } else {
                        R.string.widget_ovfiets_trip_info_last_ride_info_lock_description_smart
                    },
                ),
                color = NesTheme.colors.textDefault,
                style = NesTypography.textSm,
            )
        }

        // The whole button block, including the 8dp gap above and the 16dp gap below, exists only
        // when maintenanceReporting is true. Otherwise the summary ends with the clickable area's
        // bottom padding.
        if (rental.maintenanceReporting) {
            Spacer(Modifier.height(8.dp))

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The help button keeps the default button type, while the damage button below is
                // styled as secondary; both use the compact size.
                NesButton(
                    text = stringResource(id = R.string.widget_ovfiets_trip_info_last_ride_help_button),
                    enabled = true,
                    size = NesButtonSize.Compact,
                    onClick = { interaction.helpClick() },
                )

                Spacer(Modifier.width(8.dp))

                NesButton(
                    text = stringResource(id = R.string.widget_ovfiets_trip_info_last_ride_report_damage),
                    enabled = true,
                    type = NesButtonType.secondary,
                    size = NesButtonSize.Compact,
                    onClick = { interaction.reportDamageClick() },
                )
            }

            Spacer(Modifier.height(16.dp))
        }
    }
}
