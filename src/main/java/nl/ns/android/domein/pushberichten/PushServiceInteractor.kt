/*
 * Registers an OV-chipcard for transaction push messages and manages its message settings through
 * the push API services. register resolves a push target, sends the card details, stores the
 * returned uuid on the card and persists it, then sends the initial settings with that same
 * target. The public update resolves a fresh target and reaches the same private settings call,
 * while status queries the current registration. Both need the card's uuid, so register must have
 * succeeded for that card first.
 */
package nl.ns.android.domein.pushberichten

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import nl.ns.lib.mijnns.data.legacy.OvChipCardsPreferences
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.lib.mijnns.data.rps.ReistransactiesPushApiService
import nl.ns.lib.mijnns.data.rps.TravelRegistrationPushConsumerAuthApiService
import nl.ns.lib.mijnns.cico.RegistrationPushService
import nl.ns.lib.mijnns.cico.toXNSCardType
import nl.ns.lib.mijnns.data.rps.toDomain
import nl.ns.lib.mijnns.data.rps.model.ReistransactiesPushServiceBody
import nl.ns.lib.mijnns.data.rps.model.UpdateSettingsPushServiceBody
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.pushmessaging.domain.CloudMessagingRepository
import nl.ns.lib.pushmessaging.domain.usecase.GetPushId
import retrofit2.HttpException

internal class PushServiceInteractor(
    private val reistransactiesPushApiService: ReistransactiesPushApiService,
    private val travelRegistrationPushConsumerAuthApiService: TravelRegistrationPushConsumerAuthApiService,
    private val getPushId: GetPushId,
    private val cloudMessagingRepository: CloudMessagingRepository,
    private val getConfiguredLanguage: GetConfiguredLanguage,
    private val cardsPreferences: OvChipCardsPreferences
) {

    /**
     * @return the push token together with its platform name
     */
    private suspend fun getPushTargetDetails(): PushTargetDetails {
        // A non-null push id wins; only when it is null is the cloud messaging token used, and a
        // null token there makes requireNotNull throw IllegalArgumentException.
        val pushId = getPushId()
        return if (pushId != null) {
            // Push id available, use it with the push-api platform
            PushTargetDetails(pushId, "push-api")
        } else {
            // Otherwise fall back to the cloud messaging token
            PushTargetDetails(requireNotNull(cloudMessagingRepository.getToken()), "android")
        }
    }

    @SuppressLint("SimpleDateFormat")
    public suspend fun register(
        card: MyOvChipcard,
        checkInEnabled: Boolean,
        checkOutEnabled: Boolean,
        forgottenCheckOutEnabled: Boolean,
    ) {
        // Fails with IllegalArgumentException before any network call; the later non-null
        // assertion on the expiration date relies on this check.
        requireNotNull(card.cardExpirationDate) { "Card expiration date cannot be null." }

        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        // Resolved once and passed on to the settings update, so registration and settings carry
        // the same token and platform.
        val pushTargetDetails = getPushTargetDetails()

        val pushServiceBody = ReistransactiesPushServiceBody.OVCP(
            cardNumber = card.cardNumber,
            cardType = card.cardType.toXNSCardType().name,
            cardExpirationDate = dateFormat.format(card.cardExpirationDate!!),
            pushToken = pushTargetDetails.pushToken,
            language = getConfiguredLanguage().code,
            platform = pushTargetDetails.platform
        )
        // A null registration response throws here, before the card is changed or persisted.
        val registrationResponse =
            requireNotNull(travelRegistrationPushConsumerAuthApiService.registration(pushServiceBody))

        // The uuid is set and saved before the settings update because that call rejects a card
        // without one.
        card.uuid = registrationResponse.uuid
        cardsPreferences.updateCard(card)

        update(
            card,
            checkInEnabled,
            checkOutEnabled,
            forgottenCheckOutEnabled,
            pushTargetDetails
        )
    }

    public suspend fun status(card: MyOvChipcard): RegistrationPushService {
        // The uuid assertion throws NullPointerException for a card that was never registered.
        return reistransactiesPushApiService.status(card.cardNumber, card.cardType.toXNSCardType().name, card.uuid!!).toDomain()
    }

    public suspend fun update(
        card: MyOvChipcard,
        checkInEnabled: Boolean,
        checkOutEnabled: Boolean,
        forgottenCheckOutEnabled: Boolean,
    ) {
        val pushTargetDetails = getPushTargetDetails()
        update(
            card,
            checkInEnabled,
            checkOutEnabled,
            forgottenCheckOutEnabled,
            pushTargetDetails
        )
    }

    private suspend fun update(
        card: MyOvChipcard,
        checkInEnabled: Boolean,
        checkOutEnabled: Boolean,
        forgottenCheckOutEnabled: Boolean,
        pushTargetDetails: PushTargetDetails,
    ) {
        // Throws IllegalArgumentException when the card has no uuid yet, before the request body
        // is built.
        requireNotNull(card.uuid) { "Uuid cannot be null." }

        val updateSettingsBody = UpdateSettingsPushServiceBody.OVCP(
            platform = pushTargetDetails.platform,
            pushToken = pushTargetDetails.pushToken,
            checkInMessage = checkInEnabled,
            checkOutMessage = checkOutEnabled,
            silentPushMessage = forgottenCheckOutEnabled
        )
        val response = reistransactiesPushApiService.update(card.cardNumber, card.cardType.toXNSCardType().name, card.uuid!!, updateSettingsBody)
        // Any non-successful HTTP status is turned into an HttpException; a successful response
        // body is not read.
        if (!response.isSuccessful) throw HttpException(response)
    }

    private class PushTargetDetails(
        val pushToken: String,
        val platform: String
    )
}
