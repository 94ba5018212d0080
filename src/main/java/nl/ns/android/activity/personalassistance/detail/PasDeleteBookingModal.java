/*
 * View for confirming the cancellation of one booking, identified by the id passed at
 * construction. Building it logs a screen view, inflates the layout and wires two buttons. Cancel
 * only posts a sticky PasDeleteBookingHideEvent. OK logs the confirmation and asks the backend to
 * delete the booking. On success a hide event and a PasBookingOverviewRefreshEvent are both posted
 * sticky, and the refresh event makes PasBookingOverviewActivity reload its list. On failure the
 * view stays and shows its error message.
 */
package nl.ns.android.activity.personalassistance.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.greenrobot.event.EventBus;

import nl.ns.android.activity.R;
import nl.ns.android.activity.personalassistance.overview.PasBookingOverviewRefreshEvent;
import nl.ns.android.configuration.Configuration;
import nl.ns.commonandroid.util.SuperAndroidQuery;
import nl.ns.framework.analytics.AnalyticsTracker;

import org.koin.java.KoinJavaComponent;

import rx.android.schedulers.AndroidSchedulers;

public class PasDeleteBookingModal extends RelativeLayout {

    private AnalyticsTracker analyticsTracker = KoinJavaComponent.<AnalyticsTracker>inject(AnalyticsTracker.class).getValue();

    private final SuperAndroidQuery saq;

    public PasDeleteBookingModal(Context context, Integer bookingId) {
        this(context, null, bookingId);
    }

    public PasDeleteBookingModal(@NonNull Context context, @Nullable AttributeSet attrs, Integer bookingId) {
        super(context, attrs);
        analyticsTracker.trackLegacyScreenView("TravelAssistanceCancelBooking");

        View v = inflate(context, R.layout.pas_deletebooking_modal, this);
        this.saq = new SuperAndroidQuery(v);

        saq.id(R.id.buttonCancel).clicked(view -> EventBus.getDefault().postSticky(new PasDeleteBookingHideEvent()));

        saq.id(R.id.buttonOk).clicked(view -> confirmCancel(bookingId, view));
    }

    private void confirmCancel(Integer bookingId, View view) {
        analyticsTracker.trackLegacyEvent("TravelAssistance", "bookingDetail", "cancelConfirmed", 0L);

        // The subscribe callbacks run on the Android main thread, which the error path needs
        // because it changes the visibility of a view.
        Configuration.getInstance().getCustomerConsumerAuthApiService().deleteBooking(bookingId).observeOn(AndroidSchedulers.mainThread()).subscribe(representation -> {
            // Both events are posted sticky, so a subscriber that registers later still receives
            // them; the overview activity, for example, registers in onResume.
            EventBus.getDefault().postSticky(new PasDeleteBookingHideEvent());
            EventBus.getDefault().postSticky(new PasBookingOverviewRefreshEvent());
        }, e -> {
            handleDeleteError(e);
        });
    }

    private void handleDeleteError(Throwable e) {
        error();
    }

    private void error() {
        saq.id(R.id.errorMessage).visible();
    }
}
