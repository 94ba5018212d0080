/*
 * Constant string tags naming the provider image and logo in shared modality details.
 */
package nl.ns.feature.sharedmodality.common

internal object TestTags {
    const val SHARED_MODALITY_DETAILS_PROVIDER_IMAGE = "shared_modality_details_provider_image"
    const val SHARED_MODALITY_DETAILS_PROVIDER_LOGO = "shared_modality_details_provider_logo"
}
