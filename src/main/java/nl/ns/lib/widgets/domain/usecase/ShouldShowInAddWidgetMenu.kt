/*
 * Contract that decides for each WidgetType, through invoke, whether it appears in the add-widget
 * menu.
 */
package nl.ns.lib.widgets.domain.usecase

import nl.ns.lib.widgets.domain.WidgetType

interface ShouldShowInAddWidgetMenu {
    operator fun invoke(widgetType: WidgetType): Boolean
}
