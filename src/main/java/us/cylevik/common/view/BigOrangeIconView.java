/*
 * Inflates one of two icon layouts into this frame and optionally sets its center icon from XML
 * attributes. Without attributes, or when styled attributes can't be obtained, the default layout
 * is inflated and no icon is set. A sizeType of 1 selects the large layout, while 0 or any other
 * value keeps the default.
 */
package us.cylevik.common.view;

import com.teltanix.driver.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.resources.ViewIds;

import us.cylevik.client.util.TaggedLogger;

@Deprecated
public class BigOrangeIconView extends FrameLayout
{
public BigOrangeIconView(Context context)
    {
    super(context);
    initView(context, null);
    }

public BigOrangeIconView(Context context, AttributeSet attrs)
    {
    super(context, attrs);
    initView(context, attrs);
    }

/**
 * Setup the view.
 */
private void initView(Context context, AttributeSet attrs)
    {
    int viewLayoutId = R.layout.view_big_orange_icon;
    // Early returns inflate the default layout so the view is never left empty.
    if (attrs == null)
	{
	LayoutInflater.from(context).inflate(viewLayoutId, this, true);
	return;
	}
    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BigOrangeIconView);
    if (array == null)
	{
	LayoutInflater.from(context).inflate(viewLayoutId, this, true);
	return;
	}
    int viewType = array.getInt(R.styleable.BigOrangeIconView_sizeType, 0);
    TaggedLogger.logTrace("sizeType: " + viewType);
    switch (viewType)
	{
	case 1:
	    viewLayoutId = R.layout.view_big_orange_icon_large;
	    break;

	case 0:
	default:
	    // Do nothing.
	    break;
	}
    LayoutInflater.from(context).inflate(viewLayoutId, this, true);

    // Looked up only after inflation, because the image view lives inside the inflated layout.
    ImageView imageView = (ImageView) findViewById(ViewIds.BigOrangeIconImageView);
    Drawable icon = array.getDrawable(R.styleable.BigOrangeIconView_centerIcon);
    TaggedLogger.logTrace("src: " + icon);
    // A missing centerIcon attribute leaves whatever image the layout itself declares.
    if (icon != null)
	{
	imageView.setImageDrawable(icon);
	}

    // Recycled only on this path, after both attributes have been read.
    array.recycle();
    }
}
