/*
 * Provides a fixed sample TrainInfo built from other sample model values.
 */
@file:JvmName("TrainInfoKt")

package nl.ns.lib.virtualtrain.model

val TEST_TRAIN_INFO = TrainInfo(
    "VIRM",
    6,
    listOf(TEST_CARRIAGE),
    TEST_PLATFORM_FACILITY_LIST,
    false,
    "NS",
    listOf()
)
