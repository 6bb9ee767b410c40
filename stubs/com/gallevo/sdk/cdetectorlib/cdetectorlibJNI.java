// Stand-in for the Java side (SWIG proxy) of the drive-detection SDK's native detector library
// (cdetectorlib; its .so is not in the repository and no registry serves it). Without the native library
// it knows no detectors, versions or models: the names it answers are empty and its checks are false.
package com.gallevo.sdk.cdetectorlib;

public class cdetectorlibJNI {

    /** Version and list key of the library's detectors. */
    public static String sfcc14e8() {
        return "";
    }

    public static String s870f0a4() {
        return "";
    }

    public static String s54a9424() {
        return "";
    }

    public static String s103131b() {
        return "";
    }

    public static String s2aade0e() {
        return "";
    }

    public static String s7acb02f() {
        return "";
    }

    /** The library's model identifier. */
    public static String scac56b7_identifier_get() {
        return "";
    }

    /** Whether the library handles events of that name. */
    public static boolean s000ad23(String eventName) {
        return false;
    }

    /** Whether the detector is one of the library's. */
    public static boolean sbbbf9d0(String detectorId) {
        return false;
    }

    /** The library's detector for the vehicle type and event type; empty when there is none. */
    public static String sa65689f__SWIG_0(int vehicleType, int eventType) {
        return "";
    }
}
