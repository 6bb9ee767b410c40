package us.cylevik.client.response.marketplace;

/**
 * How many listings the search filters left out, by distance and by time.
 */
public class ListMetaData {
    private Integer total;
    private Integer filteredByDistance;
    private Integer filteredByTime;

    public Integer getTotal() {
        return total;
    }

    public Integer getFilteredByDistance() {
        return filteredByDistance;
    }

    public Integer getFilteredByTime() {
        return filteredByTime;
    }
}
