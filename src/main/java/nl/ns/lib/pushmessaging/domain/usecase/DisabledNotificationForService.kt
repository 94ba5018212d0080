package nl.ns.lib.pushmessaging.domain.usecase

import nl.ns.framework.result.ErrorEntity

/**
 * This result indicate that push is disabled for a service
 */
object DisabledNotificationForService :ErrorEntity
