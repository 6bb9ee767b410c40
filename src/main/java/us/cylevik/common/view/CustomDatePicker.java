/*
 * Date picker whose header, day selector and year views can be hidden from XML attributes or by
 * direct calls. The views are found by looking up framework ids by name at runtime and are
 * switched between GONE and VISIBLE. When a named view is not found in the current picker layout,
 * the call changes nothing. The one-argument constructor applies no attributes, so everything
 * stays visible.
 */
package us.cylevik.common.view;

import com.teltanix.driver.R;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.DatePicker;


import us.cylevik.client.util.TaggedLogger;

public class CustomDatePicker extends DatePicker
{
public CustomDatePicker(Context context)
    {
    super(context);
    }

public CustomDatePicker(Context context, AttributeSet attrs)
    {
    super(context, attrs);
    applyAttributes(attrs);
    }

public CustomDatePicker(Context context, AttributeSet attrs, int defStyleAttr)
    {
    super(context, attrs, defStyleAttr);
    applyAttributes(attrs);
    }

private void applyAttributes(AttributeSet attrs)
    {
    if (attrs == null)
	{
	return;
	}
    final TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.CustomDatePicker);
    if (array != null)
	{
	// A true hideHeader attribute hides the header and day selector, and a true hideYear hides the
	// year; both default to false, leaving the views visible.
	boolean showHeader = array.getBoolean(R.styleable.CustomDatePicker_hideHeader, false);
	setHeaderHidden(showHeader);

	boolean showYear = array.getBoolean(R.styleable.CustomDatePicker_hideYear, false);
	setYearHidden(showYear);
	array.recycle();
	}
    }

public void setHeaderHidden(boolean hideHeader)
    {
    TaggedLogger.logTrace("hideHeader: " + hideHeader);
    TaggedLogger.logTrace("hideHeader on Lollipop and above");
    // Framework ids are resolved by name at runtime, and a null lookup result is skipped rather
    // than changed.
    final int headerResId = Resources
	    .getSystem().getIdentifier("date_picker_header", "id", "android");
    View headerView = findViewById(headerResId);
    TaggedLogger.logTrace("header view: " + headerView);
    if (headerView != null)
	{
	headerView.setVisibility(hideHeader ? View.GONE : View.VISIBLE);
	}
    // The day selector layout follows the same flag as the header.
    final int dayResId = Resources
	    .getSystem().getIdentifier("day_picker_selector_layout", "id", "android");
    final View dayView = findViewById(dayResId);
    TaggedLogger.logTrace("day view: " + dayView);
    if (dayView != null)
	{
	dayView.setVisibility(hideHeader ? View.GONE : View.VISIBLE);
	}
    }

public void setYearHidden(boolean hideYear)
    {
    // Same runtime id lookup, for the year view.
    final int yearWidgetId = Resources
	    .getSystem().getIdentifier("year", "id", "android");
    View yearWidget = findViewById(yearWidgetId);
    if (yearWidget != null)
	{
	yearWidget.setVisibility(hideYear ? View.GONE : View.VISIBLE);
	}
    }
}
