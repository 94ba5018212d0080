/*
 * Maps each page kind to a numeric view-type code and builds the matching view holder, so the
 * adapter can go from page data to a code and back to a holder.
 */
package nl.ns.android.activity.storingen.pages

import android.content.Context

import nl.ns.android.activity.storingen.actueel.StoringenListView
import nl.ns.android.activity.storingen.gepland.WerkzaamhedenListView
import nl.ns.android.activity.storingen.kaart.StoringenKaartView

enum class StoringenViewType(val code: Int) {

    STORINGEN(0) {
        override fun createViewHolder(context: Context): StoringenListViewHolder =
            StoringenListViewHolder(StoringenListView(context))
    },
    WERKZAAMHEDEN(1) {
        override fun createViewHolder(context: Context): WerkzaamhedenListViewHolder =
            WerkzaamhedenListViewHolder(WerkzaamhedenListView(context))
    },
    KAART(2) {
        override fun createViewHolder(context: Context): StoringenViewHolder =
            StoringenKaartView(context).let {
                return@let it.mapView.mapView.let { mapView ->
                    mapView.onCreate(null)
                    StoringenKaartViewHolder(it)
                }
            }


    };

    companion object {
        fun fromCode(code: Int): StoringenViewType {
            values().forEach {
                if (it.code == code)
                    return it
            }
            // Unknown codes fall back to the list, so fromCode(7) returns STORINGEN.
            return STORINGEN
        }
    }
    abstract fun createViewHolder(context: Context): StoringenViewHolder
}
