/*
 * Events can be reported two ways: through a function with positional parameters, or through an
 * AvoEvent subclass with the same parameters, handed to a single track call. Nested enums hold the
 * allowed property values, each with its wire string in underlying. Nested data classes group
 * properties that several events share, such as cart items and the context objects taken by
 * globalContexts. The event functions declare no defaults, so callers must pass every nullable
 * argument, even as null; the matching event classes default those to null instead. Platform,
 * language and environment appear in no event signature.
 */
package nl.ns.framework.analytics.avo

import nl.ns.framework.analytics.avo.usecase.HashedEmail
import nl.ns.framework.analytics.avo.usecase.HashedNsrId

/**
 * The tracking plan: one function per event, the value types its properties take, and the
 * [AvoEvent]s that [track] forwards to those functions.
 */
interface Avo {

    /**
     * None of the event functions below takes platform, language or environment, so this call is
     * the only route by which those three values reach the tracker.
     */
    fun setSystemProperties(platform: Platform, language: Language, nsEnvironment: NsEnvironment)

    /**
     * AvoEvent is sealed, so a when over it in an implementation is checked for exhaustiveness,
     * and a new subclass must be handled there before that code compiles.
     */
    fun track(event: AvoEvent)

    /**
     * This plain variant carries a salesChannel. The App variant on the next line drops
     * salesChannel, requires a BuyingFlow and accepts an optional PaymentType.
     */
    fun addPaymentInfo(currency: Currency, value: Double, items: List<Items>, nsShop: NsShop, salesChannel: String?)
    fun addPaymentInfoAddPaymentInfoApp(currency: Currency, value: Double, items: List<Items>, nsShop: NsShop, paymentType: PaymentType?, buyingFlow: BuyingFlow)
    /**
     * Same shape as addPaymentInfo. Its App variant swaps salesChannel for a required BuyingFlow
     * but, unlike the payment variant, has no paymentType.
     */
    fun addShippingInfo(currency: Currency, value: Double, items: List<Items>, nsShop: NsShop, salesChannel: String?)
    fun addShippingInfoAddShippingInfoApp(currency: Currency, value: Double, items: List<Items>, nsShop: NsShop, buyingFlow: BuyingFlow)
    /**
     * Currency, value and items are required here. In the App variant, currency and items become
     * nullable and itemCategory is added. The Android variant keeps only nsShop and buyingFlow.
     */
    fun addToCart(currency: Currency, value: Double, items: List<Items>, nsShop: NsShop, salesChannel: String?)
    fun addToCartAddToCartApp(nsShop: NsShop, itemCategory: String?, buyingFlow: BuyingFlow, currency: Currency?, items: List<Items>?)
    fun addToCartAndroid(nsShop: NsShop, buyingFlow: BuyingFlow)
    /**
     * Only description, ucId and ucVariant are required. ucId, ucVariant, ucName and
     * bcInteractionId match the parameters of nbaView, so the same identifiers can be passed to
     * both events.
     */
    fun bannerClick(buttonType: String?, uniqueName: String?, description: String, clickDestination: String?, websiteSection: String?, data: String?, ucId: String, ucVariant: String, ucName: String?, bcInteractionId: String?)
    /**
     * Here coupon is a non-null String, unlike in purchase, so a value must always be supplied.
     * The App variant drops coupon and salesChannel and requires buyingFlow.
     */
    fun beginCheckout(currency: Currency, coupon: String, value: Double, items: List<Items>, nsShop: NsShop, salesChannel: String?)
    fun beginCheckoutBeginCheckoutApp(currency: Currency, value: Double, items: List<Items>, nsShop: NsShop, buyingFlow: BuyingFlow)
    /**
     * index is a plain Int with no range enforced by the signature; only clickText may be null.
     */
    fun bottomBar(index: Int, clickText: String?)
    fun bottomBarSaved()
    /**
     * Only uniqueName is required; every other property may be passed as null.
     */
    fun buttonClick(buttonType: String?, uniqueName: String, description: String?, clickDestination: String?, clickText: String?, websiteSection: String?, data: String?)
    /**
     * optionAmount is a separate Int and is not derived from optionList, so nothing here checks
     * that it matches the list size. The App variant on the next line keeps uniqueName,
     * selectedOption and description, makes clickText nullable, and drops websiteSection,
     * optionList and optionAmount.
     */
    fun chipFilterClick(uniqueName: String, websiteSection: String?, description: String, clickText: String, optionList: List<String>?, selectedOption: String, optionAmount: Int?)
    fun chipFilterClickApp(uniqueName: String, selectedOption: String, description: String, clickText: String?)
    /**
     * Only the duration choice and the travel class are sent. When UNTIL_DATE is chosen, the end
     * date itself is not part of this event.
     */
    fun classChangeConfirm(classChangeDurationSelect: ClassChangeDurationSelect, travelClass: String)
    fun classChangeSet()
    fun cookieConsentChange(cookieConsentStatus: String?)
    fun deepLinkReceived(url: String, referrer: String?)
    /**
     * deprecatedAppVersion, unsupportedAppVersion and unsupportedOsVersion each take only an
     * UnsupportedAction. The action is the sole property, and only the function chosen
     * distinguishes the three cases.
     */
    fun deprecatedAppVersion(unsupportedAction: UnsupportedAction)
    fun elementClick(uniqueName: String, elementType: String?)
    fun elementClose(uniqueName: String, description: String?, elementType: String?)
    /**
     * The App variant on the next line replaces description and elementStructure with a required
     * elementType.
     */
    fun elementView(uniqueName: String, description: String?, elementStructure: String)
    fun elementViewElementViewApp(uniqueName: String, elementType: String)
    /**
     * Only flagKey is required; variant and experimentKey may be null.
     */
    fun experimentExposure(flagKey: String, variant: String?, experimentKey: String?)
    /**
     * experimentsSummary has the same List<String> shape that ExperimentsSession wraps for
     * globalContexts, and here the Experiments object is required rather than nullable.
     */
    fun experimentsInitialized(experiments: Experiments, experimentsSummary: List<String>)
    /**
     * Only screenContext is required. Each other context object is nullable here, and in
     * GlobalContextsEvent each of them defaults to null.
     */
    fun globalContexts(purchaseIntentionContext: PurchaseIntentionContext?, screenContext: ScreenContext, consent: Consent?, experiments: Experiments?, personalizationContext: PersonalizationContext?, loginStatusContext: LoginStatusContext?, experimentsSession: ExperimentsSession?, loginStatusUnified: LoginStatusUnified?)
    fun homepageSavedTripsWidgetClick()
    fun homepageSavedTripsWidgetToSaved()
    fun journeyDetailSaveTrip()
    fun journeyDetailSetNotifications()
    /**
     * Both login events require userId_ as a non-null String. loginSuccess also requires the
     * MijnnsVersion, and logoutSuccess takes only that version.
     */
    fun loginStatusUpdate(userId_: String)
    fun loginSuccess(userId_: String, mijnnsVersion: MijnnsVersion, customerEntity: CustomerEntity?)
    fun logoutSuccess(mijnnsVersion: MijnnsVersion)
    /**
     * redesign must always be given, because neither this function nor ModalityCardClickEvent
     * gives it a default.
     */
    fun modalityCardClick(uniqueName: String, elementType: String, redesign: Boolean)
    fun navigationClick(elementType: String, clickText: String?, clickDestination: String?, uniqueName: String)
    /**
     * nbaSuccess reports ucLocation, while nbaView reports the optional ucName and
     * bcInteractionId. ucId and ucVariant are required by both.
     */
    fun nbaSuccess(ucId: String, ucVariant: String, ucLocation: String)
    fun nbaView(ucId: String, ucVariant: String, ucName: String?, bcInteractionId: String?)
    /**
     * This is the fullest purchase event: currency, transactionId, value, items and nsShop are
     * required. purchaseNsApp drops currency, coupon, tax, ticketClass, discount and couponType.
     * existingProduct holds ExistingProduct entries, which have fewer fields than Items.
     */
    fun purchase(currency: Currency, transactionId: String, coupon: String?, tax: Double?, value: Double, items: List<Items>, nsShop: NsShop, paymentType: PaymentType?, ticketClass: String?, salesChannel: String?, existingProduct: List<ExistingProduct>?, discount: Double?, couponType: String?)
    fun purchaseNsApp(transactionId: String, value: Double, items: List<Items>, nsShop: NsShop, paymentType: PaymentType?, salesChannel: String?, existingProduct: List<ExistingProduct>?)
    /**
     * The elements of pushConsentStatus are non-null. reisregisseurChangePermission, by contrast,
     * accepts a list whose elements may be null.
     */
    fun pushConsent(pushConsentStatus: List<String>)
    fun reisregisseurChangePermission(permissions: List<String?>)
    fun savedTripsDelete()
    fun savedTripsExtraOptions()
    fun savedTripsModalCancel()
    fun savedTripsModalExtraOptions()
    fun savedTripsModalSaveNotifications()
    fun savedTripsSaveChanges()
    /**
     * screenName must be one of the ScreenName constants, so a screen without a constant cannot be
     * reported through this call.
     */
    fun screenView(screenName: ScreenName)
    fun swipe(uniqueName: String, elementType: String)
    /**
     * toggleClickApp keeps only uniqueName and checked, dropping the texts and websiteSection.
     */
    fun toggleClick(clickText: String, uniqueName: String, description: String, websiteSection: String?, checked: Boolean)
    fun toggleClickApp(uniqueName: String, checked: Boolean)
    /**
     * The station, city and location names and the plan date and time are Strings in whatever
     * format the caller supplies. minutesToPlanTime and optionExtraTransferTime are plain Ints
     * with no unit or range in the type.
     */
    fun travelPlannerPlanJourney(originType: OriginType, originStation: String, originModalities: String?, destinationType: DestinationType, destinationStation: String, optionViaStation: String?, optionExtraTransferTime: Int?, optionOnlyLocalTrains: Boolean, originCity: String, destinationCity: String, destinationModalities: String, planDate: String, planTime: String, minutesToPlanTime: Int, optionExcludeHighSpeed: Boolean, optionOnlyAccessibleTrips: Boolean, firstMileModality: String, lastMileModality: String, entireTripModality: String, disabledTransportModalities: String, originLocationName: String, destinationLocationName: String)
    /**
     * This differs from travelPlannerPlanJourney in several ways. Stations are sent as codes, and
     * the via station code is non-null where the via station there is nullable. optionViaType,
     * optionHasTravelassistance and searchArrivalOrDeparture are added, and minutesToPlanTime
     * becomes minutesToPlanDate. The first-mile, last-mile, entire-trip and disabled modality
     * fields and the location names are dropped.
     */
    fun travelPlannerPlanJourneyTravelPlannerPlanJourneyApp(originType: OriginType, originModalities: String?, destinationType: DestinationType, optionExtraTransferTime: Int?, optionOnlyLocalTrains: Boolean, originCity: String, destinationCity: String, destinationModalities: String, planDate: String, planTime: String, optionExcludeHighSpeed: Boolean, optionOnlyAccessibleTrips: Boolean, optionViaType: OptionViaType, originStationCode: String, minutesToPlanDate: Int, destinationStationCode: String, optionViaStationCode: String, optionHasTravelassistance: Boolean, searchArrivalOrDeparture: String)
    fun unsupportedAppVersion(unsupportedAction: UnsupportedAction)
    fun unsupportedOsVersion(unsupportedAction: UnsupportedAction)
    /**
     * widgetClick and widgetConfigured take identical parameters; only the function chosen tells a
     * click from a configuration.
     */
    fun widgetClick(widgetType: WidgetType, uniqueName: String, clickDestination: String?, size: Size?)
    fun widgetConfigured(widgetType: WidgetType, uniqueName: String, clickDestination: String?, size: Size?)

    /**
     * Each enum pairs its constant with an underlying String, and the two are kept in step by
     * hand: renaming a constant leaves its underlying value unchanged. Platform has ANDROID as its
     * only constant.
     */
    enum class Platform(val underlying: String) {
        ANDROID("android")
    }

    enum class Language(val underlying: String) {
        NL("nl"),
        EN("en")
    }

    enum class NsEnvironment(val underlying: String) {
        DEVELOPMENT("development"),
        PRODUCTION("production")
    }

    /**
     * EUR is the only currency, and its underlying value is upper case, unlike the lower-case
     * values of the other enums.
     */
    enum class Currency(val underlying: String) {
        EUR("EUR")
    }

    enum class NsShop(val underlying: String)

    enum class PaymentType(val underlying: String)

    /**
     * Required by every App variant of the cart, shipping, payment and checkout events, and by
     * addToCartAndroid.
     */
    enum class BuyingFlow(val underlying: String) {
        KAARTVERKOOP("kaartverkoop"),
        REISPLANNER("reisplanner"),
        SAMENREISKORTING("samenreiskorting")
    }

    /**
     * Passed to loginSuccess and logoutSuccess; it is the only property logoutSuccess carries.
     */
    enum class MijnnsVersion(val underlying: String) {
        MIJNNS("mijnns"),
        MIJNNS_ZAKELIJK("mijnns_zakelijk")
    }

    enum class CustomerEntity(val underlying: String) {
        KAARTHOUDER("kaarthouder")
    }

    enum class ClassChangeDurationSelect(val underlying: String) {
        TODAY("today"),
        UNTIL_DATE("until_date"),
        INDEFINITE("indefinite")
    }

    /**
     * OriginType, DestinationType and OptionViaType share the same five constants and strings but
     * are distinct types. Converting between them needs an explicit mapping, for example
     * DestinationType.valueOf(origin.name), which turns OriginType.STOP into DestinationType.STOP.
     */
    enum class OriginType(val underlying: String) {
        ADDRESS("address"),
        POI("poi"),
        STATION("station"),
        STOP("stop"),
        UNKNOWN("unknown")
    }

    enum class DestinationType(val underlying: String) {
        ADDRESS("address"),
        POI("poi"),
        STATION("station"),
        STOP("stop"),
        UNKNOWN("unknown")
    }

    /**
     * Used only by the App variant of the travel planner event, where it is required.
     */
    enum class OptionViaType(val underlying: String) {
        ADDRESS("address"),
        POI("poi"),
        STATION("station"),
        STOP("stop"),
        UNKNOWN("unknown")
    }

    /**
     * HOMESCREEN_WIDGET is the only widget type, shared by widgetClick and widgetConfigured.
     */
    enum class WidgetType(val underlying: String) {
        HOMESCREEN_WIDGET("homescreen_widget")
    }

    enum class Size(val underlying: String)

    /**
     * Shared by deprecatedAppVersion, unsupportedAppVersion and unsupportedOsVersion, so the same
     * four actions apply to each.
     */
    enum class UnsupportedAction(val underlying: String) {
        IGNORE("ignore"),
        OPEN_WEB_APP("open_web_app"),
        READ_MORE("read_more"),
        UPDATE("update")
    }

    enum class SubscriptionType(val underlying: String)

    enum class LoginTypes(val underlying: String)

    /**
     * Each underlying string is the constant's name in lower case, character for character; for
     * example, TICKETSHOP_BUYTICKET maps to ticketshop_buyticket. screenView takes one of these
     * directly, and ScreenContext wraps one for globalContexts.
     */
    enum class ScreenName(val underlying: String) {
        BOOKTAXI_BOOKINGDETAILS("booktaxi_bookingdetails"),
        BOOKTAXI_BUSINESSCARDSELECTOR("booktaxi_businesscardselector"),
        BOOKTAXI_CONFIGURATION("booktaxi_configuration"),
        BOOKTAXI_REVIEWCONFIRMATION("booktaxi_reviewconfirmation"),
        BOOKTAXI_TRIPSOVERVIEW("booktaxi_tripsoverview"),
        BOOK_TAXI("book_taxi"),
        CONSENT_MAIN("consent_main"),
        CONSENT_PREFERENCES("consent_preferences"),
        COTRAVELDISCOUNT_BUYTICKET("cotraveldiscount_buyticket"),
        COTRAVELDISCOUNT_CHOOSESUBSCRIPTION("cotraveldiscount_choosesubscription"),
        COTRAVELDISCOUNT_CHOOSETRAVELPRODUCT("cotraveldiscount_choosetravelproduct"),
        COTRAVELDISCOUNT_DISCOUNTACTIVATED("cotraveldiscount_discountactivated"),
        COTRAVELDISCOUNT_GIVE_OR_RECEIVE_ENTRY_SCREEM("cotraveldiscount_give_or_receive_entry_screem"),
        COTRAVELDISCOUNT_MAXIMUMDISCOUNTSERROR("cotraveldiscount_maximumdiscountserror"),
        COTRAVELDISCOUNT_NOSUBSCRIPTIONERROR("cotraveldiscount_nosubscriptionerror"),
        COTRAVELDISCOUNT_RECEIVECODELINK("cotraveldiscount_receivecodelink"),
        COTRAVELDISCOUNT_RECEIVECODEMYNS("cotraveldiscount_receivecodemyns"),
        COTRAVELDISCOUNT_RECEIVECODETICKETSHOP("cotraveldiscount_receivecodeticketshop"),
        COTRAVELDISCOUNT_SCANQRCODE("cotraveldiscount_scanqrcode"),
        COTRAVELDISCOUNT_SHARECODEMYNS("cotraveldiscount_sharecodemyns"),
        COTRAVELDISCOUNT_SHARECODESTUDENTCHECK("cotraveldiscount_sharecodestudentcheck"),
        COTRAVELDISCOUNT_SHARECODESTUDENTERROR("cotraveldiscount_sharecodestudenterror"),
        COTRAVELDISCOUNT_SHARECODESTUDENTSUCCES("cotraveldiscount_sharecodestudentsucces"),
        COTRAVELDISCOUNT_WRONGSUBSCRIPTIONERROR("cotraveldiscount_wrongsubscriptionerror"),
        DEPRECATED_APP_VERSION("deprecated_app_version"),
        DISRUPTIONS_ACTUAL("disruptions_actual"),
        DISRUPTIONS_CALAMITYDETAIL("disruptions_calamitydetail"),
        DISRUPTIONS_DISRUPTIONDETAIL("disruptions_disruptiondetail"),
        DISRUPTIONS_MAINTENANCEDETAIL("disruptions_maintenancedetail"),
        DISRUPTIONS_PLANNED("disruptions_planned"),
        DISRUPTIONS_REDLINEDETAIL("disruptions_redlinedetail"),
        DISRUPTIONS_WHITELINEDETAIL("disruptions_whitelinedetail"),
        DOTT_ACTIVERIDE("dott_activeride"),
        DOTT_FAQ("dott_faq"),
        DOTT_LOCKBIKE("dott_lockbike"),
        DOTT_ONBOARDINGEXPLANATION("dott_onboardingexplanation"),
        DOTT_ONBOARDINGMOREINFORMATION("dott_onboardingmoreinformation"),
        DOTT_ONBOARDINGTERMSCONDITIONS("dott_onboardingtermsconditions"),
        DOTT_ONBOARDINGZONEINFORMATION("dott_onboardingzoneinformation"),
        DOTT_STOPPEDRIDE("dott_stoppedride"),
        DOTT_UNLOCKBIKE("dott_unlockbike"),
        DOTT_WAITFORSTARTRIDE("dott_waitforstartride"),
        EXP_DISRUPTIONS_MAINTENANCEDETAIL("exp_disruptions_maintenancedetail"),
        JOURNEY("journey"),
        JOURNEY_BUSDETAIL("journey_busdetail"),
        JOURNEY_BUSLINEINFORMATION("journey_buslineinformation"),
        JOURNEY_BUYTICKET("journey_buyticket"),
        JOURNEY_FERRYDETAIL("journey_ferrydetail"),
        JOURNEY_FERRYLINEINFORMATION("journey_ferrylineinformation"),
        JOURNEY_METRODETAIL("journey_metrodetail"),
        JOURNEY_METROLINEINFORMATION("journey_metrolineinformation"),
        JOURNEY_OLDDESIGN("journey_olddesign"),
        JOURNEY_SETNOTIFICATIONS("journey_setnotifications"),
        JOURNEY_SETNOTIFICATIONSEXTRAOPTIONS("journey_setnotificationsextraoptions"),
        JOURNEY_TRAINCROWDREPORT("journey_traincrowdreport"),
        JOURNEY_TRAMDETAIL("journey_tramdetail"),
        JOURNEY_TRAMLINEINFORMATION("journey_tramlineinformation"),
        LOCATION_INPUT("location_input"),
        MORE_MENU("more_menu"),
        MYNS_ACCOUNT("myns_account"),
        MYNS_ACCOUNTDETAIL("myns_accountdetail"),
        MYNS_ACCOUNTDETAILADDRESS("myns_accountdetailaddress"),
        MYNS_ACCOUNTDETAILNAME("myns_accountdetailname"),
        MYNS_ACCOUNTDETAILTELEPHONE("myns_accountdetailtelephone"),
        MYNS_ADDCARDS("myns_addcards"),
        MYNS_ADDOVCHIPCARD("myns_addovchipcard"),
        MYNS_CHANGECARDNAME("myns_changecardname"),
        MYNS_CHANGECLASSCONFIRMATION("myns_changeclassconfirmation"),
        MYNS_COMMUNICATIONPREFERENCES("myns_communicationpreferences"),
        MYNS_DASHBOARD("myns_dashboard"),
        MYNS_LOGIN("myns_login"),
        MYNS_SCANCARD("myns_scancard"),
        MYNS_SELECTFAVORITECARD("myns_selectfavoritecard"),
        MYNS_TRANSACTIONS("myns_transactions"),
        MYNS_TRANSACTIONSDETAIL("myns_transactionsdetail"),
        MYNS_TRANSACTIONSFILTER("myns_transactionsfilter"),
        MYNS_TRANSACTIONSLIST("myns_transactionslist"),
        NEARBY_ME("nearby_me"),
        NEWS_ITEM("news_item"),
        NEWS_LIST("news_list"),
        NOTIFICATION_CENTER("notification_center"),
        OVBIKE_ALLOWNOTIFICATIONS("ovbike_allownotifications"),
        OVBIKE_ALLOWNOTIFICATIONSCHANNEL("ovbike_allownotificationschannel"),
        OVBIKE_ALLOWNOTIFICATIONSCHANNELREFUSED("ovbike_allownotificationschannelrefused"),
        OVBIKE_ALLOWNOTIFICATIONSREFUSED("ovbike_allownotificationsrefused"),
        PRODUCTS("products"),
        REPORT_NUISANCE_AGGRESSION("report_nuisance_aggression"),
        SAVED_JOURNEYLIST("saved_journeylist"),
        SETTINGS("settings"),
        SETTINGS_APPTHEME("settings_apptheme"),
        SETTINGS_LANGUAGE("settings_language"),
        STATIONS_TRAINTIMES("stations_traintimes"),
        SUBSCRIPTIONS("subscriptions"),
        TICKETSHOP_BUYTICKET("ticketshop_buyticket"),
        TICKETSHOP_READMORE("ticketshop_readmore"),
        TICKETSHOP_SUPPLEMENTS("ticketshop_supplements"),
        TICKETSHOP_TICKETDETAIL("ticketshop_ticketdetail"),
        TICKETSHOP_TICKETS("ticketshop_tickets"),
        TICKETS_ORDERFAQ("tickets_orderfaq"),
        TICKET_BUYTICKETPASSENGERDETAIL("ticket_buyticketpassengerdetail"),
        TICKET_CONFIGUREORDER("ticket_configureorder"),
        TICKET_CONTINUEORDERPROCESSING("ticket_continueorderprocessing"),
        TICKET_ORDERCONFIRMATION("ticket_orderconfirmation"),
        TICKET_ORDERPROCESSING("ticket_orderprocessing"),
        TICKET_PERSONALINFORMATION("ticket_personalinformation"),
        TICKET_REVIEWANDPAYMENT("ticket_reviewandpayment"),
        TICKET_SHOP("ticket_shop"),
        TIER_ACTIVERIDE("tier_activeride"),
        TIER_FAQ("tier_faq"),
        TIER_LOCKBIKE("tier_lockbike"),
        TIER_ONBOARDINGEXPLANATION("tier_onboardingexplanation"),
        TIER_ONBOARDINGMOREINFORMATION("tier_onboardingmoreinformation"),
        TIER_ONBOARDINGTERMSCONDITIONS("tier_onboardingtermsconditions"),
        TIER_ONBOARDINGZONEINFORMATION("tier_onboardingzoneinformation"),
        TIER_PAUSEDRIDE("tier_pausedride"),
        TIER_STOPPEDRIDE("tier_stoppedride"),
        TIER_UNLOCKBIKE("tier_unlockbike"),
        TIER_WAITFORSTARTRIDE("tier_waitforstartride"),
        TRAINRADAR_TRAINDETAILS("trainradar_traindetails"),
        TRAIN_RADAR("train_radar"),
        TRAVELASSISTANCE_BOOKINGDETAIL("travelassistance_bookingdetail"),
        TRAVELASSISTANCE_BOOKINGOVERVIEW("travelassistance_bookingoverview"),
        TRAVELASSISTANCE_BOOKINGSUCCESS("travelassistance_bookingsuccess"),
        TRAVELASSISTANCE_CANCELBOOKING("travelassistance_cancelbooking"),
        TRAVELASSISTANCE_CONFIRMBOOKING("travelassistance_confirmbooking"),
        TRAVELASSISTANCE_CONTACT("travelassistance_contact"),
        TRAVELPLANNER_JOURNEYLISTOPTIONS("travelplanner_journeylistoptions"),
        TRAVELPLANNER_JOURNEYOPTIONS("travelplanner_journeyoptions"),
        TRAVEL_PLANNER("travel_planner"),
        UNSUPPORTED_APP_VERSION("unsupported_app_version"),
        UNSUPPORTED_OS_VERSION("unsupported_os_version"),
        WELNETIA_BUS("welnetia_bus"),
        WELNETIA_CHECKSCOOTER("welnetia_checkscooter"),
        WELNETIA_DOTTELECTRICALBIKE("welnetia_dottelectricalbike"),
        WELNETIA_FACILITY("welnetia_facility"),
        WELNETIA_FACILITYLIST("welnetia_facilitylist"),
        WELNETIA_FERRY("welnetia_ferry"),
        WELNETIA_GREENWHEELSCAR("welnetia_greenwheelscar"),
        WELNETIA_METRO("welnetia_metro"),
        WELNETIA_MIXEDBUSTRAM("welnetia_mixedbustram"),
        WELNETIA_OVBIKE("welnetia_ovbike"),
        WELNETIA_OVFIETSACTIVE("welnetia_ovfietsactive"),
        WELNETIA_PAYMENTLOGGEDOUT("welnetia_paymentloggedout"),
        WELNETIA_PAYMENTSTARTRIDE("welnetia_paymentstartride"),
        WELNETIA_PR("welnetia_pr"),
        WELNETIA_SHAREDBIKE("welnetia_sharedbike"),
        WELNETIA_SHAREDCARPARK("welnetia_sharedcarpark"),
        WELNETIA_STATION("welnetia_station"),
        WELNETIA_STREETPARKING("welnetia_streetparking"),
        WELNETIA_STREETPARKINGACTIVEBOOKING("welnetia_streetparkingactivebooking"),
        WELNETIA_STREETPARKINGENDSESSION("welnetia_streetparkingendsession"),
        WELNETIA_TRAM("welnetia_tram")
    }

    /**
     * itemId, itemName, quantity and price are required; every other field defaults to null, so
     * callers name only what they know. Nothing here derives itemRevenue from price and quantity:
     * with quantity 2 at price 5.0, itemRevenue stays null unless the caller sets it.
     */
    data class Items(
        val itemId: String,
        val itemName: String,
        val coupon: String? = null,
        val discount: Double? = null,
        val index: Int? = null,
        val quantity: Int,
        val price: Double,
        val itemBrand: String? = null,
        val itemVariant: String? = null,
        val itemCategory: String? = null,
        val travelDate: String? = null,
        val affiliation: String? = null,
        val itemCategory2: String? = null,
        val destinationStation: String? = null,
        val originStation: String? = null,
        val travelClass: String? = null,
        val travelRoute: String? = null,
        val intercityDirect: Boolean? = null,
        val deurTotDeur: Boolean? = null,
        val itemRevenue: Double? = null,
    )

    /**
     * A reduced item shape used in the existingProduct lists of purchase and purchaseNsApp. It
     * keeps the four required fields of Items and four of its optional ones.
     */
    data class ExistingProduct(
        val itemId: String,
        val itemName: String,
        val quantity: Int,
        val itemCategory: String? = null,
        val itemCategory2: String? = null,
        val price: Double,
        val itemBrand: String? = null,
        val itemVariant: String? = null,
    )

    /**
     * Every field is nullable with a null default, so Experiments() with no arguments is valid.
     * experimentsInitialized requires an instance, while globalContexts accepts null.
     */
    data class Experiments(
        val testId: String? = null,
        val testDescription: String? = null,
        val testVariant: String? = null,
        val testLocation: String? = null,
        val testTeam: String? = null,
        val testAudienceId: String? = null,
        val testTool: String? = null,
    )

    /**
     * PurchaseIntentionContext and ScreenContext each wrap a single required value, and
     * globalContexts takes each as its own context object.
     */
    data class PurchaseIntentionContext(val subscriptionType: SubscriptionType)

    data class ScreenContext(val screenName: ScreenName)

    /**
     * The first five fields are nullable but have no default, so every constructor call must pass
     * them, even as null. Only the two app consent fields may be omitted.
     */
    data class Consent(
        val consentChoice: String?,
        val onetrustLevel: String?,
        val analyticsStorage: String?,
        val personalizationStorage: String?,
        val adStorage: String?,
        val appAdvertiserConsent: String? = null,
        val appApplicationConsent: String? = null,
    )

    /**
     * All fields are nullable and none has a default. The hashed identifiers use the HashedNsrId
     * and HashedEmail types rather than String, so the compiler rejects a plain String in those
     * places. Consumer and business values are kept in separate fields.
     */
    data class PersonalizationContext(
        val elrifenId: ElriFenProfileId?,
        val optimizelyId: String?,
        val hashedNsrIdConsumer: HashedNsrId?,
        val hashedEmailConsumer: HashedEmail?,
        val hashedEmailBusiness: HashedEmail?,
        val hashedNsrIdBusiness: HashedNsrId?,
    )

    /**
     * Consumer and business login are separate flags, so both can be true at once.
     * LoginStatusUnified instead gives a single isLoggedIn, plus everLoggedIn and the list of
     * login types.
     */
    data class LoginStatusContext(
        val loggedInConsumer: Boolean,
        val loggedInBusiness: Boolean,
    )

    /**
     * Holds the same List<String> summary that experimentsInitialized takes, so it can be attached
     * to globalContexts.
     */
    data class ExperimentsSession(val experimentsSummary: List<String>)

    data class LoginStatusUnified(
        val isLoggedIn: Boolean,
        val everLoggedIn: Boolean,
        val loginTypes: List<LoginTypes>,
    )

    /**
     * Each subclass mirrors the function of the matching name, with the same parameters in the
     * same order and nullability. Nullable properties get a null default, so an event can be built
     * by naming only its required fields. Events without properties are data objects, which gives
     * them a readable toString and equality by type.
     */
    sealed class AvoEvent {
        data class AddPaymentInfoEvent(
            val currency: Currency,
            val value: Double,
            val items: List<Items>,
            val nsShop: NsShop,
            val salesChannel: String? = null,
        ) : AvoEvent()

        data class AddPaymentInfoAddPaymentInfoAppEvent(
            val currency: Currency,
            val value: Double,
            val items: List<Items>,
            val nsShop: NsShop,
            val paymentType: PaymentType? = null,
            val buyingFlow: BuyingFlow,
        ) : AvoEvent()

        data class AddShippingInfoEvent(
            val currency: Currency,
            val value: Double,
            val items: List<Items>,
            val nsShop: NsShop,
            val salesChannel: String? = null,
        ) : AvoEvent()

        data class AddShippingInfoAddShippingInfoAppEvent(
            val currency: Currency,
            val value: Double,
            val items: List<Items>,
            val nsShop: NsShop,
            val buyingFlow: BuyingFlow,
        ) : AvoEvent()

        data class AddToCartEvent(
            val currency: Currency,
            val value: Double,
            val items: List<Items>,
            val nsShop: NsShop,
            val salesChannel: String? = null,
        ) : AvoEvent()

        // currency and items are optional here, unlike in every other cart, shipping, payment or
        // checkout event.
        data class AddToCartAddToCartAppEvent(
            val nsShop: NsShop,
            val itemCategory: String? = null,
            val buyingFlow: BuyingFlow,
            val currency: Currency? = null,
            val items: List<Items>? = null,
        ) : AvoEvent()

        data class AddToCartAndroidEvent(
            val nsShop: NsShop,
            val buyingFlow: BuyingFlow,
        ) : AvoEvent()

        data class BannerClickEvent(
            val buttonType: String? = null,
            val uniqueName: String? = null,
            val description: String,
            val clickDestination: String? = null,
            val websiteSection: String? = null,
            val data: String? = null,
            val ucId: String,
            val ucVariant: String,
            val ucName: String? = null,
            val bcInteractionId: String? = null,
        ) : AvoEvent()

        // coupon has no default even here, so a BeginCheckoutEvent cannot be built without one.
        data class BeginCheckoutEvent(
            val currency: Currency,
            val coupon: String,
            val value: Double,
            val items: List<Items>,
            val nsShop: NsShop,
            val salesChannel: String? = null,
        ) : AvoEvent()

        data class BeginCheckoutBeginCheckoutAppEvent(
            val currency: Currency,
            val value: Double,
            val items: List<Items>,
            val nsShop: NsShop,
            val buyingFlow: BuyingFlow,
        ) : AvoEvent()

        data class BottomBarEvent(
            val index: Int,
            val clickText: String? = null,
        ) : AvoEvent()

        // As a data object there is a single BottomBarSavedEvent instance, and track receives that
        // same instance every time.
        data object BottomBarSavedEvent : AvoEvent()

        data class ButtonClickEvent(
            val buttonType: String? = null,
            val uniqueName: String,
            val description: String? = null,
            val clickDestination: String? = null,
            val clickText: String? = null,
            val websiteSection: String? = null,
            val data: String? = null,
        ) : AvoEvent()

        data class ChipFilterClickEvent(
            val uniqueName: String,
            val websiteSection: String? = null,
            val description: String,
            val clickText: String,
            val optionList: List<String>? = null,
            val selectedOption: String,
            val optionAmount: Int? = null,
        ) : AvoEvent()

        data class ChipFilterClickAppEvent(
            val uniqueName: String,
            val selectedOption: String,
            val description: String,
            val clickText: String? = null,
        ) : AvoEvent()

        data class ClassChangeConfirmEvent(
            val classChangeDurationSelect: ClassChangeDurationSelect,
            val travelClass: String,
        ) : AvoEvent()

        data object ClassChangeSetEvent : AvoEvent()

        data class CookieConsentChangeEvent(
            val cookieConsentStatus: String? = null,
        ) : AvoEvent()

        data class DeepLinkReceivedEvent(
            val url: String,
            val referrer: String? = null,
        ) : AvoEvent()

        data class DeprecatedAppVersionEvent(
            val unsupportedAction: UnsupportedAction,
        ) : AvoEvent()

        data class ElementClickEvent(
            val uniqueName: String,
            val elementType: String? = null,
        ) : AvoEvent()

        data class ElementCloseEvent(
            val uniqueName: String,
            val description: String? = null,
            val elementType: String? = null,
        ) : AvoEvent()

        data class ElementViewEvent(
            val uniqueName: String,
            val description: String? = null,
            val elementStructure: String,
        ) : AvoEvent()

        data class ElementViewElementViewAppEvent(
            val uniqueName: String,
            val elementType: String,
        ) : AvoEvent()

        data class ExperimentExposureEvent(
            val flagKey: String,
            val variant: String? = null,
            val experimentKey: String? = null,
        ) : AvoEvent()

        data class ExperimentsInitializedEvent(
            val experiments: Experiments,
            val experimentsSummary: List<String>,
        ) : AvoEvent()

        // Only screenContext is needed to build this event. For example,
        // GlobalContextsEvent(screenContext = ScreenContext(ScreenName.SETTINGS)) leaves every
        // other context null.
        data class GlobalContextsEvent(
            val purchaseIntentionContext: PurchaseIntentionContext? = null,
            val screenContext: ScreenContext,
            val consent: Consent? = null,
            val experiments: Experiments? = null,
            val personalizationContext: PersonalizationContext? = null,
            val loginStatusContext: LoginStatusContext? = null,
            val experimentsSession: ExperimentsSession? = null,
            val loginStatusUnified: LoginStatusUnified? = null,
        ) : AvoEvent()

        data object HomepageSavedTripsWidgetClickEvent : AvoEvent()

        data object HomepageSavedTripsWidgetToSavedEvent : AvoEvent()

        data object JourneyDetailSaveTripEvent : AvoEvent()

        data object JourneyDetailSetNotificationsEvent : AvoEvent()

        // userId_ keeps the trailing underscore of the function parameter, so named arguments must
        // use that exact spelling.
        data class LoginStatusUpdateEvent(
            val userId_: String,
        ) : AvoEvent()

        data class LoginSuccessEvent(
            val userId_: String,
            val mijnnsVersion: MijnnsVersion,
            val customerEntity: CustomerEntity? = null,
        ) : AvoEvent()

        data class LogoutSuccessEvent(
            val mijnnsVersion: MijnnsVersion,
        ) : AvoEvent()

        data class ModalityCardClickEvent(
            val uniqueName: String,
            val elementType: String,
            val redesign: Boolean,
        ) : AvoEvent()

        data class NavigationClickEvent(
            val elementType: String,
            val clickText: String? = null,
            val clickDestination: String? = null,
            val uniqueName: String,
        ) : AvoEvent()

        data class NbaSuccessEvent(
            val ucId: String,
            val ucVariant: String,
            val ucLocation: String,
        ) : AvoEvent()

        data class NbaViewEvent(
            val ucId: String,
            val ucVariant: String,
            val ucName: String? = null,
            val bcInteractionId: String? = null,
        ) : AvoEvent()

        // Data class equality covers every field, so two PurchaseEvents with the same
        // transactionId but different items are not equal.
        data class PurchaseEvent(
            val currency: Currency,
            val transactionId: String,
            val coupon: String? = null,
            val tax: Double? = null,
            val value: Double,
            val items: List<Items>,
            val nsShop: NsShop,
            val paymentType: PaymentType? = null,
            val ticketClass: String? = null,
            val salesChannel: String? = null,
            val existingProduct: List<ExistingProduct>? = null,
            val discount: Double? = null,
            val couponType: String? = null,
        ) : AvoEvent()

        data class PurchaseNsAppEvent(
            val transactionId: String,
            val value: Double,
            val items: List<Items>,
            val nsShop: NsShop,
            val paymentType: PaymentType? = null,
            val salesChannel: String? = null,
            val existingProduct: List<ExistingProduct>? = null,
        ) : AvoEvent()

        data class PushConsentEvent(
            val pushConsentStatus: List<String>,
        ) : AvoEvent()

        // The list itself is required, but its entries may be null.
        data class ReisregisseurChangePermissionEvent(
            val permissions: List<String?>,
        ) : AvoEvent()

        data object SavedTripsDeleteEvent : AvoEvent()

        data object SavedTripsExtraOptionsEvent : AvoEvent()

        data object SavedTripsModalCancelEvent : AvoEvent()

        data object SavedTripsModalExtraOptionsEvent : AvoEvent()

        data object SavedTripsModalSaveNotificationsEvent : AvoEvent()

        data object SavedTripsSaveChangesEvent : AvoEvent()

        // Carries the same single ScreenName as screenView and does not wrap it in ScreenContext
        // the way GlobalContextsEvent does.
        data class ScreenViewEvent(
            val screenName: ScreenName,
        ) : AvoEvent()

        data class SwipeEvent(
            val uniqueName: String,
            val elementType: String,
        ) : AvoEvent()

        data class ToggleClickEvent(
            val clickText: String,
            val uniqueName: String,
            val description: String,
            val websiteSection: String? = null,
            val checked: Boolean,
        ) : AvoEvent()

        data class ToggleClickAppEvent(
            val uniqueName: String,
            val checked: Boolean,
        ) : AvoEvent()

        // Every String here except originModalities and optionViaStation is required. A journey
        // without a via station must therefore still supply names, cities, modalities, the plan
        // date and time, and the location names.
        data class TravelPlannerPlanJourneyEvent(
            val originType: OriginType,
            val originStation: String,
            val originModalities: String? = null,
            val destinationType: DestinationType,
            val destinationStation: String,
            val optionViaStation: String? = null,
            val optionExtraTransferTime: Int? = null,
            val optionOnlyLocalTrains: Boolean,
            val originCity: String,
            val destinationCity: String,
            val destinationModalities: String,
            val planDate: String,
            val planTime: String,
            val minutesToPlanTime: Int,
            val optionExcludeHighSpeed: Boolean,
            val optionOnlyAccessibleTrips: Boolean,
            val firstMileModality: String,
            val lastMileModality: String,
            val entireTripModality: String,
            val disabledTransportModalities: String,
            val originLocationName: String,
            val destinationLocationName: String,
        ) : AvoEvent()

        // optionViaStationCode is a required String and has no default, so it must be passed even
        // when optionViaType is UNKNOWN.
        data class TravelPlannerPlanJourneyTravelPlannerPlanJourneyAppEvent(
            val originType: OriginType,
            val originModalities: String? = null,
            val destinationType: DestinationType,
            val optionExtraTransferTime: Int? = null,
            val optionOnlyLocalTrains: Boolean,
            val originCity: String,
            val destinationCity: String,
            val destinationModalities: String,
            val planDate: String,
            val planTime: String,
            val optionExcludeHighSpeed: Boolean,
            val optionOnlyAccessibleTrips: Boolean,
            val optionViaType: OptionViaType,
            val originStationCode: String,
            val minutesToPlanDate: Int,
            val destinationStationCode: String,
            val optionViaStationCode: String,
            val optionHasTravelassistance: Boolean,
            val searchArrivalOrDeparture: String,
        ) : AvoEvent()

        // Has the same single property as DeprecatedAppVersionEvent and UnsupportedOsVersionEvent;
        // only the class tells them apart.
        data class UnsupportedAppVersionEvent(
            val unsupportedAction: UnsupportedAction,
        ) : AvoEvent()

        data class UnsupportedOsVersionEvent(
            val unsupportedAction: UnsupportedAction,
        ) : AvoEvent()

        // Has the same properties as WidgetConfiguredEvent. Data class equality does not cross
        // types, so a click and a configuration with equal fields are still different events.
        data class WidgetClickEvent(
            val widgetType: WidgetType,
            val uniqueName: String,
            val clickDestination: String? = null,
            val size: Size? = null,
        ) : AvoEvent()

        // Only widgetType and uniqueName are required; clickDestination and size default to null.
        data class WidgetConfiguredEvent(
            val widgetType: WidgetType,
            val uniqueName: String,
            val clickDestination: String? = null,
            val size: Size? = null,
        ) : AvoEvent()
    }
}
