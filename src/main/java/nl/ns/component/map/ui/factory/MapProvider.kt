/*
 * Lists the map backends that the factories and zoom conversions switch on.
 */
package nl.ns.component.map.ui.factory

enum class MapProvider { GOOGLE_MAPS, MAPBOX }
