package com.gallevo.sdk.utilities;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes a text representation to a writer.
 */
public interface TextExporter {
  /**
   * Any IOException raised by the writer propagates to the caller.
   */
  void write(Writer writer) throws IOException;
}
