package nl.ns.lib.featuretoggle.domain

/**
 * Registry of every flag known to this module. A flag declared but not listed here is absent from
 * anything that iterates this list, so add new flags here too. The list mixes single-value and
 * multi-value flags; order carries no meaning in the shown code.
 */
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
)
