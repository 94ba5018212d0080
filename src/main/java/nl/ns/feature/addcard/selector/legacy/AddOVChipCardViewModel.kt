package nl.ns.feature.addcard.selector.legacy

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.text.ParseException
import java.text.SimpleDateFormat
import kotlinx.coroutines.launch
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.component.validation.resolveErrorMessageResId
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.authentication.CheckUserLoggedIn
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.mijnns.CardCustomName
import nl.ns.lib.mijnns.CardType
import nl.ns.lib.mijnns.data.customerapi.exception.CustomerApiException
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.legacy.usecase.AddOvChipCardToMyNS
import nl.ns.lib.mijnns.legacy.usecase.GetCurrentCards

/**
 * Holds the add-card form state, formats the typed card number and validity as the user types,
 * validates both and adds a consumer OV-chipcard. One-shot events go out through SingleLiveEvent
 * fields, and lasting state goes out through MutableLiveData fields.
 */
@SuppressLint("SimpleDateFormat") // ignore Locale warning
class AddOVChipCardViewModel(
    private val checkUserLoggedIn: CheckUserLoggedIn,
    private val addOvChipCardToMyNS: AddOvChipCardToMyNS,
    private val getCurrentCards: GetCurrentCards,
    private val analyticsTracker: AnalyticsTracker,
) : ViewModel() {

    /**
     * Navigation, message and the two echo fields are one-shot events, so a re-subscribing view
     * does not replay a stale navigation or error.
     */
    val navigation = SingleLiveEvent<Navigation>()
    val message = SingleLiveEvent<MessageEvent>()
    /**
     * Pushes the reformatted number back to the input field, so inserted spaces and a restored
     * prefix become visible.
     */
    val cardNumberObs = SingleLiveEvent<String>()
    val cardValidityObs = SingleLiveEvent<String>()

    val initialState = MutableLiveData<InitialStateEvent>()
    val cardType = MutableLiveData<CardTypeEvent>()
    val cardValid = MutableLiveData<CardValidEvent>()
    /**
     * Starts as the fixed prefix, and formatCardNumber resets any input shorter than four
     * characters to that prefix, so the prefix cannot be deleted.
     */
    var cardNumber: String = CARD_NUMBER_PREFIX
        private set
    var cardValidity: String = ""
        private set

    sealed class InitialStateEvent {
        object NotLoggedIn : InitialStateEvent()
        data class LoggedIn(val loggedInAtMyNS: Boolean = false, val loggedInAtMyNSBusiness: Boolean = false) :
            InitialStateEvent()
    }

    sealed class CardTypeEvent {
        object SelectConsumer : CardTypeEvent()
        object SelectBusiness : CardTypeEvent()
    }

    sealed interface CardValidEvent {
        data object CardInvalid : CardValidEvent
        data object CardValidityNotValid : CardValidEvent
        data object CardValidityValid : CardValidEvent
        data object CardNumberValid : CardValidEvent
        data object CardNumberNotValid : CardValidEvent
        data object CardValid : CardValidEvent
    }

    sealed interface MessageEvent {
        data object Success : MessageEvent
        data object Loading : MessageEvent
        data object PushRegistrationError : MessageEvent
        data object DuplicateCard : MessageEvent
        data object CardScanOnboarding : MessageEvent
        data class Error(val message: ResString?) : MessageEvent
    }

    sealed interface Navigation {
        data object Cancel : Navigation
        data object Done : Navigation
        data object CardScan : Navigation
        data object BusinessLogin : Navigation
    }

    /**
     * The user counts as logged in if either the consumer check or the business check passes, and
     * both flags are copied into LoggedIn. The card-scan onboarding message is posted on every
     * construction, whatever the login state.
     */
    init {
        if (!checkUserLoggedIn.isConsumerLoggedInBasedOnFeatures() &&
            !checkUserLoggedIn.isBusinessLoggedInBasedOnFeatures()
        ) {
            initialState.value = InitialStateEvent.NotLoggedIn
        } else {
            initialState.value = InitialStateEvent.LoggedIn(
                loggedInAtMyNS = checkUserLoggedIn.isConsumerLoggedInBasedOnFeatures(),
                loggedInAtMyNSBusiness = checkUserLoggedIn.isBusinessLoggedInBasedOnFeatures(),
            )
        }
        message.value = MessageEvent.CardScanOnboarding
    }

    /**
     * Combines the new number's result with the stored cardValidity, so CardValid only appears
     * once both fields pass. For example, a valid number with an empty validity yields
     * CardNumberValid.
     */
    private fun validateCardNumber(cardNumber: String) {
        if (isValidCardNumber(cardNumber)) {
            if (isValidCardValidity(cardValidity)) {
                cardValid.value = CardValidEvent.CardValid
            } else {
                cardValid.value = CardValidEvent.CardNumberValid
            }
        } else {
            cardValid.value = CardValidEvent.CardNumberNotValid
        }
    }

    /**
     * Mirror of validateCardNumber: it checks the new validity and reads the stored cardNumber for
     * the other half.
     */
    private fun validateCardValidity(cardValidity: String) {
        if (isValidCardValidity(cardValidity)) {
            if (isValidCardNumber(cardNumber)) {
                cardValid.value = CardValidEvent.CardValid
            } else {
                cardValid.value = CardValidEvent.CardValidityValid
            }
        } else {
            cardValid.value = CardValidEvent.CardValidityNotValid
        }
    }

    /**
     * Adds a dash after the day and after the month, but only when the text grows, so backspacing
     * over a dash is never undone. For example, "1" to "12" gives "12-". Typing past a missing
     * dash, as in "12" to "123", gives "12-3".
     */
    private fun formatCardValidity(lastValidity: String, currentValidity: String): String {
        // Only insert separators while the input grows
        if (currentValidity.length <= lastValidity.length) {
            return currentValidity
        }
        var result = currentValidity

        if (lastValidity.length == 2 && result.length == 3) {
            result = "${result.substring(0, result.length - 1)}-${result.takeLast(1)}"
        } else if (lastValidity.length == 5 && result.length == 6) {
            result = "${result.substring(0, result.length - 1)}-${result.takeLast(1)}"
        } else if (result.length == 2 || result.length == 5) {
            result += "-"
        }

        return result
    }

    /**
     * Handles a number in groups of four separated by spaces, the same way formatCardValidity
     * handles the date. For example, "3528" to "35281" gives "3528 1". A jump of several
     * characters at once, such as a paste, matches no rule and is returned unchanged.
     */
    private fun formatCardNumber(lastNumber: String, currentNumber: String): String {
        if (currentNumber.length < 4) {
            return CARD_NUMBER_PREFIX
        }
        var result = currentNumber
        if (result.length > lastNumber.length) {
            if (lastNumber.length == 4 && result.length == 5) {
                result = "${result.substring(0, result.length - 1)} ${result.takeLast(1)}"
            } else if (lastNumber.length == 9 && result.length == 10) {
                result = "${result.substring(0, result.length - 1)} ${result.takeLast(1)}"
            } else if (lastNumber.length == 14 && result.length == 15) {
                result = "${result.substring(0, result.length - 1)} ${result.takeLast(1)}"
            } else if (result.length == 4 || result.length == 9 || result.length == 14) {
                result += " "
            }
        }
        return result
    }

    /**
     * When a consumer is logged in, only an auto-imported card with the same number blocks the
     * add. Otherwise any non-deleted card with that number does. An empty list never reports a
     * duplicate.
     */
    private fun isDuplicateCard(currentCards: List<MyOvChipcard>, card: MyOvChipcard): Boolean {
        return when {
            // Logged in consumers only count auto imported cards as duplicates
            checkUserLoggedIn.isConsumerLoggedInBasedOnFeatures() ->
                currentCards.any { it.cardNumber == card.cardNumber && it.autoImported }

            currentCards.isNotEmpty() ->
                currentCards.any { it.cardNumber == card.cardNumber && !it.deleted }

            else -> false
        }
    }

    /**
     * Spaces are stripped first, so "3528 1234 5678 9012" is checked as 16 digits that must carry
     * the prefix and pass the Luhn check.
     */
    private fun isValidCardNumber(cardNumber: String?): Boolean {
        cardNumber ?: return false
        val cardNr = cardNumber.replace(" ", "")
        return cardNr.length == 16 && cardNr.startsWith(CARD_NUMBER_PREFIX) && passesLuhnCheck(cardNr)
    }

    /**
     * Non-lenient parsing rejects impossible dates such as 31-02. The length check rejects short
     * forms the parser would still accept, such as "1-1-2024".
     */
    private fun isValidCardValidity(cardValidity: String?): Boolean {
        cardValidity ?: return false
        val sdf = SimpleDateFormat("dd-MM-yyyy")
        sdf.isLenient = false
        return try {
            sdf.parse(cardValidity)
            cardValidity.length == 10
        } catch (e: ParseException) {
            false
        }
    }

    /**
     * Luhn's algorithm check
     */
    private fun passesLuhnCheck(cardNumber: String): Boolean {
        // Reversing puts the check digit at index 0. Even indices are added as they are, and odd
        // indices are doubled with their digits summed. For example, 7 doubles to 14, which counts
        // as 5. The number passes when the total is a multiple of 10.
        val reversed = cardNumber.reversed()

        val evenSum = reversed.filterEvenPositions().sumOf { it - '0' }

        val oddSum = reversed.filterOddPositions().map { (it - '0') * 2 }
            .sumOf { it.sumDigits() }

        return (evenSum + oddSum) % 10 == 0
    }

    /**
     * Correct only for 0..18, which covers every doubled single digit.
     */
    private fun Int.sumDigits(): Int = this / 10 + this % 10

    private fun String.filterEvenPositions(): String {
        return filterIndexed { index, _ -> index % 2 == 0 }
    }

    private fun String.filterOddPositions(): String {
        return filterIndexed { index, _ -> index % 2 == 1 }
    }

    /**
     * Only a CustomerApiException carries a specific message resource. Any other error posts Error
     * with a null message.
     */
    private fun handleError(error: Throwable) {
        message.value = MessageEvent.Error(
            if (error is CustomerApiException) ResString.ResId(error.errorType.resourceId) else null,
        )
    }

    /**
     * Loading is posted first, and every early return replaces it with an error or DuplicateCard.
     * The steps run in a fixed order: consumer login, name validation, date parsing, reading the
     * current cards, the duplicate check, and finally the asynchronous add.
     */
    fun addCardClicked(cardNumber: String, cardValidity: String, cardName: String) {
        message.value = MessageEvent.Loading
        if (!checkUserLoggedIn.isConsumerLoggedInBasedOnFeatures()) {
            message.value = MessageEvent.Error(ResString.ResId(R.string.mijn_ns_add_card_notloggedin_consumer_body))
            return
        }
        // A name error is wrapped in the generic name-error string with the specific reason as its
        // parameter. If no reason resolves, Error carries null.
        val nameValidation = CardCustomName(cardName).validate(CardType.OV_CHIPCARD_CONSUMER)
        if (nameValidation.isError) {
            message.value = MessageEvent.Error(
                nameValidation.resolveErrorMessageResId()?.let { errorResId ->
                    ResString.ResIdWithParams(
                        R.string.mijn_ns_add_ovcp_name_error,
                        ResString.ResId(errorResId.toInt()),
                    )
                },
            )
            return
        }
        val dateFormat = SimpleDateFormat("dd-MM-yyyy")
        val selectedValidityDate = dateFormat.parse(cardValidity)
        val currentCards = getCurrentCards()
        // The first card a user adds becomes the favourite. A blank name is stored as null, and
        // any other name is stored trimmed.
        val card = MyOvChipcard(
            type = MyOvChipcard.OvChipcardType.CONSUMER,
            cardNumber = cardNumber.replace(" ", ""),
            cardExpirationDate = selectedValidityDate,
            autoImported = false,
            isFavorite = currentCards.isEmpty(),
            customName = if (cardName.isNotBlank()) cardName.trim() else null,
        )
        if (isDuplicateCard(currentCards, card)) {
            message.value = MessageEvent.DuplicateCard
            return
        }
        // Failures arrive either as a failed result or as a thrown exception. Both paths end in
        // handleError, and only a success navigates to Done.
        viewModelScope.launch {
            try {
                addOvChipCardToMyNS(card)
                    .onSuccess {
                        navigation.value = Navigation.Done
                    }
                    .onFailure { error -> handleError(error) }
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /** Analytics */
    fun trackScannerScreen() {
        // Tracks the scanner screen, separately from the add-card screen tracked by trackScreen.
        analyticsTracker.trackScreen(Avo.ScreenName.MYNS_SCANCARD)
    }

    fun trackScreen() {
        analyticsTracker.trackScreen(Avo.ScreenName.MYNS_ADDOVCHIPCARD)
    }

    fun onBusinessLoginClicked() {
        navigation.value = Navigation.BusinessLogin
    }

    fun onBusinessTypeSelected() {
        cardType.value = CardTypeEvent.SelectBusiness
    }

    // CardData
    fun onCardNumberEntered() {
        // Lets the view force validation, for example when the field loses focus, even before all
        // 19 characters are typed.
        validateCardNumber(cardNumber)
    }

    /**
     * Nineteen characters means 16 digits plus three spaces. Any other length clears the validity
     * to CardInvalid, so the add button state follows each keystroke.
     */
    fun setCardNumber(value: String) {
        cardNumber = formatCardNumber(cardNumber, value)
        cardNumberObs.value = cardNumber
        if (cardNumber.length == 19) {
            validateCardNumber(cardNumber)
        } else {
            cardValid.value = CardValidEvent.CardInvalid
        }
    }

    // CardValidity
    fun onCardValidityEntered() {
        // Focus-loss counterpart for the validity field.
        validateCardValidity(cardValidity)
    }

    /**
     * Ten characters is the full dd-MM-yyyy form, which triggers validation. Shorter or longer
     * input resets the state to CardInvalid.
     */
    fun setCardValidity(value: String) {
        cardValidity = formatCardValidity(cardValidity, value)
        cardValidityObs.value = cardValidity
        if (cardValidity.length == 10) {
            validateCardValidity(cardValidity)
        } else {
            cardValid.value = CardValidEvent.CardInvalid
        }
    }

    // CardScan
    fun onCardRecognized(cardNumber: String, validity: String) {
        // Split into space segmented cardNumber format
        val segment1 = cardNumber.substring(0, 4)
        // The scanned number must have at least 12 characters, or substring throws. Passing the
        // grouped string through setCardNumber reuses the same formatting, echo and validation as
        // typed input. Because the whole value arrives at once, the formatter normally leaves it
        // unchanged.
        val segment2 = cardNumber.substring(4, 8)
        val segment3 = cardNumber.substring(8, 12)
        val segment4 = cardNumber.substring(12)
        // Update values and notify UI
        setCardNumber("$segment1 $segment2 $segment3 $segment4")
        // The scanned validity also goes through the formatter against the previous value, so it
        // follows the same echo and validation path as typed input.
        setCardValidity(validity)
    }

    /**
     * The caller's closure handles the permission request. A grant comes back through
     * cameraPermissionGranted, which opens the scanner.
     */
    fun onCardScanClicked(permissionClosure: () -> Unit) {
        permissionClosure()
    }

    // Common
    fun cameraPermissionGranted() {
        // Reached only after the camera permission is granted, as the second step after
        // onCardScanClicked.
        navigation.value = Navigation.CardScan
    }

    fun onConsumerTypeSelected() {
        cardType.value = CardTypeEvent.SelectConsumer
    }

    companion object {
        /**
         * The prefix every valid card number must start with, and the fixed start of the number
         * field.
         */
        const val CARD_NUMBER_PREFIX = "3528"
    }
}
