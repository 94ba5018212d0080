/*
 * Declares a parameterless invoke that returns a SnowplowUserId, possibly null.
 */
package nl.ns.framework.analytics.avo.usecase

import nl.ns.framework.analytics.avo.SnowplowUserId

interface GetSnowplowUserId {
    operator fun invoke(): SnowplowUserId?
}
