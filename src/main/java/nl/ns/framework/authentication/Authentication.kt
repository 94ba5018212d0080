package nl.ns.framework.authentication

/**
 * Contract providing logout logic to the host application.
 */
interface Authentication {
  /**
   * voluntarily decides whether server-side revocation happens as well as local cleanup.
   */
  suspend fun logout(voluntarily: Boolean)
}
