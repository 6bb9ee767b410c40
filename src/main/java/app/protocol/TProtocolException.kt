/*
 * Unchecked exception tagged with a kind from a fixed set of protocol error categories, each
 * carrying an integer code.
 */
package app.protocol

class TProtocolException : RuntimeException {

    /**
     * Exposed to Java as a plain field through JvmField, and assigned once by the only
     * constructor.
     */
    @JvmField
    val kind: ExceptionType

    /**
     * Codes run from 0 to 10 in declaration order, so each constant's code equals its ordinal,
     * e.g. PROTOCOL_ERROR is 7 both ways.
     */
    enum class ExceptionType(private val value: Int) {
        UNKNOWN(0),
        UNKNOWN_METHOD(1),
        INVALID_MESSAGE_TYPE(2),
        WRONG_METHOD_NAME(3),
        BAD_SEQUENCE_ID(4),
        MISSING_RESULT(5),
        INTERNAL_ERROR(6),
        PROTOCOL_ERROR(7),
        INVALID_TRANSFORM(8),
        INVALID_PROTOCOL(9),
        UNSUPPORTED_CLIENT_TYPE(10);

        companion object
    }

    constructor(kind: ExceptionType, message: String) : super(message) {
        this.kind = kind
    }

    companion object
}
