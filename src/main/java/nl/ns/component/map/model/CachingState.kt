package nl.ns.component.map.model

/**
 * Loading state of a marker image.
 */
enum class CachingState {
    /**
     * Starting state before any load has been requested for the image.
     */
    NotLoaded,
    Loading,
    Failed,
    Loaded
}
