package us.cylevik.client.data

/**
 * IClientObjectList represents a List of IClientObjects.
 */
interface IClientObjectList<out T : IClientObject> : List<T>
