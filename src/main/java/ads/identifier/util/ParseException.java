/*
 * A checked IOException that NanoCodedInput throws for malformed or truncated input.
 */
package ads.identifier.util;

import java.io.IOException;

public class ParseException extends IOException {
    public ParseException(String message) {
        super(message);
    }
}
