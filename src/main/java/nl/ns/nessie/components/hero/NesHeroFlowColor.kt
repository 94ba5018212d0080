package nl.ns.nessie.components.hero

/**
 * The available [NesHero] flow colors.
 */
enum class NesHeroFlowColor { Blue, White }
