/*
 * Legacy property keys that TravelPlannerMigrationAction reads, copies into planner preferences
 * and then deletes.
 */
@file:JvmName("TravelPlannerMigrationActionKt")

package nl.ns.feature.startup.start.migrations

import androidx.annotation.VisibleForTesting

@VisibleForTesting const val KEY_ONLY_REGIONAL_TRAINS = "ONLY_REGIONAL_TRAINS"
@VisibleForTesting const val KEY_ACCESSIBILITY = "TOEGANKELIJKHEID"
@VisibleForTesting const val KEY_PLANNER_REDESIGN = "PLANNER_REDESIGN"
