/*
 * A dialog whose layout holds a view with id progress_bar, which a ValueAnimator turns through 0
 * to 360 degrees without end while the dialog is shown. The constructors chain down to one that
 * stores the activity and mode, then setupView inflates the layout and builds the animator. show
 * registers listeners and starts the animator. dismiss strips the update listener, stops the
 * animator and sets it to null. Because of that null, each show after a dismiss runs setupView
 * again and inflates a fresh layout.
 */
package com.braderen.baselib.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.braderen.words.R;

/**
 * Dialog showing a rotating loading indicator.
 */
public class LoadingDialog extends Dialog {

    /**
     * Only MODE_TEXT lets setMessage change the text; any other mode value makes it return at
     * once.
     */
    public static final int MODE_TEXT = 0;
    public static final int MODE_PROGRESS = 1;

    private ValueAnimator animator;
    /**
     * setMessage writes to this view only while it is non-null.
     */
    public TextView messageView;
    public ImageView imageView;
    public ProgressBar progressBar;
    private int mode;
    private Activity activity;
    private View contentView;
    public LoadingDialog(@NonNull Activity activity) {
        this(activity, MODE_TEXT);
    }

    public LoadingDialog(@NonNull Activity activity, int mode) {
        this(activity, mode, R.style.dialog);
    }

    public LoadingDialog(@NonNull Activity activity, int mode, @StyleRes int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
        this.mode = mode;
        setupView();
    }

    private void setupView() {
        // Inflated without a parent, so the root's own layout params are dropped; the next line
        // supplies MATCH_PARENT for both sides instead.
        contentView = LayoutInflater.from(activity).inflate(R.layout.layout_loading_dialog_circle, null);
        setContentView(contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Held final so the update listener below can rotate this same view on every animation
        // frame.
        final View spinner = contentView.findViewById(R.id.progress_bar);

        // Endless linear rotation of the spinner, one turn every 800 ms
        animator = ValueAnimator.ofFloat(0.0f, 360.0f);
        animator.setDuration(800);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();

                spinner.setRotation(value);
            }
        });
    }

    public void setMessage(String msg) {
        if (mode != MODE_TEXT) {
            return;
        }
        if (messageView == null) {
            return;
        }
        messageView.setText(msg);
    }

    @Override
    public void dismiss() {
        super.dismiss();

        if (animator != null) {
            animator.removeAllUpdateListeners();
        }
        if (animator != null && animator.isStarted()) {
            animator.cancel();
            animator.end();
        }
        // Setting animator to null is what makes the next show rebuild the view and animator
        // through setupView.
        animator = null;
        setOnCancelListener(null);
        setOnDismissListener(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A touch outside the dialog window does not cancel the dialog.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        super.show();
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {}
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Null-checked because the overridden dismiss sets animator to null.
                if (animator != null) {
                    if (animator.isRunning()) {
                        animator.cancel();
                    }
                }
            }
        });

        // For example, show, dismiss, show: the second show finds animator null, inflates the
        // layout again and builds a new animator before starting it.
        if (animator == null) {
            setupView();
        }
        animator.start();
    }
}
