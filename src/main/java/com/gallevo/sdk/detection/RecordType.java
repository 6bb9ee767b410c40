/*
 * Pairs each record kind with a reader and a writer. The getters reject a null member through
 * Preconditions.checkArgument, naming the constant in the message.
 */
package com.gallevo.sdk.detection;

/**
 * Enum which identifies a particular value.
 * Each enum value has an associated reader and writer.
 */
public enum RecordType {
    DOCUMENT(BufferReaders.DOCUMENT, BufferWriters.DOCUMENT),
    FIELD(BufferReaders.FIELD, BufferWriters.FIELD),
    KEY(BufferReaders.KEY, BufferWriters.KEY);

    private TripListener reader;
    private BufferWriter writer;

    RecordType(
            final TripListener reader,
            final BufferWriter writer) {
        this.reader = reader;
        this.writer = writer;
    }

    /**
     * Only the constant's stored reader is returned, so every caller sees the same instance.
     */
    public TripListener getReader() {
        Preconditions.checkArgument(reader != null, "'%s' does not have an associated reader", this);
        return reader;
    }

    public BufferWriter getWriter() {
        Preconditions.checkArgument(writer != null, "'%s' does not have an associated writer", this);
        return writer;
    }
}
