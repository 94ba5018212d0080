/*
 * Base for vertical, removable cards. A subclass names its WidgetType, refreshes its content in
 * update, and may replace the menu resource, the attach hook or the background flag. When the card
 * is attached, it finds its context menu view, gives that menu this card's menu resource and
 * listener, and then calls attachedToWindow. A remove click logs an analytics event and deletes
 * the card's entry from the dynamic widget list. The repository and the tracker are injected
 * lazily through Koin.
 */
package nl.ns.component.widgets.mijnns.legacy.common

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import io.reactivex.disposables.CompositeDisposable
import nl.ns.android.activity.reisplanner.commonv5.cards.common.CardContextMenu
import nl.ns.component.widgets.R
import nl.ns.component.widgets.configuration.WidgetConfiguration
import nl.ns.component.widgets.configuration.WidgetConfigurationRepository
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.lib.widgets.domain.WidgetType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Base for removable home screen cards; subclasses supply the type and the content refresh, and
 * optionally their own menu or background. Removing a card deletes its stored widget entry.
 */
abstract class AbstractCard(
    context: Context,
    attrs: AttributeSet?,
    val correlationId: String,
) : LinearLayout(context, attrs), CardContextMenu.OnContextMenuItemClickedListener, KoinComponent {

    constructor(context: Context, correlationId: String) : this(context, null, correlationId)

    /**
     * by inject() resolves the instance from Koin on first use, not when the view is constructed.
     */
    private val repository: WidgetConfigurationRepository by inject()
    private val analyticsTracker: AnalyticsTracker by inject()

    protected abstract val cardType: WidgetType

    protected open val contextMenuResourceId: Int
        get() = R.menu.card_context_menu

    /**
     * The menu whose items this card handles; assigning one hooks up this card's menu resource and
     * listener.
     */
    var contextMenu: CardContextMenu? = null
        /**
         * The property setter and the protected setContextMenu function would both compile to
         * setContextMenu(CardContextMenu) on the JVM. Renaming the setter avoids that clash.
         */
        @JvmName("assignContextMenu")
        protected set(value) {
            field = value
            value?.setContextMenuResourceId(contextMenuResourceId)
            value?.setOnContextMenuItemClickedListener(this)
        }

    init {
        orientation = VERTICAL
    }

    abstract fun update(compositeDisposable: CompositeDisposable)

    protected fun setContextMenu(contextMenu: CardContextMenu?) {
        this.contextMenu = contextMenu
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The menu is looked up only once attached, when a subclass has added its views.
        findViewById<CardContextMenu>(R.id.context_menu)?.let { setContextMenu(it) }
        attachedToWindow()
    }

    /**
     * The menu's callback: returning true marks the item as handled, false leaves other ids to the
     * menu.
     */
    override fun onContextMenuItemClicked(menuItemId: Int): Boolean = when (menuItemId) {
        R.id.remove -> {
            // The event carries the card type name, so removals of different kinds can be told
            // apart.
            analyticsTracker.trackLegacyEvent("Widgets", "removeWidget", cardType.name, 0L)
            // The entry is identified by type and correlationId. The index is passed as 0 because
            // removal does not use the card's position. The card's own view is not removed here.
            repository.removeWidget(
                WidgetConfiguration(cardType, correlationId, 0),
                WidgetConfigurationRepository.DYNAMIC_WIDGETS,
            )
            true
        }
        else -> false
    }

    protected open fun attachedToWindow() {}

    /**
     * Subclasses that draw their own background override this to return true.
     */
    open fun providesOwnBackground(): Boolean = false
}
