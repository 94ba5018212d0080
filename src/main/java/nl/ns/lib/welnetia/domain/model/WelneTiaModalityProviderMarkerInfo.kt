package nl.ns.lib.welnetia.domain.model

/**
 * Base url of the marker images of a modality provider.
 */
data class WelneTiaModalityProviderMarkerInfo(val markerImageBaseUrl: String)
