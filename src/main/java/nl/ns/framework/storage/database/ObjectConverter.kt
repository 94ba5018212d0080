/*
 * Turns objects into bytes and back with Java serialization, so values can be written to and read
 * from BLOB columns.
 */
package nl.ns.framework.storage.database

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import kotlin.jvm.Throws

object ObjectConverter {

    @Throws(IOException::class, ClassNotFoundException::class)
    @JvmStatic
    fun convertByteArrayToObject(bytes: ByteArray?): Any? {
        val byteArrayInputStream = ByteArrayInputStream(bytes)
        return ObjectInputStream(byteArrayInputStream).use {
            it.readObject()
        }
    }

    @Throws(IOException::class)
    @JvmStatic
    fun convertObjectToByteArray(obj: Any?): ByteArray {
        val byteArrayOutputStream = ByteArrayOutputStream()
        return ObjectOutputStream(byteArrayOutputStream).use {
            it.writeObject(obj)
            byteArrayOutputStream.toByteArray()
        }
    }
}
