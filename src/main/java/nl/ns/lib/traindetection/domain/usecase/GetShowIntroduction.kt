/*
 * Use case contract that emits whether the train detection introduction should be shown.
 */
package nl.ns.lib.traindetection.domain.usecase

import kotlinx.coroutines.flow.Flow

interface GetShowIntroduction {

    operator fun invoke(): Flow<Boolean>

}
