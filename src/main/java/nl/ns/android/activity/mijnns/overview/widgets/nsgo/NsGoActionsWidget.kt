/*
 * Wraps an NSGoCard in a FrameLayout so that a given OV-chipcard can be shown as a Mijn NS widget.
 * The card view is built, added and bound to the card once, during construction. After that, each
 * onResume asks the view to refresh.
 */
package nl.ns.android.activity.mijnns.overview.widgets.nsgo

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.UUID
import nl.ns.android.activity.reisplanner.commonv5.cards.nsgo.NSGoCard
import nl.ns.component.widgets.mijnns.legacy.common.MijnNsWidget
import nl.ns.lib.mijnns.legacy.MyOvChipcard

@SuppressLint("ViewConstructor")
class NsGoActionsWidget(
    context: Context,
    attributeSet: AttributeSet? = null,
    val card: MyOvChipcard
) : FrameLayout(context, attributeSet), MijnNsWidget {

    override val loadingStateObservable: Observable<MijnNsWidget.LoadingState> = PublishSubject.create<MijnNsWidget.LoadingState>()
    private val cardWidget: NSGoCard

    init {
        initWidget(this)

        // Each widget instance passes a new random UUID string to its card view.
        cardWidget = NSGoCard(context, null, UUID.randomUUID().toString(), NSGoCard.WidgetLocation.MijnNS)
        addView(cardWidget, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // The card is bound here only. onResume refreshes the view but never binds it to a card
        // again.
        cardWidget.setCard(card, false)
    }

    override fun onResume() {
        cardWidget.refresh()
    }
}
