/*
 * Shows the details of one train journey: a material header, a route list, part messages, an error
 * view and pull-to-refresh. A feature flag read from the injected repository chooses which of two
 * route views is shown. The same flag decides which view answers getJourneyDestinationStop, so
 * both methods read it on each call. setJourney is the main entry point; it stops the refresh
 * spinner and hides the error view before filling the header, the route and the alerts. Callers
 * wire listeners through the setters; the leg click listener reaches only the newer route view.
 */
package nl.ns.android.activity.trainradar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Optional;

import kotlin.Lazy;
import kotlin.Unit;

import nl.ns.android.activity.reisplanner.commonv5.ReisAdviesMeldingView;
import nl.ns.android.domein.meldingen.MeldingStatusFactory;
import nl.ns.component.common.playservices.PlayServicesAvailabilityChecker;
import nl.ns.core.travelplanner.domain.model.JourneyLeg;
import nl.ns.core.travelplanner.domain.model.Leg;
import nl.ns.lib.departures.domain.trainjourney.Journey;
import nl.ns.lib.departures.domain.trainjourney.JourneyStop;
import nl.ns.lib.featuretoggle.domain.FeatureFlag;
import nl.ns.lib.featuretoggle.domain.repository.FeatureFlagRepository;
import nl.ns.lib.traindetails.model.TrainInfo;
import nl.ns.spaghetti.databinding.TrainDetailsViewBinding;

import org.koin.java.KoinJavaComponent;

public final class TrainDetailsView extends FrameLayout {
    private final TrainDetailsViewBinding binding;
    /**
     * Resolved lazily through Koin, so the repository is looked up the first time getValue is
     * called.
     */
    private final Lazy<FeatureFlagRepository> featureFlagRepository = KoinJavaComponent.inject(FeatureFlagRepository.class);

    public TrainDetailsView(final Context context) {
        this(context, null);
    }

    public TrainDetailsView(final Context context, final @Nullable AttributeSet attrs) {
        super(context, attrs);
        final LayoutInflater inflater = LayoutInflater.from(context);
        binding = TrainDetailsViewBinding.inflate(inflater, this, true);
        // Skipped in the layout preview. When Play Services is unavailable, the header gets
        // margins of 8 on the left, top and right and 0 at the bottom; setMargins takes these as
        // raw pixels. The cast requires the header's layout params to be MarginLayoutParams.
        if (!isInEditMode() && !PlayServicesAvailabilityChecker.isPlayServicesAvailableNoDialog(getContext())) {
            final MarginLayoutParams layoutParams = (MarginLayoutParams) binding.trainMaterial.getLayoutParams();
            layoutParams.setMargins(8, 8, 8, 0);
            binding.trainMaterial.setLayoutParams(layoutParams);
        }
    }

    public Optional<JourneyStop> getJourneyDestinationStop() {
        // The flag is read again on each call. The newer route view returns a nullable stop, which
        // is wrapped here; the older one already returns an Optional.
        if (featureFlagRepository.getValue().get(FeatureFlag.SingleValue.TrainJourneyLegsRefactor.INSTANCE)) {
            return Optional.ofNullable(binding.trainRouteV2.getDestinationStop());
        } else {
            return binding.trainRoute.getDestinationStop();
        }
    }

    public void hideTreinInformatie() {
        binding.trainMaterial.hideSamenstelling();
    }

    public void scrollToTop() {
        // Posted with a 250 ms delay instead of scrolling directly, so the scroll runs after this
        // call returns and after work already queued on the view.
        binding.parentScroll.postDelayed(() -> binding.parentScroll.fullScroll(FOCUS_UP), 250);
    }

    public void setJourney(final Journey journey, final @Nullable Leg leg, final @Nullable String trainId) {
        // A new journey ends any refresh in progress and clears an earlier error message.
        stopRefreshing();
        binding.errorMessageView.setVisibility(GONE);
        binding.trainMaterial.setJourney(journey, trainId);
        final boolean featureFlagTrainLegRefactorEnabled =
                featureFlagRepository.getValue().get(FeatureFlag.SingleValue.TrainJourneyLegsRefactor.INSTANCE);
        // Only one route view is visible, chosen by the flag, and only that view is given the
        // journey.
        binding.trainRoute.setVisibility(featureFlagTrainLegRefactorEnabled ? GONE : VISIBLE);
        binding.trainRouteV2.setVisibility(featureFlagTrainLegRefactorEnabled ? VISIBLE : GONE);
        if (featureFlagTrainLegRefactorEnabled) {
            binding.trainRouteV2.updateJourney(journey);
        } else {
            binding.trainRoute.setJourney(journey);
        }
        // Picks the part message: the leg's message when a leg is given and yields one, otherwise
        // the journey's message. getTrainPartMessage returns an Optional, so map produces a nested
        // Optional that orElse(Optional.empty()) flattens. Example: a null leg falls through to
        // the journey, and so does a leg whose message is empty.
        Optional.ofNullable(leg)
                .map(it -> MeldingStatusFactory.getTrainPartMessage(getContext(), it))
                .orElse(Optional.empty())
                .or(() -> MeldingStatusFactory.getTrainPartMessage(getContext(), journey))
                .ifPresentOrElse((partMessage) -> {
                    binding.alerts.setVisibility(VISIBLE);
                    // Earlier alerts are removed first, so repeated setJourney calls leave just
                    // one message view.
                    binding.alerts.removeAllViews();
                    final ReisAdviesMeldingView meldingView = new ReisAdviesMeldingView(getContext());
                    meldingView.update(partMessage);
                    binding.alerts.addView(meldingView);
                }, () -> binding.alerts.setVisibility(GONE));
    }

    public void setOnHeaderClickListener(final @Nullable OnHeaderClickListener onHeaderClickListener) {
        // The click handler is installed even for a null listener, and it then does nothing.
        binding.trainMaterial.setOnClickListener(view -> {
            if (onHeaderClickListener != null) {
                onHeaderClickListener.onHeaderClicked();
            }
        });
    }

    public void setOnJourneyLegClickedListener(@NonNull final OnJourneyLegClickListener onJourneyLegClickListener) {
        // Adapts the Java listener to the route view's Kotlin lambda, which must return Unit.
        binding.trainRouteV2.setOnJourneyLegClickedListener(leg -> {
            onJourneyLegClickListener.onJourneyLegClicked(leg);
            return Unit.INSTANCE;
        });
    }

    public void setOnRefreshListener(final SwipeRefreshLayout.OnRefreshListener refreshListener) {
        // A null listener is ignored, and any listener set earlier stays in place.
        if (refreshListener != null) {
            binding.swipeRefreshLayout.setOnRefreshListener(refreshListener);
        }
    }

    public void setScrollEnabled(final boolean scrollEnabled) {
        binding.parentScroll.setScrollable(scrollEnabled);
    }

    /**
     * Returns this so calls can be chained.
     */
    public TrainDetailsView setTreinInformatie(final @Nullable TrainInfo treinInformatie) {
        binding.trainMaterial.setTreinInfo(treinInformatie);
        return this;
    }

    public void showErrorMessage() {
        binding.errorMessageView.setVisibility(VISIBLE);
    }

    public void showRefreshing() {
        binding.swipeRefreshLayout.setRefreshing(true);
    }

    public void stopRefreshing() {
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    public interface OnHeaderClickListener {
        void onHeaderClicked();
    }

    public interface OnJourneyLegClickListener {
        void onJourneyLegClicked(JourneyLeg leg);
    }
}
