package nl.ns.feature.trainradar.ui

import com.google.android.gms.maps.model.LatLng
import nl.ns.component.common.legacy.ui.util.extensions.dp

private val northLimit = LatLng(+53.106445, +7.232429) // most north, most east coordinates of map
private val southLimit = LatLng(+51.291116, +3.471637)

private val dividerWidth = 2.dp
