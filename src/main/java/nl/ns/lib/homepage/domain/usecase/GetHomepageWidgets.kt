/*
 * Declares a suspending, invokable use case that yields the list of homepage widgets.
 */
package nl.ns.lib.homepage.domain.usecase

import nl.ns.lib.homepage.domain.model.HomepageWidget

interface GetHomepageWidgets {
    suspend operator fun invoke(): List<HomepageWidget>
}
