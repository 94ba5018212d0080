/*
 * Singleton ErrorEntity whose name points to notifications being disabled for a service.
 */
package nl.ns.framework.pushmessaging.usecase

import nl.ns.framework.result.ErrorEntity

object DisabledNotificationForService : ErrorEntity
