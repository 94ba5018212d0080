package nl.ns.framework.nessiex.preview

import androidx.compose.ui.tooling.preview.Preview

/**
 * A preview annotation that combines the Dutch locale with the maximum font scale and a landscape screen size.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.ANNOTATION_CLASS, AnnotationTarget.FUNCTION)
@Preview(
    name = "Max Font Scale",
    locale = "nl",
    fontScale = 2f,
    showBackground = true,
)
/**
 * Only this entry and the next set a size; 720 by 360 dp is wider than tall, giving the landscape
 * layout.
 */
@Preview(
    name = "Landscape",
    locale = "nl",
    showBackground = true,
    widthDp = 720,
    heightDp = 360,
)
@Preview(
    name = "Landscape Max Font Scale",
    locale = "nl",
    fontScale = 2f,
    showBackground = true,
    widthDp = 720,
    heightDp = 360,
)
annotation class PreviewAccessibility
