/*
 * Renders a text label on a tinted callout background into a bitmap and adds it to a GoogleMap as
 * a marker icon at the given position. Anchor's u and v are passed to MarkerOptions.anchor, so
 * they are fractions of the icon's width and height.
 */
package nl.ns.feature.favorite.location.fragment.util

import android.content.Context
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import nl.ns.component.common.legacy.ui.R
import nl.ns.component.common.util.drawToBitmapWithLayout

object MarkerFactory {
  fun newCalloutMarker(context: Context?, centerLocation: LatLng, markerText: String?, map: GoogleMap, anchor: Anchor): Marker? {
    // Without a context no view can be built, so no marker is added and null is returned.
    if (context == null) {
      return null
    }

    val textView = AppCompatTextView(context)
    textView.setTextAppearance(R.style.TextAppearance_NS_Small_Bold)
    textView.setTextColor(ContextCompat.getColor(context, nl.ns.nessie.components.R.color.BadgeDefaultText))
    textView.text = markerText
    textView.background = ContextCompat.getDrawable(context, nl.ns.feature.favorite.location.R.drawable.marker_callout)
    textView.backgroundTintList = ContextCompat.getColorStateList(context, nl.ns.nessie.components.R.color.BadgeDefaultBg)
    textView.gravity = Gravity.CENTER

    // The view is laid out and drawn once here; later changes to textView do not reach the marker.
    val bitmap = textView.drawToBitmapWithLayout()

    return map.addMarker(MarkerOptions()
      .position(centerLocation)
      .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
      .anchor(anchor.u, anchor.v))
  }

  class Anchor(val u: Float, val v: Float)
}
