/*
 * Bundles a title with a SkeletonLoadingSize into one immutable value compared by content.
 */
package nl.ns.feature.products.domain.model

data class ConfigurePropositionOrderMetaData(val title: String, val skeletonLoadingSize: SkeletonLoadingSize)
