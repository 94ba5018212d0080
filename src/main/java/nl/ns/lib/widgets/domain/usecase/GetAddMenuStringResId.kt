/*
 * Contract that maps a WidgetType to an Int, called like a function through invoke.
 */
package nl.ns.lib.widgets.domain.usecase

import nl.ns.lib.widgets.domain.WidgetType

interface GetAddMenuStringResId {
    operator fun invoke(widgetType: WidgetType): Int
}
