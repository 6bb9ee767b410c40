/*
 * Lazily creates one progress dialog per activity and shows or hides it on request. A paused flag
 * is set in onPause and cleared in onPostResume, and a hide request is skipped while it is set.
 */
package us.cylevik.common.activity;

import android.app.ProgressDialog;

import app.assets.ViewHelper;

/**
 * An activity that displays a progress dialog.
 */
@Deprecated
public abstract class BaseProgressActivity extends BaseHsdActivity
{
protected ProgressDialog progressDialog;
protected boolean paused;

@Override
protected void onPause()
    {
    paused = true;
    super.onPause();
    }

@Override
protected void onPostResume()
    {
    super.onPostResume();
    paused = false;
    }

public void showProgressDialog(final boolean show, final boolean cancelable, final Integer messageResId)
    {
    if (progressDialog == null)
	{
	// The first call fixes the cancelable flag and message, and later calls reuse this dialog and
	// ignore both arguments.
	progressDialog = ViewHelper.createProgressDialog(BaseProgressActivity.this, cancelable, messageResId);
	}
    if (show)
	{
	progressDialog.show();
	}
    else if (progressDialog.isShowing() && !paused)
	{
	progressDialog.dismiss();
	}
    }

public void setProgressShown(final boolean shown)
    {
    showProgressDialog(shown, false, null);
    }
}
