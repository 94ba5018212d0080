package nl.ns.lib.pushmessaging.domain.usecase

import nl.ns.framework.result.ErrorEntity

/**
 * This result indicate that no push id is present.
 */
object NoPushId:ErrorEntity
