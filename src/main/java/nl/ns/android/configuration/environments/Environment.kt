/*
 * Defines the three environments with one-letter indicators and maps each one to and from the
 * lowercase name stored in preferences.
 */
package nl.ns.android.configuration.environments

@Suppress("EnumEntryName")
enum class Environment(val indicator: String) {

  PRODUCTION("p"), ACCEPTANCE("a"), TEST("t");

  val getStringForPreferenceReasons: String
    get() = when (this) {
      PRODUCTION -> "production"
      ACCEPTANCE -> "acceptance"
      TEST -> "test"
    }

  companion object {

    /**
     * Any string other than "acceptance" or "test" maps to PRODUCTION.
     */
    fun fromStringForPreferenceReasons(environment: String) = when (environment) {
      "acceptance" -> ACCEPTANCE
      "test" -> TEST
      else -> PRODUCTION
    }
  }
}
