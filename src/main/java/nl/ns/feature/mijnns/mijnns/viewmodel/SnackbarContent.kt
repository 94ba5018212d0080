/*
 * Holds one snackbar's toast type, message and optional action label; the random default id lets
 * otherwise equal messages compare unequal.
 */
package nl.ns.feature.mijnns.mijnns.viewmodel

import kotlin.random.Random
import nl.ns.framework.localization.ResString
import nl.ns.nessie.components.message.toast.NesMessageToastType

data class SnackbarContent(
    val id: Int = Random.nextInt(),
    val type: NesMessageToastType,
    val message: ResString,
    val actionLabel: ResString?
)
