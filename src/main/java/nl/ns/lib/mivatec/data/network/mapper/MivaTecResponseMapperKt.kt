package nl.ns.lib.mivatec.data.network.mapper
