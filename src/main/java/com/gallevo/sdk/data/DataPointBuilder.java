/*
 * Builds an instance of a DataPoint subtype.
 */
package com.gallevo.sdk.data;

public abstract class DataPointBuilder<T extends DataPoint> {

    abstract public T build();
}
