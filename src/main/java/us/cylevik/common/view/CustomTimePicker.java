/*
 * Time picker whose minute column steps by minuteInterval, which is 5 unless set in XML.
 * setupPickers replaces the framework minute NumberPicker's range and labels, so the picker's
 * minute value becomes a step index. setCompatMinute divides a minute into an index and
 * getDisplayedMinute multiplies it back. Hour access goes through getHour and setHour because
 * useNativeApi is fixed to true. The constructor reads the interval and start hour, then calls
 * setupPickers, which resets the minute to its first step.
 */
package us.cylevik.common.view;

import com.teltanix.driver.R;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.core.content.ContextCompat;


import java.text.DecimalFormat;

import us.cylevik.client.util.TaggedLogger;

/**
 * TimePicker with a configurable minute interval and API-level compatible accessors.
 */
public class CustomTimePicker extends TimePicker
{
private static final DecimalFormat TWO_DIGIT_FORMAT = new DecimalFormat("00");
private static final boolean useNativeApi = true;
private NumberPicker amPmPicker;
private final int inputId;
private NumberPicker hourPicker;
private NumberPicker minutePicker;
private final int minuteInterval;
private final int themeColor;

public CustomTimePicker(Context context)
    {
    this(context, null);
    }

public CustomTimePicker(Context context, AttributeSet attrs)
    {
    super(context, attrs);
    inputId = Resources.getSystem().getIdentifier("numberpicker_input", "id", "android");
    themeColor = ContextCompat.getColor(context, R.color.theme);

    int minuteInterval = 5;

    if (attrs != null)
	{
	TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomTimePicker);
	if (array != null)
	    {
	    // A default of 5 gives 12 steps; the interval must be above 0 because setupPickers divides
	    // 60 by it.
	    minuteInterval = array.getInt(R.styleable.CustomTimePicker_minuteInterval, 5);
	    // The start hour is in 24-hour form, 10 when the attribute is absent, and is applied
	    // before the minute steps exist.
	    setCompatHour(array.getInt(R.styleable.CustomTimePicker_startHour24, 10));
	    array.recycle();
	    }
	}
    this.minuteInterval = minuteInterval;

    setupPickers();
    }

public int getCompatHour()
    {
    if (useNativeApi)
	{
	return getHour();
	}
    else
	{
	return getCurrentHour();
	}
    }

/**
 * Once setupPickers has run, this minute value is a step index rather than a clock minute.
 */
public int getCompatMinuteIndex()
    {
    if (useNativeApi)
	{
	return getMinute();
	}
    else
	{
	return getCurrentMinute();
	}
    }

public int getDisplayedMinute()
    {
    if (minutePicker != null)
	{
	// For example, index 7 with a 5-minute interval returns 35; without a minute picker the raw
	// minute is returned.
	return minutePicker.getValue() * minuteInterval;
	}
    return getCompatMinuteIndex();
    }

/**
 * Set the hour, including the AM PM setting.
 */
public void setCompatHour(int hour)
    {
    if (useNativeApi)
	{
	setHour(hour);
	}
    else
	{
	setCurrentHour(hour);
	}
    }

/**
 * Set the current minute.
 */
public void setCompatMinute(int minute)
    {
    TaggedLogger.logTrace("setCompatMinute: " + minute);
    // Integer division already drops the remainder, so Math.round changes nothing: 37 with
    // interval 5 gives index 7, shown as 35, and 59 gives 11, shown as 55.
    int adjusted = Math.round(minute / minuteInterval);
    TaggedLogger.logTrace("Rounded minute: " + adjusted);
    if (useNativeApi)
	{
	setMinute(adjusted);
	}
    else
	{
	setCurrentMinute(adjusted);
	}
    TaggedLogger.logTrace("getCompatMinuteIndex: " + getCompatMinuteIndex());
    }

public void setToAm(boolean isAm)
    {
    // Index 0 is AM and 1 is PM in the amPm picker, which setupPickers must have found.
    int amPmIndex = 0;
    if (!isAm)
	{
	amPmIndex = 1;
	}
    amPmPicker.setValue(amPmIndex);

    // Shifts the 24-hour value into the chosen half, e.g. 15 with AM becomes 3 and 9 with PM
    // becomes 21.
    int hour = getCompatHour();
    if (isAm && hour >= 12)
	{
	setCompatHour(hour - 12);
	}
    else if (!isAm && hour < 12)
	{
	setCompatHour(hour + 12);
	}
    }

/**
 * Setup the view.
 */
private void setupPickers()
    {
    // Builds labels 00, 05 … 55 for interval 5; an interval that doesn't divide 60, such as 7,
    // gives 8 steps ending at 49.
    int numValues = 60 / minuteInterval;
    String[] valuesToBeDisplayed = new String[numValues];
    for (int i = 0; i < numValues; i++)
	{
	valuesToBeDisplayed[i] = TWO_DIGIT_FORMAT.format(minuteInterval * i);
	}

    // Pickers are found by framework id names, and any that are absent or not NumberPickers stay
    // null.
    int hourId = Resources.getSystem().getIdentifier("hour", "id", "android");
    View hourView = findViewById(hourId);
    if (hourView instanceof NumberPicker)
	{
	hourPicker = (NumberPicker) hourView;
	}

    int minuteId = Resources.getSystem().getIdentifier("minute", "id", "android");
    View minuteView = findViewById(minuteId);
    if (minuteView instanceof NumberPicker)
	{
	minutePicker = (NumberPicker) minuteView;
	minutePicker.setMinValue(0);
	// The range 0 to numValues-1 matches the label array length that setDisplayedValues receives.
	minutePicker.setMaxValue(numValues - 1);
	minutePicker.setDisplayedValues(valuesToBeDisplayed);
	minutePicker.setOnLongPressUpdateInterval(100L);
	}

    int amPmId = Resources.getSystem().getIdentifier("amPm", "id", "android");
    View amPmView = findViewById(amPmId);
    if (amPmView instanceof NumberPicker)
	{
	amPmPicker = (NumberPicker) amPmView;
	}

    // Starts on the 00 step once the range has changed.
    setCompatMinute(0);
    }

private void setNumberPickerTextColor(NumberPicker picker)
    {
    TaggedLogger.logTrace("setNumberPickerTextColor");
    ((TextView) picker.findViewById(inputId)).setTextColor(themeColor);
    }
}
