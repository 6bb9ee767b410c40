/*
 * Pairs an end index with a start index; of takes the end before the start.
 */
package app.documents52;

import app.documents52.x_2;

public abstract class IndexRange {
  abstract int getEnd();

  abstract int getStart();

  public static IndexRange of(int end, int start) {
    return new x_2(end, start);
  }
}
