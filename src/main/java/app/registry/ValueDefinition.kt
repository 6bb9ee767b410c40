/*
 * Open, empty key type whose instances identify a kind of value for DefinitionScope's listener
 * lookup in emit.
 */
package app.registry

open class ValueDefinition<T>
