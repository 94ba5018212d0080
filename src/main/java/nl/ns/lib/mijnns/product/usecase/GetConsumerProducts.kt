/*
 * Forwards a request for the consumer's products to ConsumerProductsRepository, passing
 * forceRefresh through and returning the repository's Result unchanged.
 */
package nl.ns.lib.mijnns.product.usecase

import nl.ns.framework.result.Result
import nl.ns.lib.mijnns.product.ConsumerProductsRepository
import nl.ns.lib.mijnns.product.model.Product

class GetConsumerProducts(private val consumerProductsRepository: ConsumerProductsRepository) {
    suspend operator fun invoke(forceRefresh: Boolean): Result<List<Product>> {
        return consumerProductsRepository.getProducts(forceRefresh)
    }
}
