/*
 * Composite view for train ride information: a train header view, a route view and a message list
 * inside a scrollable, swipe-to-refresh container. Every constructor calls init, which inflates
 * the layout and looks up the child views, so all other methods rely on init having run.
 * setJourney feeds one Journey to both child views and then shows at most one train part message,
 * preferring the departed leg over the journey. Taps on the header are forwarded to an optional
 * OnHeaderClickListener, and the caller drives the refresh indicator through showRefreshing and
 * stopRefreshing.
 */
package nl.ns.android.activity.trainradar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Optional;

import nl.ns.android.activity.reisplanner.commonv5.ReisAdviesMeldingView;
import nl.ns.android.activity.trainradar.domain.TreinInfo;
import nl.ns.android.activity.trainradar.ritinformatie.RitInformatieRitView;
import nl.ns.android.commonandroid.ClickThroughScrollView;
import nl.ns.android.domein.meldingen.MeldingStatusFactory;
import nl.ns.android.domein.meldingen.MeldingWithIcon;
import nl.ns.android.service.backendapis.reisinfo.domain.journey.Journey;
import nl.ns.component.common.playservices.PlayServicesAvailabilityChecker;
import nl.ns.component.legacy.commonandroid.util.SuperAndroidQuery;
import nl.ns.core.travelplanner.domain.model.Leg;
import nl.ns.spaghetti.R;

@SuppressWarnings("SpellCheckingInspection")
public class RitInformatieView extends FrameLayout {

    /**
     * Callback for taps on the train header view.
     */
    public interface OnHeaderClickListener {
        void onHeaderClicked();
    }

    private SuperAndroidQuery saq;
    private ClickThroughScrollView parentScroll;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayout meldingenLayout;
    private OnHeaderClickListener onHeaderClickListener;
    /**
     * Package-private, so code in the same package can reach these child views directly.
     */
    RitInformatieRitView ritView;
    RitInformatieTreinView ritInformatieTreinView;

    public RitInformatieView(@NonNull Context context) {
        super(context);
        init();
    }

    public RitInformatieView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RitInformatieView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        View rootView = View.inflate(getContext(), R.layout.ritinformatie_view, this);
        saq = new SuperAndroidQuery(rootView);

        ritInformatieTreinView = (RitInformatieTreinView) saq.id(R.id.treinsamenstelling).getView();
        ritView = (RitInformatieRitView) saq.id(R.id.trajectinformatie).getView();
        parentScroll = rootView.findViewById(R.id.parentScroll);
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);

        // Reads the field at click time, so a listener set later is honoured and a tap before any
        // listener is set does nothing.
        ritInformatieTreinView.setOnClickListener(v -> {
            if (onHeaderClickListener != null) {
                onHeaderClickListener.onHeaderClicked();
            }
        });

        meldingenLayout = (LinearLayout) saq.id(R.id.meldingenLijst).getView();

        // Without Play Services, and outside the layout editor, the header gets margins of 8
        // pixels on the left, top and right. The cast assumes its parent is a RelativeLayout;
        // otherwise it throws ClassCastException.
        if (!isInEditMode() && !PlayServicesAvailabilityChecker.isPlayServicesAvailableNoDialog(getContext())) {
            View treinView = findViewById(R.id.treinsamenstelling);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) treinView.getLayoutParams();
            layoutParams.setMargins(8, 8, 8, 0);
            treinView.setLayoutParams(layoutParams);
        }
    }

    public RitInformatieRitView getRitInformatieRitView() {
        return ritView;
    }

    public void hideTreinInformatie() {
        ritInformatieTreinView.hideSamenstelling();
    }

    public void scrollToTop() {
        // Posts the scroll to the view's message queue to run 250 ms later instead of scrolling
        // immediately.
        parentScroll.postDelayed(() -> parentScroll.fullScroll(View.FOCUS_UP), 250);
    }

    public void setJourney(Journey journey, @Nullable Leg vertrokkenTrein, String ritName) {
        // Clears any running refresh indicator before the new journey is shown.
        stopRefreshing();
        ritInformatieTreinView.setJourney(journey, ritName);
        ritView.setJourney(journey, vertrokkenTrein);

        // get relevant trein part meldingen
        Optional<MeldingWithIcon> meldingWithIconOptional = (vertrokkenTrein != null) ? MeldingStatusFactory.getTrainPartMessage(getContext(), vertrokkenTrein) : Optional.empty();
        // If no departed leg was given, or it yields no message, falls back to the journey's own
        // message.
        if (meldingWithIconOptional.isEmpty()) {
            meldingWithIconOptional = MeldingStatusFactory.getTrainPartMessage(getContext(), journey);
        }

        if (meldingWithIconOptional.isPresent()) {
            meldingenLayout.setVisibility(VISIBLE);
            // Removes earlier views so repeated calls show a single message rather than a growing
            // list.
            meldingenLayout.removeAllViews();

            ReisAdviesMeldingView viewItem = new ReisAdviesMeldingView(getContext());
            viewItem.update(meldingWithIconOptional.get());
            meldingenLayout.addView(viewItem);
        } else {
            meldingenLayout.setVisibility(GONE);
        }
    }

    public void setOnHeaderClickListener(final OnHeaderClickListener onHeaderClickListener) {
        this.onHeaderClickListener = onHeaderClickListener;
        // Passing null removes the click listener; otherwise a new lambda wrapping the given
        // listener replaces the one set in init.
        ritInformatieTreinView.setOnClickListener(onHeaderClickListener == null ? null : v -> {
            if (onHeaderClickListener != null) {
                onHeaderClickListener.onHeaderClicked();
            }
        });
    }

    public void setOnRefreshListener(final SwipeRefreshLayout.OnRefreshListener refreshListener) {
        // A null listener is ignored, so any listener set earlier stays in place.
        if (refreshListener != null) {
            swipeRefreshLayout.setOnRefreshListener(refreshListener);
        }
    }

    public void setScrollEnabled(boolean enabled) {
        parentScroll.setScrollable(enabled);
    }

    /**
     * Returns this so calls can be chained.
     */
    public RitInformatieView setTreinInformatie(TreinInfo treinInfo) {
        ritInformatieTreinView.setTreinInfo(treinInfo);
        return this;
    }

    public void showRefreshing() {
        swipeRefreshLayout.setRefreshing(true);
    }

    public void stopRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }
}
