/*
 * Defines the arguments for the trip details screen as Parcelable variants so they can pass
 * through navigation. The link variants store the recon context as a plain string and rebuild the
 * CtxRecon when it is read, while PreloadedSelectedTrip carries a whole Trip.
 */
package nl.ns.component.navigation.arguments

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import nl.ns.lib.travelplanner.domain.model.CtxRecon
import nl.ns.core.travelplanner.domain.model.Trip

/**
 * The argument passed to the trip details screen to show the details of a trip.
 */
sealed interface TripDetailsNavArgs : Parcelable {

  @Parcelize
  data class TripLink(
    val rawCtxRecon: String,
    val originName: String?,
    val destinationName: String?,
  ) : TripDetailsNavArgs {

    /**
     * A new CtxRecon is built from the stored string on every access; only the raw string is
     * parcelled.
     */
    val ctxRecon: CtxRecon
      get() = CtxRecon(rawCtxRecon)

    companion object {
      // Lets callers write TripLink(ctxRecon) with optional names, storing ctxRecon.value as the
      // raw string.
      operator fun invoke(
        ctxRecon: CtxRecon,
        originName: String? = null,
        destinationName: String? = null,
      ): TripLink = TripLink(ctxRecon.value, originName, destinationName)
    }
  }

  @Parcelize
  data class PreloadedSelectedTrip(
    val selectedTrip: Trip,
  ) : TripDetailsNavArgs

  /**
   * Same fields as TripLink, but a separate type, so the two link sources can be told apart.
   */
  @Parcelize
  data class WidgetLink(
    val rawCtxRecon: String,
    val originName: String?,
    val destinationName: String?,
  ) : TripDetailsNavArgs {

    val ctxRecon: CtxRecon
      get() = CtxRecon(rawCtxRecon)

    companion object {
      operator fun invoke(
        ctxRecon: CtxRecon,
        originName: String? = null,
        destinationName: String? = null,
      ): WidgetLink = WidgetLink(ctxRecon.value, originName, destinationName)
    }
  }
}
