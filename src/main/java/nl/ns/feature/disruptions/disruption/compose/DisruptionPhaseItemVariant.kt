/*
 * The three states a disruption phase item can take: past, active or future.
 */
package nl.ns.feature.disruptions.disruption.compose

enum class DisruptionPhaseItemVariant { Past, Active, Future }
