/*
 * Resumes a suspended `triggerIntercept` call with whether a survey was shown, based on the
 * Qualtrics targeting result.
 */
package nl.ns.framework.feedback

import com.qualtrics.digital.IQualtricsCallback
import com.qualtrics.digital.TargetingResult
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class InterceptCallback(
    private val continuation: CancellableContinuation<Boolean>,
    private val impl: QualtricsFeedbackManagerImpl,
    @Suppress("UnusedPrivateMember")
    private val interceptId: String,
    private val skipPrompt: Boolean,
) : IQualtricsCallback {
    override fun run(targetingResult: TargetingResult?) {
        if (continuation.isActive) {
            continuation.resume(
                if (targetingResult?.passed() != true) {
                    false
                } else {
                    impl.showSurvey(interceptId, targetingResult, skipPrompt)
                },
            )
        }
    }
}
