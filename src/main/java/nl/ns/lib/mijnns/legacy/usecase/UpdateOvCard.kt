/*
 * A single-method contract for updating one card, so callers can supply a lambda.
 */
package nl.ns.lib.mijnns.legacy.usecase

import nl.ns.lib.mijnns.legacy.MyOvChipcard

internal fun interface UpdateOvCard {
    operator fun invoke(card: MyOvChipcard)
}
