/*
 * Builds MyOvChipcard instances for tests, with defaults for every required field and Koin skipped
 * by default.
 */
@file:JvmName("MyOvChipcardKt")

package nl.ns.lib.mijnns.legacy

import java.util.Date
import nl.ns.framework.account.model.feature.TokenStatusDescription

/**
 * Fields not forwarded, such as deleted and encryptedChipId, keep the data class defaults.
 * tokenStatusDescription feeds statusDescription.
 */
internal fun getTestOvChipCard(
    isFavorite: Boolean = false,
    cardNumber: String = "cardNumber",
    couplingId: String? = null,
    cardHolderName: String? = "cardHolderName",
    type: MyOvChipcard.OvChipcardType = MyOvChipcard.OvChipcardType.CONSUMER,
    customName: String? = "customName",
    autoImported: Boolean = true,
    skipKoinForUnitTest: Boolean = true,
    isSelected: Boolean = false,
    mToken: String? = null,
    xTat: String? = null,
    cardExpirationDate: Date? = null,
    uuid: String? = null,
    tokenStatusDescription: TokenStatusDescription? = null
) =
    MyOvChipcard(
        couplingId = couplingId,
        cardNumber = cardNumber,
        cardHolderName = cardHolderName,
        type = type,
        isFavorite = isFavorite,
        customName = customName,
        autoImported = autoImported,
        isSelected = isSelected,
        mToken = mToken,
        uuid = uuid,
        xTat = xTat,
        cardExpirationDate = cardExpirationDate,
        statusDescription = tokenStatusDescription
    ).also {
        // This is set after construction because the flag is a body property, not a constructor
        // parameter. With the default true, business lookups return null.
        it.skipKoinForUnitTest = skipKoinForUnitTest
    }
