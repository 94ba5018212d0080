package nl.ns.lib.mijnns.legacy.usecase

import nl.ns.lib.mijnns.legacy.MyOvChipcard

/**
 * Provides the list of active OVChipCards from MijnNS.
 */
interface GetCurrentCards {
    /**
     * Returns the active cards; callers get a list that may be empty, never null.
     */
    operator fun invoke(): List<MyOvChipcard>
}
