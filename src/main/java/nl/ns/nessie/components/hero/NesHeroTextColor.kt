package nl.ns.nessie.components.hero

/**
 * The available [NesHero] text colors.
 */
enum class NesHeroTextColor {
    /**
     * Dark and Light are the only text colors a hero accepts.
     */
    Dark,
    Light
}
