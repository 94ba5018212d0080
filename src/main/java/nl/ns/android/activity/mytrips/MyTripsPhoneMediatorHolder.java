/*
 * Finds the My Trips screen's views in an inflated layout, keeps references to them, and builds
 * its tab bar. The tab bar has between one and three tabs depending on two runtime flags. init
 * must run before any other field is read, because it fills every view reference and, on a first
 * run, the saved-trips service. Each tab carries a TabType tag, so code reading the tabs can tell
 * them apart whichever tabs were added. The saved-trips list starts empty.
 */
package nl.ns.android.activity.mytrips;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import nl.ns.android.activity.mijnns.MijnNsPreferencesImpl;
import nl.ns.android.activity.mytrips.savedtrips.SavedTripsView;
import nl.ns.android.commonandroid.CustomTabLayout;
import nl.ns.android.domein.MijnReis;
import nl.ns.android.service.SavedTripsService;
import nl.ns.android.service.SavedTripsServiceImpl;
import nl.ns.lib.travelassistance.settings.TravelAssistanceEnabled;
import nl.ns.spaghetti.R;

import org.koin.java.KoinJavaComponent;

public class MyTripsPhoneMediatorHolder {

    /**
     * Resolved through Koin on first getValue(), which happens in initTabs.
     */
    private final Lazy<TravelAssistanceEnabled> travelAssistanceEnabled = KoinJavaComponent.inject(TravelAssistanceEnabled.class);

    SavedTripsService savedTripsService;
    ConstraintLayout travelAssistanceView;
    CoordinatorLayout savedItinerariesView;
    SavedTripsView savedTripsView;
    CustomTabLayout tabLayout;
    AppBarLayout appBarLayout;
    /**
     * Starts empty with an initial capacity of 10; nothing in this class adds to it.
     */
    List<MijnReis> opgeslagenReizen = new ArrayList<>(10);

    ViewGroup modalViewHolder;
    View modalTransparancyLayer;

    /**
     * Stored as each tab's tag. Tabs are added conditionally, so a tab's index does not fix its
     * type: SAVED_TRIPS is at index 0 when SAVED_ITINERARIES is skipped and at index 1 otherwise.
     */
    public enum TabType {
        SAVED_ITINERARIES,
        SAVED_TRIPS,
        ASSISTANCE
    }

    /**
     * Appends to the end of the tab bar, so the order of addTab calls is the visible tab order.
     */
    private void addTab(TabType type, @StringRes Integer titleRes) {
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setText(titleRes);
        tab.setTag(type);
        tabLayout.addTab(tab);
    }

    private void initTabs(View view) {
        tabLayout = view.findViewById(R.id.myTripsTabLayout);
        // The itineraries tab appears only while travel assistance is disabled.
        if (!travelAssistanceEnabled.getValue().isEnabled()) {
            addTab(TabType.SAVED_ITINERARIES, nl.ns.framework.localization.content.R.string.my_trips_saved_sections_tab_title);
        }
        addTab(TabType.SAVED_TRIPS, nl.ns.framework.localization.content.R.string.my_trips_saved_trips_tab_title);
        // The flag is read once here, so the tab set stays as it is until init runs again.
        boolean reisassistentieIngelogd = MijnNsPreferencesImpl.INSTANCE.isReisassistentieIngelogd();
        if (reisassistentieIngelogd) {
            addTab(TabType.ASSISTANCE, nl.ns.framework.localization.content.R.string.my_trips_travel_assistance_tab_title);
        }
    }

    /**
     * When isRecycled is true the existing savedTripsService is kept. That requires an earlier
     * call with isRecycled false on this instance, or the field stays null. Each findViewById
     * result is null if the given layout lacks that id.
     */
    public void init(Context context, View view, boolean isRecycled) {
        if (!isRecycled) {
            this.savedTripsService = new SavedTripsServiceImpl(context);
        }
        appBarLayout = view.findViewById(R.id.appBar);
        initTabs(view);
        savedItinerariesView = view.findViewById(R.id.myItineraryFragmentContainer);
        travelAssistanceView = view.findViewById(R.id.travelAssistanceOverviewFragment);
        savedTripsView = view.findViewById(R.id.opgeslagenReizen);
        modalViewHolder = view.findViewById(R.id.modelViewHolder);
        modalTransparancyLayer = view.findViewById(R.id.modalTransparancyLayer);
    }
}
