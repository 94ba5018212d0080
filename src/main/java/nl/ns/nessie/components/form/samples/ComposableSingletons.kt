/*
 * Exposes the stepper sample composable through a nested, numbered singleton field.
 */
package nl.ns.nessie.components.form.samples

internal object ComposableSingletons {
    object NesStepperSamplesKt {
        /**
         * Reuses the lambda held by NesStepperSampleLambda instead of defining another.
         */
        internal val `lambda-1` =
            NesStepperSampleLambda.content
    }
}
