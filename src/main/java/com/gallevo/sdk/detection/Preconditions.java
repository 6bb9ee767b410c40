/*
 * Static helpers for argument checks. absent() returns one shared always-false Filter for any
 * element type. checkArgument builds a message only on failure, filling "%s" placeholders in
 * order, and throws IllegalStateException. checkNotNull throws NullPointerException on null and
 * otherwise returns its input.
 */
package com.gallevo.sdk.detection;

public final class Preconditions {
  @SuppressWarnings("unchecked")
  public static <T> Filter<T> absent() {
    // The same instance is returned for every T through an unchecked cast.
    return (Filter<T>) AlwaysFalsePredicate.ALWAYS_FALSE;
  }

  public static void checkArgument(boolean expressionValue,
                                   String errorMessageTemplate,
                                   Object... errorMessageTemplateArgs) {
    if (!expressionValue) {
      // The capacity is only a size estimate: the template length plus 16 characters per argument.
      final StringBuilder errorMessageBuilder = new StringBuilder(
          errorMessageTemplate.length() +
          16 * errorMessageTemplateArgs.length
      );
      int templateStartIdx = 0;
      int index;

      for (index = 0; index < errorMessageTemplateArgs.length; ++index) {
        // For example, template "a=%s b=%s" with args (1, 2, 3) gives "a=1 b=2 [3]". With fewer
        // args than placeholders, the extra "%s" stays literal.
        final int templateSubStrIdx = errorMessageTemplate.indexOf("%s", templateStartIdx);
        if (templateSubStrIdx == -1) {
          break;
        }

        errorMessageBuilder.append(errorMessageTemplate.substring(templateStartIdx, templateSubStrIdx));
        errorMessageBuilder.append(errorMessageTemplateArgs[index]);
        templateStartIdx = templateSubStrIdx + 2;
      }
      errorMessageBuilder.append(errorMessageTemplate.substring(templateStartIdx));
      // Arguments without a placeholder are appended in brackets
      if (index < errorMessageTemplateArgs.length) {
        errorMessageBuilder.append(" [");
        errorMessageBuilder.append(errorMessageTemplateArgs[index]);

        for (int i = index + 1; i < errorMessageTemplateArgs.length; ++i) {
          errorMessageBuilder.append(", ");
          errorMessageBuilder.append(errorMessageTemplateArgs[i]);
        }

        errorMessageBuilder.append(']');
      }

      throw new IllegalStateException(errorMessageBuilder.toString());

    }
  }

  /**
   * Returns its input, while ensuring that it is not null
   */
  public static <T> T checkNotNull(final T object) {
    if (object == null) {
      throw new NullPointerException();
    }
    return object;
  }
}
