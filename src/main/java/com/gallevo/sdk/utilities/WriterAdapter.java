/*
 * Adapts a LogHeader to TextExporter, so exporting writes the header straight into whatever Writer
 * the caller supplies.
 */
package com.gallevo.sdk.utilities;

import com.gallevo.sdk.data.LogHeader;

import java.io.IOException;
import java.io.Writer;

class WriterAdapter implements TextExporter {

   final LogHeader writable;

   WriterAdapter(LogFileWriter writer, LogHeader writable) {
      super();
      this.writable = writable;
   }

   @Override
   public void write(Writer testWriter) throws IOException {
      writable.writeTo(testWriter);
   }
}
