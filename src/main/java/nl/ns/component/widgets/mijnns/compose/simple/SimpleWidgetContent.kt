package nl.ns.component.widgets.mijnns.compose.simple

import nl.ns.framework.localization.ResString

/**
 * The texts of a simple widget. A button without text is not shown.
 */
data class SimpleWidgetContent(
    val title: ResString,
    val text: ResString,
    val primaryButtonText: ResString?,
    val secondaryButtonText: ResString?,
)
