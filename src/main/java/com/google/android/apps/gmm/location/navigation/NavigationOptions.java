/*
 * Protocol buffer lite message with no fields, registered with its default instance when the class
 * loads. The generated dispatcher a maps each request code minus 1 to an answer: initialization
 * status, null, message info, a fresh message, a fresh builder, the default instance, or a parser
 * that is created once on first use.
 */
package com.google.android.apps.gmm.location.navigation;

import com.google.android.libraries.navigation.internal.extensionregistry.GeneratedMessageLite;
import com.google.android.libraries.navigation.internal.extensionregistry.MessageLiteOrBuilder;
import com.google.android.libraries.navigation.internal.extensionregistry.Parser;

public final class NavigationOptions
  extends GeneratedMessageLite<NavigationOptions, NavigationOptions.Builder>
  implements MessageLiteOrBuilder
{
  public static final NavigationOptions DEFAULT_INSTANCE;
  /**
   * Volatile, so the lazily created parser is safely published to other threads.
   */
  private static volatile Parser<NavigationOptions> parser;
  
  static
  {
    NavigationOptions localNavigationOptions = new NavigationOptions();
    DEFAULT_INSTANCE = localNavigationOptions;
    GeneratedMessageLite.registerDefaultInstance(NavigationOptions.class, localNavigationOptions);
  }
  
  @Override
  protected final Object a(int methodToInvoke, Object arg0)
  {
    switch (methodToInvoke - 1)
    {
    default: 
      // Unknown codes throw rather than return a value.
      throw new UnsupportedOperationException();
    case 6: 
    {
      // The first read skips the lock once the parser exists. The second read under the lock stops
      // two threads from each installing a parser.
      Parser<NavigationOptions> localParser = parser;
      if (localParser == null) {
        synchronized (NavigationOptions.class)
        {
          localParser = parser;
          if (localParser == null)
          {
            localParser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
            parser = localParser;
          }
        }
      }
      return localParser;
    }
    case 5: 
      return DEFAULT_INSTANCE;
    case 4: 
      return new Builder();
    case 3: 
      return new NavigationOptions();
    case 2: 
    {
      Object[] objects = new Object[0];
      // No field objects are listed because the message declares none.
      return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\001\000", objects);
    }
    case 1: 
      return null;
    case 0: 
      // The byte 1 reports the message as initialized, which always holds with no fields.
      return (byte) 1;
    }
  }
  
  private NavigationOptions() {}
  
  /**
   * New builders wrap the default instance.
   */
  public static final class Builder
    extends GeneratedMessageLite.Builder<NavigationOptions, Builder>
    implements MessageLiteOrBuilder
  {
    Builder()
    {
      super(DEFAULT_INSTANCE);
    }
  }
}
