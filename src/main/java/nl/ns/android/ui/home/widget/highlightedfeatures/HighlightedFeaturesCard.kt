/*
 * Shows a home-screen card that hosts a HighlightedFeaturesWidget inside the common card layout.
 * On each update it checks, for the configured language, whether features should be highlighted.
 * The check runs on the IO scheduler, and the result is handled on the main thread, which starts
 * or hides the widget. Its dependencies come from Koin.
 */
package nl.ns.android.ui.home.widget.highlightedfeatures

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import nl.ns.android.domein.home.widgets.highlightfeatures.ShouldHighlightFeatures
import nl.ns.component.widgets.databinding.CardCommonBinding
import nl.ns.component.widgets.mijnns.configuration.WidgetType
import nl.ns.component.widgets.mijnns.legacy.common.AbstractCard
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.spaghetti.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@SuppressLint("ViewConstructor")
class HighlightedFeaturesCard(
    context: Context,
    uuid: String
) : AbstractCard(context, uuid), KoinComponent {
    /**
     * The card uses an empty context menu.
     */
    override val contextMenuResourceId: Int = R.menu.card_empty_context_menu
    override val cardType = WidgetType.HIGHLIGHTED_FEATURES

    override fun providesOwnBackground(): Boolean {
        return true
    }

    private val binding: CardCommonBinding

    private val shouldHighlightFeatures: ShouldHighlightFeatures by inject()
    private val getConfiguredLanguage: GetConfiguredLanguage by inject()

    private var highlightedFeaturesWidget: HighlightedFeaturesWidget

    init {
        binding = CardCommonBinding.inflate(LayoutInflater.from(context), this)
        // The common layout's placeholder content is cleared, so the holder contains only the
        // widget.
        binding.mainViewHolder.removeAllViews()
        HighlightedFeaturesWidget(context)
            .also(binding.mainViewHolder::addView)
            .let { highlightedFeaturesWidget = it }
    }

    @SuppressLint("CheckResult")
    override fun update(compositeDisposable: CompositeDisposable) {
        // The language is read on every update. The subscription goes into the caller's
        // disposable, which therefore controls its lifetime. An error hides the widget, the same
        // as a false result.
        compositeDisposable.add(shouldHighlightFeatures(getConfiguredLanguage())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { shouldHighlight ->
                    if (shouldHighlight) {
                        highlightedFeaturesWidget.start()
                    } else {
                        highlightedFeaturesWidget.hide()
                    }
                },
                { highlightedFeaturesWidget.hide() }
            ))
    }
}
