/*
 * A stateless singleton ErrorEntity, so every reference is the same instance.
 */
package nl.ns.framework.authentication

import nl.ns.framework.result.ErrorEntity

object InvalidAuthentication : ErrorEntity
