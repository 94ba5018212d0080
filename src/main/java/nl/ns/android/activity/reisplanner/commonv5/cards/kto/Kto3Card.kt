/*
 * Builds a fixed feedback card: a button that opens the KTO3 feedback screen, an optional
 * more-info link taken from a feature-toggle URL, and visibility tied to a feature flag. All
 * wiring happens once in init, and the lifecycle overrides do nothing, so the card never changes
 * after construction.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.kto

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import nl.ns.android.activity.R
import nl.ns.android.activity.databinding.CardKto3Binding
import nl.ns.android.activity.feedbackKto.FeedbackKto3Activity
import nl.ns.android.activity.reisplanner.commonv5.cards.common.AbstractCard
import nl.ns.android.activity.reisplanner.commonv5.cards.dynamic.WidgetType
import nl.ns.android.featuretoggle.FeatureTogglePreference
import nl.ns.android.featuretoggle.RuntimeBehavior
import nl.ns.lib.featuretoggle.domain.FeatureFlag
import rx.subscriptions.CompositeSubscription

@SuppressLint("ViewConstructor")
class Kto3Card(context: Context, uuid: String) : AbstractCard(context, uuid) {

    private val binding: CardKto3Binding =
        CardKto3Binding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The link text and listener are set only when the URL is non-null and non-empty;
        // otherwise the menu bar gets no link.
        FeatureTogglePreference.getKto3MoreInfoUrl()?.let {
            if (it.isNotEmpty()) {
                binding.cardMenuBarView.setLinkTextRes(R.string.kto_meer_info)
                binding.cardMenuBarView.setOnLinkClickedListener {
                    // Opens the configured URL with a generic view intent and no extra options
                    // bundle.
                    ContextCompat.startActivity(
                        context,
                        Intent(Intent.ACTION_VIEW, Uri.parse(it)),
                        null
                    )
                }
            }
        }

        binding.ktoButton.setOnClickListener {
            // Passes the fixed string "widgetButton" to the intent builder.
            context.startActivity(FeedbackKto3Activity.getIntent(context, "widgetButton"))
        }

        // GONE rather than INVISIBLE, so a disabled card takes no layout space; the flag is read
        // only here, at construction.
        visibility =
            if (!RuntimeBehavior.isFeatureEnabled(FeatureFlag.KTO_QUESTIONNAIRE)) GONE else VISIBLE
    }

    override fun getCardType() = WidgetType.GIVE_FEEDBACK

    override fun attachedToWindow() = Unit

    override fun cleanUp() = Unit

    /**
     * Nothing to refresh, since all content is set in init.
     */
    override fun update(compositeSubscription: CompositeSubscription?) = Unit
}
