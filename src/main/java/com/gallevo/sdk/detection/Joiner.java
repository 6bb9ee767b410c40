package com.gallevo.sdk.detection;

import java.io.IOException;
import java.util.Iterator;
import java.util.Objects;

/**
 * Converting the iteration over an Object array/List to "Joiner.create(",").join()"
 */
public class Joiner {

  /*
   * Separator to be used while joining the iterated objects
   */
  private final String separator;

  private Joiner(String separator) {
    this.separator = Preconditions.checkNotNull(separator);
  }

  /*
   * Create new instance of Joiner with <code>separator</code>
   * @param separator delimeter while joining objects
   */
  public static Joiner create(String separator) {
    return new Joiner(separator);
  }

  /*
   * Joins objects in <code>parts</code> into a string to be appended to the
   * <code>appendable</code>
   *
   * @param appendable an instance of Object that needs to be appended to
   * @param parts the list of objects which needs to be joined
   */
  public <A extends Appendable> A join(A appendable, Iterator<?> parts) throws IOException {
    // An empty iterator appends nothing. The separator goes only between parts: "a","b","c" joined
    // with "," gives "a,b,c".
    Objects.requireNonNull(appendable);
    if (parts.hasNext()) {
      Object part = parts.next();
      // A null part throws only after the earlier parts were already appended.
      Objects.requireNonNull(part);
      // CharSequences are appended as they are. Other objects go through toString().
      appendable.append((part instanceof CharSequence) ? (CharSequence) part : part.toString());
      while (parts.hasNext()) {
        appendable.append(separator);
        part = parts.next();
        Objects.requireNonNull(part);
        appendable.append((part instanceof CharSequence) ? (CharSequence) part : part.toString());
      }
    }
    return appendable;
  }
}
