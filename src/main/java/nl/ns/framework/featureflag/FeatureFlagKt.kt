/*
 * Groups the app's feature flags by the service that supplies them: one list for Firebase-backed
 * flags and one for Amplitude-backed flags. These two lists are joined into a combined list, with
 * the Firebase flags first, followed by the Amplitude flag. The JvmName annotation fixes the
 * Java-visible class name of these top-level values as FeatureFlagKt.
 */
@file:JvmName("FeatureFlagKt")

package nl.ns.framework.featureflag

/**
 * Holds one MultiValue flag followed by SingleValue flags. A flag defined in FeatureFlag shows up
 * in ALL_FEATURE_FLAGS only if it is listed here or in the Amplitude list.
 */
val FIREBASE_FEATURE_FLAGS: List<FeatureFlag> = listOf(
    FeatureFlag.MultiValue.TaxiFlowCompatibilityVersion,
    FeatureFlag.SingleValue.ABTestCheaperThanMachineTextOnPriceCard,
    FeatureFlag.SingleValue.ABTestMaintenanceFAQS,
    FeatureFlag.SingleValue.AutosuggestApi,
    FeatureFlag.SingleValue.ComposeMap,
    FeatureFlag.SingleValue.DisruptionsFeedbackButton,
    FeatureFlag.SingleValue.DottStartRideTemporaryDisabled,
    FeatureFlag.SingleValue.EnableDottBikeRinging,
    FeatureFlag.SingleValue.EntireJourneyPlanner,
    FeatureFlag.SingleValue.FloatingTicketButton,
    FeatureFlag.SingleValue.KtoFeedbackAuthUrl,
    FeatureFlag.SingleValue.MaintenanceFeedbackButton,
    FeatureFlag.SingleValue.MoreMenuQualtricsSurveys,
    FeatureFlag.SingleValue.MoreMenuCardHeader,
    FeatureFlag.SingleValue.WelneTiaParkingTeaserEnabledForStreetParking,
    FeatureFlag.SingleValue.OCPWebViews,
    FeatureFlag.SingleValue.OVPasConsumer,
    FeatureFlag.SingleValue.ShareTravelDataConsumer,
    FeatureFlag.SingleValue.PriceTimeDealDatePickerCampaign,
    FeatureFlag.SingleValue.ShowDottTestButtons,
    FeatureFlag.SingleValue.TripDetailsRedesignToggle,
    FeatureFlag.SingleValue.BusinessPilotCDC,
    FeatureFlag.SingleValue.ForceLogoutTokenDebugLogging,
    FeatureFlag.SingleValue.CoTravelDiscountWidget,
    FeatureFlag.SingleValue.RefreshCardsAtResume,
    FeatureFlag.SingleValue.ShowProductsTab,
    FeatureFlag.SingleValue.OvFietsActiveBooking,
    FeatureFlag.SingleValue.AddressCheckWidget,
    FeatureFlag.SingleValue.NightMode,
    FeatureFlag.SingleValue.NewTravelHistoryDatabase,
)

/**
 * Holds a single flag. List concatenation with plus keeps duplicates, so a flag placed in both
 * lists would appear twice in the combined list.
 */
val AMPLITUDE_FEATURE_FLAGS: List<FeatureFlag> = listOf(
    FeatureFlag.MultiValue.AmplitudeAbTestFeatureFlag,
)
/**
 * Combined list of the Firebase and Amplitude flags.
 */
val ALL_FEATURE_FLAGS: List<FeatureFlag> = FIREBASE_FEATURE_FLAGS + AMPLITUDE_FEATURE_FLAGS
