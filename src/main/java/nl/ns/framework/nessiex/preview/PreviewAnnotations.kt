package nl.ns.framework.nessiex.preview
