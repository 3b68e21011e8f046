package com.dorlarix.android.barcode;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.google.android.gms.vision.barcode.Barcode;

/**
 * Overlay graphic drawing one barcode's box and reporting its corner to a listener.
 */
public class BarcodeGraphic extends GraphicOverlay.Graphic {

    private static final int[] COLOR_CHOICES = {
            Color.BLUE,
            Color.CYAN,
            Color.GREEN,
    };
    /**
     * Static, so the index is shared by every graphic.
     */
    private static int mCurrentColorIndex;
    private Paint mRectPaint;
    private Paint mTextPaint;
    /**
     * Volatile because updates arrive from detection while draw runs on the UI thread.
     */
    private volatile Barcode mBarcode;
    private int mId;

    BarcodeGraphic(GraphicOverlay overlay) {
        super(overlay);

        mRectPaint = new Paint();
        mRectPaint.setStyle(Paint.Style.STROKE);
        mRectPaint.setStrokeWidth(4.0f);

        mTextPaint = new Paint();
        mTextPaint.setTextSize(36.0f);
    }


    public int getId() {
        return mId;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public Barcode getBarcode() {
        return mBarcode;
    }

    /**
     * Updates the barcode instance from the detection of the most recent frame. Invalidates the
     * overlay to trigger a redraw.
     */
    void updateItem(Barcode barcode) {
        // A null barcode makes the next draw a no-op.
        mBarcode = barcode;
        postInvalidate();
    }

    /**
     * Draws the bounding box of the barcode on the supplied canvas and reports its top-left
     * corner to the location listener.
     */
    @Override
    public void draw(Canvas canvas) {
        // Read once into a local so a concurrent update cannot change it mid-draw.
        Barcode barcode = mBarcode;
        if (barcode == null) {
            return;
        }

        // Draws the bounding box around the barcode.
        RectF rect = new RectF(barcode.getBoundingBox());
        // Box edges are mapped from frame coordinates to view coordinates before drawing and
        // reporting.
        rect.left = translateX(rect.left);
        rect.top = translateY(rect.top);
        rect.right = translateX(rect.right);
        rect.bottom = translateY(rect.bottom);
        canvas.drawRect(rect, mRectPaint);

        // The listener receives view coordinates of the top-left corner on every redraw.
        if (getBarcodeLocationListener() != null) {
            getBarcodeLocationListener().coordinateBarcode(rect.left, rect.top);
        }

    }

}
