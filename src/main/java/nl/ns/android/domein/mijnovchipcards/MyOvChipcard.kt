/*
 * Models one OV-chipkaart entry in the card list, combining stored card data with values derived
 * on each read. Display helpers pick a name, with customName before cardHolderName, and group the
 * number in fours. businessCard and isUnavailable look up the business-card feature's cards by
 * engraved id, so their results can change while this object stays the same. A class switch is
 * kept as a start time that counts as running for 60 minutes.
 */
package nl.ns.android.domein.mijnovchipcards

import hirondelle.date4j.DateTime
import java.io.Serializable
import java.util.Date
import java.util.TimeZone
import nl.ns.android.activity.R
import nl.ns.android.activity.mijnns.MijnNsPreferencesImpl
import nl.ns.android.commonandroid.recyclerview.BetterRecyclerView
import nl.ns.android.domein.Nameable
import nl.ns.android.util.extensions.minusMinutes
import nl.ns.lib.authentication.domain.model.features.BusinessCard

/**
 * Equality and hashCode cover every constructor field, including the private class-switch start
 * time, so toggling the switch changes equality.
 */
data class MyOvChipcard(
    @get:JvmName("getType_2")
    var type: OvChipcardType,
    var uuid: String? = null,
    var cardNumber: String,
    var cardHolderName: String? = null,
    var cardExpirationDate: Date? = null,
    var autoImported: Boolean,
    var customName: String?,
    var deleted: Boolean = false,
    var isFavorite: Boolean,
    var isSelected: Boolean = false,
    var classSwitchRequestedClass: String? = null,
    private var classSwitchRunningStartDate: DateTime? = null,
    var encryptedChipId: String? = null
) : Serializable, BetterRecyclerView.Item {

    val cardType: OvChipcardType
        get() = type

    /**
     * Null when the feature, its card list or a card with a matching engravedId is missing.
     */
    val businessCard: BusinessCard?
        get() = MijnNsPreferencesImpl.businesscardFeature?.cards?.firstOrNull { bc ->
            bc.engravedId == cardNumber
        }

    // True while a class switch was started less than 60 minutes ago; only kept in memory
    var classSwitchRunningLocal: Boolean
        set(value) {
            classSwitchRunningStartDate = if (value) {
                DateTime.now(TimeZone.getDefault())
            } else {
                null
            }
        }
        get() {
            val start = classSwitchRunningStartDate
            if (start != null) {
                val nowMinus60Minutes = DateTime.now(TimeZone.getDefault()).minusMinutes(60)
                // Strictly later: a switch started at 10:00 reads true until just before 11:00 and
                // false from 11:00 on.
                if (start.gt(nowMinus60Minutes)) {
                    return true
                }
            }
            return false
        }

    val displayName: String?
        get() = customName ?: cardHolderName

    enum class OvChipcardType : Serializable, Nameable {

        /**
         * Ov Chipcard for personal use.
         */
        CONSUMER {
            override val stringResource: Int
                get() = R.string.mijn_ovchipkaart_type_consumer
        },

        /**
         * Ov Chipcard for business use.
         */
        BUSINESS {
            override val stringResource: Int
                get() = R.string.mijn_ovchipkaart_type_business
        }
    }

    /**
     * The type property's getter is renamed on the JVM so that it does not clash with this
     * Int-returning getType().
     */
    override fun getType(): Int {
        return super.getType()
    }

    /**
     * For example "12345678901" becomes "1234 5678 901"; the last group may be shorter.
     */
    val formatedNumber: String
        get() = cardNumber
            .chunked(4)
            .joinToString(" ")

    /**
     * Convenience function to determine whether this ChipCard has been marked as unavailable.
     *
     * @return [Boolean] whether this is a expired card / unavailable card.
     */
    fun isUnavailable(): Boolean {
        // A null expiry date alone never makes the card unavailable; the date must lie strictly
        // before now.
        return (cardExpirationDate != null && cardExpirationDate!!.before(Date())) ||
            businessCard?.expired == true
    }
}
