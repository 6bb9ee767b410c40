// Stand-in for the AWS Android SDK's Region (the AWS Android SDK is not served): a region is known by
// its name's form (e.g. us-east-1); any other name gives null, as an unknown region does.
package com.amazonaws.regions;

import java.util.regex.Pattern;

public final class Region {
    private static final Pattern REGION_NAME = Pattern.compile("[a-z]{2}(-gov|-iso[a-z]*)?-[a-z]+-\\d+");

    private final String name;

    private Region(String name) {
        this.name = name;
    }

    public static Region getRegion(String regionName) {
        if (regionName == null || !REGION_NAME.matcher(regionName).matches()) {
            return null;
        }
        return new Region(regionName);
    }

    public String getName() {
        return name;
    }
}
