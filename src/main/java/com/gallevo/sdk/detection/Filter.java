/*
 * Single-method predicate: accept reports whether a value of type T passes.
 */
package com.gallevo.sdk.detection;

public interface Filter<T> {
    boolean accept(T t);
}
