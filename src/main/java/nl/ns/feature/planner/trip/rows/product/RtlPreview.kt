package nl.ns.feature.planner.trip.rows.product

import androidx.compose.ui.tooling.preview.Preview

/**
 * Shows a product row preview laid out right to left.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.ANNOTATION_CLASS, AnnotationTarget.FUNCTION)
@Preview(name = "Right to left", showBackground = true, locale = "ar")
internal annotation class RtlPreview
