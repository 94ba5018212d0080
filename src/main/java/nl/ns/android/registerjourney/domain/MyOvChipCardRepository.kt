/*
 * Abstracts where the list of MyOvChipcard entries comes from.
 */
package nl.ns.android.registerjourney.domain

import nl.ns.lib.mijnns.legacy.MyOvChipcard

internal interface MyOvChipCardRepository {
    fun getOvChipCards(): List<MyOvChipcard>
}
