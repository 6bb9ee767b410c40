/*
 * Swaps an action button for a progress strip and a success strip using short vertical
 * slide-and-fade animations. init inflates the layout, reads text, progress text and height from
 * XML, builds the button in code and inserts it beneath the other layouts. setProgressVisible and
 * showSuccess both go through animateTo, which records the new State, slides views by the view's
 * own height and changes visibility when the animation starts and ends. Clicks reach the Listener
 * after a 200 ms delay through a Handler.
 */
package us.cylevik.common.view;

import com.teltanix.driver.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.view.ViewPropertyAnimatorCompatSet;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import app.resources.DrawableIds;
import app.resources.ViewIds;

import app.assets.TypefaceProvider;

/**
 * View that contains a button and a progress for that button.
 */
public class ButtonWithProgressView extends FrameLayout implements View.OnClickListener
{
/**
 * Receives clicks on the action button; set through setListener, and only one listener is held at
 * a time.
 */
public interface Listener
    {
    void onActionClick(ButtonWithProgressView view);
    }

/**
 * The last state requested through animateTo; SUCCESS is reached only through showSuccess.
 */
public enum State
    {
	NO_PROGRESS, PROGRESS, SUCCESS
    }

/**
 * Created in init on the constructing thread's looper, and used to delay the click callback and
 * the success completion callback.
 */
private Handler handler;

private Button actionButton;
private View progressLayout, innerProgressLayout, successLayout;
private TextView startingProgressText, endingProgressText;
private ProgressBar progressBar;
private ImageView successImage;

/**
 * Null until the first animateTo call, so isProgressing returns false before any animation.
 */
private State state;

private RelativeLayout rootLayout;

private Listener actionListener;

/**
 * Pixel height from the buttonHeight attribute or setButtonHeight: -1 when the attribute is
 * absent, 0 when no attributes were given, and any value of 0 or less means the default dimension
 * is used.
 */
private int buttonHeight;
/**
 * -1 marks that the slide distance and start position are not yet measured; the first animateTo
 * replaces it with getHeight(), so the view must be laid out by then.
 */
private int progressHeight = -1;
/**
 * Y of the inner progress layout at first measurement; NO_PROGRESS moves the layout back here.
 */
private float startY;

public ButtonWithProgressView(final Context context)
    {
    super(context);
    init(context, null);
    }

public ButtonWithProgressView(final Context context, final AttributeSet attrs)
    {
    super(context, attrs);
    init(context, attrs);
    }

/**
 * Sets state immediately, then runs two 250 ms animators that move by progressHeight. For example,
 * with a 48 px view, PROGRESS drops the inner layout 48 px, fades it in while it slides up 48, and
 * slides the starting text up 48 while fading it out; NO_PROGRESS runs the reverse.
 */
@SuppressLint("RestrictedApi")
private void animateTo(final State newState, final Runnable endAction)
    {
    state = newState;
    ViewPropertyAnimatorCompatSet animatorSet = null;
    ViewPropertyAnimatorCompat progressAnimator = null;
    ViewPropertyAnimatorCompat innerProgressAnimator = null;

    if (progressHeight == -1)
	{
	progressHeight = getHeight();
	startY = innerProgressLayout.getY();
	}

    if (newState == State.PROGRESS)
	{
	// Starts the inner layout one view height lower and transparent so it rises into place.
	innerProgressLayout.setY(innerProgressLayout.getY() + progressHeight);
	innerProgressLayout.setAlpha(0f);

	innerProgressAnimator = ViewCompat.animate(innerProgressLayout).translationYBy(-progressHeight)
		.alpha(1f);

	progressAnimator = ViewCompat.animate(startingProgressText).translationYBy(-progressHeight)
		.alpha(0f);
	}
    else if (newState == State.NO_PROGRESS)
	{
	// Resets to the measured start so the outgoing slide begins from the resting position whatever
	// offsets earlier animations left.
	innerProgressLayout.setY(startY);
	innerProgressLayout.setAlpha(1f);

	innerProgressAnimator = ViewCompat.animate(innerProgressLayout).translationYBy(progressHeight)
		.alpha(0f);

	progressAnimator = ViewCompat.animate(startingProgressText).translationYBy(progressHeight)
		.alpha(1f);
	}
    else if (newState == State.SUCCESS)
	{
	// The success layout enters from below while the inner progress layout leaves upward, so the
	// states stack vertically.
	successLayout.setY(successLayout.getY() + progressHeight);
	successLayout.setAlpha(0f);

	innerProgressAnimator = ViewCompat.animate(innerProgressLayout).translationYBy(-progressHeight)
		.alpha(0f);

	progressAnimator = ViewCompat.animate(successLayout).translationYBy(-progressHeight).alpha(1f);
	}

    // Both animators share one duration and one listener, so the visibility changes line up with
    // the pair.
    animatorSet = new ViewPropertyAnimatorCompatSet();
    animatorSet.play(innerProgressAnimator);
    animatorSet.play(progressAnimator);

    animatorSet.setDuration(250L);
    animatorSet.setListener(new ViewPropertyAnimatorListenerAdapter()
	{

	@Override
	public void onAnimationEnd(final View view)
	    {
	    // Only leaving progress brings the button back; the inner layout is hidden and reset to
	    // startY at full alpha, ready for the next PROGRESS.
	    if (newState == State.NO_PROGRESS)
		{
		actionButton.setVisibility(View.VISIBLE);
		progressLayout.setVisibility(View.INVISIBLE);
		innerProgressLayout.setVisibility(View.INVISIBLE);
		innerProgressLayout.setY(startY);
		innerProgressLayout.setAlpha(1);
		}
	    if (endAction != null)
		{
		endAction.run();
		}
	    }

	@Override
	public void onAnimationStart(final View view)
	    {
	    // The button is hidden for NO_PROGRESS too, so the progress layout is seen sliding back
	    // before the end callback shows the button again.
	    if (newState == State.PROGRESS || newState == State.NO_PROGRESS)
		{
		actionButton.setVisibility(View.GONE);
		progressLayout.setVisibility(View.VISIBLE);
		innerProgressLayout.setVisibility(View.VISIBLE);
		successLayout.setVisibility(View.GONE);
		}
	    else if (newState == State.SUCCESS)
		{
		successLayout.setVisibility(View.VISIBLE);
		}
	    }
	});
    animatorSet.start();
    }

private void init(final Context context, final AttributeSet attrs)
    {
    handler = new Handler();

    LayoutInflater.from(context).inflate(R.layout.view_button_with_progress, this, true);

    rootLayout = (RelativeLayout) findViewById(ViewIds.ButtonWithProgressRootLayout);

    String text = null;
    String progressText = null;

    // Without attributes, text and progress text stay null and buttonHeight stays 0.
    if (attrs != null)
	{
	TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ButtonWithProgressView);
	if (array != null)
	    {
	    text = array.getString(R.styleable.ButtonWithProgressView_text);
	    progressText = array.getString(R.styleable.ButtonWithProgressView_progressText);
	    buttonHeight = array.getDimensionPixelSize(R.styleable.ButtonWithProgressView_buttonHeight, -1);
	    array.recycle();
	    }
	}
    progressLayout = findViewById(ViewIds.ButtonWithProgressProgressLayout);
    // Every overlay layout starts invisible, so only the button shows until the first animation.
    progressLayout.setVisibility(View.INVISIBLE);
    progressBar = (ProgressBar) progressLayout.findViewById(ViewIds.ButtonWithProgressProgressBar);
    startingProgressText = (TextView) progressLayout.findViewById(ViewIds.ButtonWithProgressStartingProgressTextView);
    startingProgressText.setTypeface(TypefaceProvider.getProximaNovaBold(getContext()));
    innerProgressLayout = progressLayout.findViewById(ViewIds.ButtonWithProgressInnerProgressLayout);
    innerProgressLayout.setVisibility(View.INVISIBLE);
    endingProgressText = (TextView) innerProgressLayout.findViewById(ViewIds.ButtonWithProgressEndingProgressTextView);
    endingProgressText.setTypeface(TypefaceProvider.getProximaNovaBold(getContext()));

    successLayout = findViewById(ViewIds.ButtonWithProgressSuccessLayout);
    successLayout.setVisibility(View.INVISIBLE);
    successImage = (ImageView) successLayout.findViewById(ViewIds.ButtonWithProgresSuccessImageView);

    // Attributes are read before this call because createButton sizes the button from
    // buttonHeight.
    actionButton = createButton(context);
    actionButton.setOnClickListener(ButtonWithProgressView.this);

    // Adds the button first, so the progress layouts show up during
    // animations.
    rootLayout.addView(actionButton, 0);

    // Set only after the button exists, because setText writes both the button and the starting
    // progress text.
    if (text != null)
	{
	setText(text);
	}
    if (progressText != null)
	{
	setProgressText(progressText);
	}

    // Has no effect when buttonHeight is 0 or -1.
    setButtonProgressLayoutHeight(buttonHeight);
    }

private void setButtonProgressLayoutHeight(final int height)
    {
    // Heights of 0 or less leave the inflated layout params untouched.
    if (height <= 0)
	{
	return;
	}
    ViewGroup.LayoutParams progressParams = progressLayout.getLayoutParams();
    ViewGroup.LayoutParams successParams = successLayout.getLayoutParams();
    if (progressParams != null)
	{
	progressParams.height = height;
	progressLayout.setLayoutParams(progressParams);
	}
    if (successParams != null)
	{
	successParams.height = height;
	successLayout.setLayoutParams(successParams);
	}
    }

protected Button createButton(final Context context)
    {
    // Built in code with the shared typeface, text size, color, background and elevation, centered
    // and full width.
    Button newButton = new Button(getContext());
    newButton.setTypeface(TypefaceProvider.getProximaNovaBold(context));
    newButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
	    getResources().getDimension(R.dimen.action_button_text_size));
    newButton.setTextColor(ContextCompat.getColor(context, R.color.action_button_text));
    newButton.setBackground(ContextCompat.getDrawable(context, DrawableIds.action_button_background));
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    // Falls back to the action_button_height dimension when buttonHeight is 0 or -1.
    int height = buttonHeight;
    if (height <= 0)
	{
	height = getResources().getDimensionPixelSize(R.dimen.action_button_height);
	}
    layoutParams.height = height;
    newButton.setLayoutParams(layoutParams);
    newButton.setElevation(getResources().getDimension(R.dimen.action_button_elevation));
    return newButton;
    }

public Button getButton()
    {
    return actionButton;
    }

public TextView getEndingProgressTextView()
    {
    return endingProgressText;
    }

public ProgressBar getProgressBar()
    {
    return progressBar;
    }

public TextView getStartingProgressTextView()
    {
    return startingProgressText;
    }

/**
 * @return The ImageView shown in the success layout.
 */
public ImageView getSuccessImageView()
    {
    return successImage;
    }

/**
 * True from the moment progress is requested, not only once its animation has finished.
 */
public boolean isProgressing()
    {
    return state == State.PROGRESS;
    }

@Override
public void onClick(final View view)
    {
    // Only the action button's own clicks count, and the listener field is read again when the
    // delayed callback runs 200 ms later.
    if (view == actionButton && actionListener != null)
	{
	handler.postDelayed(new Runnable()
	    {
	    @Override
	    public void run()
		{
		actionListener.onActionClick(ButtonWithProgressView.this);
		}
	    }, 200L);
	}
    }

public void setAllCaps(final boolean allCaps)
    {
    actionButton.setAllCaps(allCaps);
    }

/**
 * Colors the inner root layout rather than this frame.
 */
@Override
public void setBackgroundColor(final int color)
    {
    rootLayout.setBackgroundColor(color);
    }

public void setButtonBackground(final int drawableResId)
    {
    actionButton.setBackgroundResource(drawableResId);
    }

public void setButtonEnabled(final boolean enabled)
    {
    getButton().setEnabled(enabled);
    }

/**
 * Heights of 0 or less are ignored; otherwise the progress and success layouts are resized and the
 * button gets new centered params with that height.
 */
public void setButtonHeight(final int height)
    {
    if (height <= 0)
	{
	return;
	}
    buttonHeight = height;
    setButtonProgressLayoutHeight(buttonHeight);
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    layoutParams.height = buttonHeight;
    actionButton.setLayoutParams(layoutParams);
    }

public void setButtonTextColor(final int color)
    {
    actionButton.setTextColor(color);
    }

public void setListener(final Listener listener)
    {
    actionListener = listener;
    }

/**
 * An overload rather than an override of View.setPadding: pads the root layout equally on all four
 * sides.
 */
public void setPadding(final int size)
    {
    rootLayout.setPadding(size, size, size, size);
    }

/**
 * Set the background for the progress layout. This does not set the
 * background for the button.
 */
public void setProgressLayoutBackgroundDrawable(final Drawable drawable)
    {
    progressLayout.setBackground(drawable);
    // Success layout uses the progress layout's background.
    successLayout.setBackground(drawable);
    }

/**
 * Sets the text inside the inner progress layout, the one that slides in when progress starts.
 */
public void setProgressText(final int progressTextResId)
    {
    endingProgressText.setText(progressTextResId);
    }

public void setProgressText(final String text)
    {
    endingProgressText.setText(text);
    }

public void setProgressVisible(final boolean visible, final Runnable animationDoneRunnable)
    {
    // true maps to PROGRESS and false to NO_PROGRESS; the runnable runs when the animation ends.
    State newState = visible ? State.PROGRESS : State.NO_PROGRESS;
    animateTo(newState, animationDoneRunnable);
    }

public void setProgressVisible(final boolean visible)
    {
    setProgressVisible(visible, null);
    }

public void setText(final int textResId)
    {
    actionButton.setText(textResId);
    // The starting progress text mirrors the button label, so the label seems to slide away when
    // progress begins.
    startingProgressText.setText(textResId);
    }

public void setText(final String text)
    {
    actionButton.setText(text);
    startingProgressText.setText(text);
    }

/**
 * Sets the text size in the given unit.
 */
public void setTextSize(final int unit, final float size)
    {
    actionButton.setTextSize(unit, size);
    }

/**
 * Show a success status and execute onDone shortly after the animation has
 * finished.
 */
public void showSuccess(final Runnable onDone)
    {
    // onDone is posted 660 ms after the success animation ends, on the handler's thread.
    animateTo(State.SUCCESS, new Runnable()
	{
	@Override
	public void run()
	    {
	    handler.postDelayed(onDone, 660L);
	    }
	});
    }
}
