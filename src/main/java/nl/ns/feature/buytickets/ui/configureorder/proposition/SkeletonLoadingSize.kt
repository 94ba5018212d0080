/*
 * Lists three skeleton loading sizes. @Keep stops code shrinking from removing or renaming them.
 */
package nl.ns.feature.buytickets.ui.configureorder.proposition

import androidx.annotation.Keep

@Keep
enum class SkeletonLoadingSize {
    SMALL,
    MEDIUM,
    LARGE
}
