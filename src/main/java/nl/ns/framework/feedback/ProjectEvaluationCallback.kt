/*
 * Resumes the suspended project initialization once Qualtrics reports that evaluation is done. The
 * targeting results are ignored, and an inactive continuation is not resumed.
 */
package nl.ns.framework.feedback

import com.qualtrics.digital.IQualtricsProjectEvaluationCallback
import com.qualtrics.digital.TargetingResult
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class ProjectEvaluationCallback(
    private val continuation: CancellableContinuation<Unit>,
) : IQualtricsProjectEvaluationCallback {
    override fun run(targetingResultMap: Map<String, TargetingResult>) {
        if (continuation.isActive) {
            continuation.resume(Unit)
        }
    }
}
