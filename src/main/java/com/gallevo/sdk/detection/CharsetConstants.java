/*
 * Holds one shared UTF-8 Charset, looked up by name when the class loads.
 */
package com.gallevo.sdk.detection;

import java.nio.charset.Charset;

public final class CharsetConstants {

  public static final Charset UTF8 = Charset.forName("UTF-8");

}
