/*
 * Shows feature cards between an explanation header and a closing footer, so the list has
 * features.size + 2 rows or none at all. Row positions are mapped to view types, and each row is
 * bound to its holder. Clicks are passed to nullable callbacks that the owner sets. The
 * RecyclerView is captured on attach, so startViewingFeatures only works after the adapter is
 * attached.
 */
package nl.ns.android.ui.home.widget.highlightedfeatures

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import nl.ns.android.ui.home.widget.highlightedfeatures.HighlightedFeaturesWidgetViewModel.FeatureCard
import nl.ns.spaghetti.R
import nl.ns.spaghetti.databinding.ItemHighlightedFeatureBinding
import nl.ns.spaghetti.databinding.ItemHighlightedFeatureExplanationBinding
import nl.ns.spaghetti.databinding.ItemHighlightedFeatureFinishedExplanationBinding

class HighlightedFeaturesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigned in onAttachedToRecyclerView. Reading it earlier throws, because it is lateinit.
     */
    private lateinit var recyclerView: RecyclerView

    /**
     * The argument is true when the header's settings button is clicked and false when the
     * footer's is clicked.
     */
    var onSettingsClicked: ((viewFeaturesButtonShowing: Boolean) -> Unit)? = null
    var onStartViewingFeaturesClicked: (() -> Unit)? = null
    var onCloseClicked: (() -> Unit)? = null
    var linkClicked: ((FeatureCard) -> Unit)? = null

    var features: List<FeatureCard> = emptyList()
        set(value) {
            field = value
            // Every row is redrawn, including the header, because the header shows the feature
            // count.
            notifyDataSetChanged()
        }

    /**
     * Position 0 is the header, so the first feature sits at position 1. With 3 features these
     * indexes are 1 and 3.
     */
    val firstFeatureIndex: Int get() = if (features.isEmpty()) 0 else 1
    val lastFeatureIndex: Int get() = features.size

    override fun getItemCount(): Int {
        // An empty list shows nothing at all, not even the header or footer. For 3 features the
        // count is 5.
        return if (features.isEmpty()) 0 else features.size + 2
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> EXPLANATION_TYPE
            // lastIndex + 2 equals size + 1, which is the final position. For 3 features that is 2
            // + 2 = 4. With no features there are no rows, so this branch is never reached.
            features.lastIndex + 2 -> FINISHED_EXPLANATION_TYPE
            else -> FEATURE_TYPE
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // position - 1 skips the header: position 1 binds features[0].
        when (holder) {
            is FeatureViewHolder -> holder.bind(features[position - 1])
            is ExplanationViewHolder -> holder.bind(amount = features.size.toString())
            is FinishedExplanationViewHolder -> holder.bind()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            EXPLANATION_TYPE -> ExplanationViewHolder(
                itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_highlighted_feature_explanation, parent, false)
            )
            FEATURE_TYPE -> FeatureViewHolder(
                itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_highlighted_feature, parent, false)
            )
            FINISHED_EXPLANATION_TYPE -> FinishedExplanationViewHolder(
                itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_highlighted_feature_finished_explanation, parent, false)
            )
            else -> error("unknown viewType: $viewType")
        }

    fun startViewingFeatures() {
        // Position 1 is the first feature card, just after the header.
        recyclerView.smoothScrollToPosition(1)
    }

    inner class FeatureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ItemHighlightedFeatureBinding.bind(itemView)

        fun bind(item: FeatureCard) {
            Picasso.get().load(item.image).fit().centerCrop().into(binding.image)
            binding.description.apply {
                text = item.description
                // Fixing the text to two lines makes the autosize below shrink long descriptions
                // from 14sp down to 5sp, in 1sp steps, until they fit.
                setLines(2)
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    this,
                    5,
                    14,
                    1,
                    TypedValue.COMPLEX_UNIT_SP,
                )
            }
            // Both branches set the click listener. A recycled holder therefore never keeps the
            // previous item's listener or chevron state.
            if (item.showLink) {
                binding.linkChevron.isVisible = true
                itemView.setOnClickListener {
                    linkClicked?.invoke(item)
                }
            } else {
                binding.linkChevron.isVisible = false
                itemView.setOnClickListener(null)
            }
        }
    }

    inner class ExplanationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ItemHighlightedFeatureExplanationBinding.bind(itemView)

        fun bind(amount: String) {
            binding.tipsAmount.text = amount
            // Listeners are set again on every bind and read the callback when clicked, so
            // callbacks assigned later still take effect.
            binding.headerSettings.setOnClickListener { onSettingsClicked?.invoke(true) }
            binding.headerViewFeatures.setOnClickListener { onStartViewingFeaturesClicked?.invoke() }
        }
    }

    inner class FinishedExplanationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ItemHighlightedFeatureFinishedExplanationBinding.bind(itemView)

        fun bind() {
            binding.footerSettings.setOnClickListener { onSettingsClicked?.invoke(false) }
            binding.closeFeatures.setOnClickListener { onCloseClicked?.invoke() }
        }
    }

    companion object {
        /**
         * These are arbitrary distinct view-type ids, used only inside this adapter.
         */
        private const val EXPLANATION_TYPE = 80085
        private const val FEATURE_TYPE = 80086
        private const val FINISHED_EXPLANATION_TYPE = 80087
    }
}
