/*
 * Defines m_2, a message type with one public boolean field b, a shared default instance a, a
 * builder a_2, and a dispatch method returning instances, the builder, the default or a lazily
 * built parser.
 */
package com.google.android.libraries.navigation.internal.ags;

/**
 * Generated message holding a single boolean field.
 */
public final class m_2 extends
           as_2<m_2, m_2.a_2> implements
           ch_2 {
  private m_2() {}
  public boolean b;
  private static volatile co_2<m_2> c;


  /**
   * Creates a new m_2 with the boolean field set.
   */
  public static m_2 a(boolean enabled) {
    m_2.a_2 builder = (m_2.a_2) a.q();

    if (!builder.b.B()) {
      builder.r();
    }
    m_2 message = (m_2) builder.b;
    message.b = enabled;

    return (m_2) (as_2) builder.p();
  }

  public static final class a_2 extends as_2.a_2<
      m_2, m_2.a_2> implements ch_2 {
    a_2() {
      super(m_2.a);
    }
  }

  // Dispatches generated-message operations by their numeric code.
  @Override
  protected final Object a(int method,
      Object data) {
    // Codes are one-based: method 4 gives case 3 and a fresh m_2, and any code outside 1 to 7
    // throws UnsupportedOperationException.
    switch (method - 1) {
      case 0: {
        return (byte) 1;
      }

      case 1: {
        return null;
      }

      case 2: {
        Object[] objects =
            new Object[] { "" };
        return as_2.a(a,
            "", objects);
      }
      case 3: {
        return new m_2();
      }
      case 4: {
        return new m_2.a_2();
      }
      case 5: {
        return a;
      }
      case 6: {
        co_2<m_2> parser = c;
        // c is volatile so a parser published by one thread is seen fully built by others;
        // re-reading under the lock stops two threads each creating one.
        if (parser == null) {
          synchronized (m_2.class) {
            parser = c;
            if (parser == null) {
              parser =
                  new as_2.c_2<>(a);
              c = parser;
            }
          }
        }
        return parser;
      }

      default: {
        throw new UnsupportedOperationException();
      }
    }
  }

  public static final m_2 a;

  static {
    m_2 defaultInstance = new m_2();
    a = defaultInstance;
    as_2.a(m_2.class, defaultInstance
    );
  }
}
