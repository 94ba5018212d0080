/*
 * Three skeleton sizes; @Keep stops code shrinking from removing or renaming the enum.
 */
package nl.ns.feature.products.domain.model

import androidx.annotation.Keep

@Keep
enum class SkeletonLoadingSize {
    SMALL, MEDIUM, LARGE
}
