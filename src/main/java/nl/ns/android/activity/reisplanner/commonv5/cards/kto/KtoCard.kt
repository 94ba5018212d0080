/*
 * Builds the give-feedback card: a button that opens the feedback questionnaire screen and, when a
 * more-info URL is configured, a menu-bar link that opens that URL in an external viewer. All
 * wiring happens once in init, including visibility, which follows a feature flag.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.kto

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import io.reactivex.disposables.CompositeDisposable
import nl.ns.android.feedbackKto.ui.FeedbackKtoActivity
import nl.ns.component.widgets.mijnns.configuration.WidgetType
import nl.ns.component.widgets.mijnns.legacy.common.AbstractCard
import nl.ns.framework.localization.content.legacy.R
import nl.ns.framework.remoteconfig.FeatureFlagParameterRepository
import nl.ns.lib.featuretoggle.domain.FeatureFlag
import nl.ns.lib.featuretoggle.domain.repository.FeatureFlagRepository
import nl.ns.spaghetti.databinding.CardKto3Binding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@SuppressLint("ViewConstructor")
class KtoCard(context: Context, uuid: String): AbstractCard(context, uuid), KoinComponent {

    override val cardType: WidgetType = WidgetType.GIVE_FEEDBACK

    /**
     * Both repositories are injected lazily through Koin and are first resolved when init reads
     * them.
     */
    private val featureFlagRepository: FeatureFlagRepository by inject()
    private val featureFlagParameterRepository: FeatureFlagParameterRepository by inject()

    /**
     * This must stay above the init block, because property initializers and init blocks run in
     * source order and init uses binding.
     */
    private val binding = CardKto3Binding.inflate(LayoutInflater.from(context), this)

    init {
        val kto3MoreInfoUrl = featureFlagParameterRepository.getKto3MoreInfoUrl()
        // An empty URL means no link, so the link text and click listener are set only when a URL
        // is present.
        if (kto3MoreInfoUrl.isNotEmpty()) {
            binding.cardMenuBarView.setLinkTextRes(R.string.kto_meer_info)
            binding.cardMenuBarView.setOnLinkClickedListener {
                ContextCompat.startActivity(
                    context,
                    Intent(Intent.ACTION_VIEW, Uri.parse(kto3MoreInfoUrl)),
                    null
                )
            }
        }
        binding.ktoButton.setOnClickListener {
            context.startActivity(FeedbackKtoActivity.getIntent(context, "widgetButton"))
        }

        // The flag is read only once, here, so a flag change shows or hides the card only when a
        // new card is constructed.
        visibility = if (featureFlagRepository.get(FeatureFlag.SingleValue.KtoQuestionnaire)) VISIBLE else GONE
    }

    override fun attachedToWindow() {}

    override fun update(compositeDisposable: CompositeDisposable) {

    }
}
