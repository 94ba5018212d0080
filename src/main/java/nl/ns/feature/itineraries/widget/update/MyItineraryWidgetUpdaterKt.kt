package nl.ns.feature.itineraries.widget.update
