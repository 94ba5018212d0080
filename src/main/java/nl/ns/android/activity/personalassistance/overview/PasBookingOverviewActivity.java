/*
 * Screen listing the customer's assistance bookings. onCreate sets the header from the stored
 * profile and wires the back icon. Each onResume fetches bookings from the backend and passes them
 * to the mediator view. That view shows a loader first, and an error if the call fails. While
 * resumed, the activity is registered sticky on EventBus, so a PasBookingOverviewRefreshEvent
 * posted before or during that time triggers another fetch.
 */
package nl.ns.android.activity.personalassistance.overview;

import android.os.Bundle;
import android.view.View;

import de.greenrobot.event.EventBus;

import java.util.List;

import nl.ns.android.activity.EventBusFragmentActivity;
import nl.ns.android.activity.R;
import nl.ns.android.activity.mijnns.MijnNsPreferencesImpl;
import nl.ns.android.activity.personalassistance.domain.PersonalAssistanceBooking;
import nl.ns.android.commonandroid.domain.Representation;
import nl.ns.android.configuration.Configuration;
import nl.ns.commonandroid.util.SuperAndroidQuery;
import nl.ns.framework.analytics.AnalyticsTracker;
import nl.ns.lib.authentication.domain.model.profile.CustomerInfo;

import org.koin.java.KoinJavaComponent;

import rx.android.schedulers.AndroidSchedulers;

public class PasBookingOverviewActivity extends EventBusFragmentActivity {

    private SuperAndroidQuery saq;

    private PasBookingOverviewPhoneMediatorView personalAssistanceOverviewPhoneMediatorView;

    private AnalyticsTracker analyticsTracker = KoinJavaComponent.<AnalyticsTracker>inject(AnalyticsTracker.class).getValue();

    /**
     * Passes on only the payload; the Representation wrapper is dropped here.
     */
    private void updateBookings(Representation<List<PersonalAssistanceBooking>> representation) {
        personalAssistanceOverviewPhoneMediatorView.update(representation.getPayload());
    }

    private void showLoadError(Throwable e) {
        personalAssistanceOverviewPhoneMediatorView.error();
    }

    private void closeScreen(View view) {
        finish();
    }

    /**
     * The loader is shown first. Both callbacks run on the main thread because each of them
     * updates the mediator view.
     */
    private void loadBookings() {

        personalAssistanceOverviewPhoneMediatorView.showLoader();
        Configuration.getInstance().getCustomerConsumerAuthApiService().getBookings().observeOn(AndroidSchedulers.mainThread()).subscribe(representation -> {
            updateBookings(representation);
        }, e -> {
            showLoadError(e);
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pas_overview);
        saq = new SuperAndroidQuery(this);

        personalAssistanceOverviewPhoneMediatorView = saq.id(R.id.pasoverviewmediator).getView(PasBookingOverviewPhoneMediatorView.class);

        CustomerInfo profile = MijnNsPreferencesImpl.INSTANCE.getCustomerProfile();

        // With no stored profile, the name field keeps its layout text. If either part of the name
        // is missing, the email address is shown instead of the full name.
        if (profile != null) {
            if (profile.getFirstName() == null || profile.getLastName() == null) {
                saq.id(R.id.titleName).text(profile.getEmailaddress());
            } else {
                saq.id(R.id.titleName).text(profile.getFirstName() + " " + profile.getLastName());
            }
        }
        saq.id(R.id.title).text(R.string.pas_boekingenVan);
        saq.id(R.id.backIcon).clicked(view -> {
            closeScreen(view);
        });
    }

    /**
     * The sticky event is removed first, so the next registerSticky in onResume does not deliver
     * it again and cause one more reload.
     */
    public void onEvent(PasBookingOverviewRefreshEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        loadBookings();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with registerSticky in onResume, so events are handled only while the screen is
        // resumed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        // Fetching on every resume also refreshes the list when the user returns from another
        // screen, such as the delete modal's flow.
        loadBookings();
        analyticsTracker.trackLegacyScreenView("TravelAssistanceBookingOverview");
        EventBus.getDefault().registerSticky(this);
        super.onResume();
    }
}
