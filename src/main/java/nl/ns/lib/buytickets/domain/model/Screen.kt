package nl.ns.lib.buytickets.domain.model

/**
 * Empty marker interface that lets unrelated types be handled under one shared type.
 */
interface Screen
