package nl.ns.nessie.components.hero

/**
 * Maps each numbered `lambda-N` entry to its NesHero sample, so the numbering order must stay
 * aligned.
 */
internal object ComposableSingletons {
    object NesHeroKt {
        internal val `lambda-1` = NesHeroBaselineSample.content
        internal val `lambda-2` = NesHeroLongTextSample.content
        internal val `lambda-3` = NesHeroDarkTextSample.content
        internal val `lambda-4` = NesHeroBottomStartSample.content
        internal val `lambda-5` = NesHeroBottomArrangementSample.content
        internal val `lambda-6` = NesHeroWhiteFlowSample.content
    }
}
