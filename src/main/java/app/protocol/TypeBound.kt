/*
 * Empty marker interface serving as the bound for ProtocolReader's second type parameter.
 */
package app.protocol

interface TypeBound<T>
