package com.gallevo.sdk.detection;

/**
 * A star rating from one to five, or NA when there is none.
 */
public enum StarRating implements IntValued {
  NA(0),
  ONE(1),
  TWO(2),
  THREE(3),
  FOUR(4),
  FIVE(5);

  public final int value;

  private StarRating(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }
}
