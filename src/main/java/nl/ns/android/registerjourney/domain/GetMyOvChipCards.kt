/*
 * Declares a use case that, when invoked, returns a list of MyOvChipcard.
 */
package nl.ns.android.registerjourney.domain

import nl.ns.lib.mijnns.legacy.MyOvChipcard

interface GetMyOvChipCards {
    operator fun invoke(): List<MyOvChipcard>
}
