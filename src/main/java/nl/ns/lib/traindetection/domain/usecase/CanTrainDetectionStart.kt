/*
 * Use case contract that answers, through a suspending call, whether train detection may start.
 */
package nl.ns.lib.traindetection.domain.usecase

interface CanTrainDetectionStart {

    suspend operator fun invoke(): Boolean

}
