/*
 * Creates a Typeface.Builder that reads font data from an already open file descriptor.
 */
package typeface;

import android.graphics.Typeface;

import java.io.FileDescriptor;

public abstract class DescriptorTypefaceBuilderFactory {

    public static Typeface.Builder fromFileDescriptor(FileDescriptor fileDescriptor) {
        return new Typeface.Builder(fileDescriptor);
    }
}
