package us.cylevik.client.data;

/**
 * The minutes before a trip's planned start in which the driver may check in.
 */
public class CheckinWindow {
    private Integer minimumMinutes;
    private Integer maximumMinutes;

    public CheckinWindow(Integer minimumMinutes, Integer maximumMinutes) {
        this.minimumMinutes = minimumMinutes;
        this.maximumMinutes = maximumMinutes;
    }

    public Integer getMinimumMinutes() {
        return minimumMinutes;
    }

    public Integer getMaximumMinutes() {
        return maximumMinutes;
    }

    /**
     * The window used when the driver's region gives none: 60 to 90 minutes before the start.
     */
    public static CheckinWindow defaultWindow() {
        return new CheckinWindow(60, 90);
    }
}
