/*
 * Declares a parameterless invoke that returns a SnowplowSessionId, possibly null.
 */
package nl.ns.framework.analytics.avo.usecase

import nl.ns.framework.analytics.avo.SnowplowSessionId

interface GetSnowplowSessionId {
    operator fun invoke(): SnowplowSessionId?
}
