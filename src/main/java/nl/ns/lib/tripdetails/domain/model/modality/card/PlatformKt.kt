/*
 * Provides Platform fixtures; TEST_PLATFORM_CHANGED sets actual "3" against planned "15" but keeps
 * status NORMAL.
 */
@file:JvmName("PlatformKt")

package nl.ns.lib.tripdetails.domain.model.modality.card

val TEST_PLATFORM =
    Platform(
        planned = "1",
        status = Platform.Status.NORMAL,
    )

val TEST_PLATFORM_CHANGED =
    Platform(
        planned = "15",
        status = Platform.Status.NORMAL,
        actual = "3",
    )
