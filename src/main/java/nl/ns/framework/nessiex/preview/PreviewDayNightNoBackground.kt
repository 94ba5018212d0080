/*
 * Renders each annotated composable as two previews, one in day and one in night UI mode, without
 * setting any background.
 */
package nl.ns.framework.nessiex.preview

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.content.res.Configuration.UI_MODE_TYPE_NORMAL
import androidx.compose.ui.tooling.preview.Preview

/**
 * Night adds the normal UI type flag to the night mode flag.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.ANNOTATION_CLASS, AnnotationTarget.FUNCTION)
@Preview(name = "Day", uiMode = UI_MODE_NIGHT_NO)
@Preview(name = "Night", uiMode = UI_MODE_NIGHT_YES or UI_MODE_TYPE_NORMAL)
annotation class PreviewDayNightNoBackground
