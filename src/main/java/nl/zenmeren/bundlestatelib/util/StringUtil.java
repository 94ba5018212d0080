/*
 * True for null or zero-length strings; whitespace-only strings count as non-empty.
 */
package nl.zenmeren.bundlestatelib.util;

public class StringUtil {
	public static boolean isNullOrEmpty(String string){
		return (string == null || string.length() == 0);
	}
}
