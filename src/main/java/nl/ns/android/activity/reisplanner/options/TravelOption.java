/*
 * Lists the travel options that can be shown as list items, each tied to a string resource for its
 * label. Every constant overrides getItem to return itself, so a selected list entry yields the
 * option directly.
 */
package nl.ns.android.activity.reisplanner.options;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.dialog.list.ListItem;

public enum TravelOption implements ListItem<TravelOption> {
    VIA(R.string.travel_planner_trips_list_enum_via) {
        @Override
        public TravelOption getItem() {
            return this;
        }
    },
    ADVIES_TYPE(R.string.travel_planner_trips_list_enum_advice) {
        @Override
        public TravelOption getItem() {
            return this;
        }
    },
    MINIMALE_OVERSTAP_TIJD(R.string.travel_planner_trips_list_enum_transfer_time) {
        @Override
        public TravelOption getItem() {
            return this;
        }
    },
    HIGH_SPEED(R.string.travel_planner_trips_list_enum_high_speed) {
        @Override
        public TravelOption getItem() {
            return this;
        }
    },
    JAAR_KAART(R.string.travel_planner_trips_list_enum_year_card) {
        @Override
        public TravelOption getItem() {
            return this;
        }
    },
    TOEGANKELIJKHEID(R.string.toegankelijkheid_toonToegankelijkeReizen) {
        @Override
        public TravelOption getItem() {
            return this;
        }
    },
    ALLEEN_SPRINTERS(R.string.travel_option_enum_regional_trains) {
        @Override
        public TravelOption getItem() {
            return this;
        }
    };

    /**
     * Resource id of the label text, fixed for each constant by the constructor.
     */
    final int textResourceId;

    TravelOption(int textResourceId) {
        this.textResourceId = textResourceId;
    }

    /**
     * Returns the label resource required by the ListItem contract.
     */
    @Override
    public int getTextResourceId() {
        return textResourceId;
    }
}
