/*
 * A classic Android view that hosts Compose content showing a header for a train journey at one
 * stop: an NS logo or operator name, the category name, the journey number and the direction.
 * Callers push a Journey and a uicCode through updateUI. Both values are kept in Compose state, so
 * any change recomposes Content. Content looks up the stop and draws TrainMaterialHeader inside
 * NesTheme. The header reads only the stop's first departure product and its destination, and the
 * previews build sample stops to exercise these paths.
 */
package nl.ns.feature.train.details.views.info.header

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import java.time.ZonedDateTime
import nl.ns.component.common.util.Constants
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.departures.domain.train.Product
import nl.ns.lib.departures.domain.train.toProduct
import nl.ns.lib.departures.domain.trainjourney.DepartureArrival
import nl.ns.lib.departures.domain.trainjourney.Journey
import nl.ns.lib.departures.domain.trainjourney.JourneyStop
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Custom View to display train material header based on uicCode
 *
 * @param context context
 * @param attrs attributeSet Optional
 */
class TrainDetailHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AbstractComposeView(context, attrs) {
    /**
     * Held as Compose state so that writes from updateUI trigger recomposition; it stays null
     * until updateUI is first called, and then nothing is drawn.
     */
    private val journeyState: MutableState<Journey?> = mutableStateOf(null)
    /**
     * Starts empty and is read together with journeyState on every pass of Content.
     */
    private val uicCodeState: MutableState<String> = mutableStateOf("")

    @Composable
    override fun Content() {
        val journey = journeyState.value
        // The current time in Constants.DEFAULT_ZONE_ID is read anew on each recomposition and
        // passed with the code to findStop; it is not stored.
        val selectedStop = journey?.findStop(uicCodeState.value, ZonedDateTime.now(Constants.DEFAULT_ZONE_ID))

        // With no journey or no matching stop, Content emits nothing, so the view stays blank
        // rather than showing a placeholder.
        selectedStop?.let {
            NesTheme {
                TrainMaterialHeader(it)
            }
        }
    }

    /**
     * Sets both state holders; Content reads their latest values on its next pass.
     */
    fun updateUI(journey: Journey, uicCode: String) {
        journeyState.value = journey
        uicCodeState.value = uicCode
    }
}

@Composable
fun TrainMaterialHeader(stop: JourneyStop) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Only the first departure's product is used; with no departures or no product the whole
        // row is skipped, leaving at most the direction line.
        stop.departures.firstOrNull()?.product?.let { product ->
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                // isNs decides both whether the logo is drawn and whether the operator name is
                // prefixed to the title text.
                if (product.isNs()) {
                    Icon(
                        modifier = Modifier
                            .width(30.dp)
                            .padding(
                                end = NesTheme.dimens.spacing_1,
                                bottom = 1.dp
                            ),
                        painter = painterResource(nl.ns.nessie.components.R.drawable.ic_nes_logo_ns_logo),
                        contentDescription = null,
                        tint = NesTheme.colors.logoDefault
                    )
                }

                // For a non-NS product with operatorName "Arriva" and longCategoryName "Train"
                // this yields "Arriva Train". For an NS product with "Intercity" it yields
                // "Intercity". trim drops the stray space when a name is null, so "Arriva "
                // becomes "Arriva".
                val text = buildString {
                    if (!product.isNs()) {
                        append(product.operatorName.orEmpty())
                        append(" ")
                    }
                    append(product.longCategoryName.orEmpty())
                }.trim()

                // weight(1f) gives the title the remaining row width, which pushes the journey
                // number to the end.
                NesText(
                    text = text,
                    modifier = Modifier
                        .padding(end = NesTheme.dimens.spacing_2)
                        .weight(1f),
                    color = NesTheme.colors.textHeading,
                    style = NesTypography.headingBoldXl
                )

                // The localized label and the number are joined by a space, giving the label
                // followed by " 3057" in the previews; a null number omits this text.
                product.number?.let {
                    NesText(
                        text = stringResource(id = R.string.vehicle_details_journey) + " " + it,
                        color = NesTheme.colors.textHeading,
                        style = NesTypography.textBoldBase
                    )
                }
            }
        }
        // The destination is passed as the format argument of the string resource; a null
        // destination leaves the direction line out.
        stop.destination?.let {
            NesText(
                text = stringResource(id = R.string.vehicle_details_direction_param, it),
                modifier = Modifier.padding(top = NesTheme.dimens.spacing_2),
                color = NesTheme.colors.textBody,
                style = NesTypography.textBase
            )
        }
    }
}

@PreviewDayNight
@Composable
fun TrainMaterialHeaderViewDefault() {
    val departure = DepartureArrival(product = Product(operatorCode = "ns", number = "3057", longCategoryName = "Intercity").toProduct())
    val stop = JourneyStop().apply {
        this.destination = "Den Haag"
        this.addDeparture(departure)
        this.addArrival(DepartureArrival())
    }
    NesTheme {
        TrainMaterialHeader(stop)
    }
}

@Preview
@Composable
fun TrainMaterialHeaderViewNoDestination() {
    // Operator code "Other" with an operator name and a null destination, so only the product row
    // is drawn.
    val departure = DepartureArrival(product = Product(operatorCode = "Other", number = "3057", longCategoryName = "Train", operatorName = "Arriva").toProduct())
    val stop = JourneyStop().apply {
        this.destination = null
        this.addDeparture(departure)
        this.addArrival(DepartureArrival())
    }
    NesTheme {
        TrainMaterialHeader(stop)
    }
}

@PreviewDayNight
@Composable
fun TrainMaterialHeaderViewNotNS() {
    // Same product as the preview above but with a destination, so both the title row and the
    // direction line appear.
    val departure = DepartureArrival(product = Product(operatorCode = "Other", number = "3057", longCategoryName = "Train", operatorName = "Arriva").toProduct())
    val stop = JourneyStop().apply {
        this.destination = "Den Haag"
        this.addDeparture(departure)
        this.addArrival(DepartureArrival())
    }
    NesTheme {
        TrainMaterialHeader(stop)
    }
}
