package nl.ns.feature.planner.trip.ehijr

/**
 * The image the chevron's hidden dialog shows: a small solid placeholder PNG, Base64-encoded.
 */
internal const val imageBase64 =
    "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEElEQVR4nGNgSL6MHQ0tCQATyk2BnqMd9gAAAABJRU5ErkJggg=="
