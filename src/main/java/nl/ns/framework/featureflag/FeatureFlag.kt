/*
 * Declares the app's feature flags as a closed set of singleton objects. Each one carries a lookup
 * key, text for people, a realtime-update marker and optional date and team metadata. The two
 * kinds are SingleValue, an on/off flag with a Boolean default, and MultiValue, which offers a
 * typed list of variants. A MultiValue flag turns a received key string into one of its variants
 * through getValue, and falls back to its default for any key it does not list. Because every
 * level is sealed, a when over FeatureFlag, SingleValue or MultiValue can be exhaustive, and
 * adding a flag here makes such a when incomplete until it handles the new object.
 */
package nl.ns.framework.featureflag

import java.time.LocalDate
import org.jetbrains.annotations.TestOnly

/**
 * Base of every flag. Every key in this file is distinct, and keys use several prefixes or none,
 * so a key cannot be derived from the object name. The date and team values are plain metadata:
 * nothing in this file reads them, and null means they were not given.
 */
sealed class FeatureFlag(
    val key: String,
    val title: String,
    val explanation: String,
    val realtimeUpdate: Boolean,
    val lastModifiedOn: LocalDate? = null,
    val addedByTeam: DevelopmentTeam? = null,
) {
    /**
     * Boolean flag. Its realtimeUpdate defaults to false, and none of the objects below pass it,
     * so every single-value flag here reports false. This differs from MultiValue, where each flag
     * must state realtimeUpdate.
     */
    sealed class SingleValue(
        key: String,
        title: String,
        explanation: String,
        val defaultValue: Boolean,
        realtimeUpdate: Boolean = false,
        lastModifiedOn: LocalDate? = null,
        addedByTeam: DevelopmentTeam? = null,
    ) : FeatureFlag(
        key = key,
        title = title,
        explanation = explanation,
        realtimeUpdate = realtimeUpdate,
        lastModifiedOn = lastModifiedOn,
        addedByTeam = addedByTeam,
    ) {
        data object RefreshCardsAtResume : SingleValue(
            key = "featuretoggles_refresh_cards_at_resume",
            title = "Refresh cards when returning to the app",
            explanation = "When enabled, cards will be refreshed when the app is openend (with some caching)",
            defaultValue = false,
            lastModifiedOn = LocalDate.of(2025, 9, 22),
            addedByTeam = DevelopmentTeam.IPA,
        )

        /**
         * One of the few flags whose default is true, so the feature is on unless something
         * overrides it. It has neither date nor team metadata.
         */
        data object SavedTripsHomeScreenWidget : SingleValue(
            key = "featuretoggles_saved_trips_home_screen_widget",
            title = "Saved Trips home screen widget",
            explanation = "Enables or disables the saved trip inside of the train detection widget.",
            defaultValue = true,
        )

        /**
         * The key does not match the object name: it names a design toggle under a planner prefix.
         */
        data object TripDetailsRedesignToggle : SingleValue(
            key = "featuretoggles_planner_trip_show_design_toggle",
            title = "Shows the redesign toggle on Trip Detail screen",
            explanation = "Shows a toggle on the Trip Detail screen that allows the user to switch between the old and new design.",
            defaultValue = false,
            addedByTeam = DevelopmentTeam.PLANNEN,
        )

        /**
         * The key has a wip_ prefix and describes a flow, while the object is named after a
         * widget. Look it up by this exact string.
         */
        data object CoTravelDiscountWidget : SingleValue(
            key = "wip_show_give_or_receive_co_travel_flow",
            title = "Show give or receive co-travel discount flow",
            explanation = "This is part of the mijn NS widgets - Give/Receive Co-Travel discount widget",
            defaultValue = false,
            lastModifiedOn = LocalDate.of(2025, 9, 23),
            addedByTeam = DevelopmentTeam.BOEKEN_BETALEN,
        )

        /**
         * Defaults to true, so the tab layout described here is what applies when nothing
         * overrides it.
         */
        data object ShowProductsTab : SingleValue(
            key = "show_products_screen_in_tab_bar",
            title = "Show the products tab in the bottom navigation bar and hide the saved tab",
            explanation = "When enabled, the products tab is shown in the bottom navigation bar and the saved tab is hidden. Also smaller changes on the planner tab are applied",
            defaultValue = true,
            lastModifiedOn = LocalDate.of(2025, 8, 18),
            addedByTeam = DevelopmentTeam.BOEKEN_BETALEN,
        )

        data object BusinessPilotCDC : SingleValue(
            key = "featuretoggles_business_cdc_pilot_login",
            title = "Enable pilot CDC login option for business",
            explanation = "When enabled, business users can login for the CDC pilot",
            defaultValue = false,
            lastModifiedOn = LocalDate.of(2025, 7, 17),
            addedByTeam = DevelopmentTeam.IPA,
        )

        data object MoreMenuQualtricsSurveys : SingleValue(
            key = "featuretoggles_more_menu_qualtrics_surveys",
            title = "Display more menu Qualtrics survey",
            explanation = "PoC of Qualtrics, replacement of Lorrovia",
            defaultValue = false,
            lastModifiedOn = LocalDate.of(2024, 11, 8),
            addedByTeam = DevelopmentTeam.IPA,
        )

        data object DisruptionsFeedbackButton : SingleValue(
            key = "featuretoggles_disruptions_qualtrics_feedback",
            title = "Calamities and Disruptions feedback button",
            explanation = "Enables feedback button in Calamities and Disruptions detail screen.",
            defaultValue = false,
            lastModifiedOn = LocalDate.of(2025, 3, 24),
            addedByTeam = DevelopmentTeam.GUIDE,
        )

        data object MaintenanceFeedbackButton : SingleValue(
            key = "featuretoggles_maintenances_qualtrics_feedback",
            title = "Maintenances feedback button",
            explanation = "Enables feedback button in Maintenances detail screen.",
            defaultValue = false,
            lastModifiedOn = LocalDate.of(2025, 3, 24),
            addedByTeam = DevelopmentTeam.GUIDE,
        )

        data object ShowDottTestButtons : SingleValue(
            key = "featuretoggles_dott_test_buttons",
            title = "Dott Test buttons",
            explanation = "Show the test buttons for Dott.",
            defaultValue = false,
            lastModifiedOn = LocalDate.of(2024, 10, 22),
            addedByTeam = DevelopmentTeam.MAP,
        )

        data object PriceTimeDealDatePickerCampaign : SingleValue(
            key = "featuretoggles_pricetime_deal_datepicker_campaign",
            title = "Price-Time Deal banner in DatePicker",
            explanation = "Shows a NesHighlight in the DatePicker, telling the user they can save money by booking some days in advance.",
            defaultValue = false,
            addedByTeam = DevelopmentTeam.PLANNEN,
        )

        /**
         * The key carries the ab_ prefix that the test flags use, but the object is declared
         * before the A/B test section.
         */
        data object FloatingTicketButton : SingleValue(
            key = "ab_floating_ticket_button",
            title = "Floating ticket button",
            explanation = "Show a floating ticket button on the trip details screen (NSAPP-11896).",
            defaultValue = false,
            addedByTeam = DevelopmentTeam.PLANNEN,
        )

        /**
         * No team or date metadata is given, so both stay null.
         */
        data object EntireJourneyPlanner : SingleValue(
            key = "featuretoggles_entire_journey_planner",
            title = "Enable \"entire journey\" planner UI",
            explanation = "Enables the UI to plan a trip with a single (shared) modality, without public transport.",
            defaultValue = false,
        )

        /**
         * The key refers to a new planner response rather than to the object name.
         */
        data object AutosuggestApi : SingleValue(
            key = "featuretoggles_planner_use_new_response",
            title = "Autosuggest API",
            explanation = "Use the new Autosuggest API for the search screen.",
            defaultValue = false,
            addedByTeam = DevelopmentTeam.PLANNEN,
        )

        // A/B test feature flags

        data object ABTestMaintenanceFAQS : SingleValue(
            key = "ab_maintenance_frequently_asked_questions",
            title = "A/B Test for showing Maintenances FAQS",
            explanation = "Enable Frequently asked questions section for maintenances with alternative transport",
            defaultValue = true,
            addedByTeam = DevelopmentTeam.GUIDE,
        )

        /**
         * The key uses the ab_ prefix and belongs to the A/B test section, but no team is set.
         */
        data object ABTestCheaperThanMachineTextOnPriceCard : SingleValue(
            key = "ab_tripfares_cheaper_online_label",
            title = "A/B test promotional text on price card",
            explanation = "Shows the promotional text on the price card to tell the user a ticket flow ticket is cheaper than a machine ticket.",
            defaultValue = false,
        )

        data object ComposeMap : SingleValue(
            key = "featuretoggles_compose_map",
            title = "Enable Compose map",
            explanation = "Enable Compose map in Nearby Me.",
            defaultValue = false,
            lastModifiedOn = LocalDate.of(2023, 11, 21),
            addedByTeam = DevelopmentTeam.MAP,
        )

        data object OCPWebViews : SingleValue(
            key = "featuretoggles_ocp_webviews",
            title = "OCP-Webviews",
            explanation = "Activate OCP Webviews",
            defaultValue = false,
            addedByTeam = DevelopmentTeam.GUIDE,
        )

        data object EnableDottBikeRinging : SingleValue(
            key = "featuretoggles_enable_dott_bike_ringing",
            title = "Allow user to ring (localize) a Dott bike.",
            explanation = "Enables the button that sends a localize message to the Toeter API. The bike will make sound so the user can find the exact bike." +
                "In case of misuse this feature flag is used to remotely turn off this functionality.",
            defaultValue = false,
            lastModifiedOn = LocalDate.of(2024, 10, 22),
            addedByTeam = DevelopmentTeam.MAP,
        )

        /**
         * Defaults to true, so the teaser shows for street parking unless the flag is switched
         * off.
         */
        data object WelneTiaParkingTeaserEnabledForStreetParking : SingleValue(
            key = "nearby_me_parking_teaser_enabled_for_street_parking",
            title = "Show the parking teaser in nearby me for street parking modalities",
            explanation = "Enables the parking teaser when selecting a street parking modality in nearby me.",
            defaultValue = true,
            lastModifiedOn = LocalDate.of(2024, 5, 30),
            addedByTeam = DevelopmentTeam.MAP,
        )

        data object ForceLogoutTokenDebugLogging : SingleValue(
            key = "featuretoggles_force_logout_debug_logging",
            title = "Add specific debug logging around token handling",
            explanation = "When enabled, forced logouts will be accompanied by extra debug logging in Crashlytics",
            defaultValue = false,
            lastModifiedOn = LocalDate.of(2025, 8, 11),
            addedByTeam = DevelopmentTeam.IPA,
        )

        /**
         * Defaults to true, so the behaviour in its explanation is active unless overridden.
         */
        data object OVPasConsumer : SingleValue(
            key = "featuretoggles_ovpas_consumer",
            title = "OV-pas Consumer",
            explanation = "When enabled the app will fetch OV-pas cards and allows adding them",
            defaultValue = true,
            lastModifiedOn = LocalDate.of(2025, 7, 10),
            addedByTeam = DevelopmentTeam.IPA,
        )

        data object KtoFeedbackAuthUrl : SingleValue(
            key = "featuretoggles_kto_feedback_url",
            title = "KTO",
            explanation = "Use authenticated url for the feedback url",
            defaultValue = false,
        )

        data object MoreMenuCardHeader : SingleValue(
            key = "wip_more_menu_redesign_cardheader",
            title = "Enable card header in redesigned more menu",
            explanation = "When enabled the redesigned more menu will have a card header",
            defaultValue = false,
            lastModifiedOn = LocalDate.of(2025, 5, 20),
            addedByTeam = DevelopmentTeam.IPA,
        )

        /**
         * Defaults to true, like the card-fetching flag above, from the same team.
         */
        data object ShareTravelDataConsumer : SingleValue(
            key = "featuretoggles_share_travel_data_consumer",
            title = "Share Travel Data Consumer",
            explanation = "When enabled the app will ask for consumer to share his travel data (Op Maat)",
            defaultValue = true,
            lastModifiedOn = LocalDate.of(2025, 6, 19),
            addedByTeam = DevelopmentTeam.IPA,
        )

        data object AddressCheckWidget : SingleValue(
            key = "wip_check_address_widget",
            title = "Enable address check widget in more menu",
            explanation = "When enabled, address check widget will be shown",
            defaultValue = false,
            lastModifiedOn = LocalDate.of(2025, 10, 20),
            addedByTeam = DevelopmentTeam.IPA,
        )

        /**
         * This flag works in reverse: setting it to true takes an action away. The false default
         * leaves the normal path open.
         */
        data object DottStartRideTemporaryDisabled : SingleValue(
            key = "dott_start_ride_temporarily_disabled",
            title = "Dott Start Ride Temporary Disabled",
            explanation = "Fallback to disable starting a Dott bike Ride. Can be enabled to block users starting a ride when something fails in the payment or active booking flow.",
            defaultValue = false,
            lastModifiedOn = LocalDate.of(2025, 8, 19),
            addedByTeam = DevelopmentTeam.MAP,
        )

        data object OvFietsActiveBooking : SingleValue(
            key = "ovfiets_activebooking_enabled",
            title = "Enable OV-fiets active booking fetching",
            explanation = "When enabled, an OV-fiets active booking will come as response first, before any other shared modality active bookings.",
            defaultValue = false,
            lastModifiedOn = LocalDate.of(2025, 9, 22),
            addedByTeam = DevelopmentTeam.MAP,
        )

        /**
         * The explanation describes a one-time copy between databases. That copy is not performed
         * here. This object only declares the flag and its false default.
         */
        data object NewTravelHistoryDatabase : SingleValue(
            key = "featuretoggles_new_travel_history_database",
            title = "Use the new travel history database",
            explanation = "When enabled, the travel history of the old database is copied once into the new travel history database.",
            defaultValue = false,
        )

        data object NightMode : SingleValue(
            key = "featuretoggles_night_mode",
            title = "Follow the system night mode",
            explanation = "When enabled, builds other than release follow the system's dark mode setting instead of always using light mode.",
            defaultValue = false,
        )

        /**
         * TestOnly, from the JetBrains annotations, lets IDE inspections warn when the flag is
         * used outside tests. Its default is true, unlike most real flags.
         */
        @TestOnly
        data object DummyFeature : SingleValue(
            key = "dummy_feature",
            title = "Dummy feature",
            explanation = "We use this dummy feature flag to test if our feature flags logic works without depending on real features.",
            defaultValue = true,
        )
    }

    /**
     * Flag with several named variants of type V. Every MultiValue flag must state realtimeUpdate,
     * because no default is given here. Nothing checks that defaultValue appears in values, but
     * every flag in this file lists it.
     */
    sealed class MultiValue<V : MultiValue.BaseValue>(
        key: String,
        title: String,
        explanation: String,
        val values: List<V>,
        val defaultValue: V,
        realtimeUpdate: Boolean,
        lastModifiedOn: LocalDate? = null,
        addedByTeam: DevelopmentTeam? = null,
    ) : FeatureFlag(
        key = key,
        title = title,
        explanation = explanation,
        realtimeUpdate = realtimeUpdate,
        lastModifiedOn = lastModifiedOn,
        addedByTeam = addedByTeam,
    ) {
        /**
         * Base of each flag's variant set. Its key is the exact string that getValue compares
         * against. Because it is sealed, all variant types must be declared in this package and
         * module.
         */
        sealed class BaseValue(val key: String)

        /**
         * Searches values in list order and returns the first variant whose key equals the
         * argument exactly, with case and spaces counting. Any other string yields defaultValue
         * instead of null or an exception. For example,
         * TaxiFlowCompatibilityVersion.getValue("newFlowCompatibilityVersion_0") gives Zero, while
         * "newFlowCompatibilityVersion_2" gives the default One. The return type is V, so callers
         * get the flag's own Value type without casting.
         */
        fun getValue(key: String): V = values.find { it.key == key } ?: defaultValue

        // A/B test feature flags

        data object AmplitudeAbTestFeatureFlag : MultiValue<AmplitudeAbTestFeatureFlag.Value>(
            key = "test-a-b-feature-flag",
            title = "Amplitude A/B test feature flag",
            explanation = "A/B test feature flag to see if the implementation with Amplitude works properly",
            values = listOf(
                Value.ControlGroup,
                Value.ExperimentGroup,
                Value.Off,
            ),
            defaultValue = Value.Off,
            realtimeUpdate = true,
            lastModifiedOn = LocalDate.of(2025, 7, 8),
            addedByTeam = DevelopmentTeam.FUN,
        ) {
            /**
             * Three assignments for this realtime-updated test flag. Off is the default, so an
             * unknown key puts the user in no group.
             */
            sealed class Value(key: String) : BaseValue(key) {
                /**
                 * Baseline group of the test.
                 */
                data object ControlGroup : Value("control-group")
                /**
                 * Group that receives the variant under test.
                 */
                data object ExperimentGroup : Value("experiment-group")
                /**
                 * Also the fallback returned by getValue for keys that are not listed.
                 */
                data object Off : Value("off")
            }
        }

        /**
         * Test-only example of a MultiValue flag. Because realtimeUpdate is false and no team is
         * set, it also covers the bare required fields.
         */
        @TestOnly
        data object DummyABTest : MultiValue<DummyABTest.Value>(
            key = "test_ab",
            title = "Test A/B",
            explanation = "Dummy A/B test to showcase how to add one",
            values = listOf(
                Value.Variant1,
                Value.Variant2,
                Value.Variant3HasAVeryVeryVeryVeryVeryLongName,
            ),
            defaultValue = Value.Variant1,
            realtimeUpdate = false,
        ) {
            /**
             * Variant keys are lowercase strings that differ from the object names. getValue
             * matches the strings, not the names.
             */
            sealed class Value(key: String) : BaseValue(key) {
                data object Variant1 : Value("variant1")
                data object Variant2 : Value("variant2")
                /**
                 * The key contains spaces and is long. It exercises exact matching on a key that
                 * is not a simple token.
                 */
                data object Variant3HasAVeryVeryVeryVeryVeryLongName : Value("variant3 has a very very very very very very long name")
            }
        }

        /**
         * The values list Zero before One, but the default is One. An unrecognised key therefore
         * selects One, not the first entry.
         */
        data object TaxiFlowCompatibilityVersion : MultiValue<TaxiFlowCompatibilityVersion.Value>(
            key = "taxi_booking_flow_compatibility_version",
            title = "Choose the compatibility version of the 'new' taxi booking flow",
            explanation = "Allows the use of the taxi booking flow with a specific compatibility version",
            realtimeUpdate = false,
            values = listOf(
                Value.Zero,
                Value.One,
            ),
            defaultValue = Value.One,
            addedByTeam = DevelopmentTeam.BOEKEN_BETALEN,
        ) {
            /**
             * These key strings are identical to those of
             * GiveOrReceiveFlowCompatibilityVersion.Value. The types are still separate, so each
             * flag's getValue returns only its own objects.
             */
            sealed class Value(key: String) : BaseValue(key) {
                /**
                 * Default for this flag.
                 */
                data object One : Value("newFlowCompatibilityVersion_1")
                /**
                 * Chosen only when this exact key is received.
                 */
                data object Zero : Value("newFlowCompatibilityVersion_0")
            }
        }

        /**
         * Same shape as the taxi flag: the same two version keys, One as default, and no realtime
         * update. Its key starts with wip_ and is close to, but distinct from, the one used by
         * CoTravelDiscountWidget.
         */
        data object GiveOrReceiveFlowCompatibilityVersion : MultiValue<GiveOrReceiveFlowCompatibilityVersion.Value>(
            key = "wip_show_new_co_travel_flow",
            title = "Choose the compatibility version of the 'new' give or receive flow",
            explanation = "Allows the use of the give or receive flow with a specific compatibility version",
            realtimeUpdate = false,
            values = listOf(
                Value.Zero,
                Value.One,
            ),
            defaultValue = Value.One,
            addedByTeam = DevelopmentTeam.BOEKEN_BETALEN,
        ) {
            /**
             * These variant objects are separate from the taxi flag's One and Zero, even though
             * their key strings are the same.
             */
            sealed class Value(key: String) : BaseValue(key) {
                /**
                 * Returned for any key this flag does not list.
                 */
                data object One : Value("newFlowCompatibilityVersion_1")
                /**
                 * Selected only by its exact key string.
                 */
                data object Zero : Value("newFlowCompatibilityVersion_0")
            }
        }
    }
}
