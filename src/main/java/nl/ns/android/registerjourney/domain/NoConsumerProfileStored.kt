/*
 * Singleton ErrorEntity, so one shared instance serves every equality check.
 */
package nl.ns.android.registerjourney.domain

import nl.ns.lib.domain_common.ErrorEntity

object NoConsumerProfileStored : ErrorEntity
