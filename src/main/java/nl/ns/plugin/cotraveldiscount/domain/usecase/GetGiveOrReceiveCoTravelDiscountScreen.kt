/*
 * Contract for loading the give-or-receive screen, with any failure wrapped in Result.
 */
package nl.ns.plugin.cotraveldiscount.domain.usecase

interface GetGiveOrReceiveCoTravelDiscountScreen {

    suspend operator fun invoke(): Result<GetGiveOrReceiveResult>
}
