package nl.ns.framework.analytics.avo

import nl.ns.framework.analytics.avo.Avo.AvoEvent
import nl.ns.framework.analytics.avo.Avo.AvoEvent.*

class AvoImpl : Avo {
    // Forwards each tracked event to its matching tracking method.
    override fun track(event: AvoEvent) {
        // Branch order only matters if one event type inherits from another; a subtype listed
        // after its parent would never reach its own branch. An event type with no branch here is
        // never forwarded, so each new event type needs its own line. Events that carry no fields
        // call their method directly without `with`.
        when (event) {
            is ScreenViewEvent -> screenView(event.screenName)
            is ElementViewEvent -> with(event) {
                // `with(event)` puts the event's properties in scope, so these names are read from
                // the event. Arguments are passed by position, so they must follow the target
                // method's parameter order. Swapping two properties of the same type still
                // compiles but records each value under the wrong field.
                elementView(uniqueName, description, elementStructure)
            }
            is ElementViewElementViewAppEvent -> with(event) {
                // The app variant of element view forwards only uniqueName and elementType; it
                // sends no description or elementStructure, unlike the branch above.
                elementViewElementViewApp(uniqueName, elementType)
            }
            is WidgetConfiguredEvent -> with(event) { widgetConfigured(widgetType, uniqueName, clickDestination, size) }
            is WidgetClickEvent -> with(event) { widgetClick(widgetType, uniqueName, clickDestination, size) }
            is ElementClickEvent -> with(event) { elementClick(uniqueName, elementType) }
            is SwipeEvent -> with(event) { swipe(uniqueName, elementType) }
            is ToggleClickEvent -> with(event) { toggleClick(clickText, uniqueName, description, websiteSection, checked) }
            is ToggleClickAppEvent -> with(event) { toggleClickApp(uniqueName, checked) }
            is ChipFilterClickEvent -> with(event) { chipFilterClick(uniqueName, websiteSection, description, clickText, optionList, selectedOption, optionAmount) }
            is ChipFilterClickAppEvent -> with(event) { chipFilterClickApp(uniqueName, selectedOption, description, clickText) }
            is ButtonClickEvent -> with(event) { buttonClick(buttonType, uniqueName, description, clickDestination, clickText, websiteSection, data) }
            is BannerClickEvent -> with(event) { bannerClick(buttonType, uniqueName, description, clickDestination, websiteSection, data, ucId, ucVariant, ucName, bcInteractionId) }
            is NavigationClickEvent -> with(event) { navigationClick(elementType, clickText, clickDestination, uniqueName) }
            is ElementCloseEvent -> with(event) { elementClose(uniqueName, description, elementType) }
            is ModalityCardClickEvent -> with(event) { modalityCardClick(uniqueName, elementType, redesign) }
            is LoginSuccessEvent -> with(event) { loginSuccess(userId_, mijnnsVersion, customerEntity) }
            is LoginStatusUpdateEvent -> with(event) { loginStatusUpdate(userId_) }
            is LogoutSuccessEvent -> with(event) { logoutSuccess(mijnnsVersion) }
            is PurchaseEvent -> with(event) { purchase(currency, transactionId, coupon, tax, value, items, nsShop, paymentType, ticketClass, salesChannel, existingProduct, discount, couponType) }
            is PurchaseNsAppEvent -> with(event) { purchaseNsApp(transactionId, value, items, nsShop, paymentType, salesChannel, existingProduct) }
            is BeginCheckoutEvent -> with(event) { beginCheckout(currency, coupon, value, items, nsShop, salesChannel) }
            is BeginCheckoutBeginCheckoutAppEvent -> with(event) { beginCheckoutBeginCheckoutApp(currency, value, items, nsShop, buyingFlow) }
            is AddToCartEvent -> with(event) { addToCart(currency, value, items, nsShop, salesChannel) }
            is AddToCartAddToCartAppEvent -> with(event) { addToCartAddToCartApp(nsShop, itemCategory, buyingFlow, currency, items) }
            is AddToCartAndroidEvent -> with(event) { addToCartAndroid(nsShop, buyingFlow) }
            is AddShippingInfoEvent -> with(event) { addShippingInfo(currency, value, items, nsShop, salesChannel) }
            is AddShippingInfoAddShippingInfoAppEvent -> with(event) { addShippingInfoAddShippingInfoApp(currency, value, items, nsShop, buyingFlow) }
            is AddPaymentInfoEvent -> with(event) { addPaymentInfo(currency, value, items, nsShop, salesChannel) }
            is AddPaymentInfoAddPaymentInfoAppEvent -> with(event) { addPaymentInfoAddPaymentInfoApp(currency, value, items, nsShop, paymentType, buyingFlow) }
            is BottomBarEvent -> with(event) { bottomBar(index, clickText) }
            is NbaViewEvent -> with(event) { nbaView(ucId, ucVariant, ucName, bcInteractionId) }
            is NbaSuccessEvent -> with(event) { nbaSuccess(ucId, ucVariant, ucLocation) }
            is ReisregisseurChangePermissionEvent -> with(event) { reisregisseurChangePermission(permissions) }
            is PushConsentEvent -> with(event) { pushConsent(pushConsentStatus) }
            is CookieConsentChangeEvent -> with(event) { cookieConsentChange(cookieConsentStatus) }
            is ClassChangeSetEvent -> classChangeSet()
            is ClassChangeConfirmEvent -> with(event) { classChangeConfirm(classChangeDurationSelect, travelClass) }
            is JourneyDetailSaveTripEvent -> journeyDetailSaveTrip()
            is JourneyDetailSetNotificationsEvent -> journeyDetailSetNotifications()
            is BottomBarSavedEvent -> bottomBarSaved()
            is HomepageSavedTripsWidgetClickEvent -> homepageSavedTripsWidgetClick()
            is SavedTripsSaveChangesEvent -> savedTripsSaveChanges()
            is SavedTripsModalExtraOptionsEvent -> savedTripsModalExtraOptions()
            is SavedTripsModalSaveNotificationsEvent -> savedTripsModalSaveNotifications()
            is SavedTripsModalCancelEvent -> savedTripsModalCancel()
            is SavedTripsExtraOptionsEvent -> savedTripsExtraOptions()
            is SavedTripsDeleteEvent -> savedTripsDelete()
            is HomepageSavedTripsWidgetToSavedEvent -> homepageSavedTripsWidgetToSaved()
            is TravelPlannerPlanJourneyEvent -> with(event) { travelPlannerPlanJourney(originType, originStation, originModalities, destinationType, destinationStation, optionViaStation, optionExtraTransferTime, optionOnlyLocalTrains, originCity, destinationCity, destinationModalities, planDate, planTime, minutesToPlanTime, optionExcludeHighSpeed, optionOnlyAccessibleTrips, firstMileModality, lastMileModality, entireTripModality, disabledTransportModalities, originLocationName, destinationLocationName) }
            is TravelPlannerPlanJourneyTravelPlannerPlanJourneyAppEvent -> with(event) { travelPlannerPlanJourneyTravelPlannerPlanJourneyApp(originType, originModalities, destinationType, optionExtraTransferTime, optionOnlyLocalTrains, originCity, destinationCity, destinationModalities, planDate, planTime, optionExcludeHighSpeed, optionOnlyAccessibleTrips, optionViaType, originStationCode, minutesToPlanDate, destinationStationCode, optionViaStationCode, optionHasTravelassistance, searchArrivalOrDeparture) }
            is ExperimentsInitializedEvent -> with(event) { experimentsInitialized(experiments, experimentsSummary) }
            is DeepLinkReceivedEvent -> with(event) { deepLinkReceived(url, referrer) }
            is GlobalContextsEvent -> with(event) { globalContexts(purchaseIntentionContext, screenContext, consent, experiments, personalizationContext, loginStatusContext, experimentsSession, loginStatusUnified) }
            is ExperimentExposureEvent -> with(event) { experimentExposure(flagKey, variant, experimentKey) }
            is UnsupportedAppVersionEvent -> with(event) { unsupportedAppVersion(unsupportedAction) }
            is UnsupportedOsVersionEvent -> with(event) { unsupportedOsVersion(unsupportedAction) }
            is DeprecatedAppVersionEvent -> with(event) { deprecatedAppVersion(unsupportedAction) }
        }
    }
}
