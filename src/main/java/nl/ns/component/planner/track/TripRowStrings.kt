/*
 * Builds track labels for a trip row's origin or destination, plus a content description that
 * embeds that label.
 */
package nl.ns.component.planner.track

import android.content.Context
import nl.ns.core.travelplanner.domain.model.Product
import nl.ns.core.travelplanner.domain.model.TripOriginDestination
import nl.ns.framework.localization.content.legacy.R

fun getTrackContentDescriptionString(context: Context, originDestination: TripOriginDestination, product: Product?): String? {
    // A missing track gives no label, so no description is produced either.
    val trackString = getTrackString(context, originDestination, product) ?: return null
    return context.getString(R.string.trip_row_track_content_description, trackString)
}

fun getTrackString(context: Context, originDestination: TripOriginDestination, product: Product?): String? {
    val track = originDestination.track ?: return null

    // A null product takes the non-train string, as any non-train product does.
    return if (product != null && product.isTrain)
        context.getString(R.string.delen_spoor, track)
    else
        context.getString(R.string.delen_perron, track)
}
