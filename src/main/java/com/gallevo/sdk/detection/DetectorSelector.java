/*
 * Chooses the event detectors to run for the current vehicle type from the remote detection
 * config. selectDetectors reads the stored vehicle type from GallevoPreferences, picks the
 * motorcycle or car list, and splits its entries into production and non-production ones. Each
 * event type keeps one production detector. Types whose production entries name no known detector
 * get a built-in or native-library default. Non-production detectors with known ids are then
 * appended unless they repeat the chosen production id.
 */
package com.gallevo.sdk.detection;

import android.content.Context;

import com.gallevo.sdk.cdetectorlib.SdkHelpers;
import com.gallevo.sdk.cdetectorlib.cdetectorlibJNI;
import com.gallevo.sdk.cdetectorlib.CEventType;
import com.gallevo.sdk.utilities.EventUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DetectorSelector {

    /**
     * Returns an immutable empty list when the config, its event detection section, the v4 set or
     * the chosen vehicle list is null or empty. Otherwise it returns a new ArrayList.
     */
    public static List<EnabledEventDetector> selectDetectors(Context context, SdkConfig config) {
        if (config == null) {
            return Collections.emptyList();
        }

        if (config.eventDetection == null || config.eventDetection.v4Config == null) {
            return Collections.emptyList();
        }
        DetectorSet v4Config = config.eventDetection.v4Config;

        String[] availableDetectors = EventUtils.supportedEventNames;

        GallevoPreferences prefs = GallevoPreferences.getInstance(context);
        VehicleType currentVehicleType = prefs.getVehicleType();
        if (currentVehicleType == null || currentVehicleType == VehicleType.Unknown) {
            // an unknown vehicle type is treated as a car
            currentVehicleType = VehicleType.Car;
        }

        // A motorcycle uses the motorcycle list only if the config also enables motorcycle
        // detection. Otherwise it falls back to the car list while currentVehicleType stays
        // Motorcycle, which later rules out the fixed car ids and sends the motorcycle type to the
        // library lookup.
        boolean useMotorcycle = currentVehicleType == VehicleType.Motorcycle
                && SdkHelpers.isMotorcycleDetectionEnabled(config);

        List<EnabledEventDetector> detectors = useMotorcycle ? v4Config.motorcycleEventDetectors : v4Config.carEventDetectors;

        if (detectors == null || detectors.isEmpty()) {
            return Collections.emptyList();
        }

        // Non-production detectors, deduplicated by whatever equality EnabledEventDetector
        // defines.
        Set<EnabledEventDetector> customDetectors = new HashSet<>();
        // The single production detector chosen for each event type.
        Map<DriveEventType, EnabledEventDetector> defaultDetectors = new HashMap<>();
        // Event types whose production entries so far name only unknown detector ids.
        Set<DriveEventType> detectorTypeNeedsDefault = new HashSet<>();
        for (EnabledEventDetector enabledEventDetector : detectors) {
            String detectorId = enabledEventDetector.eventDetectorId;
            DriveEventType eventType = enabledEventDetector.eventType;

            // Entries missing any of these three fields are dropped entirely, so neither the
            // production nor the custom logic sees them.
            if (eventType == null || detectorId == null || enabledEventDetector.isProd == null) {
                continue;
            }

            if (enabledEventDetector.isProd) {
                // the first known production detector of each event type wins
                if (!defaultDetectors.containsKey(eventType)) {
                    if (EventUtils.isKnownEventName(detectorId)) {
                        defaultDetectors.put(eventType, enabledEventDetector);
                        detectorTypeNeedsDefault.remove(eventType);
                    } else {
                        // unknown detector id: a built-in default is looked up later
                        // unless a later entry supplies a known one
                        detectorTypeNeedsDefault.add(eventType);
                    }
                }

            } else {
                customDetectors.add(enabledEventDetector);
            }
        }

        // event types still lacking a production detector get a built-in default
        for (DriveEventType eventType : detectorTypeNeedsDefault) {
            Throwable t = new RuntimeException(String.format(
                    "Getting default detector for event type: %s when vehicle type is %s",
                    eventType.name(), currentVehicleType.name()));

            String detectorId = null;
            // Only Car gets fixed ids. A motorcycle, and any car event type not in the switch,
            // goes to the native library lookup.
            if (currentVehicleType == VehicleType.Car) {
                // fixed car detectors, chosen by event type ordinal
                switch (eventType.ordinal()) {
                    // These are ordinals of DriveEventType, so reordering that enum changes
                    // which event types get these ids.
                    case 2:
                        detectorId = "sdk_hard_brake_v1";
                        break;
                    case 7:
                        detectorId = "sdk_phoneuse_v1";
                        break;
                    case 17:
                        detectorId = "sdk_phone_tap_v2";
                        break;
                }
            }

            if (detectorId == null) {
                // pick detectors from lib
                CEventType cEventType = EventUtils.toCEventType(eventType);
                if (cEventType != null) {
                    // Asks the native library for a detector id by vehicle and event type codes.
                    // An empty result leaves detectorId null, so the type ends up with no
                    // production detector.
                    String libraryDetectorId = cdetectorlibJNI.sa65689f__SWIG_0(
                            EventUtils.toCVehicleType(currentVehicleType).swigValue(),
                            cEventType.swigValue()
                    );
                    if (!libraryDetectorId.isEmpty()) {
                        detectorId = libraryDetectorId;
                    }
                } else {
                    // An event type with no CEventType mapping gets no default at all.
                    continue;
                }
            }

            if (detectorId != null && !detectorId.isEmpty()) {
                // The generated default is marked production and carries an empty config string.
                EnabledEventDetector detector = new EnabledEventDetector.Builder()
                        .setEventDetectorId(detectorId)
                        .setEventType(eventType)
                        .setIsProd(true)
                        .setConfig("")
                        .create();
                defaultDetectors.put(eventType, detector);
            }
        }

        // Defaults come first in HashMap order, then custom detectors in HashSet order, so the
        // output does not follow the order of the config list.
        List<EnabledEventDetector> configuredDetectors = new ArrayList<>(defaultDetectors.values());
        for (EnabledEventDetector customDetector : customDetectors) {
            // keep known custom detectors unless they duplicate the chosen default
            if (EventUtils.isKnownEventName(customDetector.eventDetectorId)) {
                // Example: with default id A for a type, a custom A for that type is dropped while
                // a custom B is kept. The equals call cannot see a null id, because entries with a
                // null id never reach customDetectors.
                if (!defaultDetectors.containsKey(customDetector.eventType)
                        || !customDetector.eventDetectorId.equals(
                            defaultDetectors.get(customDetector.eventType).eventDetectorId)) {
                    // either the event type is not present in defaultDetectors or
                    // the detector ids don't match
                    configuredDetectors.add(customDetector);
                }
            }
        }

        return configuredDetectors;
    }
}
