/*
 * Blocks the back press while an optional progress button is running, and adds helpers that set a
 * centered action bar title text view.
 */
package us.cylevik.common.activity;

import android.widget.TextView;

import app.assets.ActionBarUtils;

import us.cylevik.common.view.ButtonWithProgressView;

@Deprecated
public abstract class BaseToolbarActivity extends BaseProgressActivity
{
protected ButtonWithProgressView actionButton;

@Override
public void onBackPressed()
    {
    // Back proceeds when there is no button or it is not in the PROGRESS state; during progress
    // the press is ignored.
    if (actionButton == null || !actionButton.isProgressing())
	{
	super.onBackPressed();
	}
    }

protected TextView createStyledTextView(final int textResId, final int styleResId)
    {
    return ActionBarUtils.setCenteredTitle(BaseToolbarActivity.this, textResId, styleResId);
    }

protected TextView createTextView(int textResId)
    {
    return createStyledTextView(textResId, 0);
    }
}
