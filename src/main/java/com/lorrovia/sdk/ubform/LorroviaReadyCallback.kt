package com.lorrovia.sdk.ubform

interface LorroviaReadyCallback {
    fun onLorroviaInitialized()
}
