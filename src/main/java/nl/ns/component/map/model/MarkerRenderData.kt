/*
 * Holds how markers of item type T are drawn: whether they cluster, a zoom threshold for
 * clustering, the cluster background and label margins, and a factory that builds MarkerDrawData
 * from an item, density, selection state, selection zoom and context.
 */
package nl.ns.component.map.model

import android.content.Context
import androidx.annotation.DrawableRes

public class MarkerRenderData<T : MarkerItem>(
    public val zoomLevelClusteringThreshold: Float,
    public val shouldCluster: Boolean = true,

    @DrawableRes
    public val clusterBackgroundDrawable: Int? = null,

    public val clusterTextMarginLeftDp: Float = CLUSTER_TEXT_MARGIN_LEFT_DP,

    public val clusterTextMarginTopDp: Float = CLUSTER_TEXT_MARGIN_TOP_DP,

    public val createDrawData: (
        item: T,
        density: Float,
        selected: Boolean,
        itemSelectionZoom: Float,
        context: Context
    ) -> MarkerDrawData
) {

    companion object {
        const val CLUSTER_TEXT_MARGIN_LEFT_DP: Float = 22f

        const val CLUSTER_TEXT_MARGIN_TOP_DP: Float = 1f
    }
}
