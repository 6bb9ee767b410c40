/*
 * Declares a public class with no fields, constructors or methods.
 */
package com.gallevo.sdk.detection;

public class EmptyMarker {

}
