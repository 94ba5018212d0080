/*
 * Wraps StreamSpecsCalculator.calculateSuggestedStreamSpecs so that callers supply only the
 * calculator, camera mode, camera info and new use-case configs, and defaults fill in the rest. A
 * second method accepts a surface manager but does nothing with it.
 */
package app.camera

import android.util.Range
import androidx.camera.core.impl.AttachedSurfaceInfo
import androidx.camera.core.impl.CameraConfig
import androidx.camera.core.impl.CameraConfigs
import androidx.camera.core.impl.CameraDeviceSurfaceManager
import androidx.camera.core.impl.CameraInfoInternal
import androidx.camera.core.impl.StreamSpec
import androidx.camera.core.impl.UseCaseConfig
import androidx.camera.core.internal.StreamSpecQueryResult
import androidx.camera.core.internal.StreamSpecsCalculator

object StreamSpecHelper {

    /**
     * By default there are no attached surfaces, the CameraConfig is the default one, the session
     * type is 0, the frame-rate range is unspecified, and the high-speed and preview-stabilization
     * flags are both off.
     */
    fun suggestStreamSpecs(
        calculator: StreamSpecsCalculator,
        cameraMode: Int,
        cameraInfo: CameraInfoInternal,
        newUseCaseConfigs: List<UseCaseConfig<*>>,
        existingSurfaces: List<AttachedSurfaceInfo> = emptyList(),
        cameraConfig: CameraConfig = CameraConfigs.defaultConfig(),
        sessionType: Int = 0,
        videoFrameRateRange: Range<Int> = StreamSpec.FRAME_RATE_RANGE_UNSPECIFIED,
        targetHighSpeedVideoFrameRateRangeSet: Boolean = false,
        isPreviewStabilizationOn: Boolean = false
    ): StreamSpecQueryResult {
        // Arguments are passed positionally, so their order must match the calculator's parameter
        // order.
        return calculator.calculateSuggestedStreamSpecs(
            cameraMode,
            cameraInfo,
            newUseCaseConfigs,
            existingSurfaces,
            cameraConfig,
            sessionType,
            videoFrameRateRange,
            targetHighSpeedVideoFrameRateRangeSet,
            isPreviewStabilizationOn
        )
    }

    fun checkSurfaceManager(calculator: StreamSpecsCalculator, cameraDeviceSurfaceManager: CameraDeviceSurfaceManager) {
        // Default implementation does nothing
    }
}
