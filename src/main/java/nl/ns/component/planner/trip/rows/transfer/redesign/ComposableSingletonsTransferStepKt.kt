/*
 * Builds preview content for TransferStep. Five step previews render a copy of TEST_STEP on the
 * default background, each with different messages, status, action or leading fields. Five clocked
 * previews wrap one of those in ProvideClock, using a clock fixed 30 minutes after the step's
 * start. Each composable function is stored once in a private lambda field, and an internal getter
 * hands out that stored instance. The clocked functions pass the step lambdas to ProvideClock, so
 * both paths render the same step content.
 */
package nl.ns.component.planner.trip.rows.transfer.redesign

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import java.time.Clock
import nl.ns.component.common.compose.ProvideClock
import nl.ns.component.planner.trip.defaultBackgroundColor
import nl.ns.lib.tripdetails.domain.model.TEST_ROUTE_ACTION
import nl.ns.lib.tripdetails.domain.model.TEST_STEP
import nl.ns.lib.tripdetails.domain.model.TripStatus
import nl.ns.lib.tripdetails.domain.model.modality.step.StepMessage

internal object ComposableSingletonsTransferStepKt {
  /**
   * Each private lambda field is created once when the object is initialized, so every read of the
   * matching internal getter returns the same function instance.
   */
  private val emptyStepPreviewLambda: @Composable () -> Unit = {
      emptyStepPreview()
  }

  private val clockPreviewLambda: @Composable () -> Unit = {
      clockPreview()
  }

  private val defaultStepPreviewLambda: @Composable () -> Unit = {
      defaultStepPreview()
  }

  private val clockedStepPreviewLambda: @Composable () -> Unit = {
      clockedStepPreview()
  }

  private val cancelledStepPreviewLambda: @Composable () -> Unit = {
      cancelledStepPreview()
  }

  private val clockedCancelledStepPreviewLambda: @Composable () -> Unit = {
      clockedCancelledStepPreview()
  }

  private val routeStepPreviewLambda: @Composable () -> Unit = {
      routeStepPreview()
  }

  private val clockedRouteStepPreviewLambda: @Composable () -> Unit = {
      clockedRouteStepPreview()
  }

  private val messageStepPreviewLambda: @Composable () -> Unit = {
      messageStepPreview()
  }

  private val clockedMessageStepPreviewLambda: @Composable () -> Unit = {
      clockedMessageStepPreview()
  }

  @Composable
  private fun emptyStepPreview() {
        // Clearing the messages shows the step with an empty messages list, while status, action
        // and every other field stay as in TEST_STEP.
        val modifier = Modifier.background(defaultBackgroundColor())
        val step = TEST_STEP.copy(
            messages = emptyList(),
        )

        TransferStep(step, modifier = modifier) {}
    }

  @Composable
  private fun clockPreview() {
    // Clock.fixed always reports the same instant. For example, if the step starts at 10:00 in its
    // zone, every reading is 10:30 in that zone for anything inside ProvideClock that reads this
    // clock.
    val testClock = Clock.fixed(
        TEST_STEP.progress.start.plusMinutes(30).toInstant(),
        TEST_STEP.progress.start.zone
    )
    // This clocked preview renders the empty-messages step, and the other four clocked previews
    // follow the same pattern with their own step lambda.
    ProvideClock(testClock, emptyStepPreviewLambda)
  }

  @Composable
  private fun defaultStepPreview() {
        val modifier = Modifier.background(defaultBackgroundColor())
        val step = TEST_STEP.copy(
            messages = sampleStepMessages,
        )

        TransferStep(step, modifier = modifier) {}
    }

  @Composable
  private fun clockedStepPreview() {
    val testClock = Clock.fixed(
        TEST_STEP.progress.start.plusMinutes(30).toInstant(),
        TEST_STEP.progress.start.zone
    )
    // Pairs the same fixed half-hour-after-start time with the step that carries
    // sampleStepMessages.
    ProvideClock(testClock, defaultStepPreviewLambda)
  }

  @Composable
  private fun cancelledStepPreview() {
        val modifier = Modifier.background(defaultBackgroundColor())
        // Combines the cancelled status with sampleStepMessages, so the cancelled state is
        // previewed alongside messages.
        val step = TEST_STEP.copy(
            status = TripStatus.CANCELLED,
            messages = sampleStepMessages,
        )

        TransferStep(step, modifier = modifier) {}
    }

  @Composable
  private fun clockedCancelledStepPreview() {
    val testClock = Clock.fixed(
        TEST_STEP.progress.start.plusMinutes(30).toInstant(),
        TEST_STEP.progress.start.zone
    )
    ProvideClock(testClock, cancelledStepPreviewLambda)
  }

  @Composable
  private fun routeStepPreview() {
        val modifier = Modifier.background(defaultBackgroundColor())
        // Keeps TEST_STEP's messages but replaces the action with TEST_ROUTE_ACTION, and the
        // status is set to cancelled here as well.
        val step = TEST_STEP.copy(
            status = TripStatus.CANCELLED,
            action = TEST_ROUTE_ACTION,
        )

        TransferStep(step, modifier = modifier) {}
    }

  @Composable
  private fun clockedRouteStepPreview() {
    val testClock = Clock.fixed(
        TEST_STEP.progress.start.plusMinutes(30).toInstant(),
        TEST_STEP.progress.start.zone
    )
    ProvideClock(testClock, routeStepPreviewLambda)
  }

  @Composable
  private fun messageStepPreview() {
        // The messages are replaced by exactly one INFO-highlighted instruction.
        val modifier = Modifier.background(defaultBackgroundColor())
        // The first two step fields are explicitly cleared.
        val step = TEST_STEP.copy(
            null,
            null,
            messages = listOf(
                StepMessage(
                    message = "Follow the yellow signs at the station.",
                    type = StepMessage.HighlightType.INFO
                )
            ),
        )

        TransferStep(step, modifier = modifier) {}
    }

  @Composable
  private fun clockedMessageStepPreview() {
    val testClock = Clock.fixed(
        TEST_STEP.progress.start.plusMinutes(30).toInstant(),
        TEST_STEP.progress.start.zone
    )
    ProvideClock(testClock, messageStepPreviewLambda)
  }

  /**
   * Getters return the stored lambdas rather than building new ones, so two reads of the same
   * preview give an identical instance.
   */
  internal val emptyStepPreview: @Composable () -> Unit
    get() = emptyStepPreviewLambda

  internal val clockPreview: @Composable () -> Unit
    get() = clockPreviewLambda

  internal val defaultStepPreview: @Composable () -> Unit
    get() = defaultStepPreviewLambda

  internal val clockedStepPreview: @Composable () -> Unit
    get() = clockedStepPreviewLambda

  internal val cancelledStepPreview: @Composable () -> Unit
    get() = cancelledStepPreviewLambda

  internal val clockedCancelledStepPreview: @Composable () -> Unit
    get() = clockedCancelledStepPreviewLambda

  internal val routeStepPreview: @Composable () -> Unit
    get() = routeStepPreviewLambda

  internal val clockedRouteStepPreview: @Composable () -> Unit
    get() = clockedRouteStepPreviewLambda

  internal val messageStepPreview: @Composable () -> Unit
    get() = messageStepPreviewLambda

  /**
   * Like the other getters, this one is internal, so the preview lambdas can only be used from
   * within the same module.
   */
  internal val clockedMessageStepPreview: @Composable () -> Unit
    get() = clockedMessageStepPreviewLambda
}
