package ads.identifier.util;

import java.io.IOException;

public class CodedInputException extends IOException {
    public CodedInputException(String message) {
        super(message);
    }
}
