/*
 * Writes one Serializable object per file name with Java serialization and reads it back, using
 * the application's private file storage.
 */
package com.elrifen.impl

import android.content.Context
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * Keeps a serializable object in a private file of the application.
 */
internal class ObjectSerializer<T : Serializable> {

    fun save(value: T, fileName: String?, context: Context) {
        // A null fileName throws IllegalArgumentException; an existing file is overwritten.
        ObjectOutputStream(context.openFileOutput(requireNotNull(fileName), Context.MODE_PRIVATE)).use {
            it.writeObject(value)
        }
    }

    /**
     * Null when the file does not exist.
     */
    fun restore(fileName: String?, context: Context): Any? {
        val file = context.getFileStreamPath(requireNotNull(fileName))
        if (!file.exists()) return null
        // Returns Any?, leaving the cast to the caller.
        return ObjectInputStream(context.openFileInput(fileName)).use { it.readObject() }
    }
}
