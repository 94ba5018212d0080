/*
 * Produces an animated sequence of floats as a Flow. Calling start launches a coroutine that
 * samples the interpolator every 50 ms over the duration and sends each rounded value into a
 * conflated channel, and collect forwards that channel to the collector. Starting again cancels
 * and awaits the running animation, then restarts from time zero.
 */
package nl.ns.component.map

import android.animation.TimeInterpolator
import android.view.animation.OvershootInterpolator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlin.math.pow
import kotlin.math.roundToInt

class ValueAnimatorFlow(
    private val coroutineScope: CoroutineScope,
    private val duration: Long = 600L,
    private val startValue: Float = 0.6f,
    endValue: Float = 1f,
    private val decimalPrecision: Int = 2,
    private val interpolator: TimeInterpolator = OvershootInterpolator(),
) : Flow<Float> {

    private val valueRange: Float = endValue - startValue
    private val multiplier = 10f.pow(decimalPrecision)

    /**
     * Because the channel is conflated, send never suspends, and a slow collector receives only
     * the newest value.
     */
    private val channel = Channel<Float>(Channel.CONFLATED)

    private var job: Job? = null

    private fun calculate(time: Long): Float {
        val fraction = time.toFloat() / duration
        val interpolation = interpolator.getInterpolation(fraction)
        val value = startValue + (valueRange * interpolation)
        // The value is rounded to decimalPrecision places: with precision 2, 0.6789 * 100 = 67.89,
        // which rounds to 68, giving 0.68.
        return (value * multiplier).roundToInt() / multiplier
    }

    private suspend fun animate(time: Long) {
        var newTime = time

        while (true) {
            val result = calculate(newTime)
            channel.send(result)

            // The last sample is taken at a time of at least duration. With 600 ms, the times 0,
            // 50, …, 600 yield 13 values, ending at fraction 1.
            if (newTime < duration) {
                delay(50)
                newTime += 50
            } else {
                break
            }
        }
    }

    /**
     * Collects the values of the flow.
     *
     * @param collector The collector of the flow.
     */
    override suspend fun collect(collector: FlowCollector<Float>) {
        channel.receiveAsFlow().collect(collector)
    }

    /**
     * Starts the animation.
     */
    fun start() {
        coroutineScope.launch {
            job?.cancelAndJoin()

            job = coroutineScope.launch {
                animate(0L)
            }
        }
    }
}
