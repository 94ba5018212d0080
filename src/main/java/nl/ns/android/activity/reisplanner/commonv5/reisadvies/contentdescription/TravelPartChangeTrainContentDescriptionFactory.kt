/*
 * Builds the spoken description of a change between trains: arrival station, time, track and exit
 * side, then the next train's departure time and track, then a cross-platform notice or the
 * transfer time. Missing values become empty strings, so the format arguments keep their
 * positions.
 */
package nl.ns.android.activity.reisplanner.commonv5.reisadvies.contentdescription

import android.content.Context

import nl.ns.android.activity.R
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.ExitSideFormatter
import nl.ns.android.service.backendapis.reisinfo.domain.Leg
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest
import nl.ns.android.util.reisinfo.StationsUtil
import nl.ns.commonandroid.util.Optional

class TravelPartChangeTrainContentDescriptionFactory : ContentDescriptionAbstractFactory() {

    /**
     * Appends a comma after the formatted side, so with an exit side the track part reads like "5,
     * <side>," and without one "5, ".
     */
    private fun getExitSide(context: Context, leg: Leg): String =
        leg.destination.exitSide.run {
            if (isPresent) {
                ExitSideFormatter(context).let { formatter ->
                    "${formatter.format(leg.destination.exitSide)},"
                }
            } else {
                ""
            }
        }

    /**
     * Returns an empty string when there is neither a cross-platform transfer nor a next leg; the
     * final text then ends in ". . ".
     */
    private fun getTransferTrainInfo(context: Context, leg: Leg, nextLeg: Leg?): String =
        when {
            // A cross-platform transfer takes precedence even when a next leg exists, so no minute
            // count is spoken then.
            leg.crossPlatformTransfer -> {
                context.getString(R.string.reisadvies_crossplatform)
            }
            // The seconds between arrival and the next departure are divided by 60, so 420 seconds
            // gives 7; that value both picks the plural form and fills it.
            nextLeg != null -> {
                (leg.destination.dateTime.numSecondsFrom(nextLeg.origin.dateTime) / 60).let { transferTimeInMinutes ->
                    context
                        .resources
                        .getQuantityString(R.plurals.minutes, transferTimeInMinutes.toInt(), transferTimeInMinutes)
                        .let { transferTime -> "$transferTime ${context.getString(R.string.reisadvies_overstap)}" }
                }
            }
            else -> ""
        }

    override fun getContentDescription(
        context: Context,
        leg: Leg,
        nextLeg: Optional<Leg>,
        travelRequest: TravelRequest?
    ): String {
        val stopStation =
            StationsUtil.getStationByUicCode(leg.destination.uicCode)

        val nextOrigin =
            if (nextLeg.isPresent) nextLeg.get().origin else null

        // The five arguments fill the template in this order: station, arrival time, track with
        // exit side, departure time and departure track.
        val optionalParams: List<Any?> =
            listOf(
                if (stopStation.isPresent) stopStation.get().name else "",
                getTime(context, leg.destination.dateTime, leg.destination.delayInMinutes),
                "${leg.destination.track}, ${getExitSide(context, leg)}",
                if (nextOrigin != null) getTime(context, nextOrigin.dateTime, nextOrigin.delayInMinutes) else "",
                if (nextOrigin != null) nextOrigin.track else ""
            )
        // nextLeg.get() is called only when nextLeg is present, so the nextLeg == null branch of
        // getTransferTrainInfo is reached when there is no next leg.
        return StringBuilder(
            context
                .getString(R.string.reisadvies_overstap_aankomst_trein_blind, *optionalParams.toTypedArray())
        )
            .append(". ")
            .append(getTransferTrainInfo(context, leg, if (nextLeg.isPresent) nextLeg.get() else null))
            .append(". ")
            .toString()
    }
}
