/*
 * Presents one NSGoCard as a Mijn NS widget inside a frame. The card view is created in the init
 * block with its own random identifier and the MijnNS location. It is added full width with
 * wrapped height and then given the card. Each resume refreshes the hosted card. Error display and
 * widget setup are forwarded to the MijnNsWidget defaults.
 */
package nl.ns.component.widgets.mijnns.compose.nsgo

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.UUID
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.widgets.mijnns.legacy.common.MijnNsWidget
import nl.ns.lib.mijnns.legacy.MyOvChipcard

/**
 * A widget which hosts an [NSGoCard] for the given card.
 */
@SuppressLint("ViewConstructor")
class NsGoActionsWidget(
    context: Context,
    attributeSet: AttributeSet? = null,
    val card: MyOvChipcard,
    private val navigationManager: NavigationManager,
) : FrameLayout(context, attributeSet), MijnNsWidget {
    private val loadingStateSubject: Observable<MijnNsWidget.LoadingState> = PublishSubject.create()
    private val nsGoCard: NSGoCard

    init {
        initWidget(this)
        // A fresh UUID string per widget instance is passed as the card's identifier, so separate
        // widgets get distinct ids.
        nsGoCard = NSGoCard(context, null, UUID.randomUUID().toString(), NSGoCard.WidgetLocation.MijnNS, navigationManager)
        addView(nsGoCard, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        nsGoCard.setCard(card, false)
    }

    override val loadingStateObservable: Observable<MijnNsWidget.LoadingState> get() = loadingStateSubject

    override fun hideError(mainContentContainer: ViewGroup) = super.hideError(mainContentContainer)

    override fun initWidget(mainContentContainer: ViewGroup) = super.initWidget(mainContentContainer)

    /**
     * Refreshing here means card data is reloaded each time the host resumes, not only when the
     * widget is created.
     */
    override fun onResume() = nsGoCard.refresh()

    override fun showError(mainContentContainer: ViewGroup, titleResource: Int, messageResource: Int, retryAction: (() -> Unit)?) =
        super.showError(mainContentContainer, titleResource, messageResource, retryAction)
}
