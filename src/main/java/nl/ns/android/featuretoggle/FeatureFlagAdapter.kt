/*
 * Feeds an array of feature flags into a RecyclerView, one item_feature_flag row per flag. Rows
 * are inflated here and filled by FeatureFlagViewHolder.bind with the flag at that position. The
 * item count is the array length.
 */
package nl.ns.android.featuretoggle

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nl.ns.android.activity.R
import nl.ns.lib.featuretoggle.domain.FeatureFlag

class FeatureFlagAdapter<T : FeatureFlag.SingleValue>(
    val items: Array<T>
) : RecyclerView.Adapter<FeatureFlagViewHolder<T>>() {
    override fun onBindViewHolder(holder: FeatureFlagViewHolder<T>, position: Int) {
        holder.bind(items[position])
    }

    /**
     * attachToRoot is false because RecyclerView attaches each row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureFlagViewHolder<T> =
        FeatureFlagViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_feature_flag, parent, false)
        )

    override fun getItemCount(): Int = items.size
}
