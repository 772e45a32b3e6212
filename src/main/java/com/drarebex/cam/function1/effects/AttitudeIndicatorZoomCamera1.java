/*
 * Draws a horizon from the public pitch and roll fields. Each onDraw paints the scene into an
 * offscreen frame bitmap and then shows that bitmap through an oval mask, so only the oval region
 * reaches the screen. Both bitmaps are sized to the view and rebuilt lazily after onSizeChanged
 * clears them. Pitch and roll are read when drawing, so a changed value shows at the next draw.
 */
package com.drarebex.cam.function1.effects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

public class AttitudeIndicatorZoomCamera1 extends View {
    public static final int COLOR_RED = Color.parseColor("#ff5a5a");
    public static final int COLOR_SHADOW = Color.parseColor("#BC000000");
    public static final int COLOR_BEIGE = Color.parseColor("#E8D4BB");

    public int width;
    public int height;
    /**
     * Roll is in degrees as Canvas.rotate takes it, and a pitch of 90 shifts the scene by a full
     * view height.
     */
    public float pitch = 0.0f;
    public float roll = 0.0f;
    public final Paint backgroundPaint;
    public final Paint linePaint;
    public final Paint crossPaint;
    public final Paint bitmapPaint = new Paint();
    public final PorterDuffXfermode srcInXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    public Bitmap frameBitmap;
    public Bitmap maskBitmap;
    public Canvas frameCanvas;


    public AttitudeIndicatorZoomCamera1(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Both bitmaps are drawn at their own size at 0,0, so filtering adds nothing.
        bitmapPaint.setFilterBitmap(false);

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(COLOR_SHADOW);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(3f);

        crossPaint = new Paint();
        crossPaint.setAntiAlias(true);
        crossPaint.setColor(Color.WHITE);
        crossPaint.setStrokeWidth(3f);
        // Half alpha lets the dark background show through the V-shaped marks.
        crossPaint.setAlpha(128);

        Paint borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(COLOR_BEIGE);
        borderPaint.setStrokeWidth(5f);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public float getPitch() {
        return pitch;
    }

    public float getRoll() {
        return roll;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // Both bitmaps are made again at the new size on the next draw.
        frameBitmap = null;
        maskBitmap = null;
    }


    @Override
    public final void onDraw(Canvas canvas) {
        // Created on the first draw after each size change, when width and height are known. Both
        // must be non-zero or createBitmap fails.
        if (frameBitmap == null) {
            frameBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            frameCanvas = new Canvas(frameBitmap);
        }

        // Drawing goes to frameCanvas rather than the view canvas, so the oval mask can be applied
        // to the whole frame afterwards.
        final Canvas c = this.frameCanvas;
        final int cx = width / 2;
        final int cy = height / 2;
        final int lineLength = width / 12;

        // Red wipes the previous frame and remains visible above the horizon.
        c.drawColor(COLOR_RED);

        // Background
        c.save();
        c.rotate(roll, cx, cy);
        // The shift comes after the rotation, so it moves along the tilted axis; pitch 45 with
        // height 600 moves the horizon 300 pixels down that axis.
        c.translate(0, (pitch / 90) * height);
        // The dark rectangle starts at the horizon line and reaches a full width past each side
        // and twice the height down, so it still covers the lower area when the scene is tilted.
        c.drawRect(-width, cy, width * 2, height * 2, backgroundPaint);


        // Pitch indicator
        final int pitchIndicatorRange = height / 12;


        // Draw in the center
        c.drawLine(-width, cy, width * 2, cy, linePaint);


        final int marker = width / 8;
        int pitchIndicatorOffset;

        for (int i = 1; i <= 4; i++) {

            pitchIndicatorOffset = marker * i;
        }
        // A width of 1200 gives lineLength 100 and 350-pixel arms, drawn at 45 degrees downward
        // from the center to form a V below the horizon.
        final float crossLineLength = lineLength * 3.5f;
        c.drawLine(cx, cy, cx - crossLineLength, cy + crossLineLength, crossPaint);
        c.drawLine(cx, cy, cx + crossLineLength, cy + crossLineLength, crossPaint);
        // Undoing the rotation and shift here keeps them from piling up on frameCanvas across
        // draws.
        c.restore();


        final RectF oval = new RectF((cx - (width / 6)), (cy - (height / 6)), (cx + (width / 6)), (cy + (height / 6)));
        final int clipRadius = width / 6;
        // The mask is built once per size: an opaque oval filling the view on a transparent
        // background.
        if (maskBitmap == null) {
            maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            final Canvas mcanvas = new Canvas(maskBitmap);

            mcanvas.drawColor(0);

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // Under SRC_IN only the mask's alpha matters, so its red color never appears.
            paint.setColor(0xffff0000);
            mcanvas.drawOval(new RectF(0, 0, width, height), paint);
        }

        int sc;
        // The layer isolates the blend so SRC_IN works against the mask alone, not against what is
        // already on the view; before API 26 the overload with save flags is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            sc = canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);
        } else {
            sc = canvas.saveLayer(0, 0, width, height, null);
        }

        // Draw the frame through the oval mask using SRC_IN blending
        canvas.drawBitmap(maskBitmap, 0, 0, bitmapPaint);
        // With SRC_IN the frame keeps only the pixels where the mask is opaque, which clips it to
        // the oval.
        bitmapPaint.setXfermode(srcInXfermode);
        canvas.drawBitmap(frameBitmap, 0, 0, bitmapPaint);
        // Clearing the mode lets the mask draw normally on the next frame.
        bitmapPaint.setXfermode(null);
        // restoreToCount composites the masked layer onto the view canvas.
        canvas.restoreToCount(sc);
    }
}
