/*
 * Wraps each piece of card data in an ItemState so that each can be loaded or replaced on its own.
 * Each subtype's loading() factory gives its starting value.
 */
package nl.ns.component.mijnns.cards

import nl.ns.framework.localization.ResString
import nl.ns.lib.mijnns.cico.CicoStatus

/**
 * Because of out T, an Item of a narrower type can be used where an Item of a wider type is
 * expected.
 */
internal sealed interface Item<out T> {

    /**
     * Each subtype exposes its state through this property, typed to its own data.
     */
    val state: ItemState<T>

    data class Card(override val state: ItemState<CardInfo>) : Item<CardInfo> {
        companion object {
            fun loading(): Card = Card(ItemState.Loading)
        }
    }

    data class Balance(override val state: ItemState<Int>) : Item<Int> {
        companion object {
            fun loading(): Balance = Balance(ItemState.Loading)
        }
    }

    data class CheckInCheckOut(override val state: ItemState<CicoStatus>) : Item<CicoStatus> {
        companion object {
            fun loading(): CheckInCheckOut = CheckInCheckOut(ItemState.Loading)
        }
    }

    data class Product(override val state: ItemState<ResString>) : Item<ResString> {
        companion object {
            fun loading(): Product = Product(ItemState.Loading)
        }
    }

    /**
     * Product and OVPasStatus both carry a ResString, so separate types keep them apart.
     */
    data class OVPasStatus(override val state: ItemState<ResString>) : Item<ResString> {
        companion object {
            fun loading(): OVPasStatus = OVPasStatus(ItemState.Loading)
        }
    }
}
