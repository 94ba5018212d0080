/*
 * Screen that only inflates its taxi trips overview layout on top of the shared base activity.
 */
package nl.ns.android.activity.zakelijk.taxiboeken.overview;

import android.os.Bundle;

import nl.ns.component.common.legacy.baseactivity.BaseActivity;
import nl.ns.spaghetti.R;

public class TaxiTripsOverviewActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zakelijk_taxi_trips_overview);
    }
}
