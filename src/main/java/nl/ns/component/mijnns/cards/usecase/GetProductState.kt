/*
 * Produces the product line for a card as an Item.Product on a StateFlow. Each refresh emits
 * loading, fetches all consumer products, then shows the description of the highest-priced product
 * coupled to this card. If there is no such product or it has no description, the card type's
 * description is shown instead. An error result also yields a success with the card type's
 * description.
 */
package nl.ns.component.mijnns.cards.usecase

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.ns.component.mijnns.cards.Item
import nl.ns.component.mijnns.cards.ItemState
import nl.ns.framework.localization.ResString
import nl.ns.framework.result.ErrorEntity
import nl.ns.framework.result.Result
import nl.ns.lib.mijnns.data.cards.description
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.product.model.Product
import nl.ns.lib.mijnns.product.usecase.GetConsumerProducts

internal class GetProductState(
    private val getConsumerProducts: GetConsumerProducts
) : GetState<Item.Product> {

    private val mutableState = MutableStateFlow<Item.Product>(Item.Product.loading())

    override val state = mutableState.asStateFlow()

    override suspend fun refresh(card: MyOvChipcard) {
        mutableState.value = Item.Product.loading()

        val result = getConsumerProducts.invoke(false)
        if (result is Result.Success) {
            mutableState.value = productState(card, result.data)
        }
        if (result is Result.Error) {
            mutableState.value = errorState(card, result.error)
        }
    }

    private fun productState(card: MyOvChipcard, products: List<Product>): Item.Product {
        // Only products whose couplingId equals the card's are kept, so a card with a null
        // couplingId matches products with a null couplingId. A missing price ranks as 0: yearly
        // prices of 120 and null pick the 120 product. An empty list gives null.
        val mostExpensiveProduct = products
            .filter { it.couplingId == card.couplingId }
            .maxByOrNull { it.price?.yearlyPriceForSorting() ?: 0 }
        val description = mostExpensiveProduct?.description
        return Item.Product(
            state = ItemState.Success(value = if (description == null) {
                    card.cardType.description
                } else {
                    ResString.String(description)
                }
            )
        )
    }

    private fun errorState(card: MyOvChipcard, error: ErrorEntity): Item.Product {
        return Item.Product(
            state = ItemState.Success(value = card.cardType.description)
        )
    }
}
