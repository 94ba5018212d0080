/*
 * Holds the stop details binding plus the mutable state that screen works with: the selected time
 * and its selector type, the direction, the stop and its loaded departure lists, an RxJava
 * subscription, and the selected item and tab indices. init must run once after construction. It
 * gives both tab views the shared toolbar and adds the two tabs.
 */
package nl.ns.feature.departures.stop;

import io.reactivex.disposables.Disposable;

import java.time.ZonedDateTime;

import java.util.List;

import nl.ns.feature.departures.stop.databinding.BtmStopDetailsViewBinding;
import nl.ns.feature.departures.stop.timesview.TimeSelectorType;
import nl.ns.lib.departures.domain.btm.BtmDepartureTimeDirection;
import nl.ns.lib.departures.domain.btm.BtmStop;
import nl.ns.lib.departures.domain.btm.DepartureTimesForBtmStop;

public final class BtmStopDetailsViewHolder {

    final BtmStopDetailsViewBinding binding;

    ZonedDateTime time;
    Disposable subscription;
    BtmStop stop;
    List<DepartureTimesForBtmStop> items;

    BtmDepartureTimeDirection direction;
    TimeSelectorType timeSelectorType;

    int selectedIndex = 0;
    int tabIndex;

    public BtmStopDetailsViewHolder(BtmStopDetailsViewBinding binding) {
        this.binding = binding;
    }

    public void init() {
        binding.timesTabView.setToolbar(binding.toolbar);
        binding.linesTabView.setToolbar(binding.toolbar);

        // Tabs are added in this order, so position 0 is the departures tab and position 1 is the
        // lines tab.
        binding.tabLayout.addTab(binding.tabLayout.newTab()
                .setText(nl.ns.framework.localization.content.R.string.station_and_stops_departures));
        binding.tabLayout.addTab(binding.tabLayout.newTab()
                .setText(nl.ns.framework.localization.content.legacy.R.string.departure_times_lines_tab));
    }
}
