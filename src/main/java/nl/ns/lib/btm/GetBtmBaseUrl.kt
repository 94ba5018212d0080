/*
 * Picks the stop service base URL: fixed hosts for production and acceptance, otherwise a path on
 * the dynamic API.
 */
package nl.ns.lib.btm

import nl.ns.framework.network.environment.Environment

internal fun Environment.getBtmBaseUrl(): String =
    when (this) {
        Environment.Production -> "https://btm.example"
        Environment.Acceptance -> "https://btm-acc.example"
        is Environment.Dynamic -> apiBaseUrl("/btm/")
    }
