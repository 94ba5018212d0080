/*
 * Registers a transit card with the travel-transaction push service, reads its notification
 * status, changes its check-in and check-out message settings, and unregisters it. Each server
 * call identifies the card by its card number or mToken and by its XNS card type name. Every call
 * except registration also needs the uuid that the server issues. The push target comes from
 * GetPushId when that returns a value, and otherwise from the cloud messaging token. Registration
 * stores the returned uuid on the card through updateMyOvChipCard before sending settings, because
 * the settings update needs that uuid.
 */
package nl.ns.lib.mijnns.data.pushmessages

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.concurrent.CancellationException
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.pushmessaging.CloudMessagingRepository
import nl.ns.framework.pushmessaging.usecase.GetPushId
import nl.ns.lib.mijnns.CardType
import nl.ns.lib.mijnns.cico.RegistrationPushService
import nl.ns.lib.mijnns.cico.XNSCardType
import nl.ns.lib.mijnns.cico.toXNSCardType
import nl.ns.lib.mijnns.data.rps.ReistransactiesPushApiService
import nl.ns.lib.mijnns.data.rps.TravelRegistrationPushApiService
import nl.ns.lib.mijnns.data.rps.model.ReistransactiesPushServiceBody
import nl.ns.lib.mijnns.data.rps.model.UpdateSettingsPushServiceBody
import nl.ns.lib.mijnns.data.rps.toDomain
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.legacy.usecase.UpdateMyOvChipCard
import retrofit2.HttpException
import timber.log.Timber

/**
 * Messages for the requireNotNull checks below; a failed check throws IllegalArgumentException
 * with one of these messages.
 */
internal const val MTOKEN_REQUIRED: String = "Mtoken cannot be null."
internal const val UUID_REQUIRED: String = "Uuid cannot be null."
internal const val CARD_EXPIRATION_DATE_REQUIRED: String = "Card expiration date cannot be null."

class PushServiceInteractor(
    private val reistransactiesPushApiService: ReistransactiesPushApiService,
    private val travelRegistrationPushConsumerAuthApiService: TravelRegistrationPushApiService,
    private val travelRegistrationPushBusinessAuthApiService: TravelRegistrationPushApiService,
    private val getPushId: GetPushId,
    private val cloudMessagingRepository: CloudMessagingRepository,
    private val getConfiguredLanguage: GetConfiguredLanguage,
    private val updateMyOvChipCard: UpdateMyOvChipCard,
) {

    /**
     * Chipcard, business chipcard and EMV cards are identified by card number; OV-pas cards must
     * carry an mToken, and a null mToken throws here.
     */
    private fun cardIdentifier(card: MyOvChipcard): String {
        return when (card.cardType) {
            CardType.OV_CHIPCARD_CONSUMER,
            CardType.OV_CHIPCARD_BUSINESS,
            CardType.EMV,
            -> card.cardNumber
            CardType.OV_PAS_CONSUMER,
            CardType.OV_PAS_BUSINESS,
            -> requireNotNull(card.mToken) { MTOKEN_REQUIRED }
        }
    }

    /**
     * Prefers the push-api id with platform "push-api", and falls back to the cloud messaging
     * token with platform "android".
     */
    private suspend fun fetchPushTarget(): PushTarget {
        val pushId = getPushId()
        return if (pushId != null) {
            PushTarget(pushToken = pushId, platform = "push-api")
        } else {
            val token = cloudMessagingRepository.getToken()
            PushTarget(pushToken = token, platform = "android")
        }
    }

    /**
     * Only the two business card types use the business-auth service; the other three types use
     * the consumer-auth service.
     */
    private fun travelRegistrationApiFor(cardType: CardType) = when (cardType) {
        CardType.OV_CHIPCARD_CONSUMER -> travelRegistrationPushConsumerAuthApiService
        CardType.OV_CHIPCARD_BUSINESS -> travelRegistrationPushBusinessAuthApiService
        CardType.EMV -> travelRegistrationPushConsumerAuthApiService
        CardType.OV_PAS_CONSUMER -> travelRegistrationPushConsumerAuthApiService
        CardType.OV_PAS_BUSINESS -> travelRegistrationPushBusinessAuthApiService
    }

    /**
     * Sends the three message flags for a card that already has a uuid; callers supply the push
     * target so it is looked up once per operation.
     */
    private suspend fun updateSettings(
        card: MyOvChipcard,
        checkInEnabled: Boolean,
        checkOutEnabled: Boolean,
        forgottenCheckOutEnabled: Boolean,
        pushTargetDetails: PushTarget,
    ) {
        requireNotNull(card.uuid) { UUID_REQUIRED }

        val cardType = card.cardType.toXNSCardType()
        val body = when (cardType) {
            XNSCardType.OVCP -> UpdateSettingsPushServiceBody.OVCP(
                platform = pushTargetDetails.platform,
                pushToken = pushTargetDetails.pushToken,
                checkInMessage = checkInEnabled,
                checkOutMessage = checkOutEnabled,
                silentPushMessage = forgottenCheckOutEnabled,
            )
            // The MToken body has no silent-push field, so forgottenCheckOutEnabled is dropped for
            // this card type.
            XNSCardType.MTOKEN -> UpdateSettingsPushServiceBody.MToken(
                platform = pushTargetDetails.platform,
                pushToken = pushTargetDetails.pushToken,
                checkInMessage = checkInEnabled,
                checkOutMessage = checkOutEnabled,
            )
        }

        val response = reistransactiesPushApiService.update(
            cardNumber = cardIdentifier(card),
            cardType = cardType.name,
            uuid = card.uuid!!,
            body = body,
        )
        // A non-successful response becomes an HttpException, so callers see server rejections as
        // failures.
        if (!response.isSuccessful) throw HttpException(response)
    }

    private class PushTarget(
        val pushToken: String,
        val platform: String,
    )

    @SuppressLint("SimpleDateFormat")
    suspend fun register(card: MyOvChipcard): RegistrationPushService {
        val pushTargetDetails = fetchPushTarget()

        val body = when (val cardType = card.cardType.toXNSCardType()) {
            XNSCardType.OVCP -> ReistransactiesPushServiceBody.OVCP(
                cardNumber = cardIdentifier(card),
                cardType = cardType.name,
                cardExpirationDate = SimpleDateFormat("yyyy-MM-dd").format(
                    requireNotNull(card.cardExpirationDate) { CARD_EXPIRATION_DATE_REQUIRED },
                ),
                pushToken = pushTargetDetails.pushToken,
                language = getConfiguredLanguage().code,
                platform = pushTargetDetails.platform,
            )
            XNSCardType.MTOKEN -> ReistransactiesPushServiceBody.MToken(
                cardNumber = cardIdentifier(card),
                cardType = cardType.name,
                pushToken = pushTargetDetails.pushToken,
                platform = pushTargetDetails.platform,
            )
        }

        val registrationPushService = travelRegistrationApiFor(card.cardType).registration(body)
            .toDomain()

        /**
         * The uuid must be on the card before updateSettings runs, or its uuid check would fail.
         */
        val updatedCard = card.copy(
            uuid = registrationPushService.uuid,
        )

        /**
         * The card is persisted first, so the uuid is kept even if the settings call then throws.
         */
        updateMyOvChipCard(updatedCard)

        updateSettings(
            updatedCard,
            registrationPushService.checkInMessage,
            registrationPushService.checkOutMessage,
            registrationPushService.silentPushMessage,
            pushTargetDetails,
        )

        return registrationPushService
    }

    /**
     * Failures are logged rather than thrown, so callers can drop a card locally even when the
     * server call fails.
     */
    suspend fun remove(card: MyOvChipcard) {
        try {
            requireNotNull(card.uuid) { UUID_REQUIRED }

            reistransactiesPushApiService.remove(
                cardNumber = cardIdentifier(card),
                cardType = card.cardType.toXNSCardType().name,
                uuid = card.uuid!!,
            )
        } catch (cancellationException: CancellationException) {
            // Rethrown so that coroutine cancellation still reaches the caller instead of being
            // logged as an error.
            throw cancellationException
        } catch (exception: Exception) {
            Timber.e(
                exception,
                "Error while removing card from the server: ${runCatching { cardIdentifier(card) }.getOrNull()}",
            )
        }
    }

    /**
     * Reads the card's current registration and flags; a card without a uuid throws before any
     * request is made.
     */
    suspend fun status(card: MyOvChipcard): RegistrationPushService {
        requireNotNull(card.uuid) { UUID_REQUIRED }

        return reistransactiesPushApiService.status(
            cardNumber = cardIdentifier(card),
            cardType = card.cardType.toXNSCardType().name,
            uuid = card.uuid!!,
        ).toDomain()
    }

    /**
     * Looks up a fresh push target, so a changed token is sent along with the new flags.
     */
    suspend fun update(
        card: MyOvChipcard,
        checkInEnabled: Boolean,
        checkOutEnabled: Boolean,
        forgottenCheckOutEnabled: Boolean,
    ) {
        val pushTargetDetails = fetchPushTarget()
        updateSettings(
            card,
            checkInEnabled,
            checkOutEnabled,
            forgottenCheckOutEnabled,
            pushTargetDetails,
        )
    }
}
