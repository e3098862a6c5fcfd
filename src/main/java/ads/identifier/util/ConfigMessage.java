/*
 * Lite protobuf message whose generic operations all go through one dispatcher, dynamicMethod,
 * chosen by a mode number. A single default instance is made and registered with
 * GeneratedMessageLite when the class loads, and the Builder is constructed around that instance.
 * The parser is created lazily the first time it is asked for and then shared.
 */
package ads.identifier.util;

public final class ConfigMessage extends GeneratedMessageLite<ConfigMessage, ConfigMessage.Builder> implements MessageProvider {
    
    private static final ConfigMessage defaultInstance;
    private static volatile MessageParser<ConfigMessage> parser;
    private String packageName_ = "";
    private long timestampMicros_;
    private int bitField0_;
    
    static {
        // Registering by class lets the runtime find this instance; it must exist before any
        // Builder is made.
        defaultInstance = new ConfigMessage();
        GeneratedMessageLite.registerDefaultInstance(ConfigMessage.class, defaultInstance);
    }
    
    private ConfigMessage() {
        
    }
    
    @Override
    protected final Object dynamicMethod(int mode, Object arg0, Object extra) {
        // The mode is mapped through MethodSwitchMap to a case. Cases 1 to 7 give a new message, a
        // new Builder, message info built from the default instance, the default instance itself,
        // the shared parser, the byte 1 and null. Any other mapped value throws
        // UnsupportedOperationException.
        switch (MethodSwitchMap.switchMap[mode - 1]) {
            case 1:
                return new ConfigMessage();
            case 2:
                return new Builder();
            case 3:
                Object[] objects = new Object[]{"", "", ""};
                return GeneratedMessageLite.newMessageInfo(defaultInstance, "", objects);
            case 4:
                return defaultInstance;
            case 5:
                // Reading the volatile field into a local once keeps a second read from seeing a
                // different value. The class lock and a second check stop two threads from each
                // making a parser.
                MessageParser<ConfigMessage> local = parser;
                if (local == null) {
                    synchronized (ConfigMessage.class) {
                        local = parser;
                        if (local == null) {
                            local = new GeneratedMessageLite.DefaultParser<>(defaultInstance);
                            parser = local;
                        }
                    }
                }
                return local;
            case 6:
                return (byte) 1;
            case 7:
                return null;
        }
        throw new UnsupportedOperationException();
    }

    public static final class Builder extends GeneratedMessageLite.BaseBuilder<ConfigMessage, Builder> implements MessageProvider {
        private Builder() {
            super(ConfigMessage.defaultInstance);
        }
    }
}
