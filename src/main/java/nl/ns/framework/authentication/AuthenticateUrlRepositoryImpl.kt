package nl.ns.framework.authentication

/**
 * Implementation of a repository providing authentication urls by wrapping a [RegisterUrlRemoteDataSource].
 */
internal class AuthenticateUrlRepositoryImpl(
  private val registerUrlRemoteDataSource: RegisterUrlRemoteDataSource,
) : AuthenticateUrlRepository {
  /**
   * Retrieves an authentication url by wrapping [RegisterUrlRemoteDataSource.retrieveLoginUrl].
   * @param redirectUrl The redirectUrl where consumer will be redirected to after authentication.
   * @return The retrieved authentication url from the remote data source.
   */
  override suspend fun retrieveLoginUrl(redirectUrl: String): String =
    registerUrlRemoteDataSource.retrieveLoginUrl(redirectUrl)
}
