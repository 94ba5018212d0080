package nl.ns.component.navigation.destinations

// Marker for a target the app can navigate to.
interface Destination
