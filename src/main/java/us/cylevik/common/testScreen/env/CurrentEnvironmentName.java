/*
 * Returns, as a static helper, the name that ClassNameLookup gives for the current Environment2
 * value.
 */
package us.cylevik.common.testScreen.env;

import lookup.ClassNameLookup;

import provider.EnvironmentProvider;

public final class CurrentEnvironmentName implements EnvironmentProvider
{
public static String getName()
    {
    return ClassNameLookup.lookup(Environment2.current());
    }
}
