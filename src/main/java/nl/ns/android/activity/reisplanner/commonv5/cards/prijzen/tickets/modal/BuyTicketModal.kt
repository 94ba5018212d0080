/*
 * A bottom-sheet view for choosing and pricing a ticket, either for a planned trip or for a single
 * catalogue product, and then starting checkout. One of the two update methods picks a set of
 * strategy objects (price calculator, basket validator, basket populator and property views) and
 * builds the initial basket. Each picker or segment change edits the shared basket and asks the
 * calculator for a new price, keeping the returned subscription in a composite. The calculators
 * are given this view and report back through the renderPrijs, onPriceError and showLoader
 * overrides, which drive the footer and the error flag that onBuyClicked checks. Closing clears
 * both subscription sets and posts hide and close events on the default EventBus.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.modal

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.squareup.picasso.Picasso

import de.greenrobot.event.EventBus

import hirondelle.date4j.DateTime

import java.math.BigDecimal

import nl.ns.android.activity.R
import nl.ns.android.activity.databinding.BuyTicketModalBinding
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.TicketBasketRepository
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.ProductName
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.basket.BasketValidator
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.basket.SimpleProductBasketValidator
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.basket.TicketBasket
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.basket.TripBasketValidator
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.basket.products.SimpleProduct
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.passengers.PassengerDetailsActivity
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.price.PriceCalculator
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.price.SimpleProductPriceCalculator
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.price.TripPriceCalculator
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.selector.TicketBuyFooter
import nl.ns.android.activity.sidenavigation.menu.accounts.CloseModalEvent
import nl.ns.android.commonandroid.fonts.CustomTypeFaceSpan
import nl.ns.android.configuration.Configuration
import nl.ns.android.domein.prijzen.CurrencyFormatter
import nl.ns.android.featuretoggle.RuntimeBehavior
import nl.ns.android.mobiletickets.domain.catalogue.Proposition
import nl.ns.android.service.backendapis.TicketApiConfig
import nl.ns.android.service.backendapis.TicketApiService
import nl.ns.android.service.backendapis.reisinfo.ReisInfoApiService
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest
import nl.ns.android.service.backendapis.reisinfo.domain.Trip
import nl.ns.android.service.backendapis.reisinfo.domain.TripPrice
import nl.ns.android.service.backendapis.reisinfo.domain.prices.TripTickets
import nl.ns.android.ui.generic.view.SegmentedControl
import nl.ns.android.util.Constants
import nl.ns.android.util.visible
import nl.ns.android.util.extensions.getUri
import nl.ns.android.util.language.LanguageHelper
import nl.ns.commonandroid.domain.generic.Representation
import nl.ns.commonandroid.reisplanner.Klasse
import nl.ns.commonandroid.util.PrivateFonts
import nl.ns.commonandroid.util.Supplier
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.lib.featuretoggle.domain.FeatureFlag

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.java.KoinJavaComponent

import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription

/**
 * Acts as the footer's click listener and as the command target handed to the price calculators.
 * Every lateinit strategy field is set only by one of the update methods, so neither footer
 * callback may run before an update.
 */
class BuyTicketModal @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs), TicketBuyFooter.OnFooterClickListener, BuyTicketModalCommands, KoinComponent {
    /**
     * Fills the basket from the current view state just before buying, and supplies the starting
     * basket in each update.
     */
    private lateinit var basketModalPopulator: BasketModalPopulator
    /**
     * Holds price requests so closeModal can unsubscribe them and stop late results from reaching
     * a closed modal.
     */
    private val calculatePriceSubscription = CompositeSubscription()
    /**
     * Holds the supplement proposition request started by update(trip).
     */
    private val productSubscription = CompositeSubscription()
    /**
     * Set by onPriceError and reset by each renderPrijs; while true, onBuyClicked will not
     * navigate.
     */
    private var errorCalculatingPrice = false
    private val reisInfoApi: ReisInfoApiService = Configuration.getInstance().reisInfoApiService
    /**
     * Lazy because only the trip path with a supplement leg calls the ticket API.
     */
    private val ticketApi: TicketApiService by lazy { Configuration.getInstance().ticketApiService }
    private lateinit var basket: TicketBasket
    lateinit var priceCalculator: PriceCalculator
    private lateinit var basketValidator: BasketValidator
    private var proposition: Proposition? = null
    /**
     * Last price shown in the footer; null until the first successful price.
     */
    var totalPriceInCents: BigDecimal? = null
    val binding = BuyTicketModalBinding.inflate(LayoutInflater.from(context), this)
    private lateinit var productPropertyViews: ProductPropertyViews
    /**
     * Maps the class segment to a class: FIRST gives KLASSE_2 and SECOND gives KLASSE_1, so the
     * first-class label is placed on the SECOND segment.
     */
    private val klasseSupplier: Supplier<Klasse> = object : Supplier<Klasse> {
        override fun get(): Klasse = if (binding.ticketClass.selectedValue == SegmentedControl.SelectedValue.FIRST)
            Klasse.KLASSE_2
        else
            Klasse.KLASSE_1
    }
    /**
     * FIRST segment means a single journey, SECOND means a return.
     */
    private val travelTypeSupplier: Supplier<ProductName> = object : Supplier<ProductName> {
        override fun get(): ProductName = if (binding.ticketType.selectedValue == SegmentedControl.SelectedValue.FIRST)
            ProductName.ENKELE_REIS
        else
            ProductName.RETOUR
    }
    /**
     * Reads the selection through the segmented control, using the supplier above to turn it into
     * a class.
     */
    val klasse
        get() = binding.ticketClass.getData(klasseSupplier)
    val travelTypeCode: ProductName
        get() = binding.ticketType.getData(travelTypeSupplier)
    private val analyticsTracker: AnalyticsTracker by inject()
    private val currencyFormatter: CurrencyFormatter by KoinJavaComponent.inject(CurrencyFormatter::class.java)
    /**
     * Kept so onTicketTypeChange can check whether the trip has a supplement leg.
     */
    private var reisMogelijkheid: Trip? = null
    private var reisVraag: TravelRequest? = null
    /**
     * Checkout data that other classes can read or set; route is filled from the trip price
     * response.
     */
    var email: String? = null
    var route: String? = null

    /**
     * Marker event posted on the EventBus to ask whoever shows the sheet to hide it.
     */
    class HideTicketSheetEvent

    companion object {
        /**
         * Log tag for the proposition loading error.
         */
        private val TAG: String = BuyTicketModal::class.java.simpleName
    }

    /**
     * The populator copies the on-screen choices into the basket before validation. If a price
     * failed or the validator rejects the basket, nothing happens unless there are no travelers,
     * in which case a toast explains why.
     */
    override fun onBuyClicked() {
        analyticsTracker.trackLegacyEvent("Prijzen", "tickets", "on_buy_ticket_clicked", 1L)
        basket = basketModalPopulator.populateBasketWithData(basket)
        if (!errorCalculatingPrice && basketValidator.isValid(basket)) {
            showLoader()
            PassengerDetailsActivity.navigateTo(context, basket, proposition)
            // The buy button was greyed by showLoader; it is re-enabled after 500 ms so it works
            // again when the user comes back from the passenger screen.
            postDelayed({ binding.footer.enableBuyButton() }, 500)
        } else if (basket.hasNoTravelers()) {
            Toast.makeText(context, R.string.no_passengers_selected, Toast.LENGTH_LONG).show()
        }
    }

    override fun onCancelClicked() {
        closeModal()
    }

    /**
     * Clearing both composites first unsubscribes any pending price or proposition request, so
     * their callbacks cannot touch the view after it is dismissed.
     */
    private fun closeModal() {
        calculatePriceSubscription.clear()
        productSubscription.clear()
        EventBus.getDefault().post(HideTicketSheetEvent())
        EventBus.getDefault().post(CloseModalEvent())
    }

    /**
     * Greys the buy button and shows "no price" in the footer. A zero-traveler basket is a likely
     * cause, so the user is told about it here as well.
     */
    override fun onPriceError() {
        errorCalculatingPrice = true
        binding.footer.greyOutBuyButton()
        if (basket.hasNoTravelers()) {
            Toast.makeText(context, R.string.no_passengers_selected, Toast.LENGTH_LONG).show()
        }
        binding.footer.showNoPrice()
    }

    /**
     * Price callback used for single products, where the amount comes as a plain number. A success
     * clears the error flag and re-enables buying.
     */
    override fun renderPrijs(price: BigDecimal) {
        errorCalculatingPrice = false
        binding.footer.hideLoader()
        totalPriceInCents = price
        // Announces the new selection and price to accessibility users, but only when
        // accessibility is on.
        if (price != null) {
            speakChanges(price)
        }
        binding.footer.setTotalPrice(price)
        binding.footer.enableBuyButton()
    }

    /**
     * Price callback for trips. A response without a payload is handled as a price error.
     */
    override fun renderPrijs(response: Representation<TripPrice>) {
        errorCalculatingPrice = false
        binding.footer.hideLoader()
        if (response.payload != null) {
            binding.footer.enableBuyButton()
            totalPriceInCents = response.payload.totalPrice
            if (totalPriceInCents != null) {
                speakChanges(totalPriceInCents!!)
            }
            if (response.payload.routeDesignation.isPresent) {
                // Stores the route designation for checkout; an empty Optional leaves the previous
                // route.
                route = response.payload.routeDesignation.get()
            }
            binding.footer.setTotalPrice(response.payload.totalPrice)
            // Configure differences in class
            var firstClassString = context.getString(R.string.ticket_type_class_1)
            // Builds a two-line label: the class name, then "+ price per person". For a class name
            // 7 characters long, the medium font covers characters 0 to 7 and the light font
            // covers 7 to the end.
            var priceDifferenceFirstClassString = firstClassString + "\n" + "+ " + currencyFormatter.formatWithSpace(response.payload.priceDifferenceFirstClass) + " " + context.getString(R.string.tickets_pp)
            var spannableString = SpannableString(priceDifferenceFirstClassString)
            spannableString.setSpan(CustomTypeFaceSpan(PrivateFonts.NsMedium.getTypeFace(context)), 0, firstClassString.length, 0)
            spannableString.setSpan(CustomTypeFaceSpan(PrivateFonts.NsLight.getTypeFace(context)), firstClassString.length, spannableString.length, 0)
            // Written on the SECOND segment because klasseSupplier maps SECOND to KLASSE_1.
            binding.ticketClass.setLabel(SegmentedControl.SelectedValue.SECOND, spannableString)

            // Configure differences in joint journey discount
            if (response.payload.priceDifferenceInCentsBetweenJointJourneyDiscount > BigDecimal.ZERO) {
                val jointJourneyDiscountStringOn = context.getString(R.string.ticket_type_discount_on)
                val priceDifferenceJointJourneyDiscountStringOn = jointJourneyDiscountStringOn + "\n" + "- " + currencyFormatter.formatWithSpace(response.payload.priceDifferenceInCentsBetweenJointJourneyDiscount) + " " + context.getString(R.string.tickets_pp)
                spannableString = SpannableString(priceDifferenceJointJourneyDiscountStringOn)
                spannableString.setSpan(CustomTypeFaceSpan(PrivateFonts.NsMedium.getTypeFace(context)), 0, jointJourneyDiscountStringOn.length, 0)
                spannableString.setSpan(CustomTypeFaceSpan(PrivateFonts.NsLight.getTypeFace(context)), jointJourneyDiscountStringOn.length, spannableString.length, 0)
                // FIRST is the "discount on" segment, which the selection listener in
                // updateViewsForTrip treats as joint journey enabled.
                binding.jointJourney.setLabel(SegmentedControl.SelectedValue.FIRST, spannableString)
            }
        } else {
            onPriceError()
        }
    }

    override fun showLoader() {
        binding.footer.greyOutBuyButton()
        binding.footer.showLoader()
    }

    /**
     * Shows the spinner area while the supplement proposition loads.
     */
    private fun showProductLoader() {
        binding.loaderHolder.visibility = VISIBLE
        binding.topBarLoader.startLoading()
    }

    /**
     * Also reveals the scroll view that update(trip) hid, so the form only appears once it is
     * configured.
     */
    private fun hideProductLoader() {
        binding.scrollView.visibility = VISIBLE
        binding.loaderHolder.visibility = GONE
        binding.topBarLoader.stopLoading()
    }

    /**
     * Spoken text for the selected class, following the same mapping as klasseSupplier: SECOND
     * gives the first-class string.
     */
    private fun getClassText(): String {
        var classString = ""
        if (binding.ticketClass.selectedValue == SegmentedControl.SelectedValue.SECOND) {
            classString = context.getString(R.string.ticket_type_class_1)
        } else {
            classString = context.getString(R.string.ticket_type_class_2)
        }
        return classString
    }

    private fun getJointJourneyText(): String {
        var classString = ""
        if (binding.jointJourney.selectedValue == SegmentedControl.SelectedValue.FIRST) {
            classString = context.getString(R.string.ticket_type_discount_on)
        } else {
            classString = context.getString(R.string.ticket_type_discount_off)
        }
        return classString

    }

    /**
     * Passes the count through unchanged. As a side effect, any positive count re-enables the buy
     * button before the new price arrives.
     */
    private fun getTravelers(numTravelers: Int): Int {
        if (numTravelers > 0) {
            binding.footer.enableBuyButton()
        }
        return numTravelers
    }

    /**
     * Uses the short product name resource for the single or return product to match the type
     * segment.
     */
    private fun getTypeText(): String {
        var typeString = ""
        if (binding.ticketType.selectedValue == SegmentedControl.SelectedValue.FIRST) {
            typeString = context.getString(ProductName.ENKELE_REIS.ticketProduct.shortProductNameResource)
        } else {
            typeString = context.getString(ProductName.RETOUR.ticketProduct.shortProductNameResource)
        }
        return typeString
    }

    init {
        binding.topBarLoader.setColors(intArrayOf(Color.TRANSPARENT, ContextCompat.getColor(context, R.color.grey_secondary)))
        // Tapping outside the sheet hides it. The holder's empty listener consumes taps inside the
        // sheet so they do not reach this listener.
        setOnClickListener { EventBus.getDefault().post(HideTicketSheetEvent()) }
        binding.holder.setOnClickListener {}
        binding.close.setOnClickListener { closeModal() }
        binding.closeLoader.setOnClickListener { closeModal() }
        // Children start at zero, and joint journey starts on the SECOND ("off") segment.
        binding.childPicker.setNumberOfPersons(0)
        binding.footer.setOnFooterClickListener(this)
        binding.adultsPicker.setContentDescription(context.getString(R.string.ticket_cd_incr_adult), context.getString(R.string.ticket_cd_decr_adult))
        binding.childPicker.setContentDescription(context.getString(R.string.ticket_cd_incr_child), context.getString(R.string.ticket_cd_decr_child))
        binding.jointJourney.setSelectedValue(SegmentedControl.SelectedValue.SECOND)
        // The feature flag picks exactly one of the two joint-journey views to show.
        binding.jointJourney.visible(RuntimeBehavior.isFeatureEnabled(FeatureFlag.TRAVEL_TOGETHER_DURING_OFF_TRAFFIC_DISCOUNT))
        binding.jointJourneyDisabled.visible(!RuntimeBehavior.isFeatureEnabled(FeatureFlag.TRAVEL_TOGETHER_DURING_OFF_TRAFFIC_DISCOUNT))
    }

    /**
     * Builds one comma-separated sentence from adults, children, ticket type, class, joint-journey
     * state and the formatted price, and sends it as an announcement event.
     */
    private fun speakChanges(totalPriceInCents: BigDecimal) {
        val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        val isEnabled = accessibilityManager.isEnabled
        if (isEnabled) {
            // The count is passed both to choose the plural form and as the format argument.
            val stringAmount = context.resources.getQuantityString(R.plurals.ticket_reizigers, binding.adultsPicker.numberOfPersons, binding.adultsPicker.numberOfPersons)
            val stringBuffer = StringBuilder(stringAmount)
            stringBuffer.append(",")
            stringBuffer.append(context.resources.getQuantityString(R.plurals.ticket_kinderen, binding.childPicker.numberOfPersons, binding.childPicker.numberOfPersons))
            stringBuffer.append(",")
            stringBuffer.append(getTypeText())
            stringBuffer.append(",")
            stringBuffer.append(getClassText())
            stringBuffer.append(",")
            stringBuffer.append(getJointJourneyText())
            stringBuffer.append(",")
            stringBuffer.append(currencyFormatter.formatWithSpace(totalPriceInCents))

            val clickedEvent = AccessibilityEvent.obtain()
            clickedEvent.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
            clickedEvent.packageName = clickedEvent.packageName
            clickedEvent.className = clickedEvent.className
            clickedEvent.text.add(stringBuffer.toString())
            clickedEvent.isEnabled = true
            accessibilityManager.sendAccessibilityEvent(clickedEvent)

        }
    }

    /**
     * Trip entry point. It installs the trip strategies and builds the initial basket from the
     * repository. If the trip has a supplement leg, the views are configured only after the
     * supplement proposition loads.
     */
    fun update(trip: Trip, travelRequest: TravelRequest) {
        binding.scrollView.visibility = GONE
        reisVraag = travelRequest
        reisMogelijkheid = trip
        priceCalculator = TripPriceCalculator(reisInfoApi, this)
        basketValidator = TripBasketValidator()
        basketModalPopulator = TripBasketModalPopulator(this, trip, travelRequest)
        productPropertyViews = TripProductPropertyViews()
        basket = basketModalPopulator.getInitialBasket(TicketBasketRepository(context))
        // May be null even when the trip has a supplement leg; then the trip is priced without a
        // proposition.
        val firstSupplementTicket = TripTickets.getFirstSupplementTicket(trip)
        if (trip.hasLegWithSupplement() && firstSupplementTicket != null) {
            showProductLoader()
            // Load the supplement proposition before showing the trip views
            productSubscription.add(ticketApi.getProposition(firstSupplementTicket.link.uri, LanguageHelper.getLanguageCode())
                    .doOnSubscribe { showProductLoader() }
                    .map { it.payload }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        (priceCalculator as TripPriceCalculator).setSimpleProductPriceCalculator(SimpleProductPriceCalculator(listOf(it), this))
                        // On success, the trip calculator gets a simple-product calculator for the
                        // supplement. The product is removed by its eticket code before being
                        // added, so the basket holds it only once.
                        it.updateRoutesFromStops(firstSupplementTicket)
                        basket.removeSimpleProduct(it.eticketCode)
                        basket.addSimpleProduct(SimpleProduct.fromProposition(it))
                        updateViewsForTrip(it, true)
                    }, { e ->
                        Log.e(TAG, "Error retrieving proposition", e)
                        // A failed lookup still shows the form, just without the supplement
                        // option.
                        updateViewsForTrip(null)
                    }))
        } else {
            updateViewsForTrip(null)
        }
    }

    /**
     * Can run more than once for the same view. It recalculates the price right away and then
     * wires every control so that each change edits the basket and requests a new price. The
     * basket setters return the basket, so the result goes straight to calculatePrice.
     */
    private fun updateViewsForTrip(proposition: Proposition?, renderPropositionEnabledButton: Boolean = false) {
        hideProductLoader()
        productPropertyViews.configureViews(this, basket, proposition, renderPropositionEnabledButton)
        // Clear the current listeners before attaching new ones
        binding.adultsPicker.setOnNumberOfPersonsChangedListener { }
        binding.childPicker.setOnNumberOfPersonsChangedListener { }
        binding.ticketType.setOnSelectionChangeListener(null)
        binding.ticketClass.setOnSelectionChangeListener(null)
        binding.jointJourney.setOnClickListener(null)
        // Initial price for the basket as built by the populator.
        calculatePriceSubscription.add(priceCalculator.calculatePrice(basket))
        binding.adultsPicker.setOnNumberOfPersonsChangedListener { numberOfPersons -> calculatePriceSubscription.add(priceCalculator.calculatePrice(basket.setAdults(getTravelers(numberOfPersons)))) }
        binding.childPicker.setOnNumberOfPersonsChangedListener { numberOfPersons -> calculatePriceSubscription.add(priceCalculator.calculatePrice(basket.setChilds(getTravelers(numberOfPersons)))) }
        binding.ticketType.setOnSelectionChangeListener { onTicketTypeChange(proposition) }
        // The non-null assertion requires the class segment to yield a class for every selection.
        binding.ticketClass.setOnSelectionChangeListener { calculatePriceSubscription.add(priceCalculator.calculatePrice(basket.setTravelClass(binding.ticketClass.getData(klasseSupplier)!!.getKlasseCode()))) }
        binding.jointJourney.setOnSelectionChangeListener {
            // FIRST means joint journey on; turning it on shows the warning disclaimer, and
            // turning it off hides it and restores the plain title.
            calculatePriceSubscription.add(priceCalculator.calculatePrice(basket.setJointJourney(it == SegmentedControl.SelectedValue.FIRST)))
            if (it == SegmentedControl.SelectedValue.FIRST) {
                showJourneyDisclaimer()
            } else {
                binding.jointJourneyDisclaimer.visibility = GONE
                binding.jointJourney.setTitle(context.getString(R.string.tickets_checkout_options_section_travel_companion_discount))
            }
        }
    }

    /**
     * Updates the product name. When a supplement proposition exists for a trip with a supplement
     * leg and the supplement segment is on FIRST, it rebuilds the supplement products to match the
     * journey type before repricing.
     */
    private fun onTicketTypeChange(proposition: Proposition?) {
        basket.setProductName(travelTypeCode)
        if (reisMogelijkheid != null && reisMogelijkheid!!.hasLegWithSupplement() && proposition != null && binding.includingSuplement.selectedValue == SegmentedControl.SelectedValue.FIRST) {
            // Removing by eticket code first drops every supplement copy, so switching between
            // types does not stack duplicates.
            basket.removeSimpleProduct(proposition.eticketCode)
            if (travelTypeCode == ProductName.ENKELE_REIS) {
                basket.addSimpleProduct(SimpleProduct.fromProposition(proposition))
                (priceCalculator as TripPriceCalculator).setSimpleProductPriceCalculator(SimpleProductPriceCalculator(listOf(proposition), this))
            } else if (travelTypeCode == ProductName.RETOUR) {
                // A return needs two supplement products, the second built with the true flag, and
                // a calculator given the proposition twice, one entry per product.
                basket.addSimpleProduct(SimpleProduct.fromProposition(proposition))
                basket.addSimpleProduct(SimpleProduct.fromProposition(proposition, true))
                (priceCalculator as TripPriceCalculator).setSimpleProductPriceCalculator(SimpleProductPriceCalculator(listOf(proposition, proposition), this))
            }
        }
        // Repriced in every case, including when no supplement applies.
        calculatePriceSubscription.add(priceCalculator.calculatePrice(basket.setProductName(travelTypeCode)))
    }

    /**
     * Shows the disclaimer and scrolls to it. The scroll is posted so it runs after layout has
     * measured the newly visible content.
     */
    private fun showJourneyDisclaimer() {
        binding.jointJourneyDisclaimer.visibility = VISIBLE
        binding.scrollView.post {
            binding.scrollView.smoothScrollTo(0, binding.holder.height)
        }
        val firstPart = context.getString(R.string.tickets_checkout_options_section_travel_companion_discount)
        val secondPart = context.getString(R.string.ticket_type_discount_warning)
        // Title and warning joined by one space. For a 10-character title, grey covers characters
        // 0 to 10, the warning color runs from 11 to the end (skipping the space), and the light
        // font runs from 10 to the end.
        val spannableString = SpannableString("$firstPart $secondPart")
        spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.grey_secondary)), 0, firstPart.length, 0)
        spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.melding_warning_color)), firstPart.length + 1, spannableString.length, 0)
        spannableString.setSpan(CustomTypeFaceSpan(PrivateFonts.NsLight.getTypeFace(context)), firstPart.length, spannableString.length, 0)
        binding.jointJourney.setTitle(spannableString)
    }

    /**
     * Single-product entry point. It installs the simple-product strategies, shows the count, date
     * and class controls, and prices the basket. Children are always held at zero in this path.
     */
    fun update(proposition: Proposition) {
        hideProductLoader()
        this.proposition = proposition
        priceCalculator = SimpleProductPriceCalculator(listOf(proposition), this)
        basketValidator = SimpleProductBasketValidator()
        productPropertyViews = SimpleProductPropertyViews()
        basketModalPopulator = SimpleProductBasketModalPopulator(this, proposition)
        basket = basketModalPopulator.getInitialBasket(TicketBasketRepository(context))
        productPropertyViews.configureViews(this, basket, this.proposition)
        // The product count picker is backed by the basket's adult count.
        binding.numberOfProductsPicker.setNumberOfPersons(basket.numberOfAdults)
        binding.datePicker.setOnDateSelectedListener { date ->
            basket.setTravelDate(date)
            priceCalculator.calculatePrice(basket)
        }
        // Sets the picker to the current time in the app's default time zone.
        binding.datePicker.update(DateTime.now(Constants.DEFAULT_TIMEZONE))
        basket.setChilds(0)
        binding.numberOfProductsPicker.setOnNumberOfPersonsChangedListener { numberOfPersons ->
            priceCalculator.calculatePrice(basket.setAdults(getTravelers(numberOfPersons)))
            // Resets children after each count change, so only the adult count sets the number of
            // products.
            basket.setChilds(0)
        }
        binding.ticketClass.setOnSelectionChangeListener { priceCalculator.calculatePrice(basket.setTravelClass(binding.ticketClass.getData(klasseSupplier)!!.getKlasseCode())) }
        // Loads the product icon from the ticket API base URL for the current environment.
        Picasso.get()
                .load(proposition.iconImage.getUri(TicketApiConfig.getBaseUrl(Configuration.getInstance().currentEnvironment), 19))
                .into(binding.numberOfProductsPicker.iconView)
        priceCalculator.calculatePrice(basket)
        // Moves focus to the sheet and sends a focus event so accessibility services start reading
        // from the new content.
        binding.holder.isFocusable = true
        binding.holder.requestFocus()
        binding.holder.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }
}
