/*
 * Base class for vertical cards identified by a correlation id, with an optional context menu.
 * Choosing the menu's remove item deletes the card's widget configuration and announces the
 * removal. The constructor applies the default white background and margins unless a subclass opts
 * out. On attach, the card looks for a CardContextMenu child, wires it to itself, and only then
 * runs the subclass hook attachedToWindow. Subclasses supply the widget type and their own update
 * logic, and may supply a different menu resource.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import de.greenrobot.event.EventBus;

import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.commonv5.cards.dynamic.WidgetConfiguration;
import nl.ns.android.activity.reisplanner.commonv5.cards.dynamic.WidgetConfigurationRepository;
import nl.ns.android.activity.reisplanner.commonv5.cards.dynamic.WidgetType;
import nl.ns.framework.analytics.AnalyticsTracker;

import org.koin.java.KoinJavaComponent;

import rx.subscriptions.CompositeSubscription;

public abstract class AbstractCard extends LinearLayout implements CardContextMenu.OnContextMenuItemClickedListener {

    private final String correlationId;
    private final WidgetConfigurationRepository repository;
    protected CardContextMenu contextMenu;
    protected AnalyticsTracker analyticsTracker = KoinJavaComponent.<AnalyticsTracker>inject(AnalyticsTracker.class).getValue();

    public abstract void update(CompositeSubscription subscriptions);

    public AbstractCard(@NonNull Context context, String correlationId) {
        this(context, null, correlationId);
    }

    public AbstractCard(@NonNull Context context, @Nullable AttributeSet attrs, String correlationId) {
        super(context, attrs);
        this.correlationId = correlationId;
        this.setOrientation(VERTICAL);
        // providesOwnBackground runs during construction, before subclass fields are initialised,
        // so an override must not depend on them.
        if (!providesOwnBackground()) {
            ViewCompat.setBackground(this, ContextCompat.getDrawable(context, R.drawable.card_white));

            LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            int margin = getResources().getDimensionPixelSize(R.dimen.generic_card_spacing);
            // Margins go on the left, top and right only, so stacked cards are separated by the
            // top margin of the next card.
            layoutParams.setMargins(margin, margin, margin, 0);
            this.setLayoutParams(layoutParams);
        }
        repository = new WidgetConfigurationRepository();
    }

    private void addContextMenuListeners() {
        contextMenu.setContextMenuResourceId(getContextMenuResourceId());
        contextMenu.setOnContextMenuItemClickedListener(this);
    }

    public CardContextMenu getContextMenu() {
        return contextMenu;
    }

    public String getCorrelationId() {
        return correlationId;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The menu is wired before attachedToWindow, so subclasses can rely on contextMenu being
        // set there whenever the layout contains one.
        setContextMenu();
        attachedToWindow();
    }

    @Override
    public boolean onContextMenuItemClicked(int menuItemId) {
        switch (menuItemId) {
            case R.id.remove:
                analyticsTracker.trackLegacyEvent("Widgets", "removeWidget", getCardType().name(), 0L);
                // Removal is requested with a configuration built from the card type and
                // correlation id under the dynamicCards key; listeners are then told through
                // CardRemovedEvent on the default EventBus.
                repository.removeWidget(new WidgetConfiguration(getCardType(), getCorrelationId(), 0), "dynamicCards");
                EventBus.getDefault().post(new CardRemovedEvent(this));
                return true;
            default:
                return false;
        }
    }

    /**
     * If no view with the context_menu id exists, contextMenu stays null and getContextMenu
     * returns null.
     */
    protected void setContextMenu() {
        if (this.findViewById(R.id.context_menu) != null) {
            contextMenu = this.findViewById(R.id.context_menu);
            addContextMenuListeners();
        }
    }

    /**
     * For a menu outside this card's hierarchy; the argument must not be null, because it is
     * configured immediately.
     */
    protected void setContextMenu(CardContextMenu contextMenu) {
        this.contextMenu = contextMenu;
        addContextMenuListeners();
    }

    protected abstract WidgetType getCardType();

    protected void attachedToWindow() {}

    protected void cleanUp() {}

    protected boolean providesOwnBackground() {
        return false;
    }

    protected int getContextMenuResourceId() {
        return R.menu.card_context_menu;
    }

    public static class CardRemovedEvent {
        private final View view;

        public CardRemovedEvent(View view) {
            this.view = view;
        }

        public View getView() {
            return view;
        }
    }
}
