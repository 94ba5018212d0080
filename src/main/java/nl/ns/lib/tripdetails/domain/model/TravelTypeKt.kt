/*
 * Classifies travel types: only TRAIN_FAST and TRAIN_SLOW count as train types.
 */
@file:JvmName("TravelTypeKt")

package nl.ns.lib.tripdetails.domain.model

fun TravelType.isTrainType() = this == TravelType.TRAIN_FAST || this == TravelType.TRAIN_SLOW
