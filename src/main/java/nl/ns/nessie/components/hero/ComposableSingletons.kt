package nl.ns.nessie.components.hero

/**
 * Maps each numbered `lambda-N` entry to the matching NesHeroLambdaN sample, so the numbering
 * order must stay aligned.
 */
internal object ComposableSingletons {
    object NesHeroKt {
        internal val `lambda-1` = NesHeroLambda1.lambda1
        internal val `lambda-2` = NesHeroLambda2.lambda1
        internal val `lambda-3` = NesHeroLambda3.lambda1
        internal val `lambda-4` = NesHeroLambda4.lambda1
        internal val `lambda-5` = NesHeroLambda5.lambda1
        internal val `lambda-6` = NesHeroLambda6.lambda1
    }
}
