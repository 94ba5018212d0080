/*
 * Contract for synchronously reading the business-card feature, which may be absent.
 */
package nl.ns.framework.account.usecase

import nl.ns.framework.account.model.feature.NSBusinessFeature

interface GetBusinessCardFeature {
    operator fun invoke(): NSBusinessFeature?
}
