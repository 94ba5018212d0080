/*
 * Marker interface with no members, so implementing it adds no behaviour.
 */
package nl.ns.plugin.taxi.booking.domain.model

interface Screen
