/*
 * Converts between objects and byte arrays with standard Java serialization; the blob properties
 * use it. Both directions close their object stream with try-with-resources.
 */
package nl.ns.android.database.framework.database;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public final class ObjectConverter {

    private ObjectConverter() {
    }

    /**
     * Reads exactly one object; corrupt bytes raise IOException, and a class absent at runtime
     * raises ClassNotFoundException.
     */
    public static Object convertByteArrayToObject(final byte[] object) throws IOException, ClassNotFoundException {

        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(object);

        try(ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream)) {
            return objectInputStream.readObject();
        }

    }

    public static byte[] convertObjectToByteArray(Object object) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        try(ObjectOutputStream objectOutputStream = new ObjectOutputStream(outputStream)) {
            objectOutputStream.writeObject(object);
            return outputStream.toByteArray();
        }
    }
}
