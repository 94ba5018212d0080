/*
 * Feedback card for the widget list. It inflates its layout into itself, marks the title as an
 * accessibility heading and sends clicks to a FeedbackWidgetInteraction given through
 * setInteraction. The more-info link passes a URL read from string resources, and the feedback
 * button passes nothing. Updates and window attachment do nothing here.
 */
package nl.ns.feature.planner.home.components.widget.card.feedback

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ViewCompat
import io.reactivex.disposables.CompositeDisposable
import nl.ns.component.widgets.mijnns.legacy.common.AbstractCard
import nl.ns.feature.planner.home.databinding.FeedbackWidgetBinding
import nl.ns.framework.localization.content.R
import nl.ns.lib.widgets.domain.WidgetType
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

@SuppressLint("ViewConstructor")
class FeedbackWidget(
    context: Context,
    uuid: String
) : AbstractCard(context, uuid), KoinComponent {

    override val cardType = WidgetType.GIVE_FEEDBACK
    override fun attachedToWindow() {
    }

    override fun update(compositeDisposable: CompositeDisposable) = Unit

    /**
     * Inflating with this card as the parent attaches the layout to the card. It is declared above
     * the init block so the binding exists when init runs.
     */
    private val binding: FeedbackWidgetBinding = FeedbackWidgetBinding.inflate(LayoutInflater.from(context), this)

    init {
        ViewCompat.setAccessibilityHeading(binding.title, true)
    }

    /**
     * A null interaction removes both click listeners, so taps stop reaching an earlier
     * interaction. The link text set before is left in place.
     */
    fun setInteraction(interaction: FeedbackWidgetInteraction?) {
        if (interaction != null) {
            binding.cardMenuBarView.linkTextRes = nl.ns.framework.localization.content.legacy.R.string.kto_meer_info
            binding.cardMenuBarView.onLinkClickedListener = {
                openMoreInfo(this, interaction)
            }
            binding.giveFeedback.setOnClickListener { view: View ->
                handleGiveFeedbackClick(interaction, view)
            }
        } else {
            binding.cardMenuBarView.onLinkClickedListener = null
            binding.giveFeedback.setOnClickListener(null)
        }
    }

    private fun openMoreInfo(
        widget: FeedbackWidget,
        interaction: FeedbackWidgetInteraction
    ) {
        // The URL is read from the card's context at click time, so it follows the current
        // resource configuration.
        val url = widget.context.getString(R.string.kto_more_info_url)
        interaction.onMoreInfoButtonClick(url)
    }

    private fun handleGiveFeedbackClick(
        interaction: FeedbackWidgetInteraction,
        view: View,
    ) {
        interaction.onGiveFeedbackClick()
    }
}
