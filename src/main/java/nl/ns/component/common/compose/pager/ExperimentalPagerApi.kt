package nl.ns.component.common.compose.pager

/**
 * Annotation used to indicate that an API in the Pager library is experimental and may be
 * changed in the future.
 */
@RequiresOptIn(
    message = "Accompanist Pager is experimental. The API may be changed in the future."
)
/**
 * BINARY retention keeps the marker in compiled classes, so opt-in is enforced across modules.
 */
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalPagerApi
