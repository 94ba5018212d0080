/*
 * Defines the app's feature toggles as a closed, sealed hierarchy in which every flag is a
 * singleton data object, so code can match on them exhaustively with when. Each flag carries a
 * string key, a display title, an explanation, a realtimeUpdate switch and a typed default: a
 * Boolean for SingleValue flags, or one of its own nested Value objects for MultiValue flags. A
 * MultiValue turns an incoming string into a typed Value through getValue and falls back to its
 * default when nothing matches. ALL_FEATURE_FLAGS at the bottom gathers the flags into one list,
 * so a new flag that is not added there is absent from anything that iterates that list. No flag
 * shown here sets realtimeUpdate to true.
 */
package nl.ns.lib.featuretoggle.domain

import org.jetbrains.annotations.TestOnly

/**
 * Definition of a Feature that controls visibility or availability of certain feature,
 * with a key and related metadata.
 *
 * For the Single Value you can can not add any enum values, just set a boolean.
 * For the MultiValue you have to add Value objects which extends the BaseValue.
 *
 * @property key the unique key defined for the feature toggle
 * @property title the name of the feature to clearly indicate the purpose
 * @property explanation the details to indicate the purpose in more depth
 */
sealed class FeatureFlag(
    val key: String,
    val title: String,
    val explanation: String,
    val realtimeUpdate: Boolean,
) {
    @Suppress("ktlint:standard:class-naming")
    sealed class SingleValue(
        key: String,
        title: String,
        explanation: String,
        val defaultValue: Boolean,
        realtimeUpdate: Boolean = false,
    ) : FeatureFlag(key, title, explanation, realtimeUpdate) {
        // Important! Make sure to remove the suffix WorkInProgress (WIP) prefix
        // from the key every time the actual feature is released to the users.
        // Otherwise we cannot turn this feature on for our own accounts and/or qa environment users remotely.
        data object GoogleWallet : SingleValue(
            key = "wip_featuretoggles_google_wallet",
            title = "[Local only!] Enable link to Google Wallet",
            explanation = "[Local only!] Allow ticket to be added to Google Wallet. If you want to test this, please let Sam know, " +
                "because the e-mail address that you use for the Google Wallet should be added to the list of testers. ❤️",
            defaultValue = false,
        )

        /**
         * Starts enabled, because defaultValue is true. The key has no wip_ prefix.
         */
        data object LoginButtonOnHomeScreen : SingleValue(
            key = "featuretoggles_login_button_homescreen_show",
            title = "Show login button on home screen",
            explanation = "Shows a login button on top of homescreen.",
            defaultValue = true,
        )

        /**
         * The key carries the wip_ prefix and the default is false. The consent mentioned in the
         * explanation is not checked by this object, which only holds a Boolean.
         */
        data object HomepageBanner : SingleValue(
            key = "wip_featuretoggles_homepage_banner",
            title = "Homepage banner",
            explanation = "Display the WIP homepage banner for personalized ads (if consented, of course)",
            defaultValue = false,
        )

        /**
         * This is the only SingleValue that passes realtimeUpdate explicitly. It passes false, the
         * same as the constructor default, so it behaves like the objects that omit it. Because
         * the flag is a Boolean, this A/B test has exactly two arms.
         */
        data object TicketsTabInBottomNav : SingleValue(
            key = "ab_tickets_in_tabbar",
            title = "A/B test for ticket entrance",
            explanation = "Show the tickets tab as the second tab in the bottom nav (replacing the departure times tab) " +
                "for an A/B test to see if revenue will increase.",
            defaultValue = false,
            realtimeUpdate = false,
        )

        /**
         * The companion's TRAVEL_TOGETHER_DISCOUNT returns this same object, so checks through
         * either name read one flag with one key.
         */
        data object CoTravelDiscount : SingleValue(
            key = "featuretoggles_co_travel_discount",
            title = "Enable co-travel discount",
            explanation = "Allow co-travel widget to be shown within MijnNS and all related co-travel discount pages",
            defaultValue = true,
        )

        /**
         * Separate from OvFietsOneClickOnboardingWidget below. The two have their own keys and
         * defaults (true here, false there), so each is read on its own.
         */
        data object OvFietsWidget : SingleValue(
            key = "featuretoggles_ov_fiets_widget",
            title = "OV-Bike widget",
            explanation = "Activate OV-Bike and insights",
            defaultValue = true,
        )

        /**
         * The key ends in _merge rather than following the object name, so any lookup by string
         * must use that exact key.
         */
        data object OvFietsOneClickOnboardingWidget : SingleValue(
            key = "featuretoggles_ov_fiets_widget_merge",
            title = "OV-Bike One Click Onboarding widget",
            explanation = "Activate OV-Bike with one click",
            defaultValue = false,
        )

        /**
         * Starts enabled, because defaultValue is true.
         */
        data object OvPay : SingleValue(
            key = "featuretoggles_ovpay",
            title = "Enable OV-Pay",
            explanation = "Enables adding an EMV card in the app.",
            defaultValue = true,
        )

        /**
         * The escaped quotes make the title read Enable "entire journey" planner UI. The default
         * is false.
         */
        data object EntireJourneyPlanner : SingleValue(
            key = "featuretoggles_entire_journey_planner",
            title = "Enable \"entire journey\" planner UI",
            explanation = "Enables the UI to plan a trip with a single (shared) modality, without public transport.",
            defaultValue = false,
        )

        /**
         * Off by default, because defaultValue is false.
         */
        data object BotManagerAkamai : SingleValue(
            key = "featuretoggles_bot_manager_akamai",
            title = "Akamai",
            explanation = "Bot manager for token requests",
            defaultValue = false,
        )

        /**
         * Starts enabled. The explanation ties this flag to the train detection widget, which has
         * its own TrainDetection flag, and nothing in this code links the two values.
         */
        data object SavedTripsHomeScreenWidget : SingleValue(
            key = "featuretoggles_saved_trips_home_screen_widget",
            title = "Saved Trips home screen widget",
            explanation = "Enables or disables the saved trip inside of the train detection widget.",
            defaultValue = true,
        )

        /**
         * A Boolean A/B test. The ab_ prefix is only part of the key string, and nothing in this
         * type treats ab_ keys differently from other keys.
         */
        data object ABTestFavoriteButtonsSearch : SingleValue(
            key = "ab_24_1189_favorite_location_icon",
            title = "A/B test for the new Favorite button",
            explanation = "Shows the new design for the search list items, with a Heart Icon, " +
                "and buttons that come into view when swiping the list item.",
            defaultValue = false,
        )

        // Important! Make sure to remove the suffix WorkInProgress (WIP) prefix
        // from the key every time the actual feature is released to the users.
        // Otherwise we cannot turn this feature on for our own accounts and/or qa environment users remotely.
        data object RedesignClassChangeBff : SingleValue(
            key = "wip_featuretoggles_redesign_class_change_bff",
            title = "Class Change BFF Redesign",
            explanation = "Enables Class Change BFF Redesign. The class change business logic is moved to the backend.",
            defaultValue = false,
        )

        /**
         * The default is false, so the Services and Map tabs the explanation mentions stay in
         * place unless the flag reads true.
         */
        data object ABTestDeparturesChangeTabs : SingleValue(
            key = "ab_departures_change_tabs",
            title = "A/B Test Departures change tabs",
            explanation =
                "Removes the 'Services' and 'Map' tabs in the Departures screen, replaced by an 'Arrivals' tab and 'Map' button",
            defaultValue = false,
        )

        // Important! Make sure to remove the suffix WorkInProgress (WIP) prefix
        // from the key every time the actual feature is released to the users.
        // Otherwise we cannot turn this feature on for our own accounts and/or qa environment users remotely.
        data object ShowRedesignedPlatformIcons : SingleValue(
            key = "wip_featuretoggles_redesigned_platform_icon",
            title = "Show redesigned platform icon",
            explanation = "Changes the way we display the track/platform for the different Legs in a Journey",
            defaultValue = false,
        )

        /**
         * The default is false, so the review prompt described in the explanation stays off unless
         * the flag reads true.
         */
        data object InAppReviewAfterSuccesfulTicketSale : SingleValue(
            key = "featuretoggles_in_app_review_after_successfull_ticket_sale",
            title = "In-app reviews",
            explanation = "Allow in-app Play Store reviews after a successful ticket sale",
            defaultValue = false,
        )

        /**
         * The explanation describes both states: true puts the planner button at the top and false
         * puts it at the bottom. False is the default.
         */
        data object ABTestMaintenancePlannerButtonAtTop : SingleValue(
            key = "ab_maintenance_planner_button_at_top",
            title = "A/B Test Maintenance Planner button position",
            explanation = "If enabled the Maintenance Detail go to travel planner button is shown at the top of the page, " +
                "if disabled is shown at the bottom",
            defaultValue = false,
        )

        /**
         * The two literals join as "...than a machine" + " ticket.", so the leading space in the
         * second literal keeps the words apart.
         */
        data object ABTestCheaperThanMachineTextOnPriceCard : SingleValue(
            key = "ab_tripfares_cheaper_online_label",
            title = "A/B test promotional text on price card",
            explanation = "Shows the promotional text on the price card to tell the user a ticket flow ticket is cheaper than a machine" +
                " ticket.",
            defaultValue = false,
        )

        /**
         * Starts enabled, because defaultValue is true.
         */
        data object HighlightFeaturesWidget : SingleValue(
            key = "featuretoggles_highlight_features_widget",
            title = "Highlighted Features",
            explanation = "Show highlighted features widget",
            defaultValue = true,
        )

        /**
         * Shares the title "KTO" with KtoFeedbackAuthUrl, so the title cannot tell the two apart.
         * Their keys, featuretoggles_kto3 and featuretoggles_kto_feedback_url, do.
         */
        data object KtoQuestionnaire : SingleValue(
            key = "featuretoggles_kto3",
            title = "KTO",
            explanation = "Show KTO card",
            defaultValue = true,
        )

        /**
         * The default is false, and the key differs from KtoQuestionnaire's even though the title
         * is the same.
         */
        data object KtoFeedbackAuthUrl : SingleValue(
            key = "featuretoggles_kto_feedback_url",
            title = "KTO",
            explanation = "Use authenticated url for the feedback url",
            defaultValue = false,
        )

        /**
         * Starts enabled, because defaultValue is true.
         */
        data object TrainDetection : SingleValue(
            key = "featuretoggles_train_detection",
            title = "Train detection",
            explanation = "Enable train detection widget",
            defaultValue = true,
        )

        /**
         * The default is false, so the CO2 information stays hidden unless the flag reads true.
         */
        data object CO2EmissionsInfo : SingleValue(
            key = "featuretoggles_co2_emissions_info",
            title = "CO2 emissions info",
            explanation = "Support showing the CO2 emissions info for each trip.",
            defaultValue = false,
        )

        /**
         * Starts enabled, because defaultValue is true.
         */
        data object ComposeMap : SingleValue(
            key = "featuretoggles_compose_map",
            title = "Enable Compose map",
            explanation = "Enable Compose map in Nearby Me.",
            defaultValue = true,
        )

        /**
         * The default is false, so the Tier test buttons stay hidden unless the flag reads true.
         */
        data object ShowTierTestButtons : SingleValue(
            key = "featuretoggles_tier_test_buttons",
            title = "TIER Test buttons",
            explanation = "Show the test buttons for Tier.",
            defaultValue = false,
        )

        /**
         * The meaning is inverted: true blocks starting a ride, so the default of false leaves
         * rides allowed. Its key also lacks the featuretoggles_ prefix.
         */
        data object TierStartRideTemporaryDisabled : SingleValue(
            key = "tier_start_ride_temporarily_disabled",
            title = "Tier Start Ride Temporary Disabled",
            explanation = "Fallback to disable starting a Tier bike Ride. Can be enabled to block users starting a ride when something" +
                " fails in the payment or active booking flow.",
            defaultValue = false,
        )

        /**
         * The default is true, so ringing stays available until the flag reads false.
         */
        data object EnableTierBikeRinging : SingleValue(
            key = "featuretoggles_enable_tier_bike_ringing",
            title = "Allow user to ring (localize) a Tier bike.",
            explanation = "Enables the button that sends a localize message to the Toeter API. The bike will make sound so the user can find " +
                "the exact bike.In case of misuse this feature flag is used to remotely turn off this functionality.",
            defaultValue = true,
        )

        /**
         * The default is false, so the add-driver's-licence option stays off unless the flag reads
         * true.
         */
        data object AddDriversLicense : SingleValue(
            key = "featuretoggles_add_drivers_license",
            title = "Enable add drivers license functionality",
            explanation = "Enable option to add and verify your drivers license",
            defaultValue = false,
        )

        /**
         * Starts enabled. It has its own key, separate from MaintenanceFeedbackButton, so each
         * screen's button can be switched without the other.
         */
        data object DisruptionsFeedbackButton : SingleValue(
            key = "featuretoggles_maintenances_disruptions_feedback",
            title = "Calamities and Disruptions feedback button",
            explanation = "Enables feedback button in Calamities and Disruptions detail screen.",
            defaultValue = true,
        )

        /**
         * Starts enabled, independently of DisruptionsFeedbackButton above.
         */
        data object MaintenanceFeedbackButton : SingleValue(
            key = "featuretoggles_maintenances_feedback_button_lorrovia",
            title = "Lorrovia survey for maintenance detail screen",
            explanation = "Enables feedback button in Maintenances detail screen.",
            defaultValue = true,
        )

        /**
         * The key has the wip_ prefix but no featuretoggles_ segment. The default is false.
         */
        data object MaintenanceMessageBar : SingleValue(
            key = "wip_maintenance_message_bar_on_trips_list",
            title = "Maintenance message bar (work in progress)",
            explanation = "Shows a maintenance message bar on the trips list screen",
            defaultValue = false,
        )

        /**
         * Independent of WebLogin below. WebLogin defaults to true while this flag defaults to
         * false, so the business switch-over the explanation describes, including invalidating
         * tokens, stays off by default.
         */
        data object WebLoginBusiness : SingleValue(
            key = "wip_weblogin_business",
            title = "Use weblogin for business (migration)",
            explanation = "Switches login flows for business to weblogin, also invalidates tokens/logs out legacy business users.",
            defaultValue = false,
        )

        /**
         * Starts enabled, because defaultValue is true.
         */
        data object WebLogin : SingleValue(
            key = "featuretoggles_web_login",
            title = "Let user log in through web",
            explanation = "OAuth flow by using OneWelcome's web login",
            defaultValue = true,
        )

        /**
         * A work-in-progress key with a default of false.
         */
        data object TrainJourneyLegsRefactor : SingleValue(
            key = "wip_train_journey_legs_refactor",
            title = "Show refactored train journey legs",
            explanation = "Enables showing a refactored train journey timeline view in the train details screen",
            defaultValue = false,
        )

        /**
         * The key starts with nearby_me_ rather than featuretoggles_. The default is true.
         */
        data object WelneTiaParkingTeaserEnabledForStreetParking : SingleValue(
            key = "nearby_me_parking_teaser_enabled_for_street_parking",
            title = "Show the parking teaser in nearby me for street parking modalities",
            explanation = "Enables the parking teaser when selecting a street parking modality in nearby me.",
            defaultValue = true,
        )

        /**
         * Starts enabled, because defaultValue is true.
         */
        data object ProductWidget : SingleValue(
            key = "featuretoggles_product_widget_mijnns",
            title = "Enable Product Widget",
            explanation = "Show Product Widget in MijnNS",
            defaultValue = true,
        )

        /**
         * The default is false, so the before-and-after trips stay hidden unless the flag reads
         * true.
         */
        data object ABTestAdjacentTrips : SingleValue(
            key = "ab_adjacent_trips",
            title = "A/B  test for showing adjacent trips",
            explanation = "shows the adjacent trips for the first trip in the saved trips tab, so the user can see the before and " +
                "after trips",
            defaultValue = false,
        )

        /**
         * realtimeUpdate stays false here, which matches the explanation that the banner needs an
         * app restart to appear.
         */
        data object CookieConsent : SingleValue(
            key = "featuretoggles_enable_cookie_consent",
            title = "Enable the cookie consent banner to be displayed.",
            explanation = "Show/hide the cookie consent banner. The app needs to be restarted in order to display the banner",
            defaultValue = true,
        )

        /**
         * TestOnly is a JetBrains annotation that IDE inspections use to flag production callers,
         * and it has no runtime effect. This object is left out of ALL_FEATURE_FLAGS. Its default
         * is true.
         */
        @TestOnly
        data object DummyFeature : SingleValue(
            key = "dummy_feature",
            title = "Dummy feature",
            explanation = "We use this dummy feature flag to test if our feature flags logic works without depending on real features.",
            defaultValue = true,
        )

        /**
         * The default is false, so the accessibility toggle stays hidden unless the flag reads
         * true.
         */
        data object ShowAccessibilityToggle : SingleValue(
            key = "featuretoggles_accessibility_toggle",
            title = "Show accessibility toggle",
            explanation = "A feature toggle to show or hide accessibility toggle in trip extra notification options",
            defaultValue = false,
        )
    }

    /**
     * Registers a journey in the app itself instead of in the browser.
     */
    data object REGISTER_JOURNEY_NATIVE : SingleValue(
        key = "featuretoggles_register_journey_native",
        title = "Register journey in app",
        explanation = "Register a journey in the app instead of on the website",
        defaultValue = false,
    )

    /**
     * Shows the register journey entrance on the home planner form.
     */
    data object REGISTER_JOURNEY_HOME : SingleValue(
        key = "featuretoggles_register_journey_home",
        title = "Register journey on home",
        explanation = "Show the register journey entrance on the home planner form",
        defaultValue = false,
    )

    /**
     * Shows the trip info on the home page.
     */
    data object TRIP_INFO_HOME : SingleValue(
        key = "featuretoggles_trip_info_home",
        title = "Trip info on home",
        explanation = "Show the trip info on the home page",
        defaultValue = false,
    )

    companion object {
        /**
         * The travel together discount is the co-travel discount.
         */
        @JvmStatic
        val TRAVEL_TOGETHER_DISCOUNT: SingleValue get() = SingleValue.CoTravelDiscount
    }

    /**
     * Contains multiple values, one of which is selected by its key.
     *
     */
    @Suppress("ktlint:standard:class-naming")
    sealed class MultiValue<V : MultiValue.BaseValue>(
        key: String,
        title: String,
        explanation: String,
        val values: List<V>,
        val defaultValue: V,
        realtimeUpdate: Boolean,
    ) : FeatureFlag(key, title, explanation, realtimeUpdate) {
        /**
         * Maps a raw variant string to a typed value: it returns the first entry in values whose
         * key equals the argument, and otherwise defaultValue. For example,
         * TaxiFlowCompatibilityVersion.getValue("newFlowCompatibilityVersion_0") gives Zero, while
         * "newFlowCompatibilityVersion_2" or an empty string gives One. It never returns null.
         */
        fun getValue(key: String): V {
            // The String comparison is exact and case-sensitive. If two values shared a key, the
            // earlier one in the list would win.
            return values.firstOrNull { it.key == key } ?: defaultValue
        }

        /**
         * Holds only a key. Subclasses are declared as data objects, which supply equals and
         * toString. Because the class is sealed, it can only be extended within this package and
         * module.
         */
        sealed class BaseValue(
            val key: String,
        )

        /**
         * A test-only template for a MultiValue: declare a nested sealed Value, list its objects
         * in values and pick one as defaultValue. It is left out of ALL_FEATURE_FLAGS, and unknown
         * strings resolve to Variant1.
         */
        @TestOnly
        data object DummyABTest : MultiValue<DummyABTest.Value>(
            key = "test_ab",
            title = "Test A/B",
            explanation = "Dummy A/B test to showcase how to add one",
            values = listOf(Value.Variant1, Value.Variant2, Value.Variant3HasAVeryVeryVeryVeryVeryLongName),
            defaultValue = Value.Variant1,
            realtimeUpdate = false,
        ) {
            /**
             * Extending BaseValue satisfies MultiValue's type bound, so getValue on this flag
             * returns this Value type.
             */
            sealed class Value(key: String) : BaseValue(key) {
                /**
                 * Default variant; getValue resolves "variant1" and any unmatched string to it.
                 */
                data object Variant1 : Value(key = "variant1")

                /**
                 * getValue returns this object only for the exact string "variant2".
                 */
                data object Variant2 : Value(key = "variant2")

                /**
                 * Its key contains spaces, and getValue matches it only as the whole string,
                 * spaces included.
                 */
                data object Variant3HasAVeryVeryVeryVeryVeryLongName : Value(key = "variant3 has a very very very very very very long name")
            }
        }

        /**
         * values lists Zero before One, but the default is One, so an unknown string resolves to
         * One. List order only decides the result when two keys repeat.
         */
        data object TaxiFlowCompatibilityVersion : MultiValue<TaxiFlowCompatibilityVersion.Value>(
            key = "taxi_booking_flow_compatibility_version",
            title = "Choose the compatibility version of the 'new' taxi booking flow",
            explanation = "Allows the use of the taxi booking flow with a specific compatibility version",
            values = listOf(Value.Zero, Value.One),
            defaultValue = Value.One,
            realtimeUpdate = false,
        ) {
            /**
             * Each MultiValue has its own nested Value type, so a value of this flag cannot be
             * passed where another flag's Value is expected.
             */
            sealed class Value(key: String) : BaseValue(key) {
                /**
                 * The default variant, returned for its own key and for any string that matches
                 * neither key.
                 */
                data object One : Value(key = "newFlowCompatibilityVersion_1")

                /**
                 * Returned only when the incoming string is exactly newFlowCompatibilityVersion_0.
                 */
                data object Zero : Value(key = "newFlowCompatibilityVersion_0")
            }
        }
    }
}

val ALL_FEATURE_FLAGS: List<FeatureFlag> = listOf(
    FeatureFlag.SingleValue.ABTestDeparturesChangeTabs,
    FeatureFlag.SingleValue.KtoQuestionnaire,
    FeatureFlag.SingleValue.KtoFeedbackAuthUrl,
    FeatureFlag.SingleValue.HighlightFeaturesWidget,
    FeatureFlag.SingleValue.TrainDetection,
    FeatureFlag.SingleValue.BotManagerAkamai,
    FeatureFlag.SingleValue.OvFietsWidget,
    FeatureFlag.SingleValue.OvFietsOneClickOnboardingWidget,
    FeatureFlag.SingleValue.InAppReviewAfterSuccesfulTicketSale,
    FeatureFlag.SingleValue.AddDriversLicense,
    FeatureFlag.SingleValue.ShowTierTestButtons,
    FeatureFlag.SingleValue.CO2EmissionsInfo,
    FeatureFlag.SingleValue.WebLogin,
    FeatureFlag.SingleValue.EntireJourneyPlanner,
    FeatureFlag.SingleValue.OvPay,
    FeatureFlag.SingleValue.ComposeMap,
    FeatureFlag.SingleValue.ProductWidget,
    FeatureFlag.SingleValue.CoTravelDiscount,
    FeatureFlag.SingleValue.GoogleWallet,
    FeatureFlag.SingleValue.TicketsTabInBottomNav,
    FeatureFlag.SingleValue.TierStartRideTemporaryDisabled,
    FeatureFlag.SingleValue.WebLoginBusiness,
    FeatureFlag.SingleValue.LoginButtonOnHomeScreen,
    FeatureFlag.SingleValue.ABTestCheaperThanMachineTextOnPriceCard,
    FeatureFlag.SingleValue.TrainJourneyLegsRefactor,
    FeatureFlag.SingleValue.SavedTripsHomeScreenWidget,
    FeatureFlag.SingleValue.DisruptionsFeedbackButton,
    FeatureFlag.SingleValue.MaintenanceMessageBar,
    FeatureFlag.SingleValue.MaintenanceFeedbackButton,
    FeatureFlag.SingleValue.WelneTiaParkingTeaserEnabledForStreetParking,
    FeatureFlag.MultiValue.TaxiFlowCompatibilityVersion,
    FeatureFlag.SingleValue.EnableTierBikeRinging,
    FeatureFlag.SingleValue.CookieConsent,
    FeatureFlag.SingleValue.RedesignClassChangeBff,
    FeatureFlag.SingleValue.ABTestAdjacentTrips,
    FeatureFlag.SingleValue.ABTestFavoriteButtonsSearch,
    FeatureFlag.SingleValue.ABTestMaintenancePlannerButtonAtTop,
    FeatureFlag.SingleValue.HomepageBanner,
    FeatureFlag.SingleValue.ShowAccessibilityToggle,
    FeatureFlag.SingleValue.ShowRedesignedPlatformIcons,
    FeatureFlag.REGISTER_JOURNEY_NATIVE,
    FeatureFlag.REGISTER_JOURNEY_HOME,
    FeatureFlag.TRIP_INFO_HOME,
)
