/*
 * Turns two lists of date ranges into a GET URL with array-style query parameters. Trip ranges
 * come first, then count ranges. Each date is formatted by Iso8601UtcDateTypeAdapter and then
 * URL-encoded.
 */
package us.cylevik.client.request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.joda.time.DateTime;

import us.cylevik.client.DateRange;
import us.cylevik.client.data.ClientObject;
import us.cylevik.client.gson.Iso8601UtcDateTypeAdapter;

public class TripsByDateRangeRequestCreator extends ClientObject {

    /**
     * A null list is treated like an empty one. When both lists are null or empty, the result is
     * url + "?" with nothing after it. With one trip range, the result is
     * url?trips_by_date[][start_date]=S&trips_by_date[][end_date]=E, where S and E are the encoded
     * dates.
     */
    public static String getGetParams(List<DateRange> tripDateRangeList,
                                      List<DateRange> countDateRangeList,
                                      String url) {
        String dateRangeParams = "";
        for (int i = 0; tripDateRangeList != null && i < tripDateRangeList.size(); i++) {
            DateRange range = tripDateRangeList.get(i);
            // The "&" separator is added only once the string is non-empty, so the first pair
            // carries no leading "&".
            dateRangeParams += (dateRangeParams.length() > 0? "&" : "") +
                    "trips_by_date[][start_date]=" + getUrlEncodedDate(range.getStartDate()) +
                    "&trips_by_date[][end_date]=" + getUrlEncodedDate(range.getEndDate());
        }
        for (int i = 0; countDateRangeList != null && i < countDateRangeList.size(); i++) {
            DateRange range = countDateRangeList.get(i);
            // Count pairs go after all trip pairs. They take a leading "&" even when the trip list
            // was empty, unless nothing has been written yet.
            dateRangeParams += (dateRangeParams.length() > 0? "&" : "") +
                    "counts_by_date[][start_date]=" + getUrlEncodedDate(range.getStartDate()) +
                    "&counts_by_date[][end_date]=" + getUrlEncodedDate(range.getEndDate());
        }
        return url + "?" + dateRangeParams;
    }

    /**
     * Formats the date as a UTC string and encodes it as UTF-8 form data. If the encoding fails,
     * the value becomes an empty string and the parameter name stays in the URL.
     */
    private static String getUrlEncodedDate(DateTime date) {
        try {
            return URLEncoder.encode(Iso8601UtcDateTypeAdapter.formatUtc(date), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
