// Stand-in for the phone's Google Play services, which give an app its messaging token; not their code.
package com.google.firebase.iid

import android.content.Context
import android.util.Base64
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.components.Dependency
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal
import java.security.SecureRandom

/**
 * The device's instance id and messaging token, made once per install and kept in the app's own data; firebase-messaging
 * reads its token from here. A deleted token is made anew on the next request, and the listeners hear of each new one.
 */
class PlayServicesInstanceId(context: Context) : FirebaseInstanceIdInternal {

    private val prefs = context.getSharedPreferences("play_services_instance_id", Context.MODE_PRIVATE)
    private val listeners = mutableListOf<FirebaseInstanceIdInternal.NewTokenListener>()

    @Synchronized
    override fun getId(): String = prefs.getString(ID, null) ?: random(16).also { prefs.edit().putString(ID, it).commit() }

    @Synchronized
    override fun getToken(): String = prefs.getString(TOKEN, null) ?: "$id:${random(105)}".also { token ->
        prefs.edit().putString(TOKEN, token).commit()
        listeners.toList().forEach { it.onNewToken(token) }
    }

    /**
     * Completes at once with a token made on the device, whereas Play services get the token from
     * Google's servers.
     */
    override fun getTokenTask(): Task<String> = Tasks.forResult(token)

    @Synchronized
    override fun deleteToken(senderId: String, scope: String) {
        prefs.edit().remove(TOKEN).commit()
    }

    @Synchronized
    override fun addNewTokenListener(listener: FirebaseInstanceIdInternal.NewTokenListener) {
        listeners += listener
    }

    private fun random(bytes: Int): String =
        Base64.encodeToString(ByteArray(bytes).also(SecureRandom()::nextBytes), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)

    private companion object {
        const val ID = "id"
        const val TOKEN = "token"
    }
}

/** Registers the stand-in as the Firebase component that firebase-messaging asks for (listed in the manifest). */
class PlayServicesInstanceIdRegistrar : ComponentRegistrar {
    override fun getComponents(): List<Component<*>> = listOf(
        Component.builder(FirebaseInstanceIdInternal::class.java)
            .add(Dependency.required(Context::class.java))
            .factory { PlayServicesInstanceId(it.get(Context::class.java)) }
            .build(),
    )
}
