/*
 * Exposes a read-only enabled flag and a readable, writable network Environment.
 */
package nl.ns.android.activity.settings.usecases

import nl.ns.framework.network.environment.Environment

interface DeveloperOptions {
    val isDeveloperOptionsEnabled: Boolean
    var environment: Environment
}
