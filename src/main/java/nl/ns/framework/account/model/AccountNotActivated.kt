/*
 * Stateless singleton implementing ErrorEntity, so every use refers to one shared instance.
 */
package nl.ns.framework.account.model

import nl.ns.framework.result.ErrorEntity

object AccountNotActivated : ErrorEntity
