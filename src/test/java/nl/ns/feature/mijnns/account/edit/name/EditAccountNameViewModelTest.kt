package nl.ns.feature.mijnns.account.edit.name

import android.app.Application
import android.net.Uri
import android.os.Looper
import backend.Backend
import com.google.gson.JsonParser
import io.mockk.mockk
import java.time.Duration
import kotlinx.coroutines.runBlocking
import nl.ns.android.service.backendapis.CustomerApiConfig
import nl.ns.feature.mijnns.account.edit.ConsumerAccountInfoCacheImpl
import nl.ns.feature.mijnns.account.edit.EditAccountViewModel
import nl.ns.feature.mijnns.account.edit.EditableDataType
import nl.ns.feature.mijnns.account.edit.GenerateAccountInfoJsonPatch
import nl.ns.feature.mijnns.account.edit.State
import nl.ns.feature.mijnns.account.edit.ValidationError
import nl.ns.framework.account.ConsumerAccountRepositoryImpl
import nl.ns.framework.account.mapper.AddressResponseMapper
import nl.ns.framework.account.network.ConsumerAccountRemoteDataSourceImpl
import nl.ns.framework.account.usecase.UpdateConsumerAccountInfo
import nl.ns.framework.network.environment.Environment
import nl.ns.oauthpkce.internal.CodeGeneratorImpl
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Editing the signed-in consumer's name against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditAccountNameViewModelTest {

    private val backend = Backend().start()
    private val environment = Environment.Dynamic(backend.url)

    @After
    fun stop() = backend.stop()

    /** A consumer sign-in as the app's web login makes it: authorization, then the code and verifier for tokens. */
    private fun signedInClient(): OkHttpClient {
        val http = OkHttpClient.Builder().followRedirects(false).build()
        val pkce = CodeGeneratorImpl.generate()
        val redirect = "rpx://rail.example/rpx/authenticate"
        val authorize = Uri.parse(environment.apiBaseUrl("/oauth2/authorize-consumer")).buildUpon()
            .appendQueryParameter("response_type", "code").appendQueryParameter("redirect_uri", redirect)
            .appendQueryParameter("code_challenge", pkce.codeChallenge).appendQueryParameter("code_challenge_method", pkce.method)
            .build().toString()
        val code = http.newCall(Request.Builder().url(authorize).build()).execute().use { Uri.parse(it.header("Location")).getQueryParameter("code")!! }
        val form = FormBody.Builder().add("grant_type", "authorization_code").add("code", code)
            .add("redirect_uri", redirect).add("code_verifier", pkce.codeVerifier).build()
        val token = http.newCall(Request.Builder().url(environment.apiBaseUrl("/oauth2/token-consumer")).post(form).build()).execute()
            .use { JsonParser.parseString(it.body!!.string()).asJsonObject["access_token"].asString }
        return OkHttpClient.Builder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }
            .build()
    }

    private fun settle(until: () -> Boolean) {
        repeat(100) {
            if (until()) return
            Thread.sleep(30)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
    }

    private fun EditAccountNameViewModel.surname() = (state.value as State.Success).items.single { it.type == EditableDataType.Surname }

    @Test
    fun `an empty surname is refused, a changed one is saved and read back`() {
        val repository = ConsumerAccountRepositoryImpl(
            AddressResponseMapper(), ConsumerAccountRemoteDataSourceImpl(CustomerApiConfig.createAccountApi(environment, signedInClient())),
        )
        val viewModel = EditAccountNameViewModel(
            ConsumerAccountInfoCacheImpl(repository), UpdateConsumerAccountInfo(repository), GenerateAccountInfoJsonPatch(), mockk(relaxed = true),
        )
        viewModel.initialize()
        settle { viewModel.state.value is State.Success }
        assertEquals("Jansen", viewModel.surname().value)

        viewModel.onValueChange(EditableDataType.Surname, "")
        viewModel.onSave()
        settle { !viewModel.state.value.isInProgress }
        assertEquals(listOf(ValidationError.FieldRequired), viewModel.surname().errors)

        viewModel.onValueChange(EditableDataType.Surname, "de Boer")
        viewModel.onSave()
        settle { viewModel.navigate.value != null }
        assertEquals(EditAccountViewModel.Navigate.Finish(true), viewModel.navigate.value)
        assertEquals("de Boer", runBlocking { ConsumerAccountInfoCacheImpl(repository).refresh() }.getOrThrow().lastName)
    }
}
