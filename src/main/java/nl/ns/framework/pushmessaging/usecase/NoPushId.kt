/*
 * Singleton ErrorEntity marker; it holds no state, so every reference is the same instance.
 */
package nl.ns.framework.pushmessaging.usecase

import nl.ns.framework.result.ErrorEntity

object NoPushId : ErrorEntity
