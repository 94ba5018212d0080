package nl.ns.framework.storage;

public final class R {

    public static final class string extends nl.ns.spaghetti.R.string {
        public static int deleteAllLocations = 2131951928;
        public static int deleteLocationFromId = 2131951929;
        public static int deleteRecentLocations = 2131951930;
        public static int getLocationByIdentifyingProperties = 2131952109;
        public static int insertLocationSql = 2131952197;
        public static int insert_blob_property = 2131952199;
        public static int isLocationPresent = 2131952203;
        public static int markAsFavorite = 2131952309;
        public static int retrieve_blob_property = 2131953071;
        public static int retrieve_string_property = 2131953072;
        public static int searchForLocations = 2131953104;
        public static int selectLocatieById = 2131953115;
        public static int selectMijnLocaties = 2131953116;
        public static int selectRecenteLocaties = 2131953117;
        public static int unmarkAllRecentLocations = 2131953679;
        public static int unmarkAsRecent = 2131953680;
        public static int updateCreatedTimeStamp = 2131953696;
        public static int update_blob_property = 2131953698;
    }
}
