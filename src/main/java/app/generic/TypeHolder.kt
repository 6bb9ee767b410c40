/*
 * Declares an empty generic class with no members or constructor parameters.
 */
package app.generic

class TypeHolder<T>
