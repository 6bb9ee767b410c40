/*
 * Declares an empty public class with no fields, constructors or methods of its own.
 */
package com.gallevo.sdk.detection;

public class ConfigStub {
}
