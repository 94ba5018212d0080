/*
 * Keeps one presenter across activity recreation: it is reused only when saved instance state
 * exists, and otherwise replaced by a new one built from the config.
 */
package nl.ns.oauthpkce.internal

import nl.ns.oauthpkce.NSOAuthPKCEConfig

internal object DependencyContainer {

    private var presenter: NSOAuthPKCEPresenter? = null

    fun getPresenter(config: NSOAuthPKCEConfig, hasInstanceState: Boolean): NSOAuthPKCEPresenter {
        presenter = if (hasInstanceState) {
            presenter ?: NSOAuthPKCEPresenter(config)
        } else {
            NSOAuthPKCEPresenter(config)
        }

        return presenter!!
    }
}
