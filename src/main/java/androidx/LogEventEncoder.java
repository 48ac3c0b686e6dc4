/*
 * Encoder singleton that writes a LogEvent's logSource and logEventDropped values to a
 * DataEncoder. It uses two field descriptors that the static initializer builds once.
 */
package androidx;

import java.io.IOException;

public final class LogEventEncoder implements Encoder {
    public static final LogEventEncoder INSTANCE;
    public static final FieldDescriptor logSourceKey;
    public static final FieldDescriptor logEventDroppedKey;

    static {
        INSTANCE = new LogEventEncoder();
        
        FieldDescriptorBuilder builderSource = FieldDescriptor.builder("logSource");
        AnnotationBuilder annotationSource = AnnotationBuilder.builder();
          // logSource gets tag 1 and logEventDropped gets tag 2, so each field carries its own
          // distinct tag.
          annotationSource.tag = 1;
          builderSource.withProperty(annotationSource.build());
        logSourceKey = builderSource.build();

        FieldDescriptorBuilder builderDropped = FieldDescriptor.builder("logEventDropped");
        AnnotationBuilder annotationDropped = AnnotationBuilder.builder();
          annotationDropped.tag = 2;
          builderDropped.withProperty(annotationDropped.build());
        logEventDroppedKey = builderDropped.build();
    }

    @Override
    public final void encode(Object log, Object encoderRaw) throws IOException {
        // Both arguments are cast without checks, so any other type throws ClassCastException.
        LogEvent logEvent = (LogEvent)log;
        DataEncoder dataEncoder = (DataEncoder)encoderRaw;
        dataEncoder.add(logSourceKey, logEvent.logSource);
        dataEncoder.add(logEventDroppedKey, logEvent.logEventDropped);
    }
}
