/*
 * Declares a static addToIndex that takes a tag and a message and whose body is empty.
 */
package app.media.file;

public class FileIndexer {

	public static void addToIndex(String tag, String message) {

	}
}
