/*
 * Plans a trip from a GPS position to a chosen autocomplete location and emits the first trip the
 * backend marks as optimal. It builds the destination, reads the train-type and ticket-type
 * preferences from PropertyService, and adds the transfer duration. It then sends the resulting
 * TravelRequest to ReisInfoApiService.
 */
package nl.ns.android.domein.home.widgets.favoritelocations

import android.content.Context

import nl.ns.feature.planner.preferences.TransferDurationService
import nl.ns.android.domein.autocomplete.AutoCompleteLocation
import nl.ns.android.domein.autocomplete.ReisVraagLocatieFactory
import nl.ns.android.domein.reisplanner.KaartsoortEnum
import nl.ns.android.domein.reisplanner.TreinsoortEnum
import nl.ns.android.service.PropertyService
import nl.ns.android.service.backendapis.reisinfo.ReisInfoApiService
import nl.ns.android.service.backendapis.reisinfo.domain.Location
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest
import nl.ns.android.service.backendapis.reisinfo.domain.Trip
import nl.ns.android.util.NamedGpsLocatie
import nl.ns.commonandroid.reisplanner.Locatie
import nl.ns.commonandroid.reisplanner.Station

import rx.Single

class GetNextTripOption(
    private val reisInfoApiService: ReisInfoApiService,
    private val context: Context,
    private val propertyService: PropertyService,
    private val transferDurationService: TransferDurationService,
) {

    operator fun invoke(fromLocation: Location, toLocation: AutoCompleteLocation): Single<Trip> {
        // A location with a station code becomes a Station built directly from its name,
        // coordinates and code. Any other location is converted by ReisVraagLocatieFactory.
        val toLocatie: Locatie = if (toLocation.stationCode.isNullOrEmpty()) {
            ReisVraagLocatieFactory.toLocatie(toLocation).get() as Locatie
        } else {
            //Maakt station locatie, aangezien het een station is
            Station(
                toLocation.name, null, toLocation.lat, toLocation.lng
            ).apply { code = toLocation.stationCode }
        }

        val treinsoortValue = propertyService.getProperty(
            "TREINSOORT",
            TreinsoortEnum.DEFAULT.name
        )
        // valueOf throws IllegalArgumentException unless the stored value is an exact
        // TreinsoortEnum name. When no value is stored, the DEFAULT name is used.
        val treinSoort: TreinsoortEnum = TreinsoortEnum.valueOf(treinsoortValue)
        val kaartsoortValue = propertyService.getProperty(
            "KAARTSOORT",
            KaartsoortEnum.DEFAULT.name
        )
        val kaartSoort: KaartsoortEnum = KaartsoortEnum.valueOf(kaartsoortValue)

        val tripRequest = TravelRequest().apply {
            setFromLocatie(NamedGpsLocatie(
                fromLocation.lat, fromLocation.lng
            ))
            setToLocatie(toLocatie)
            setMinimalChangeTime(transferDurationService.getTransferDuration())
            // High-speed trains are excluded for every train type except HSL, so DEFAULT excludes
            // them as well.
            setExcludeHighSpeedTrains(treinSoort !== TreinsoortEnum.HSL)
            // Only JAARABONNEMENT counts as a year card.
            setYearCard(kaartSoort === KaartsoortEnum.JAARABONNEMENT)
            setIsCriticalRequest(false)
        }

        // The trips are flattened and the first optimal one is taken. If no trip is optimal, first
        // emits NoSuchElementException, which reaches subscribers as an error.
        return reisInfoApiService.getTrips(
            tripRequest.createRequest(context),
            tripRequest.createHeaders()
        ).flatMapIterable { it.trips }.first { it.isOptimal }.toSingle()
    }

}
