/*
 * Builds SocketClient instances for three subscription topics. Each public factory fills a small
 * parameter map with a topic and, where needed, an id. It then hands the map to getClient, which
 * appends the map to the configured socket subscription URL. getClient also passes the auth values
 * and attaches the listener. The marketplace variant takes its credentials from a Session and
 * returns null when no session is given.
 */
package us.cylevik.client.events;

import android.content.Context;

import app.socket.SocketClient;
import app.socket.SocketListener;

import java.util.HashMap;
import java.util.Map;

import us.cylevik.client.data.Session;
import us.cylevik.client.util.EnvManager;

public class EventsSubscriberClientFactory {

    /**
     * Joins every map entry as key=value with "&" between entries, using each value's toString
     * without encoding. Because the map is a HashMap, the order of the entries is not fixed. No
     * "?" is added, so the configured base URL must already end where query parameters can follow.
     * With topic=events and user_id=7, the suffix is "topic=events&user_id=7" or the same two
     * pairs swapped.
     */
    private static <T> SocketClient<T> getClient(Context context, String authToken, String authEmail, String userType,
                                                 String uuid, Map<String, Object> params,
                                                 SocketListener<T> listener) {
        String baseUrl = EnvManager.INSTANCE.getGetCurrentConfig().socketSubUrl(context);
        String paramsString = "";
        for (String param : params.keySet()) {
            if (paramsString.length() > 0) {
                paramsString += "&";
            }
            paramsString += param + "=" + params.get(param);
        }
        String url = baseUrl + paramsString;
        SocketClient<T> ret = new SocketClient<>(url, authToken, authEmail, userType,
                uuid);
        // The listener is set before the client is returned, so the caller gets a client that
        // already reports to it.
        ret.setListener(listener);
        return ret;
    }

    public static <T> SocketClient<T> getEventSubscriberClient(Context context, String authToken,
                                                               String authEmail, String userType, int userId,
                                                               String uuid,
                                                               SocketListener<T> listener) {
        Map<String, Object> params = new HashMap<>(1);
        params.put("topic", "events");
        params.put("user_id", userId);
        return getClient(context, authToken, authEmail, userType, uuid, params, listener);
    }

    public static <T> SocketClient<T> getLocationEventSubscriberClient(Context context, String authToken,
                                                                       String authEmail, String userType, int tripId,
                                                                       String uuid,
                                                                       SocketListener<T> listener) {
        Map<String, Object> params = new HashMap<>(2);
        params.put("topic", "coordinates");
        params.put("trip_id", tripId);
        return getClient(context, authToken, authEmail, userType, uuid, params, listener);
    }

    public static <T> SocketClient<T> getMarketplaceEventSubscriberClient(Context context,
                                                                          Session session,
                                                                          SocketListener<T> listener) {

        // Returns null instead of a client when there is no session, so callers must check the
        // result before using it.
        if (session != null) {
            Map<String, Object> params = new HashMap<>(1);
            params.put("topic", "events");

            return getClient(context, session.getAuthToken(), session.getAuthEmail(),
                    session.getUserType(), session.getUuid(), params, listener);
        }

        return null;
    }

}
