/*
 * Exposes a message and whether it is initialized.
 */
package ads.identifier.util;

public interface MessageProvider {
   
   MessageLite getMessage();
   boolean isInitialized();
}
