/*
 * Backs a home widget that shows up to five highlighted feature cards. start() loads the features
 * for the configured language on an IO thread, turns them into cards and posts Success or Error to
 * event on the main thread. User actions log an analytics event and post a Navigation value.
 * Marking a card as shown and marking the features as highlighted run in the background, and their
 * results and errors are ignored. Every subscription goes into one CompositeDisposable, which is
 * cleared in onCleared so that no callbacks run after that.
 */
package nl.ns.android.ui.home.widget.highlightedfeatures

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import nl.ns.android.domein.home.widgets.highlightfeatures.GetHighlightFeatures
import nl.ns.android.domein.home.widgets.highlightfeatures.HighlightedFeature
import nl.ns.android.domein.home.widgets.highlightfeatures.MarkHighlightedFeatureAsShown
import nl.ns.android.domein.home.widgets.highlightfeatures.SetFeaturesHighlighted
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.localization.GetConfiguredLanguage

class HighlightedFeaturesWidgetViewModel(
    private val getHighlightFeatures: GetHighlightFeatures,
    private val getConfiguredLanguage: GetConfiguredLanguage,
    private val markHighlightedFeatureAsShown: MarkHighlightedFeatureAsShown,
    private val setFeaturesHighlighted: SetFeaturesHighlighted,
    private val analyticsTracker: AnalyticsTracker,
) : ViewModel() {

    /**
     * Holds all the subscriptions made here so that onCleared can dispose of them together.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    val event: MutableLiveData<Result> = MutableLiveData<Result>()
    val navigation = SingleLiveEvent<Navigation>()

    sealed interface Result {
        data object Error : Result

        data class Success(val cards: List<FeatureCard>) : Result
    }

    /**
     * showLink is true exactly when url is non-null, as set in mapToCard. onLinkClicked depends on
     * this.
     */
    data class FeatureCard(
        val id: String,
        val image: String,
        val description: String,
        val showLink: Boolean,
        val url: String? = null,
    )

    /**
     * Every feature is mapped before take(MAX_FEATURES) keeps the first five. For example, eight
     * features give eight cards, and the last three are dropped. An empty list still posts Success
     * with no cards. A failure posts Error, which carries no detail.
     */
    private fun fetchFeatures() {
        compositeDisposable.add(
            getHighlightFeatures(getConfiguredLanguage())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { highlightedFeatures ->
                    highlightedFeatures.map {
                        mapToCard(it)
                    }.take(MAX_FEATURES)
                }
                .subscribe(
                    { event.setValue((Result.Success(it))) },
                    { event.setValue(Result.Error) },
                )
        )
    }

    private fun mapToCard(feature: HighlightedFeature): FeatureCard {
        return FeatureCard(
            id = feature.id,
            image = feature.image,
            description = feature.description,
            showLink = feature.url != null,
            url = feature.url,
        )
    }

    /**
     * The empty error handler stops a failure from reaching RxJava's global error handler. A
     * failed mark is not retried.
     */
    private fun markFeatureAsSeen(featureCard: FeatureCard) {
        compositeDisposable.add(
            markHighlightedFeatureAsShown(featureCard.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { },
                    { },
                )
        )
    }

    fun onCardSeen(card: FeatureCard) {
        markFeatureAsSeen(card)
    }

    /**
     * clear() disposes of every pending call and runs before the base class cleanup.
     */
    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }

    fun onCloseClicked() {
        analyticsTracker.trackLegacyEvent(ANALYTICS_CATEGORY, ANALYTICS_ACTION, ANALYTICS_ACTION_LABEL_DONE)
        // Posting an empty Success removes the cards from any observer before the Hide navigation
        // is sent.
        event.setValue((Result.Success(emptyList())))
        navigation.setValue(Navigation.Hide)
    }

    fun onFeaturesSeen() {
        analyticsTracker.trackLegacyEvent(ANALYTICS_CATEGORY, ANALYTICS_ACTION, ANALYTICS_ACTION_LABEL_SEEN)
        // The analytics event is logged before the call starts, so it is recorded whether or not
        // setFeaturesHighlighted succeeds. Failures are ignored here as well.
        compositeDisposable.add(
            setFeaturesHighlighted()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { },
                    { },
                )
        )
    }

    fun onLinkClicked(featureCard: FeatureCard) {
        // The label puts the card id between the prefix and the suffix. For example, id "abc"
        // gives "card_button_abc_tapped".
        analyticsTracker.trackLegacyEvent(ANALYTICS_CATEGORY, ANALYTICS_ACTION, "$ANALYTICS_ACTION_LABEL_CARD_PREFIX${featureCard.id}$ANALYTICS_ACTION_LABEL_CARD_SUFFIX")
        // The non-null assertion throws if url is null, so this must only be called for cards
        // whose showLink is true.
        navigation.setValue(Navigation.Link(featureCard.url!!))
    }

    /**
     * beforeViewing selects the analytics label. True logs the start-screen settings tap and false
     * logs the end-screen one. Both lead to the same Settings navigation.
     */
    fun onSettingsClicked(beforeViewing: Boolean) {
        analyticsTracker.trackLegacyEvent(
            ANALYTICS_CATEGORY,
            ANALYTICS_ACTION,
            if (beforeViewing) {
                ANALYTICS_ACTION_LABEL_START_SETTINGS
            } else {
                ANALYTICS_ACTION_LABEL_END_SETTINGS
            },
        )
        navigation.setValue(Navigation.Settings)
    }

    fun onStartViewingHighlightsClicked() {
        analyticsTracker.trackLegacyEvent(ANALYTICS_CATEGORY, ANALYTICS_ACTION, ANALYTICS_ACTION_LABEL_START)
        navigation.setValue(Navigation.Start)
    }

    /**
     * Each call starts a new fetch and adds it to the disposable. If start runs more than once,
     * whichever fetch finishes last sets the value of event.
     */
    fun start() {
        fetchFeatures()
    }

    sealed interface Navigation {
        data object Hide : Navigation

        data object Start : Navigation

        data object Settings : Navigation

        data class Link(val url: String) : Navigation
    }

    companion object {
        private const val MAX_FEATURES = 5
        private const val ANALYTICS_CATEGORY = "Widget"
        private const val ANALYTICS_ACTION = "highlighted_features"
        private const val ANALYTICS_ACTION_LABEL_SEEN = "features_seen"
        private const val ANALYTICS_ACTION_LABEL_CARD_PREFIX = "card_button_"
        private const val ANALYTICS_ACTION_LABEL_CARD_SUFFIX = "_tapped"
        private const val ANALYTICS_ACTION_LABEL_DONE = "end_button_close_tapped"
        private const val ANALYTICS_ACTION_LABEL_START = "start_button_start_tapped"
        private const val ANALYTICS_ACTION_LABEL_START_SETTINGS = "start_button_settings_tapped"
        private const val ANALYTICS_ACTION_LABEL_END_SETTINGS = "end_button_settings_tapped"
    }
}
