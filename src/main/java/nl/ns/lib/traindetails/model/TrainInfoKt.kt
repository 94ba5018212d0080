/*
 * Sample train info for tests: length six, carrier NS, no carriages.
 */
@file:JvmName("TrainInfoKt")

package nl.ns.lib.traindetails.model

val TEST_TRAIN_INFO = TrainInfo(
    "VIRM",
    6,
    emptyList(),
    TEST_PLATFORM_FACILITY_LIST,
    false,
    "NS",
    emptyList()
)
