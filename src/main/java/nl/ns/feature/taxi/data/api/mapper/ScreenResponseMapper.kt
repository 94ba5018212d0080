/*
 * Converts screen payloads from the taxi API into domain screen models, one extension function per
 * response type. toScreen is the entry point. It picks a screen-specific mapper by the response's
 * runtime type. Each screen mapper copies plain fields and hands every nested response to a
 * smaller private mapper, so the call tree follows the response tree. No state is kept between
 * calls; the only shared dependency is TAXI_DATE_TIME_FORMATTER, which is also used to format the
 * outgoing booking date. Optional sections are mapped with safe calls and stay null, while
 * required sections are mapped unconditionally.
 */
package nl.ns.feature.taxi.data.api.mapper

import java.time.ZonedDateTime

import nl.ns.feature.taxi.data.api.response.BookingListCardSelectorResponse
import nl.ns.feature.taxi.data.api.response.BookingListCategoryResponse
import nl.ns.feature.taxi.data.api.response.BookingListPaymentMethodResponse
import nl.ns.feature.taxi.data.api.response.BookingListScreenResponse
import nl.ns.feature.taxi.data.api.response.BookingListSelectedCardResponse
import nl.ns.feature.taxi.data.api.response.BookingResponse
import nl.ns.feature.taxi.data.api.response.BookingsPerDateResponse
import nl.ns.feature.taxi.data.api.response.CancelBookingResponse
import nl.ns.feature.taxi.data.api.response.CancellabilityResponse
import nl.ns.feature.taxi.data.api.response.CancellableResponse
import nl.ns.feature.taxi.data.api.response.CardResponse
import nl.ns.feature.taxi.data.api.response.CardSelectorCardResponse
import nl.ns.feature.taxi.data.api.response.CompanyResponse
import nl.ns.feature.taxi.data.api.response.ConfigureBookingScreenResponse
import nl.ns.feature.taxi.data.api.response.ConfirmationPopupResponse
import nl.ns.feature.taxi.data.api.response.CustomerResponse
import nl.ns.feature.taxi.data.api.response.DepartureDateTimeResponse
import nl.ns.feature.taxi.data.api.response.EmptyStateButtonResponse
import nl.ns.feature.taxi.data.api.response.EmptyStateMessageResponse
import nl.ns.feature.taxi.data.api.response.EmptyStateScreenResponse
import nl.ns.feature.taxi.data.api.response.FromToSearchResponse
import nl.ns.feature.taxi.data.api.response.InlineMessageResponse
import nl.ns.feature.taxi.data.api.response.NotCancellableResponse
import nl.ns.feature.taxi.data.api.response.NotesForDriverResponse
import nl.ns.feature.taxi.data.api.response.NotesResponse
import nl.ns.feature.taxi.data.api.response.NumberOfPassengersResponse
import nl.ns.feature.taxi.data.api.response.PaymentCardResponse
import nl.ns.feature.taxi.data.api.response.PaymentMethodResponse
import nl.ns.feature.taxi.data.api.response.PaymentResponse
import nl.ns.feature.taxi.data.api.response.PersonalDetailsResponse
import nl.ns.feature.taxi.data.api.response.PersonalInformationResponse
import nl.ns.feature.taxi.data.api.response.PhoneNumberResponse
import nl.ns.feature.taxi.data.api.response.RideResponse
import nl.ns.feature.taxi.data.api.response.ScreenResponse
import nl.ns.feature.taxi.data.api.response.ServicesOverviewScreenResponse
import nl.ns.feature.taxi.data.api.response.TaxiBookingOverviewScreenResponse
import nl.ns.feature.taxi.data.api.response.TaxiBookingsResponse
import nl.ns.feature.taxi.data.api.response.TaxiServiceResponse
import nl.ns.feature.taxi.data.api.response.TripDetailsResponse
import nl.ns.feature.taxi.data.api.response.TripPriceResponse
import nl.ns.feature.taxi.domain.model.Booking
import nl.ns.feature.taxi.domain.model.BookingListCardSelector
import nl.ns.feature.taxi.domain.model.BookingListCategory
import nl.ns.feature.taxi.domain.model.BookingListPaymentMethod
import nl.ns.feature.taxi.domain.model.BookingListScreen
import nl.ns.feature.taxi.domain.model.BookingListSelectedCard
import nl.ns.feature.taxi.domain.model.BookingOverviewScreen
import nl.ns.feature.taxi.domain.model.BookingsPerDate
import nl.ns.feature.taxi.domain.model.CancelBooking
import nl.ns.feature.taxi.domain.model.Cancellable
import nl.ns.feature.taxi.domain.model.Card
import nl.ns.feature.taxi.domain.model.CardSelectorCard
import nl.ns.feature.taxi.domain.model.Company
import nl.ns.feature.taxi.domain.model.ConfigureBookingScreen
import nl.ns.feature.taxi.domain.model.ConfirmationPopup
import nl.ns.feature.taxi.domain.model.Customer
import nl.ns.feature.taxi.domain.model.DepartureDateTime
import nl.ns.feature.taxi.domain.model.EmptyStateButton
import nl.ns.feature.taxi.domain.model.EmptyStateMessage
import nl.ns.feature.taxi.domain.model.EmptyStateScreen
import nl.ns.feature.taxi.domain.model.ExternalButton
import nl.ns.feature.taxi.domain.model.ExternalTaxiService
import nl.ns.feature.taxi.domain.model.FromToSearch
import nl.ns.feature.taxi.domain.model.InlineMessageState
import nl.ns.feature.taxi.domain.model.LocationInputField
import nl.ns.feature.taxi.domain.model.NotCancellable
import nl.ns.feature.taxi.domain.model.Notes
import nl.ns.feature.taxi.domain.model.NotesForDrivers
import nl.ns.feature.taxi.domain.model.NsBusinessTaxiService
import nl.ns.feature.taxi.domain.model.NumberOfPassengers
import nl.ns.feature.taxi.domain.model.Payment
import nl.ns.feature.taxi.domain.model.PaymentCard
import nl.ns.feature.taxi.domain.model.PaymentMethod
import nl.ns.feature.taxi.domain.model.PersonalDetails
import nl.ns.feature.taxi.domain.model.PersonalInformation
import nl.ns.feature.taxi.domain.model.PhoneNumber
import nl.ns.feature.taxi.domain.model.Ride
import nl.ns.feature.taxi.domain.model.Screen
import nl.ns.feature.taxi.domain.model.ServicesOverviewScreen
import nl.ns.feature.taxi.domain.model.TaxiBookings
import nl.ns.feature.taxi.domain.model.TaxiService
import nl.ns.feature.taxi.domain.model.TripDetails
import nl.ns.feature.taxi.domain.model.TripPrice

/**
 * This when is used as an expression with no else branch, so it must cover every ScreenResponse
 * subtype; a new screen response subtype will not compile until it gets a branch here. For
 * example, a ConfigureBookingScreenResponse goes to toConfigureBookingScreen and is returned typed
 * as the common Screen.
 */
fun ScreenResponse.toScreen(): Screen = when (this) {
    is ConfigureBookingScreenResponse -> toConfigureBookingScreen()
    is TaxiBookingOverviewScreenResponse -> toBookingOverviewScreen()
    is BookingListScreenResponse -> toBookingListScreen()
    is EmptyStateScreenResponse -> toEmptyStateScreen()
    is ServicesOverviewScreenResponse -> toServicesOverviewScreen()
}

/**
 * Of the nested sections, only inlineMessage is mapped with a safe call and may end up null.
 * Search, departure, passengers, personal details, notes, payment and button are mapped
 * unconditionally. title and startBookingContext are copied as is.
 */
private fun ConfigureBookingScreenResponse.toConfigureBookingScreen() = ConfigureBookingScreen(
    title = title,
    inlineMessage = inlineMessage?.toInlineMessageContent(),
    fromToSearch = fromToSearch.toFromToSearch(),
    departureDateTime = departureDateTime.toDepartureDateTime(),
    numberOfPassengers = numberOfPassengers.toNumberOfPassengers(),
    personalDetails = personalDetails.toPersonalDetails(),
    notes = notes.toNotes(),
    payment = payment.toPayment(),
    button = button.toButton(),
    startBookingContext = startBookingContext
)

/**
 * Unlike the configure screen, button, notesForDrivers and cancelBooking are optional here and map
 * to null when missing, while personalInformation and tripDetails are always mapped.
 * isBookingConfirmed is exposed under the name bookingConfirmed.
 */
fun TaxiBookingOverviewScreenResponse.toBookingOverviewScreen() = BookingOverviewScreen(
    title = title,
    inlineMessage = inlineMessage?.toInlineMessageContent(),
    button = button?.toButton(),
    bookingConfirmed = isBookingConfirmed,
    checkForFeedback = checkForFeedback,
    bookingContext = bookingContext,
    personalInformation = personalInformation.toPersonalInformation(),
    tripDetails = tripDetails.toTripDetails(),
    notesForDrivers = notesForDrivers?.toNotesForDrivers(),
    cancelBooking = cancelBooking?.toCancelBooking()
)

/**
 * Public, so a caller holding a BookingListScreenResponse can map it without going through
 * toScreen. Inside the payment method, cardSelector is the one nested part mapped with a safe
 * call.
 */
fun BookingListScreenResponse.toBookingListScreen() = BookingListScreen(
    paymentMethod = paymentMethod.toBookingListPaymentMethod(),
    taxiBookings = taxiBookings.toTaxiBookings(),
    newBookingButton = newBookingButton.toButton()
)

private fun EmptyStateScreenResponse.toEmptyStateScreen() = EmptyStateScreen(
    title = title,
    message = message.toEmptyStateMessage()
)

/**
 * Builds both service blocks inline rather than through helper mappers. Every field is copied one
 * to one, including the external service's nested button text and url.
 */
fun ServicesOverviewScreenResponse.toServicesOverviewScreen() = ServicesOverviewScreen(
    title = title,
    text = text,
    nsBusinessTaxiService = NsBusinessTaxiService(
        title = nsBusinessTaxiService.title,
        text = nsBusinessTaxiService.text,
        imageUrl = nsBusinessTaxiService.imageUrl,
        buttonText = nsBusinessTaxiService.buttonText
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

/**
 * Each location field is reduced to its placeholder text, and placesApiLocationFilters is passed
 * on unchanged under the name placesLocationFilters.
 */
private fun FromToSearchResponse.toFromToSearch() = FromToSearch(
    title = title,
    from = LocationInputField(placeholder = from.placeholder),
    to = LocationInputField(placeholder = to.placeholder),
    placesLocationFilters = placesApiLocationFilters,
    errorMessage = errorMessage
)

/**
 * Always produces the Content variant of InlineMessageState. The message type is translated by
 * toType and the texts are copied.
 */
private fun InlineMessageResponse.toInlineMessageContent() = InlineMessageState.Content(
    type = type.toType(),
    title = title,
    text = text,
    buttonText = buttonText
)

/**
 * Parses the raw value string with TAXI_DATE_TIME_FORMATTER and builds a ZonedDateTime from the
 * parsed fields. Text that does not match the formatter throws a DateTimeParseException. Parsed
 * fields without zone or offset information make ZonedDateTime.from throw a DateTimeException.
 * Neither is caught here, so either one aborts the whole toScreen call for a configure-booking
 * screen.
 */
private fun DepartureDateTimeResponse.toDepartureDateTime() = DepartureDateTime(
    title = title,
    text = text,
    date = ZonedDateTime.from(TAXI_DATE_TIME_FORMATTER.parse(value)),
    errorMessage = errorMessage
)

private fun NumberOfPassengersResponse.toNumberOfPassengers() = NumberOfPassengers(
    title = title,
    text = text,
    maxNumberOfPassengers = maxNumberOfPassengers
)

/**
 * The card and phone number sections are each mapped by their own helper, and both are required.
 */
private fun PersonalDetailsResponse.toPersonalDetails() = PersonalDetails(
    title = title,
    subTitle = subTitle,
    card = card.toCard(),
    phoneNumber = phoneNumber.toPhoneNumber()
)

private fun PhoneNumberResponse.toPhoneNumber() = PhoneNumber(
    header = header,
    text = text,
    errorMessage = errorMessage,
    maxNumberOfDigits = maxNumberOfDigits,
    screenReaderText = screenReaderText
)

private fun NotesResponse.toNotes() = Notes(
    title = title,
    text = text,
    maxNumberOfCharacters = maxNumberOfCharacters,
    screenReaderText = screenReaderText
)

private fun PaymentResponse.toPayment() = Payment(
    title = title,
    text = text,
    card = card.toPaymentCard()
)

private fun NotesForDriverResponse.toNotesForDrivers() = NotesForDrivers(
    title = title,
    notes = notes
)

/**
 * status comes from the nested cancellability response, whose subtype decides between a cancel
 * action with a popup and a plain text; see toCancellability.
 */
private fun CancelBookingResponse.toCancelBooking() = CancelBooking(
    title = title,
    text = text,
    errorMessage = errorMessage,
    status = cancellabilityResponse.toCancellability()
)

private fun PersonalInformationResponse.toPersonalInformation() = PersonalInformation(
    title = title,
    customer = customer.toCustomer(),
    paymentMethod = paymentMethod.toPaymentMethod()
)

/**
 * Combines the taxi service, made of company and trip price, with the ride, each converted by its
 * own mapper.
 */
private fun TripDetailsResponse.toTripDetails() = TripDetails(
    taxiService = taxiService.toTaxiService(),
    ride = ride.toRide()
)

private fun CustomerResponse.toCustomer() = Customer(
    title = title,
    fullName = fullName,
    email = email,
    phoneNumber = phoneNumber
)

private fun PaymentMethodResponse.toPaymentMethod() = PaymentMethod(
    title = title,
    text = text,
    cardNumber = cardNumber
)

private fun TaxiServiceResponse.toTaxiService() = TaxiService(
    title = title,
    text = text,
    company = company.toCompany(),
    tripPrice = tripPrice.toTripPrice()
)

/**
 * date and time are copied as the response gives them, not parsed with the formatter as in
 * toDepartureDateTime.
 */
private fun RideResponse.toRide() = Ride(
    title = title,
    date = date,
    time = time,
    from = from,
    to = to,
    numberOfPassengersTitle = numberOfPassengersTitle,
    numberOfPassengersText = numberOfPassengersText
)

private fun CompanyResponse.toCompany() = Company(
    name = name,
    phoneNumber = phoneNumber
)

private fun CardResponse.toCard() = Card(
    title = title,
    body = body
)

private fun PaymentCardResponse.toPaymentCard() = PaymentCard(
    title = title,
    cardNumber = cardNumber
)

/**
 * priceInCents is copied without conversion, so a response value of 1250 stays 1250 cents in the
 * domain model rather than becoming 12.50. text carries the display string.
 */
private fun TripPriceResponse.toTripPrice() = TripPrice(
    text = text,
    priceInCents = priceInCents
)

/**
 * Maps each category in order, so an empty categories list yields TaxiBookings with an empty list,
 * not null.
 */
private fun TaxiBookingsResponse.toTaxiBookings() = TaxiBookings(
    categories = categories.map { it.toBookingListCategory() }
)

/**
 * Within this file it is reached only through toCancellable, and all four texts are copied.
 */
private fun ConfirmationPopupResponse.toConfirmationPopup() = ConfirmationPopup(
    title = title,
    text = text,
    closeButtonText = closeButtonText,
    confirmButtonText = confirmButtonText
)

/**
 * The nested lists keep their order at every level: categories, dates within a category, and
 * bookings within a date. The grouping and ordering chosen by the response are therefore
 * preserved.
 */
private fun BookingListCategoryResponse.toBookingListCategory() = BookingListCategory(
    category = category,
    title = title,
    noBookingsTitle = noBookingsTitle,
    noBookingsText = noBookingsText,
    bookingsPerDate = bookingsPerDate.map { it.toBookingsPerDate() }
)

/**
 * date is passed through unchanged, and each booking in the group is mapped by its subtype.
 */
private fun BookingsPerDateResponse.toBookingsPerDate() = BookingsPerDate(
    date = date,
    bookings = bookings.map { it.toBooking() }
)

/**
 * An exhaustive when over the two BookingResponse subtypes. A booked entry keeps taxiCompanyName,
 * while a cancelled one carries cancelledBookingTitle in its place. Both keep departureTime, from,
 * to, bookingId and bookingDate.
 */
private fun BookingResponse.toBooking() = when (this) {
    is BookingResponse.BookedBookingResponse -> toBookedBooking()
    is BookingResponse.CancelledBookingResponse -> toCancelledBooking()
}

private fun BookingResponse.BookedBookingResponse.toBookedBooking() = Booking.BookedBooking(
    taxiCompanyName = taxiCompanyName,
    departureTime = departureTime,
    from = from,
    to = to,
    bookingId = bookingId,
    bookingDate = bookingDate
)

private fun BookingResponse.CancelledBookingResponse.toCancelledBooking() = Booking.CancelledBooking(
    cancelledBookingTitle = cancelledBookingTitle,
    departureTime = departureTime,
    from = from,
    to = to,
    bookingId = bookingId,
    bookingDate = bookingDate
)

/**
 * Chooses the domain status by subtype. CancellableResponse becomes Cancellable with a mapped
 * button and confirmation popup, and NotCancellableResponse becomes NotCancellable with only its
 * text. Because the when is an expression, a new cancellability subtype needs a branch here.
 */
private fun CancellabilityResponse.toCancellability() = when (this) {
    is CancellableResponse -> toCancellable()
    is NotCancellableResponse -> NotCancellable(text = text)
}

private fun CancellableResponse.toCancellable() = Cancellable(
    button = button.toButton(),
    confirmationPopup = confirmationPopup.toConfirmationPopup()
)

private fun EmptyStateMessageResponse.toEmptyStateMessage() = EmptyStateMessage(
    title = title,
    text = text,
    button = button.toEmptyStateButton()
)

/**
 * action is translated through toButtonAction, while destination is passed on unchanged.
 */
private fun EmptyStateButtonResponse.toEmptyStateButton() = EmptyStateButton(
    text = text,
    action = action.toButtonAction(),
    destination = destination
)

/**
 * selectedCard is always mapped. cardSelector is optional, so a response without one gives a
 * payment method with a null selector.
 */
private fun BookingListPaymentMethodResponse.toBookingListPaymentMethod() = BookingListPaymentMethod(
    selectedCard = selectedCard.toBookingListSelectedCard(),
    cardSelector = cardSelector?.toBookingListCardSelector()
)

private fun BookingListSelectedCardResponse.toBookingListSelectedCard() = BookingListSelectedCard(
    title = title,
    formattedCardNumber = formattedCardNumber,
    cardNumber = cardNumber
)

/**
 * Every card is mapped in order, so an empty cards list stays empty; the button is required.
 */
private fun BookingListCardSelectorResponse.toBookingListCardSelector() = BookingListCardSelector(
    title = title,
    text = text,
    cards = cards.map { it.toCardSelectorCard() },
    button = button.toButton()
)

/**
 * isSelected is renamed to selected, and formattedCardNumber and cardNumber are both copied.
 */
private fun CardSelectorCardResponse.toCardSelectorCard() = CardSelectorCard(
    title = title,
    formattedCardNumber = formattedCardNumber,
    cardNumber = cardNumber,
    selected = isSelected
)
