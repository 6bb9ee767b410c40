/*
 * Declares an empty final class with no fields or methods.
 */
package com.gallevo.sdk.manager;

public final class ReservedPlaceholder {}
