package nl.ns.feature.welnetia;

public final class R {
    public static final class drawable extends nl.ns.spaghetti.R.drawable {
        public static int bike_lock_step_1 = 2131231011;
        public static int bike_lock_step_2 = 2131231012;
        public static int bike_unlock_step_1 = 2131231013;
        public static int bike_unlock_step_2 = 2131231014;
        public static int bus = 2131231025;
        public static int bus_cluster = 2131231026;
        public static int bus_list = 2131231027;
        public static int bus_selected = 2131231028;
        public static int check_shared_scooter = 2131231036;
        public static int check_shared_scooter_cluster = 2131231037;
        public static int check_shared_scooter_list = 2131231038;
        public static int check_shared_scooter_selected = 2131231039;
        public static int dott_illustration_transparent = 2131231077;
        public static int dott_shared_electrical_bike = 2131231078;
        public static int dott_shared_electrical_bike_cluster = 2131231079;
        public static int dott_shared_electrical_bike_list = 2131231080;
        public static int dott_shared_electrical_bike_selected = 2131231081;
        public static int ferry = 2131231095;
        public static int ferry_cluster = 2131231096;
        public static int ferry_list = 2131231097;
        public static int ferry_selected = 2131231098;
        public static int greenwheels_shared_car = 2131231120;
        public static int greenwheels_shared_car_cluster = 2131231121;
        public static int greenwheels_shared_car_list = 2131231122;
        public static int greenwheels_shared_car_selected = 2131231123;
        public static int ic_icon_bike = 2131231161;
        public static int ic_icon_car = 2131231162;
        public static int ic_info = 2131231164;
        public static int ic_info_selected = 2131231165;
        public static int illustration_parking_zone = 2131232113;
        public static int illustration_parking_zone_dark = 2131232114;
        public static int illustration_red_zone = 2131232115;
        public static int illustration_red_zone_dark = 2131232116;
        public static int illustration_service_area = 2131232117;
        public static int illustration_service_area_dark = 2131232118;
        public static int illustration_share_location = 2131232119;
        public static int illustration_yellow_zone = 2131232120;
        public static int illustration_yellow_zone_dark = 2131232121;
        public static int metro = 2131232154;
        public static int metro_cluster = 2131232155;
        public static int metro_list = 2131232156;
        public static int metro_selected = 2131232157;
        public static int mixed_bus_tram = 2131232158;
        public static int mixed_bus_tram_cluster = 2131232159;
        public static int mixed_bus_tram_list = 2131232160;
        public static int mixed_bus_tram_selected = 2131232161;
        public static int mixed_other = 2131232162;
        public static int mixed_other_cluster = 2131232163;
        public static int mixed_other_list = 2131232164;
        public static int mixed_other_selected = 2131232165;
        public static int moveyou_shared_car_park_paid_parking_garage = 2131232166;
        public static int moveyou_shared_car_park_paid_parking_garage_cluster = 2131232167;
        public static int moveyou_shared_car_park_paid_parking_garage_list = 2131232168;
        public static int moveyou_shared_car_park_paid_parking_garage_selected = 2131232169;
        public static int moveyou_shared_car_park_paid_street_parking = 2131232170;
        public static int moveyou_shared_car_park_paid_street_parking_cluster = 2131232171;
        public static int moveyou_shared_car_park_paid_street_parking_selected = 2131232172;
        public static int onboarding_shared_mobility_parking = 2131232230;
        public static int ov_fiets_cluster = 2131232258;
        public static int ov_fiets_default = 2131232259;
        public static int ov_fiets_list = 2131232260;
        public static int ov_fiets_selected = 2131232262;
        public static int park_and_ride = 2131232265;
        public static int park_and_ride_cluster = 2131232267;
        public static int park_and_ride_list = 2131232268;
        public static int park_and_ride_selected = 2131232269;
        public static int parkingzone = 2131232270;
        public static int parkingzone_cluster = 2131232271;
        public static int placeholder = 2131232273;
        public static int ride_stopped_confirmation_onboardings = 2131232281;
        public static int shared_modality_drivers_license_hero = 2131232286;
        public static int station = 2131232295;
        public static int station_cluster = 2131232296;
        public static int station_list = 2131232297;
        public static int station_selected = 2131232298;
        public static int tram = 2131232313;
        public static int tram_cluster = 2131232314;
        public static int tram_list = 2131232315;
        public static int tram_selected = 2131232316;
        public static int unknown = 2131232317;
        public static int unknown_cluster = 2131232318;
        public static int unknown_selected = 2131232319;
    }

    public static final class ViewId extends nl.ns.spaghetti.R.id {
        public static int alleDagen = 2131361921;
        public static int chevron = 2131362090;
        public static int dag = 2131362168;
        public static int dagtijden = 2131362169;
        public static int dinsdag = 2131362207;
        public static int distance = 2131362234;
        public static int divider = 2131362235;
        public static int donderdag = 2131362238;
        public static int extraInfo = 2131362301;
        public static int extraInfoContainer = 2131362302;
        public static int extraInfoValue = 2131362303;
        public static int fragment_container_view = 2131362344;
        public static int infoHolder = 2131362448;
        public static int infoMessage = 2131362449;
        public static int location = 2131362531;
        public static int maandag = 2131362539;
        public static int marker_img = 2131362554;
        public static int name = 2131362645;
        public static int ns_map = 2131362680;
        public static int openOverview = 2131362687;
        public static int openingHours = 2131362708;
        public static int openingHoursTitle = 2131362709;
        public static int openingHoursView = 2131362710;
        public static int openingstijdenDinsdag = 2131362711;
        public static int openingstijdenDonderdag = 2131362712;
        public static int openingstijdenMaandag = 2131362713;
        public static int openingstijdenVandaag = 2131362714;
        public static int openingstijdenVrijdag = 2131362715;
        public static int openingstijdenWoensdag = 2131362716;
        public static int openingstijdenZaterdag = 2131362717;
        public static int openingstijdenZondag = 2131362718;
        public static int placeImage = 2131362854;
        public static int row = 2131362927;
        public static int tv_label = 2131363269;
        public static int vijdag = 2131363397;
        public static int woensdag = 2131363419;
        public static int zaterdag = 2131363429;
        public static int zondag = 2131363430;
    }

    public static final class layout extends nl.ns.spaghetti.R.layout {
        public static int fragment_nearby_me_map = 2131558503;
        public static int fragment_nearby_me_map_layout = 2131558504;
        public static int marker_with_label = 2131558543;
        public static int station_facility_detail_view_welnetia = 2131558693;
        public static int station_place_location_small_row_view = 2131558695;
        public static int stations_place_opening_hours = 2131558697;
    }

    public static final class string extends nl.ns.spaghetti.R.string {
        public static int shared_modality_close_button_feature_tip = 2131953174;
        public static int shared_modality_default_info_url = 2131953175;
        public static int shared_modality_dott_active_ride_info_url = 2131953176;
        public static int shared_modality_ov_fiets_active_booking_info_url = 2131953202;
        public static int shared_modality_parking_active_booking_info_url = 2131953203;
    }
    public static final class id extends nl.ns.spaghetti.R.id {
    }
    public static final class raw extends nl.ns.spaghetti.R.raw {
    }
}
