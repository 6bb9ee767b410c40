package com.gallevo.sdk.detection;

/**
 * Each constant has an empty body, so each is an anonymous subclass. Use getDeclaringClass(), not
 * getClass(), to get BsonType.
 */
enum BsonType implements DataType {

    /** Document Type */
    DOCUMENT {},

    /** Field Type */
    FIELD {},

    /** Key Type */
    KEY {},

    /** Double Type */
    DOUBLE {},

    /** String Type */
    STRING {},

    /** Array Type */
    ARRAY {},

    /** Binary Type */
    BINARY {},

    /** Generic Type */
    GENERIC {},

    /** Object Id Type */
    OBJECT_ID {},

    /** Boolean Type */
    BOOLEAN {},

    /** UTC DateTime Type */
    UTC_DATE_TIME {},

    /** NULL Type */
    NULL {},

    /** REGULAR_EXPRESSION Type */
    REGULAR_EXPRESSION {},

    /** SYMBOL Type */
    SYMBOL {},

    /** Integer 32 Type */
    INT32 {},

    /** Timestamp Type */
    TIMESTAMP {},

    /** Integer 64 Type */
    INT64 {};

}
