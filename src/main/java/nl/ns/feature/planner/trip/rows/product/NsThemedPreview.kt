package nl.ns.feature.planner.trip.rows.product

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.ui.tooling.preview.Preview

/**
 * Shows a product row preview in the day and the night theme.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.ANNOTATION_CLASS, AnnotationTarget.FUNCTION)
@Preview(name = "Day", showBackground = true, uiMode = UI_MODE_NIGHT_NO)
@Preview(name = "Night", showBackground = true, uiMode = UI_MODE_NIGHT_YES)
internal annotation class NsThemedPreview
