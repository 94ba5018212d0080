/*
 * Builds trip-row display strings: the track label, its accessibility description and a planned
 * time of day. The description wraps the track label in a further resource string, so both return
 * null when the origin or destination has no track.
 */
package nl.ns.feature.planner.trip.rows

import android.content.Context
import java.time.ZonedDateTime
import nl.ns.component.planner.trip.rows.start.TripLegStartFormatter
import nl.ns.core.travelplanner.domain.model.Product
import nl.ns.core.travelplanner.domain.model.TripOriginDestination
import nl.ns.feature.planner.trip.R

fun getTrackContentDescriptionString(context: Context, originDestination: TripOriginDestination, product: Product?): String? =
	getTrackString(context, originDestination, product)?.let {
		context.getString(R.string.trip_row_track_content_description, it)
	}

fun getTrackString(context: Context, originDestination: TripOriginDestination, product: Product?): String? =
	originDestination.track?.let { track ->
		if (product?.isTrain == true) {
			context.getString(nl.ns.framework.localization.content.legacy.R.string.delen_spoor, track)
		} else {
			context.getString(nl.ns.framework.localization.content.legacy.R.string.delen_perron, track)
		}
	}

/**
 * Null for a null time, otherwise the time of day as "HH:mm".
 */
fun ZonedDateTime?.getTimeString(): String? = TripLegStartFormatter.formatPlannedDateTime(this)
