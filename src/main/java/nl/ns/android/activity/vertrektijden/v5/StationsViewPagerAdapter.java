/*
 * Pager adapter for a fixed set of three station pages built from views passed in at construction,
 * so instantiateItem only attaches an existing view and destroyItem detaches it again. The page
 * object returned is the view itself, which is why isViewFromObject compares by identity. Position
 * 1 shows the arrivals view when the departures A/B test flag is on and the facilities view
 * otherwise.
 */
package nl.ns.android.activity.vertrektijden.v5;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import nl.ns.android.activity.vertrektijden.v5.home.StationHomeView;
import nl.ns.android.activity.vertrektijden.v5.list.TrainDeparturesView;
import nl.ns.android.activity.vertrektijden.v5.station.StationVoorzieningenView;

public class StationsViewPagerAdapter extends PagerAdapter {

    /**
     * Page positions; arrivals and facilities share position 1 because only one of them is shown,
     * chosen by departuresAbTestEnabled.
     */
    public static final int VIEW_DEPARTURES = 0;
    public static final int VIEW_ARRIVALS = 1;
    public static final int VIEW_STATION_FACILITIES = 1;
    public static final int VIEW_STATION_MAP = 2;

    private final StationHomeView stationHomeView;
    private final TrainDeparturesView departuresAndArrivalsView;
    private final TrainDeparturesView arrivalsView;
    private final StationVoorzieningenView stationVoorzieningenView;
    private final boolean departuresAbTestEnabled;


    public StationsViewPagerAdapter(StationHomeView stationHomeView, TrainDeparturesView trainsView, TrainDeparturesView arrivalsView, StationVoorzieningenView stationVoorzieningenView, boolean departuresAbTestEnabled) {
        this.stationHomeView = stationHomeView;
        // The trainsView argument is kept as departuresAndArrivalsView and always fills position
        // 0.
        this.departuresAndArrivalsView = trainsView;
        this.arrivalsView = arrivalsView;
        this.stationVoorzieningenView = stationVoorzieningenView;
        this.departuresAbTestEnabled = departuresAbTestEnabled;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        switch (position) {
            case 0:
                container.addView(departuresAndArrivalsView);
                return departuresAndArrivalsView;
            case 1:
                if (departuresAbTestEnabled) {
                    container.addView(arrivalsView);
                    return arrivalsView;
                }
                container.addView(stationVoorzieningenView);
                return stationVoorzieningenView;
            case 2:
                container.addView(stationHomeView);
                return stationHomeView;
            default:
                // Not reached through normal paging, since getCount keeps positions within 0 to 2.
                throw new IllegalArgumentException("Unexpected page position: " + position);
        }
    }

    @Override
    public int getCount() {
        // Fixed at three whatever the flag, since position 1 is filled in either case.
        return 3;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

}
