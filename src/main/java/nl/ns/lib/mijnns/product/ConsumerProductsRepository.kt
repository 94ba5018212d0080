/*
 * Declares a suspend fetch of the product list, wrapped in a Result.
 */
package nl.ns.lib.mijnns.product

import nl.ns.framework.result.Result
import nl.ns.lib.mijnns.product.model.Product

interface ConsumerProductsRepository {
    suspend fun getProducts(forceRefresh: Boolean): Result<List<Product>>
}
