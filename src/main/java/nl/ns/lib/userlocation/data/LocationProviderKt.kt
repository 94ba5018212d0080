package nl.ns.lib.userlocation.data
