package nl.ns.plugin.cotraveldiscount.managers

/**
 * Marker interface for Destination
 */
interface Destination
