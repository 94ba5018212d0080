package nl.ns.feature.train.details

/**
 * Represents the state of crowd reporting in the train details UI.
 *
 * This sealed class is used to determine whether crowd reporting
 * functionality should be enabled or disabled.
 */
sealed class CrowdReportingState {
  /**
   * Crowd reporting is available.
   *
   * This state indicates that the train has a destination code
   * which allows the user to report crowding.
   *
   * @param destinationUicCode The destination station code required to submit a crowd report.
   */
  data class Available(val destinationUicCode: String) : CrowdReportingState()

  /**
   * Crowd reporting is not available.
   */
  data object Unavailable : CrowdReportingState()
}
