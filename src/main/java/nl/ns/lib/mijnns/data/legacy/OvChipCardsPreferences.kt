package nl.ns.lib.mijnns.data.legacy

import android.annotation.SuppressLint

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import java.util.Date

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import nl.ns.framework.storage.KeyValueStore
import nl.ns.lib.mijnns.data.pushmessages.PushServiceInteractor
import nl.ns.lib.mijnns.legacy.MyOvChipcard

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named

import timber.log.Timber

@Deprecated(message = "Try to only use this if refactoring some code to nl.ns.lib.mijnns is not feasible.")
object OvChipCardsPreferences : KoinComponent {
    const val MIJN_OV_CHIPCARDS = "mijnOvChipcards"
    private const val PRIVACY_STATEMENT_ACCEPTED = "ovChipcardsPrivacyStatementAccepted"

    /**
     * Looked up on every access rather than cached, so each call reads whatever store Koin
     * currently supplies.
     */
    private val keyValueStore: KeyValueStore get() = get(named("TRAVELPLANNER_PREFS_STORAGE"))

    // Resolved lazily on first use.
    private val interactorLazy = inject<PushServiceInteractor>()
    internal val pushInteractor get() = interactorLazy.value

    // WARNING: changing these will result in loss of all pre-existing stored long-lived cards.
    private val dateGson = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create()
    private val dateAdapterGson = GsonBuilder()
        .registerTypeAdapter(Date::class.java, LegacyOvChipCardDateDeserializer())
        .create()

    /**
     * Unsubscribes auto-imported chipcards of [type] that have a uuid from the [pushInteractor] and
     * deletes the auto-imported chipcards of [type].
     */
    @SuppressLint("CheckResult")
    fun deleteAndUnsubscribePushForOvChipCards(type: MyOvChipcard.OvChipcardType) {
        // Cards are read before deleteOvChipCards runs; reversing the order would leave nothing to
        // unsubscribe.
        getMyOvChipCards().filter { it.autoImported && it.type == type && it.uuid != null }.forEach {
            @Suppress("DeferredResultUnused")
            GlobalScope.launch {
                pushInteractor.remove(it)
            }
        }

        deleteOvChipCards(type)
    }

    /**
     * Removes chipcards from [MIJN_OV_CHIPCARDS] if they're [autoImported][MyOvChipcard.autoImported] and of
     * [type]. All other cards are kept.
     */
    @Synchronized
    fun deleteOvChipCards(type: MyOvChipcard.OvChipcardType) {
        setMyOvChipCards(
            getMyOvChipCards()
                .filterNot { it.type == type && it.autoImported }
        )
    }

    /**
     * Returns chipcards.
     */
    @Synchronized
    fun getMyOvChipCards(): List<MyOvChipcard> {
        // An absent key yields an empty list, the same result as unreadable stored data.
        if (keyValueStore.contains(MIJN_OV_CHIPCARDS)) {
            val listType = object : TypeToken<ArrayList<MyOvChipcard>>() {}.type
            return runCatching {
                val cards = keyValueStore.getString(MIJN_OV_CHIPCARDS, "")
                try {
                    // The strict format is tried first; on any failure the whole string is parsed
                    // again with the lenient date adapter.
                    dateGson.fromJson<List<MyOvChipcard>>(cards, listType)!!
                } catch (ignored: Throwable) {
                    // JsonSyntaxExceptions in gson usually happen when gson can't parse entire object (wrong date format) at once,
                    // so let's try to do it now using our overriding adapter for deserializing the dates.
                    dateAdapterGson.fromJson<List<MyOvChipcard>>(cards, listType)!!
                }
            }.onFailure {
                // Both attempts failed; the error is logged and an empty list returned, so callers
                // cannot tell corruption from no cards.
                Timber.e(it, "Cannot read ov-chipcards")
            }.getOrDefault(emptyList())
        }

        return emptyList()
    }

    /**
     * Returns the number of chipcards that are auto-imported or of type BUSINESS.
     */
    fun getNumberOfLinkedCards(): Int {
        // Business cards are counted even when they were not auto-imported.
        return getMyOvChipCards().count { it.autoImported || it.type == MyOvChipcard.OvChipcardType.BUSINESS }
    }

    /**
     * Returns the first favorite card that isn't deleted, or else the first card that isn't deleted. If
     * [selectedCardNumber] is provided, will return the [MyOvChipcard] that matches that card
     * number, or null if it cannot be found.
     */
    @Deprecated(
        message = "Use the separate use-case instead",
        replaceWith = ReplaceWith("GetSelectedOrFavoriteOvCard.invoke()",
        imports = arrayOf("nl.ns.lib.mijnns.legacy.usecase.GetSelectedOrFavoriteOvCard")))
    fun getSelectedOrFavoriteCard(selectedCardNumber: String?): MyOvChipcard? {
        val cards = getMyOvChipCards()
        // When a card number is given there is no fallback: an unknown number gives null, even if
        // the card is marked deleted or others exist.
        return if (selectedCardNumber != null) {
            cards.firstOrNull { it.cardNumber == selectedCardNumber }
        } else {
            cards.firstOrNull { it.isFavorite && !it.deleted }
                ?: cards.firstOrNull { !it.deleted }
        }
    }

    /**
     * Sets all [cards].
     */
    @Synchronized
    fun setMyOvChipCards(cards: List<MyOvChipcard>) {
        // Always written in the strict date format, so data that needed the lenient adapter is
        // stored in the strict format on its next save.
        keyValueStore.setString(MIJN_OV_CHIPCARDS, dateGson.toJson(cards))
    }

    var myOvChipCards: List<MyOvChipcard>
        @JvmName("myOvChipCards") get() = getMyOvChipCards()
        @JvmName("assignMyOvChipCards") set(value) = setMyOvChipCards(value)

    /**
     * Whether the user accepted the privacy statement for registering cards for push messages.
     */
    var privacyStatementAccepted: Boolean
        get() = keyValueStore.getBoolean(PRIVACY_STATEMENT_ACCEPTED, false)
        set(value) = keyValueStore.setBoolean(PRIVACY_STATEMENT_ACCEPTED, value)

    /**
     * Replaces the stored card with the card number of [card] by [card]; adds it when none has it.
     */
    @Synchronized
    fun updateCard(card: MyOvChipcard) {
        val cards = getMyOvChipCards()
        setMyOvChipCards(
            if (cards.any { it.cardNumber == card.cardNumber }) {
                cards.map { if (it.cardNumber == card.cardNumber) card else it }
            } else {
                cards + card
            }
        )
    }

    /**
     * Removes the stored card with the card number of [card].
     */
    @Synchronized
    fun removeCard(card: MyOvChipcard) {
        setMyOvChipCards(getMyOvChipCards().filterNot { it.cardNumber == card.cardNumber })
    }
}
