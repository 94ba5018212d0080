/*
 * Creates a Typeface.Builder that loads its font from a given file.
 */
package typeface;

import android.graphics.Typeface;

import java.io.File;

public abstract class FileTypefaceBuilderFactory {

    public static Typeface.Builder fromFile(File file) {
        return new Typeface.Builder(file);
    }
}
