/*
 * A legacy widget card of type TIPS_AND_TRICKS that only hosts the Compose-based
 * TipsAndTricksView, added once at construction. Its update adds nothing to the given
 * CompositeDisposable, and it reports that it provides its own background.
 */
package nl.ns.feature.planner.home.components.widget.card.tipsandtricks

import android.annotation.SuppressLint
import android.content.Context
import io.reactivex.disposables.CompositeDisposable
import nl.ns.component.widgets.mijnns.legacy.common.AbstractCard
import nl.ns.lib.widgets.domain.WidgetType
import org.koin.core.component.KoinComponent

@SuppressLint("ViewConstructor")
class TipsAndTricksCard(
    context: Context,
    uuid: String,
) : AbstractCard(context, uuid), KoinComponent {

    override val cardType = WidgetType.TIPS_AND_TRICKS

    init {
        addView(TipsAndTricksView(context))
    }

    override fun update(compositeDisposable: CompositeDisposable) {
        // No update needed.
    }

    override fun providesOwnBackground() = true
}
