/*
 * Answers Google Play services availability questions from one cached status code, and converts
 * geofencing intents into GeofenceBreachEvent objects. The three availability checks all read that
 * status through getPlayServicesStatus, so the context passed on the first call decides the status
 * for the life of the instance. A geofence transition is mapped twice: first from the Play
 * services integer to GmsGeofenceManager's enum, then to the public GeofenceTransitionType, whose
 * value is stored in the event.
 */
package com.gallevo.sdk.utilities;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofenceStatusCodes;
import com.google.android.gms.location.GeofencingEvent;
import com.gallevo.sdk.data.GeofenceBreachEvent;
import com.gallevo.sdk.detection.GmsGeofenceManager;
import com.gallevo.sdk.manager.GeofenceTransitionType;

public final class MobileServicesHelperImpl implements MobileServicesHelper {


    /**
     * Null until the first availability check, then kept and never cleared, so later changes to
     * Play services are not reflected by this instance.
     */
    private Integer playServicesStatus;

    // Looked up once and cached.
    private Integer getPlayServicesStatus(Context context) {
        if (playServicesStatus == null) {
            playServicesStatus = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        }
        return playServicesStatus;
    }


    @Override
    public boolean areMobileServicesAvailable(Context context) {
        Integer status = getPlayServicesStatus(context);
        return status != null && status == ConnectionResult.SUCCESS;
    }


    @Override
    public boolean areMobilesServicesMissing(Context context) {
        Integer status = getPlayServicesStatus(context);
        // True for SERVICE_MISSING or SERVICE_INVALID. Other failure codes, such as
        // SERVICE_VERSION_UPDATE_REQUIRED, make both this method and areMobileServicesAvailable
        // return false.
        return  (status != null && ConnectionResult.SERVICE_MISSING == status) ||
                (status != null && ConnectionResult.SERVICE_INVALID == status);
    }


    @Override
    public GeofenceBreachEvent getGeofenceBreachEvent(Intent intent) {
        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
        GmsGeofenceManager.GeofenceTransition transition = null;
        // Transition codes other than dwell, enter and exit leave transition null, which later
        // becomes a null transition value in the event.
        switch (geofencingEvent.getGeofenceTransition()) {
            case Geofence.GEOFENCE_TRANSITION_DWELL:
                transition = GmsGeofenceManager.GeofenceTransition.DWELL;
                break;
            case Geofence.GEOFENCE_TRANSITION_ENTER:
                transition = GmsGeofenceManager.GeofenceTransition.ENTRY;
                break;
            case Geofence.GEOFENCE_TRANSITION_EXIT:
                transition = GmsGeofenceManager.GeofenceTransition.EXIT;
                break;
        }

        GeofenceTransitionType transitionType = null;
        if (transition != null) {
            switch (transition) {
                case ENTRY:
                    transitionType = GeofenceTransitionType.ENTRY;
                    break;
                case EXIT:
                    transitionType = GeofenceTransitionType.EXIT;
                    break;
                case DWELL:
                    transitionType = GeofenceTransitionType.DWELL;
                    break;
            }
        }

        // Success is the inverse of hasError, yet the error code is still turned into a status
        // string when there is no error. The triggering geofences are passed as the list's
        // toString, or null.
        return new GeofenceBreachEvent(
            !geofencingEvent.hasError(),
            geofencingEvent.getTriggeringLocation(),
            transitionType != null ? transitionType.getValue() : null,
            GeofenceStatusCodes.getStatusCodeString(geofencingEvent.getErrorCode()),
            geofencingEvent.getTriggeringGeofences() != null ?
                geofencingEvent.getTriggeringGeofences().toString() :
                null
        );
    }

    @Override
    public boolean isMobileServicesUpdateRequired(Context context) {
        Integer status = getPlayServicesStatus(context);
        // True only for SERVICE_VERSION_UPDATE_REQUIRED, which areMobilesServicesMissing does not
        // count as missing.
        return status != null && ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED == status;
    }
}
