package nl.ns.feature.startup.deeplink.handler
