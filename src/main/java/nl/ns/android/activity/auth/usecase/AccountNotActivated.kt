/*
 * Marks a failure where the account has not been activated.
 */
package nl.ns.android.activity.auth.usecase

import nl.ns.lib.domain_common.ErrorEntity

object AccountNotActivated : ErrorEntity
