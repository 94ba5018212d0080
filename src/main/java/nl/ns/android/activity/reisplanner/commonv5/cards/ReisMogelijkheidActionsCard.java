/*
 * Row of trip action buttons (save, share, agenda, lab and a more/less toggle) that records an
 * analytics event for each click and then forwards the click to an optional listener. The
 * constructor inflates the layout and wires each button once. updateStateOpslaanButton looks the
 * trip up among saved trips, keeps the matching MijnReis for the save callback and switches the
 * save label between edit and save. updateNSLabButton shows or hides the lab button together with
 * its separator.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.percentlayout.widget.PercentRelativeLayout;

import nl.ns.android.activity.R;
import nl.ns.android.domein.MijnReis;
import nl.ns.android.service.OpgeslagenReizenService;
import nl.ns.android.service.backendapis.reisinfo.domain.Trip;
import nl.ns.commonandroid.util.Optional;
import nl.ns.commonandroid.util.SuperAndroidQuery;
import nl.ns.framework.analytics.AnalyticsTracker;

import org.koin.java.KoinJavaComponent;

public class ReisMogelijkheidActionsCard extends PercentRelativeLayout {

    private final IconTileButton more;
    private final SuperAndroidQuery saq;
    private OnActionClickListener onActionClickListener;
    private MijnReis mijnReis;

    /**
     * Resolved from Koin when the card is constructed, so the tracker must be registered before
     * any instance is created.
     */
    private AnalyticsTracker analyticsTracker = KoinJavaComponent.<AnalyticsTracker>inject(AnalyticsTracker.class).getValue();

    public ReisMogelijkheidActionsCard(Context context) {
        this(context, null);
    }

    public ReisMogelijkheidActionsCard(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        ViewCompat.setBackground(this, ContextCompat.getDrawable(context, R.drawable.card_row));

        this.saq = new SuperAndroidQuery(inflate(context, R.layout.view_reismogelijkheid_actions_card, this));
        // Kept as a field because its selected state carries the expanded flag between clicks.
        this.more = saq.id(R.id.more).getView(IconTileButton.class);

        saq.id(R.id.save).clicked(view -> handleSaveClick(view));
        saq.id(R.id.share).clicked(view -> handleShareClick(view));
        saq.id(R.id.agenda).clicked(view -> handleAgendaClick(view));
        saq.id(R.id.nsLab).clicked(view -> handleNsLabClick(view));

        more.setOnClickListener(view -> handleMoreClick(view));
    }

    /**
     * Tracking always happens; without a listener the click does nothing else. mijnReis is null
     * until updateStateOpslaanButton finds the trip among saved trips.
     */
    private void handleSaveClick(View view) {
        analyticsTracker.trackLegacyEvent("ReisAdvies", "Click", "Opslaan", 1L);

        if (onActionClickListener != null) {
            onActionClickListener.onSaveClicked(mijnReis);
        }
    }

    private void handleShareClick(View view) {
        analyticsTracker.trackLegacyEvent("ReisAdvies", "Click", "Delen", 1L);

        if (onActionClickListener != null) {
            onActionClickListener.onShareClicked();
        }
    }

    private void handleAgendaClick(View view) {
        analyticsTracker.trackLegacyEvent("ReisAdvies", "Click", "Agenda", 1L);

        if (onActionClickListener != null) {
            onActionClickListener.onAgendaClicked();
        }
    }

    private void handleNsLabClick(View view) {
        analyticsTracker.trackLegacyEvent("ReisAdvies", "Click", "NS Lab", 1L);

        if (onActionClickListener != null) {
            onActionClickListener.onNsLabClicked();
        }
    }

    /**
     * The selection is toggled first so that the icon, the label and the callback all see the new
     * state. From unselected, one click shows the minimize icon and the less label and passes true
     * to onMoreClicked; a second click reverses this and passes false.
     */
    private void handleMoreClick(View view) {
        analyticsTracker.trackLegacyEvent("ReisAdvies", "Click", "Meer", 1L);

        more.setSelected(!more.isSelected());
        more.setIcon(more.isSelected() ? R.drawable.ic_minimize : R.drawable.ic_expand);
        more.setLabel(more.isSelected() ? getContext().getString(R.string.reisadvies_action_less) : getContext().getString(R.string.reisadvies_action_more));

        if (onActionClickListener != null) {
            onActionClickListener.onMoreClicked(more.isSelected());
        }
    }

    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        this.onActionClickListener = onActionClickListener;
    }

    public void updateNSLabButton(boolean show) {
        saq.id(R.id.nsLab).visibleOrGone(show);
        saq.id(R.id.nsLabSeparator).visibleOrGone(show);
    }

    /**
     * One lookup keeps mijnReis and the save label in step: a found id loads the saved trip and
     * shows the edit label, and a missing one clears mijnReis and shows the save label.
     */
    public void updateStateOpslaanButton(OpgeslagenReizenService opgeslagenReizenService, Trip trip) {
        Optional<Long> mijnReisIdOptional = opgeslagenReizenService.contains(trip);

        // When the trip is not found, mijnReis is cleared.
        if (mijnReisIdOptional.isPresent()) {
            mijnReis = opgeslagenReizenService.getMijnReis(mijnReisIdOptional.get());
        } else {
            mijnReis = null;
        }

        saq.id(R.id.save).getView(IconTileButton.class)
                .setLabel(mijnReisIdOptional.isPresent() ?
                                getResources().getString(R.string.reisadvies_action_edit) :
                                getResources().getString(R.string.reisadvies_action_opslaan)
                );
    }

    /**
     * Callbacks for the card's buttons; onSaveClicked receives null when the trip is not among the
     * saved trips.
     */
    public interface OnActionClickListener {
        void onSaveClicked(MijnReis mijnReis);

        void onShareClicked();

        void onAgendaClicked();

        void onNsLabClicked();

        void onMoreClicked(boolean isSelected);
    }
}
