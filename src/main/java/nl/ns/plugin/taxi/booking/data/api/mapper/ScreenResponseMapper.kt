/*
 * Turns the API's screen response objects into the domain screen models that the booking feature
 * works with. Entry is through toScreen, which picks one mapper per screen variant. Each mapper
 * copies fields one to one and hands nested responses to the next mapper down, so a booking list
 * flows from categories to per-date groups to single bookings, and a booking overview flows
 * through personal information, trip details and cancellation. Nullable sections are carried over
 * with safe calls and stay null, while lists keep their order and size. No state is kept between
 * calls, and the only shared piece is TAXI_DATE_TIME_FORMATTER, which the departure time parsing
 * uses and the request mapper formats with.
 */
package nl.ns.plugin.taxi.booking.data.api.mapper

import java.time.ZonedDateTime
import nl.ns.plugin.taxi.booking.data.api.response.BookingListCardSelectorResponse
import nl.ns.plugin.taxi.booking.data.api.response.BookingListCategoryResponse
import nl.ns.plugin.taxi.booking.data.api.response.BookingListPaymentMethodResponse
import nl.ns.plugin.taxi.booking.data.api.response.BookingListScreenResponse
import nl.ns.plugin.taxi.booking.data.api.response.BookingListSelectedCardResponse
import nl.ns.plugin.taxi.booking.data.api.response.BookingResponse
import nl.ns.plugin.taxi.booking.data.api.response.BookingsPerDateResponse
import nl.ns.plugin.taxi.booking.data.api.response.CancelBookingResponse
import nl.ns.plugin.taxi.booking.data.api.response.CancellabilityResponse
import nl.ns.plugin.taxi.booking.data.api.response.CancellableResponse
import nl.ns.plugin.taxi.booking.data.api.response.CardResponse
import nl.ns.plugin.taxi.booking.data.api.response.CardSelectorCardResponse
import nl.ns.plugin.taxi.booking.data.api.response.CompanyResponse
import nl.ns.plugin.taxi.booking.data.api.response.ConfigureBookingScreenResponse
import nl.ns.plugin.taxi.booking.data.api.response.ConfirmationPopupResponse
import nl.ns.plugin.taxi.booking.data.api.response.CustomerResponse
import nl.ns.plugin.taxi.booking.data.api.response.DepartureDateTimeResponse
import nl.ns.plugin.taxi.booking.data.api.response.EmptyStateButtonResponse
import nl.ns.plugin.taxi.booking.data.api.response.EmptyStateMessageResponse
import nl.ns.plugin.taxi.booking.data.api.response.EmptyStateScreenResponse
import nl.ns.plugin.taxi.booking.data.api.response.FromToSearchResponse
import nl.ns.plugin.taxi.booking.data.api.response.InlineMessageResponse
import nl.ns.plugin.taxi.booking.data.api.response.NotCancellableResponse
import nl.ns.plugin.taxi.booking.data.api.response.NotesForDriverResponse
import nl.ns.plugin.taxi.booking.data.api.response.NotesResponse
import nl.ns.plugin.taxi.booking.data.api.response.NumberOfPassengersResponse
import nl.ns.plugin.taxi.booking.data.api.response.PaymentCardResponse
import nl.ns.plugin.taxi.booking.data.api.response.PaymentMethodResponse
import nl.ns.plugin.taxi.booking.data.api.response.PaymentResponse
import nl.ns.plugin.taxi.booking.data.api.response.PersonalDetailsResponse
import nl.ns.plugin.taxi.booking.data.api.response.PersonalInformationResponse
import nl.ns.plugin.taxi.booking.data.api.response.PhoneNumberResponse
import nl.ns.plugin.taxi.booking.data.api.response.RideResponse
import nl.ns.plugin.taxi.booking.data.api.response.ScreenResponse
import nl.ns.plugin.taxi.booking.data.api.response.ServicesOverviewScreenResponse
import nl.ns.plugin.taxi.booking.data.api.response.TaxiBookingOverviewScreenResponse
import nl.ns.plugin.taxi.booking.data.api.response.TaxiBookingsResponse
import nl.ns.plugin.taxi.booking.data.api.response.TaxiServiceResponse
import nl.ns.plugin.taxi.booking.data.api.response.TripDetailsResponse
import nl.ns.plugin.taxi.booking.data.api.response.TripPriceResponse
import nl.ns.plugin.taxi.booking.domain.model.Booking
import nl.ns.plugin.taxi.booking.domain.model.BookingListCardSelector
import nl.ns.plugin.taxi.booking.domain.model.BookingListCategory
import nl.ns.plugin.taxi.booking.domain.model.BookingListPaymentMethod
import nl.ns.plugin.taxi.booking.domain.model.BookingListScreen
import nl.ns.plugin.taxi.booking.domain.model.BookingListSelectedCard
import nl.ns.plugin.taxi.booking.domain.model.BookingOverviewScreen
import nl.ns.plugin.taxi.booking.domain.model.BookingsPerDate
import nl.ns.plugin.taxi.booking.domain.model.CancelBooking
import nl.ns.plugin.taxi.booking.domain.model.Cancellability
import nl.ns.plugin.taxi.booking.domain.model.Cancellable
import nl.ns.plugin.taxi.booking.domain.model.Card
import nl.ns.plugin.taxi.booking.domain.model.CardSelectorCard
import nl.ns.plugin.taxi.booking.domain.model.Company
import nl.ns.plugin.taxi.booking.domain.model.ConfigureBookingScreen
import nl.ns.plugin.taxi.booking.domain.model.ConfirmationPopup
import nl.ns.plugin.taxi.booking.domain.model.Customer
import nl.ns.plugin.taxi.booking.domain.model.DepartureDateTime
import nl.ns.plugin.taxi.booking.domain.model.EmptyStateButton
import nl.ns.plugin.taxi.booking.domain.model.EmptyStateMessage
import nl.ns.plugin.taxi.booking.domain.model.EmptyStateScreen
import nl.ns.plugin.taxi.booking.domain.model.ExternalButton
import nl.ns.plugin.taxi.booking.domain.model.ExternalTaxiService
import nl.ns.plugin.taxi.booking.domain.model.FromToSearch
import nl.ns.plugin.taxi.booking.domain.model.InlineMessageState
import nl.ns.plugin.taxi.booking.domain.model.LocationInputField
import nl.ns.plugin.taxi.booking.domain.model.NotCancellable
import nl.ns.plugin.taxi.booking.domain.model.Notes
import nl.ns.plugin.taxi.booking.domain.model.NotesForDrivers
import nl.ns.plugin.taxi.booking.domain.model.NsBusinessTaxiService
import nl.ns.plugin.taxi.booking.domain.model.NumberOfPassengers
import nl.ns.plugin.taxi.booking.domain.model.Payment
import nl.ns.plugin.taxi.booking.domain.model.PaymentCard
import nl.ns.plugin.taxi.booking.domain.model.PaymentMethod
import nl.ns.plugin.taxi.booking.domain.model.PersonalDetails
import nl.ns.plugin.taxi.booking.domain.model.PersonalInformation
import nl.ns.plugin.taxi.booking.domain.model.PhoneNumber
import nl.ns.plugin.taxi.booking.domain.model.Ride
import nl.ns.plugin.taxi.booking.domain.model.Screen
import nl.ns.plugin.taxi.booking.domain.model.ServicesOverviewScreen
import nl.ns.plugin.taxi.booking.domain.model.TaxiBookings
import nl.ns.plugin.taxi.booking.domain.model.TaxiService
import nl.ns.plugin.taxi.booking.domain.model.TripDetails
import nl.ns.plugin.taxi.booking.domain.model.TripPrice

/**
 * Copies the four texts of a cancel confirmation dialog; within this file it is reached only from
 * toCancellable.
 */
private fun ConfirmationPopupResponse.toConfirmationPopup(): ConfirmationPopup {
    return ConfirmationPopup(
        title = title,
        text = text,
        confirmButtonText = confirmButtonText,
        closeButtonText = closeButtonText
    )
}

/**
 * Builds the Content state of an inline message, converting type with toType and passing the texts
 * through. Both screen mappers that use it call it through a safe call, so a missing message gives
 * null rather than an empty Content.
 */
private fun InlineMessageResponse.toInlineMessageContent(): InlineMessageState.Content {
    return InlineMessageState.Content(
        type = type.toType(),
        title = title,
        text = text,
        buttonText = buttonText
    )
}

/**
 * Single entry point for screen responses. The when is used as an expression without an else
 * branch, so the compiler requires these five branches to cover every ScreenResponse subtype, and
 * a new subtype will not compile until it gets a branch here.
 */
fun ScreenResponse.toScreen(): Screen {
    return when (this) {
        is ConfigureBookingScreenResponse -> this.toConfigureBookingScreen()
        is TaxiBookingOverviewScreenResponse -> toBookingOverviewScreen()
        is BookingListScreenResponse -> toBookingListScreen()
        is EmptyStateScreenResponse -> toEmptyStateScreen()
        is ServicesOverviewScreenResponse -> toServicesOverviewScreen()
    }
}

/**
 * Maps the booking overview screen. inlineMessage, button, notesForDrivers and cancelBooking are
 * optional and stay null when absent. personalInformation and tripDetails are mapped without safe
 * calls, so they are required parts of this response. bookingContext is passed through unchanged.
 */
internal fun TaxiBookingOverviewScreenResponse.toBookingOverviewScreen(): BookingOverviewScreen {
    return BookingOverviewScreen(
        inlineMessage = inlineMessage?.toInlineMessageContent(),
        title = title,
        button = button?.toButton(),
        isBookingConfirmed = isBookingConfirmed,
        checkForFeedback = checkForFeedback,
        personalInformation = personalInformation.toPersonalInformation(),
        tripDetails = tripDetails.toTripDetails(),
        notesForDrivers = notesForDrivers?.toNotesForDrivers(),
        cancelBooking = cancelBooking?.toCancelBooking(),
        bookingContext = bookingContext
    )
}

/**
 * Combines the ride summary with the taxi service block, whose mapper in turn maps the company and
 * the price.
 */
private fun TripDetailsResponse.toTripDetails(): TripDetails {
    return TripDetails(
        ride = ride.toRide(),
        taxiService = taxiService.toTaxiService()
    )
}

private fun TaxiServiceResponse.toTaxiService(): TaxiService {
    return TaxiService(
        title = title,
        text = text,
        company = company.toCompany(),
        tripPrice = tripPrice.toTripPrice()
    )
}

/**
 * No scaling happens here: a priceInCents of 2350 stays 2350 in the domain model.
 */
private fun TripPriceResponse.toTripPrice(): TripPrice {
    return TripPrice(
        text = text,
        priceInCents = priceInCents
    )
}

private fun CompanyResponse.toCompany(): Company {
    return Company(
        name = name,
        phoneNumber = phoneNumber
    )
}

/**
 * Date, time and the passenger texts are copied without any parsing or formatting, unlike the
 * departure time in toDepartureDateTime.
 */
private fun RideResponse.toRide(): Ride {
    return Ride(
        title = title,
        date = date,
        time = time,
        from = from,
        to = to,
        numberOfPassengersTitle = numberOfPassengersTitle,
        numberOfPassengersText = numberOfPassengersText
    )
}

private fun NotesForDriverResponse.toNotesForDrivers(): NotesForDrivers {
    return NotesForDrivers(
        title = title,
        notes = notes
    )
}

private fun PersonalInformationResponse.toPersonalInformation(): PersonalInformation {
    return PersonalInformation(
        title = title,
        customer = customer.toCustomer(),
        paymentMethod = paymentMethod.toPaymentMethod()
    )
}

private fun PaymentMethodResponse.toPaymentMethod(): PaymentMethod {
    return PaymentMethod(
        title = title,
        text = text,
        cardNumber = cardNumber
    )
}

private fun CustomerResponse.toCustomer(): Customer {
    return Customer(
        title = title,
        fullName = fullName,
        email = email,
        phoneNumber = phoneNumber
    )
}

/**
 * Maps the booking list screen from three required parts: the payment method block, the
 * categorised bookings and the new booking button.
 */
internal fun BookingListScreenResponse.toBookingListScreen(): BookingListScreen {
    return BookingListScreen(
        paymentMethod = paymentMethod.toBookingListPaymentMethod(),
        taxiBookings = taxiBookings.toTaxiBookings(),
        newBookingButton = newBookingButton.toButton()
    )
}

/**
 * Maps each category in its original order; an empty category list gives a TaxiBookings with no
 * categories.
 */
private fun TaxiBookingsResponse.toTaxiBookings(): TaxiBookings {
    return TaxiBookings(
        categories = categories.map { it.toBookingListCategory() }
    )
}

/**
 * The nested bookingsPerDate list is mapped group by group in order, and each group maps its own
 * bookings, so an empty list here yields an empty list of groups.
 */
private fun BookingListCategoryResponse.toBookingListCategory(): BookingListCategory {
    return BookingListCategory(
        category = category,
        title = title,
        noBookingsTitle = noBookingsTitle,
        noBookingsText = noBookingsText,
        bookingsPerDate = bookingsPerDate.map { it.toBookingsPerDate() }
    )
}

private fun BookingsPerDateResponse.toBookingsPerDate(): BookingsPerDate {
    return BookingsPerDate(
        date = date,
        bookings = bookings.map { it.toBooking() }
    )
}

/**
 * Chooses the domain booking type by the response subtype. Booked entries carry the taxi company
 * name and cancelled ones a cancelledBookingTitle instead, while both keep departure time, from,
 * to, booking id and booking date. As in toScreen, the when has no else, so every BookingResponse
 * subtype needs a branch.
 */
private fun BookingResponse.toBooking(): Booking {
    return when (this) {
        is BookingResponse.BookedBookingResponse -> toBookedBooking()
        is BookingResponse.CancelledBookingResponse -> toCancelledBooking()
    }
}

private fun BookingResponse.BookedBookingResponse.toBookedBooking(): Booking.BookedBooking {
    return Booking.BookedBooking(
        taxiCompanyName = taxiCompanyName,
        departureTime = departureTime,
        from = from,
        to = to,
        bookingId = bookingId,
        bookingDate = bookingDate
    )
}

private fun BookingResponse.CancelledBookingResponse.toCancelledBooking(): Booking.CancelledBooking {
    return Booking.CancelledBooking(
        cancelledBookingTitle = cancelledBookingTitle,
        departureTime = departureTime,
        from = from,
        to = to,
        bookingId = bookingId,
        bookingDate = bookingDate
    )
}

private fun BookingListSelectedCardResponse.toBookingListSelectedCard(): BookingListSelectedCard {
    return BookingListSelectedCard(
        title = title,
        formattedCardNumber = formattedCardNumber,
        cardNumber = cardNumber
    )
}

/**
 * Maps the optional card picker. Each card keeps its isSelected flag as sent, so which card is
 * marked selected is decided by the response, not here.
 */
private fun BookingListCardSelectorResponse.toBookingListCardSelector(): BookingListCardSelector {
    return BookingListCardSelector(
        title = title,
        text = text,
        cards = cards.map { it.toCardSelectorCard() },
        button = button.toButton()
    )
}

private fun CardSelectorCardResponse.toCardSelectorCard(): CardSelectorCard {
    return CardSelectorCard(
        title = title,
        formattedCardNumber = formattedCardNumber,
        cardNumber = cardNumber,
        isSelected = isSelected
    )
}

/**
 * selectedCard is always mapped, while cardSelector is optional and stays null when the response
 * has none.
 */
private fun BookingListPaymentMethodResponse.toBookingListPaymentMethod(): BookingListPaymentMethod {
    return BookingListPaymentMethod(
        selectedCard = selectedCard.toBookingListSelectedCard(),
        cardSelector = cardSelector?.toBookingListCardSelector()
    )
}

private fun EmptyStateScreenResponse.toEmptyStateScreen(): EmptyStateScreen {
    return EmptyStateScreen(
        title = title,
        message = message.toEmptyStateMessage()
    )
}

private fun EmptyStateMessageResponse.toEmptyStateMessage(): EmptyStateMessage {
    return EmptyStateMessage(
        title = title,
        text = text,
        button = button.toEmptyStateButton()
    )
}

/**
 * action is converted with toButtonAction, while text and destination pass through unchanged.
 */
private fun EmptyStateButtonResponse.toEmptyStateButton(): EmptyStateButton {
    return EmptyStateButton(
        text = text,
        action = action.toButtonAction(),
        destination = destination
    )
}

/**
 * Maps the configure booking screen. Unlike the overview screen, button is required here and only
 * inlineMessage may be null. The departure time parsing in toDepartureDateTime can throw, which
 * makes this whole screen mapping fail. startBookingContext is passed through unchanged; the
 * request mapper later sends a startBookingContext back with the user's input.
 */
private fun ConfigureBookingScreenResponse.toConfigureBookingScreen(): ConfigureBookingScreen {
    return ConfigureBookingScreen(
        fromToSearch = fromToSearch.toFromToSearch(),
        notes = notes.toNotes(),
        personalDetails = personalDetails.toPersonalDetails(),
        numberOfPassengers = numberOfPassengers.toNumberOfPassengers(),
        inlineMessage = inlineMessage?.toInlineMessageContent(),
        title = title,
        button = button.toButton(),
        departureDateTime = departureDateTime.toDepartureDateTime(),
        payment = payment.toPayment(),
        startBookingContext = startBookingContext
    )
}

/**
 * Builds both service cards inline instead of through helper mappers. NsBusinessTaxiService is
 * constructed with positional arguments, so this order of title, text, imageUrl and buttonText has
 * to match its constructor's parameters. ExternalTaxiService and its ExternalButton use named
 * arguments.
 */
fun ServicesOverviewScreenResponse.toServicesOverviewScreen(): ServicesOverviewScreen {
    return ServicesOverviewScreen(
        title = title,
        text = text,
        nsBusinessTaxiService = NsBusinessTaxiService(
            nsBusinessTaxiService.title,
            nsBusinessTaxiService.text,
            nsBusinessTaxiService.imageUrl,
            nsBusinessTaxiService.buttonText
        ),
        externalTaxiService = ExternalTaxiService(
            title = externalTaxiService.title,
            text = externalTaxiService.text,
            imageUrl = externalTaxiService.imageUrl,
            button = ExternalButton(
                text = externalTaxiService.button.text,
                url = externalTaxiService.button.url
            )
        )
    )
}

private fun PaymentResponse.toPayment(): Payment {
    return Payment(
        title = title,
        text = text,
        card = card.toPaymentCard()
    )
}

private fun PaymentCardResponse.toPaymentCard(): PaymentCard {
    return PaymentCard(
        title = title,
        cardNumber = cardNumber
    )
}

/**
 * Parses the departure text with TAXI_DATE_TIME_FORMATTER and builds a ZonedDateTime from the
 * result. Text the formatter rejects throws DateTimeParseException. A parse result that lacks the
 * zone or offset ZonedDateTime needs throws DateTimeException. Neither is caught, so the exception
 * propagates out of toScreen.
 */
private fun DepartureDateTimeResponse.toDepartureDateTime(): DepartureDateTime {
    return DepartureDateTime(
        title = title,
        text = text,
        value = ZonedDateTime.from(TAXI_DATE_TIME_FORMATTER.parse(value)),
        errorMessage = errorMessage
    )
}

private fun NumberOfPassengersResponse.toNumberOfPassengers(): NumberOfPassengers {
    return NumberOfPassengers(
        title = title,
        text = text,
        maxNumberOfPassengers = maxNumberOfPassengers
    )
}

/**
 * Each location field is rebuilt from its placeholder alone. placesApiLocationFilters and
 * errorMessage are passed through as sent.
 */
private fun FromToSearchResponse.toFromToSearch(): FromToSearch {
    return FromToSearch(
        title = title,
        from = LocationInputField(from.placeholder),
        to = LocationInputField(to.placeholder),
        placesApiLocationFilters = placesApiLocationFilters,
        errorMessage = errorMessage
    )
}

private fun PersonalDetailsResponse.toPersonalDetails(): PersonalDetails {
    return PersonalDetails(
        title = title,
        subTitle = subTitle,
        phoneNumber = phoneNumber.toPhoneNumber(),
        card = card.toCard()
    )
}

/**
 * The response's title becomes the card's header, and body is copied as is.
 */
private fun CardResponse.toCard(): Card {
    return Card(
        header = title,
        body = body
    )
}

private fun PhoneNumberResponse.toPhoneNumber(): PhoneNumber {
    return PhoneNumber(
        header = header,
        text = text,
        errorMessage = errorMessage,
        maxNumberOfDigits = maxNumberOfDigits,
        screenReaderText = screenReaderText
    )
}

/**
 * maxNumberOfCharacters is copied without checks, and no limit is applied in this mapper.
 */
private fun NotesResponse.toNotes(): Notes {
    return Notes(
        title = title,
        text = text,
        maxNumberOfCharacters = maxNumberOfCharacters,
        screenReaderText = screenReaderText
    )
}

/**
 * Maps the optional cancel section of the overview. The source field cancellabilityResponse
 * becomes either a Cancellable with a confirmation popup and a button, or a NotCancellable
 * carrying only a text.
 */
private fun CancelBookingResponse.toCancelBooking(): CancelBooking {
    return CancelBooking(
        title = title,
        errorMessage = errorMessage,
        text = text,
        cancellability = this.cancellabilityResponse.toCancellability()
    )
}

/**
 * An exhaustive when without else, as in toScreen, so each CancellabilityResponse subtype needs
 * its own branch here.
 */
private fun CancellabilityResponse.toCancellability(): Cancellability {
    return when (this) {
        is CancellableResponse -> toCancellable()
        is NotCancellableResponse -> toNotCancellable()
    }
}

private fun CancellableResponse.toCancellable(): Cancellable {
    return Cancellable(
        confirmationPopup = confirmationPopup.toConfirmationPopup(),
        button = button.toButton()
    )
}

private fun NotCancellableResponse.toNotCancellable(): NotCancellable {
    return NotCancellable(text)
}
