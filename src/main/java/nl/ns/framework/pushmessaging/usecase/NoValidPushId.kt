/*
 * Singleton ErrorEntity marker, distinct from NoPushId, and it holds no state.
 */
package nl.ns.framework.pushmessaging.usecase

import nl.ns.framework.result.ErrorEntity

object NoValidPushId : ErrorEntity
