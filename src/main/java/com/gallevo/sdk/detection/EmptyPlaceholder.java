/*
 * Final class with no members, usable only as a type.
 */
package com.gallevo.sdk.detection;

public final class EmptyPlaceholder {

}
