/*
 * IOException for a reset stream; it carries the ErrorCode and puts it in the message.
 */
package net.lorralin

import java.io.IOException

class StreamResetException(@JvmField val errorCode: ErrorCode) : IOException("stream was reset: $errorCode")
