/*
 * Three ratings, declared from worst to best: BAD, AVERAGE, GOOD.
 */
package nl.ns.lib.crowdreporting.domain

/**
 * How the traveller experienced the crowdedness; sent by its name.
 */
enum class Face {
    BAD,
    AVERAGE,
    GOOD,
}
