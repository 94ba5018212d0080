/*
 * Contract for synchronously listing the travel-assistance support tools.
 */
package nl.ns.framework.account.usecase

import nl.ns.framework.account.model.feature.TravelAssistanceSupportTool

interface GetSupportTools {
    operator fun invoke(): List<TravelAssistanceSupportTool>
}
