package nl.ns.lib.btm.domain.departures
