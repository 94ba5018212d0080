/*
 * Declares a parameterless invoke that returns an ElriFenProfileId, possibly null.
 */
package nl.ns.framework.analytics.avo.usecase

import nl.ns.framework.analytics.avo.ElriFenProfileId

interface GetElriFenProfileId {
    operator fun invoke(): ElriFenProfileId?
}
