package com.gallevo.sdk.detection;

import com.gallevo.sdk.utilities.RecentBuffer;

/**
 * Estimate gravity from accelerometer data in android coordinate system.
 * Note: The input data should be android accelerometer data
 */
public class GravityFilter {

    /**
     * Coefficients of a symmetric 29-tap low-pass FIR filter.
     */
    private static final float SMOOTHING_WEIGHTS[] = new float[]{
            -0.005104F, -0.0064924F, -0.0089983F, -0.0104089F,
            -0.0096150F, -0.0055349F, 0.0026414F, 0.0152066F,
            0.0317737F, 0.0512001F, 0.0717052F, 0.0910687F,
            0.1069919F, 0.1174646F, 0.1211156F, 0.1174646F,
            0.1069919F, 0.0910687F, 0.0717052F, 0.0512001F,
            0.0317737F, 0.0152066F, 0.0026414F, -0.0055349F,
            -0.0096150F, -0.0104089F, -0.0089983F, -0.0064924F,
            -0.0051040F,
    };

    /**
     * Only indices 0 to 14 are read in filter(). Edits to the weights must keep them symmetric, or
     * the upper half has no effect.
     */
    private static final int NUMBER_OF_TAPS = SMOOTHING_WEIGHTS.length; // The taps will be symmetric. so the coefficients array will have 28+1 elements.
    private static final float MAX_APPROVED_TIME_GAP = 5000; // Maximum time gap from previous input measurement to be allowed for processing.
                                                             // If this is longer than this threshold, we consider the input stream as reset
                                                             // and start from scratch. Einheit: milliseconds [ms]
    private static final float TO_M_PER_SEC_SQ = 9.80665f; // conversion front g to m/s^2
    private long lastTimestamp; // [ms] timestamp of the last processed input measurement. -1 before first measurement
    private RecentBuffer<Float> xWindow;
    private RecentBuffer<Float> yWindow;
    private RecentBuffer<Float> zWindow;

    public GravityFilter(){
        lastTimestamp = -1;
        resetWindows();
    }

    private void resetWindows(){
        // Each axis keeps a window with capacity NUMBER_OF_TAPS (29).
        xWindow = new RecentBuffer<>(NUMBER_OF_TAPS, Float.class);
        yWindow = new RecentBuffer<>(NUMBER_OF_TAPS, Float.class);
        zWindow = new RecentBuffer<>(NUMBER_OF_TAPS, Float.class);
    }

    /**
     * Filter the next accelerometer measurement
     * @param accelerometr_measurment The next acceleration measurement in SensorEvent.values format,
     *                                i.e. in the android device coordinate system and in m/s^2.
     * @param android_timestamp Android timestamp for the sampled accelerometer measurement
     * @return The smoothed acceleration estimate at center of the window
     */
    public float[] filter(float[] accelerometr_measurment, long android_timestamp){
        // A gap over 5000 ms drops every buffered sample, so the next 29 valid samples are needed
        // before output resumes. This runs before the length check below.
        if( lastTimestamp != -1 && android_timestamp - lastTimestamp > MAX_APPROVED_TIME_GAP ) // if there is a big sampling gap
            resetWindows(); //start from scratch.

        float x; // x of condensed output measurement
        float y; // y of condensed output measurement
        float z; // z of condensed output measurement
        float length; // 2-norm of the condensed output measurement

        // Since this filter is convolution, it is first input measurement to
        // appear and last out of the window.
        if (accelerometr_measurment.length == 3) {
            xWindow.add(accelerometr_measurment[0]);
            yWindow.add(accelerometr_measurment[1]);
            zWindow.add(accelerometr_measurment[2]);
            lastTimestamp = android_timestamp;

            // no output estimate if the window is not filled. This restriction is from the filter.
            if(xWindow.getItems().size() < NUMBER_OF_TAPS)
                return null;

            // With 29 taps this is 14. The loop pairs window index k with 28-k, so 15
            // multiplications per axis replace 29.
            int nonZeroTaps = (NUMBER_OF_TAPS-1)/2;  // index of the center tap; the taps on either side of it are symmetric
            // apply taps
            x=0;
            y=0;
            z=0;
            for(int non_zero_tap_idx = 0 ; non_zero_tap_idx <= nonZeroTaps ; non_zero_tap_idx++ ){
                int symmetric_ref_idx = NUMBER_OF_TAPS-non_zero_tap_idx-1; // index of the symmetric partner tap
                float tap = SMOOTHING_WEIGHTS[non_zero_tap_idx];
                // Only the center index 14 is its own partner, so it is added once instead of
                // twice.
                if(non_zero_tap_idx == symmetric_ref_idx) {
                    x += xWindow.getItems().get(non_zero_tap_idx) * tap;
                    y += yWindow.getItems().get(non_zero_tap_idx) * tap;
                    z += zWindow.getItems().get(non_zero_tap_idx) * tap;
                }else {
                    x += (xWindow.getItems().get(non_zero_tap_idx) + xWindow.getItems().get(symmetric_ref_idx)) * tap;
                    y += (yWindow.getItems().get(non_zero_tap_idx) + yWindow.getItems().get(symmetric_ref_idx)) * tap;
                    z += (zWindow.getItems().get(non_zero_tap_idx) + zWindow.getItems().get(symmetric_ref_idx)) * tap;
                }
            }
            // If all three sums are zero, length is 0 and the division below yields NaN
            // components.
            length = (float) Math.sqrt(x * x + y * y + z * z);  // 2-norm of the condensed gravity vector


            // Output is the unit direction scaled by 9.80665, so its magnitude is always one g
            // whatever the input magnitude.
            return new float[]{(x * TO_M_PER_SEC_SQ) / length, (y * TO_M_PER_SEC_SQ) / length , (z * TO_M_PER_SEC_SQ) / length};
        }else{
            return null;
        }
    }
}
