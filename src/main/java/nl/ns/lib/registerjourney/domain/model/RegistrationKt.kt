/*
 * Sample registration for tests: id 1, every notification off, test ctxRecon.
 */
package nl.ns.lib.registerjourney.domain.model

import nl.ns.core.travelplanner.domain.model.TEST_CTX_RECON

val TEST_REGISTRATION: Registration = Registration(
    id = 1,
    notificationPreferences = TEST_NOTIFICATION_PREFERENCES_ALL_DISABLED,
    ctxRecon = TEST_CTX_RECON,
)
