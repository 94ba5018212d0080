package nl.ns.lib.sharedmodality.domain.common
