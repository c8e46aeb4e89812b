/*
 * Builds a horizontal title bar entirely in code: a 48 dp back button showing a drawn chevron, an
 * optional 24 dp icon and a single-line white 18 sp title. setmTitleDrawer only stores the title
 * and icon resource, and nothing changes on screen until refreshView copies them into the views,
 * so callers must call it after every change. The back button carries the fixed id R.id.ba so that
 * it can be found from outside, and its click listener and enabled state are set separately.
 */
package com.talreto.jacob.layout_pro;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jacob.fine.cleaner.R;

/**
 * Title bar built in code: a back arrow (id {@code R.id.ba}), an icon and a title text.
 * The title and icon are stored by {@link #setmTitleDrawer} and shown by {@link #refreshView()}.
 */
public class TitleBarView extends LinearLayout {

    private final ImageView backImage;
    private final ImageView iconImage;
    private final TextView titleText;
    /**
     * Pending title and icon resource, written by setmTitleDrawer and read only by refreshView.
     */
    private String title;
    private int drawableRes;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        // 12 dp of padding on each side of the 48 dp back button leaves a 24 dp area for the
        // chevron drawable.
        int pad = (int) (12 * density);

        backImage = new ImageView(context);
        // This id is what lets code outside the class look up the back view with findViewById,
        // even though the view is created here.
        backImage.setId(R.id.ba);
        backImage.setContentDescription("Back");
        // The stroke is 2 dp in pixels; the drawable sizes the chevron itself from its bounds.
        backImage.setImageDrawable(new BackArrowDrawable(2 * density));
        backImage.setPadding(pad, pad, pad, pad);
        addView(backImage, new LayoutParams((int) (48 * density), (int) (48 * density)));

        iconImage = new ImageView(context);
        // Stays hidden until refreshView receives a non-zero resource, so an unset icon takes no
        // room.
        iconImage.setVisibility(GONE);
        LayoutParams iconParams = new LayoutParams((int) (24 * density), (int) (24 * density));
        // The 8 dp gap separates icon and title only while the icon is visible, because
        // LinearLayout skips GONE children and their margins.
        iconParams.rightMargin = (int) (8 * density);
        addView(iconImage, iconParams);

        titleText = new TextView(context);
        titleText.setTextColor(0xFFFFFFFF);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleText.setSingleLine(true);
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Stores the title and the icon resource (0 for none); {@link #refreshView()} shows them. */
    public void setmTitleDrawer(String title, int drawableRes) {
        this.title = title;
        this.drawableRes = drawableRes;
    }

    /** Sets the listener of the back image; it receives the back view (id {@code R.id.ba}). */
    public void setmBackImageOnClickListener(View.OnClickListener listener) {
        backImage.setOnClickListener(listener);
    }

    /** Shows the title and icon stored by {@link #setmTitleDrawer}. */
    public void refreshView() {
        titleText.setText(title);
        // A resource of 0 means no icon, so the view is hidden instead of loading a resource.
        if (drawableRes != 0) {
            iconImage.setImageResource(drawableRes);
            iconImage.setVisibility(VISIBLE);
        } else {
            iconImage.setVisibility(GONE);
        }
    }

    /** Enables or disables clicks on the back image (it is dimmed while disabled). */
    public void setmBackImageClickable(boolean clickable) {
        backImage.setClickable(clickable);
        // Clickable, enabled and alpha are always changed together, so the dimmed state and the
        // refusal of presses cannot drift apart.
        backImage.setEnabled(clickable);
        backImage.setAlpha(clickable ? 1f : 0.5f);
    }

    /** A white "<" chevron drawn with a path. */
    private static class BackArrowDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        BackArrowDrawable(float strokeWidth) {
            paint.setColor(0xFFFFFFFF);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float cx = b.exactCenterX();
            float cy = b.exactCenterY();
            // Each half of the chevron is a third of the smaller bound tall. In a 24 dp square h
            // is 8 dp, so the stroke runs from 4 dp right and 8 dp above centre, to 4 dp left of
            // centre, to 4 dp right and 8 dp below.
            float h = Math.min(b.width(), b.height()) / 3f;
            // The path object is shared between draws, so it is reset before being rebuilt.
            path.reset();
            path.moveTo(cx + h / 2, cy - h);
            path.lineTo(cx - h / 2, cy);
            path.lineTo(cx + h / 2, cy + h);
            canvas.drawPath(path, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            // Alpha and colour filter go straight to the paint and take effect at the next draw.
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Only the stroke pixels are painted, so the drawable always reports itself as
            // translucent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
