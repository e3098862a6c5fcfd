package ads.identifier.util;

public class EncodeException extends OutputException {
    public EncodeException(String message) {
        super(message);
    }
}
