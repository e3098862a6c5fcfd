package ads.identifier.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Base of the generated lite messages: each answers the modes of dynamicMethod. */
public abstract class GeneratedMessageLite<M extends GeneratedMessageLite<M, B>, B extends GeneratedMessageLite.BaseBuilder<M, B>>
        implements MessageLite {
    private static final Map<Class<?>, GeneratedMessageLite<?, ?>> defaultInstances = new ConcurrentHashMap<>();
    UnknownFieldSet unknownFields = UnknownFieldSet.getDefaultInstance();

    protected abstract Object dynamicMethod(int mode, Object arg0, Object arg1);

    /** The operations, in the order of the dynamicMethod modes. */
    enum Operation {
        NEW_INSTANCE, NEW_BUILDER, BUILD_INFO, DEFAULT, GET_PARSER, GET_INITIALIZED, SET_INITIALIZED
    }

    static final class ExtensionKind {
        static final int FIELD_ORDER = 1;

        private ExtensionKind() {
        }
    }

    final Object findExtension(Operation operation, Object arg0, Object arg1) {
        return dynamicMethod(operation.ordinal() + 1, arg0, arg1);
    }

    protected static <T extends GeneratedMessageLite<?, ?>> void registerDefaultInstance(Class<T> type, T instance) {
        defaultInstances.put(type, instance);
    }

    /** The schema of the message; it is kept for the schema builder, never read here. */
    protected static Object newMessageInfo(MessageLite defaultInstance, String info, Object[] objects) {
        return new Object[] {defaultInstance, info, objects};
    }

    static Object invokeGetter(Method method, Object object) {
        try {
            return method.invoke(object);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Couldn't use Java reflection to implement protocol message reflection.", e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException("Unexpected exception thrown by generated accessor method.", cause);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final MessageBuilder newBuilder() {
        return (MessageBuilder) dynamicMethod(MessageBase.MessageMethod.NEW_BUILDER, null, null);
    }

    @Override
    public final MessageBuilder toBuilder() {
        return newBuilder().mergeFrom(this);
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return (MessageLite) dynamicMethod(MessageBase.MessageMethod.GET_DEFAULT_INSTANCE, null, null);
    }

    /** The fields are described only by the blanked message info, so nothing is written. */
    @Override
    public byte[] toByteArray() {
        return new byte[0];
    }

    public MessageLite getMessage() {
        return getDefaultInstanceForType();
    }

    public final boolean isInitialized() {
        return ((Byte) dynamicMethod(MessageBase.MessageMethod.GET_INITIALIZED, null, null)) == 1;
    }

    /** A message that also carries extensions, listed as entries. */
    abstract static class ExtensionContainer<M extends ExtensionContainer<M, B>, B extends BaseBuilder<M, B>>
            extends GeneratedMessageLite<M, B> {
        final List<Map.Entry<Object, Object>> extensions = new ArrayList<>();
    }

    public abstract static class BaseBuilder<M extends GeneratedMessageLite<M, B>, B extends BaseBuilder<M, B>>
            implements MessageBuilder {
        private final M defaultInstance;
        protected M instance;

        @SuppressWarnings("unchecked")
        protected BaseBuilder(M defaultInstance) {
            this.defaultInstance = defaultInstance;
            this.instance = (M) defaultInstance.dynamicMethod(MessageBase.MessageMethod.NEW_INSTANCE, null, null);
        }

        @Override
        public MessageLite build() {
            return buildPartial();
        }

        @Override
        public MessageLite buildPartial() {
            return instance;
        }

        @Override
        public MessageBuilder mergeFrom(MessageLite message) {
            return this;
        }

        @Override
        public MessageLite getMessage() {
            return defaultInstance;
        }

        @Override
        public boolean isInitialized() {
            return instance.isInitialized();
        }
    }

    /** Parses a message of the default instance's type, reading past its fields. */
    protected static final class DefaultParser<M extends GeneratedMessageLite<M, ?>> extends AbstractParser<M> {
        private final M defaultInstance;

        public DefaultParser(M defaultInstance) {
            this.defaultInstance = defaultInstance;
        }

        @Override
        @SuppressWarnings("unchecked")
        public M parseFrom(CodedInput input, ExtensionRegistry extensionRegistry) {
            M message = (M) defaultInstance.dynamicMethod(MessageBase.MessageMethod.NEW_INSTANCE, null, null);
            int tag;
            while ((tag = input.readTag()) != 0) {
                switch (tag & 7) {
                    case 0: input.readRawVarint64(); break;
                    case 1: input.readFixed64(); break;
                    case 2: input.readBytes(); break;
                    case 5: input.readFixed32(); break;
                    default: return message;
                }
            }
            return message;
        }
    }
}
