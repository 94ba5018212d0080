package nl.ns.android.pushmessaging.fcm.messagehandlers

internal interface RemoteMessageHandler {
    fun handleRemoteMessage()
}
