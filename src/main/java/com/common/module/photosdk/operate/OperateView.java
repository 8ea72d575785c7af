package com.common.module.photosdk.operate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片文字操作画布：draws a background picture (the garment) filling the view, and on it the images
 * and texts added, in the order added. A touch selects the topmost item under the finger (a tapped
 * text is also reported to MyListener); dragging moves it, the scale handle resizes it, the rotate
 * handle turns it and the delete handle removes it. While an item is dragged its centre snaps to
 * the middle of the view, and OnViewCenterChangeListener hears when it lines up or leaves it.
 * While the finger is down the scroll view and pager around it are kept from taking the touch.
 */
public class OperateView extends View {

    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_SCALE = 2;
    private static final int MODE_ROTATE = 3;

    /**
     * Distance in dp within which a dragged centre snaps to the middle.
     */
    private static final float SNAP_DP = 6f;

    private final List<ImageObject> imgLists = new ArrayList<>();
    private final ScrollView scrollView;
    private final ViewPager viewPager;
    private Bitmap bgBmp;
    private final Rect bgSrc = new Rect();
    private final Rect bgDst = new Rect();
    private final Paint bgPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * snapDistance is in pixels; 6dp at density 3 is 18px.
     */
    private final float snapDistance;

    /**
     * When false, adding an item removes those already there.
     */
    private boolean multiAdd = true;
    private MyListener myListener;
    private OnViewCenterChangeListener centerChangeListener;

    private ImageObject current;
    private int mode = MODE_NONE;
    private float lastX;
    private float lastY;
    /**
     * Finger distance from the item centre, and the item scale, when a scale drag began.
     */
    private float startDistance;
    private float startScale;
    /**
     * Finger angle around the item centre, and the item rotation, when a rotate drag began.
     */
    private float startAngle;
    private float startRotation;
    private boolean verticalCentered;
    private boolean horizontalCentered;

    /**
     * scrollView and viewPager may be null when the view sits in neither.
     */
    public OperateView(Context context, ScrollView scrollView, ViewPager viewPager, Bitmap bgBmp) {
        super(context);
        this.scrollView = scrollView;
        this.viewPager = viewPager;
        this.bgBmp = bgBmp;
        float density = context.getResources().getDisplayMetrics().density;
        snapDistance = SNAP_DP * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        // This is white at alpha 0xB3, which is 179 of 255, about 70%.
        borderPaint.setColor(Color.parseColor("#B3FFFFFF"));
    }

    /**
     * Replaces the background picture; the items stay where they are.
     */
    public void setUpdata(Bitmap bitmap) {
        // A null or recycled bitmap leaves the background undrawn, as onDraw skips it.
        this.bgBmp = bitmap;
        invalidate();
    }

    public void setMultiAdd(boolean multiAdd) {
        this.multiAdd = multiAdd;
    }

    public void setOnListener(MyListener myListener) {
        this.myListener = myListener;
    }

    public void setOnViewCenterChangeListener(OnViewCenterChangeListener listener) {
        this.centerChangeListener = listener;
    }

    public void addImageItem(ImageObject imageObject) {
        addItem(imageObject);
    }

    public void addTextItem(TextObject textObject) {
        addItem(textObject);
    }

    /**
     * The new item goes on top and becomes the only one selected.
     */
    private void addItem(ImageObject item) {
        if (!multiAdd) {
            // In single mode, earlier items are removed, not just unselected.
            imgLists.clear();
        }
        for (ImageObject obj : imgLists) {
            obj.setSelected(false);
        }
        // Bounds are computed before the item is listed, so hit tests and the frame use its
        // current corners.
        item.computeBounds();
        item.setSelected(true);
        imgLists.add(item);
        current = item;
        invalidate();
    }

    /**
     * The images on the canvas, bottom first; texts are left out.
     */
    public List<ImageObject> getAllImageObject() {
        List<ImageObject> images = new ArrayList<>();
        for (ImageObject obj : imgLists) {
            // TextObject is itself an ImageObject, so texts have to be filtered out explicitly.
            if (!(obj instanceof TextObject)) {
                images.add(obj);
            }
        }
        return images;
    }

    /**
     * Unselects every item, so no frame or handles are drawn (as before saving the picture).
     */
    public void clearSelection() {
        for (ImageObject obj : imgLists) {
            obj.setSelected(false);
        }
        current = null;
        mode = MODE_NONE;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing a recycled bitmap throws, so such a bitmap is skipped.
        if (bgBmp != null && !bgBmp.isRecycled()) {
            bgSrc.set(0, 0, bgBmp.getWidth(), bgBmp.getHeight());
            // The picture is stretched to the whole view, and its aspect ratio is not kept.
            bgDst.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(bgBmp, bgSrc, bgDst, bgPaint);
        }
        for (ImageObject obj : imgLists) {
            obj.draw(canvas);
        }
        // A separate pass draws frames and handles above every item, so later items cannot cover
        // them.
        for (ImageObject obj : imgLists) {
            if (obj.isSelected()) {
                drawFrame(canvas, obj);
                obj.drawHandles(canvas);
            }
        }
    }

    /**
     * ImageObject names its corners by angle with y growing downwards, so going round the outline
     * is top-left, top-right, bottom-left, bottom-right (by its names).
     */
    private void drawFrame(Canvas canvas, ImageObject obj) {
        PointF tl = obj.getTopLeftCorner();
        PointF tr = obj.getTopRightCorner();
        PointF br = obj.getBottomRightCorner();
        PointF bl = obj.getBottomLeftCorner();
        canvas.drawLine(tl.x, tl.y, tr.x, tr.y, borderPaint);
        canvas.drawLine(tr.x, tr.y, bl.x, bl.y, borderPaint);
        canvas.drawLine(bl.x, bl.y, br.x, br.y, borderPaint);
        canvas.drawLine(br.x, br.y, tl.x, tl.y, borderPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!onDown(x, y)) {
                    // Returning false on ACTION_DOWN means the rest of this gesture is not
                    // delivered here.
                    return false;
                }
                // lastX and lastY are set only when a gesture starts on an item or handle.
                holdTouch(true);
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                onMove(x, y);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                // Ending a gesture clears both snap flags, so a listener that heard true now hears
                // false.
                setVerticalCentered(false);
                setHorizontalCentered(false);
                holdTouch(false);
                return true;
        }
        // Other actions, such as extra pointers, are consumed and ignored. Only the first
        // pointer's coordinates are used.
        return true;
    }

    /**
     * Returns false when the touch hit nothing, so the pager and scroll view can have it.
     */
    private boolean onDown(float x, float y) {
        // Handles are tested first and only on the selected item, so a handle outside the item's
        // outline still responds. Code 1 deletes, code 2 scales and code 3 rotates.
        if (current != null && current.isSelected() && current.deleteHandle != null) {
            if (current.hitHandle(x, y, 1)) {
                imgLists.remove(current);
                current = null;
                mode = MODE_NONE;
                invalidate();
                // The rest of the gesture is consumed, and onMove ignores it because current is
                // now null.
                return true;
            }
            if (current.hitHandle(x, y, 2)) {
                mode = MODE_SCALE;
                // The start values make later moves scale relative to the gesture start, not
                // cumulatively.
                startDistance = distanceFromCentre(current, x, y);
                startScale = current.getScale();
                return true;
            }
            if (current.hitHandle(x, y, 3)) {
                mode = MODE_ROTATE;
                startAngle = angleAroundCentre(current, x, y);
                startRotation = current.getRotation();
                return true;
            }
        }
        ImageObject hit = null;
        // The search runs from the end because the last-added item is drawn on top, so it wins the
        // hit.
        for (int i = imgLists.size() - 1; i >= 0; i--) {
            if (imgLists.get(i).containsPoint(x, y)) {
                hit = imgLists.get(i);
                break;
            }
        }
        for (ImageObject obj : imgLists) {
            obj.setSelected(obj == hit);
        }
        current = hit;
        invalidate();
        if (hit == null) {
            mode = MODE_NONE;
            // Tapping empty space also unselects everything.
            return false;
        }
        mode = MODE_DRAG;
        if (hit instanceof TextObject && myListener != null) {
            myListener.onTextClick((TextObject) hit);
        }
        return true;
    }

    private void onMove(float x, float y) {
        if (current == null) {
            return;
        }
        switch (mode) {
            case MODE_DRAG:
                // A fixed item can still be selected, scaled, rotated and deleted, but never
                // dragged.
                if (!current.fixed) {
                    // For example, a 3.7px move gives dx 3 and carries 0.7 to the next event.
                    // Negative moves also truncate toward zero.
                    int dx = (int) (x - lastX);
                    int dy = (int) (y - lastY);
                    // only whole pixels are moved; the rest carries over to the next move
                    lastX += dx;
                    lastY += dy;
                    current.translate(dx, dy);
                    // Snapping resets the centre on every move, so leaving the line takes a single
                    // move larger than snapDistance.
                    snapToCentre(current);
                    invalidate();
                }
                break;
            case MODE_SCALE:
                // startDistance is 0 when the press lands exactly on the centre. Scaling is
                // skipped then to avoid dividing by zero.
                if (startDistance > 0) {
                    // For example, a press 100px from the centre at scale 1, with the finger now
                    // 150px away, gives scale 1.5.
                    current.setScale(startScale * distanceFromCentre(current, x, y) / startDistance);
                    invalidate();
                }
                break;
            case MODE_ROTATE:
                // Crossing the ±180 seam of atan2 jumps by 360 degrees, which is the same turn.
                current.setRotation(startRotation + angleAroundCentre(current, x, y) - startAngle);
                invalidate();
                break;
        }
    }

    /**
     * A centre within SNAP_DP of the middle line is put on it.
     */
    private void snapToCentre(ImageObject obj) {
        // Integer division puts the middle of an odd width half a pixel to the left.
        int centreX = getWidth() / 2;
        int centreY = getHeight() / 2;
        boolean vertical = Math.abs(obj.getPosition().x - centreX) <= snapDistance;
        boolean horizontal = Math.abs(obj.getPosition().y - centreY) <= snapDistance;
        if (vertical) {
            // This writes into the item's own position point, so its corners must be recomputed
            // afterwards.
            obj.getPosition().x = centreX;
        }
        if (horizontal) {
            obj.getPosition().y = centreY;
        }
        if (vertical || horizontal) {
            obj.computeBounds();
        }
        // The listeners are told only when a flag actually changes.
        setVerticalCentered(vertical);
        setHorizontalCentered(horizontal);
    }

    private void setVerticalCentered(boolean centered) {
        if (verticalCentered != centered) {
            verticalCentered = centered;
            if (centerChangeListener != null) {
                centerChangeListener.onVerticalCenterChange(centered);
            }
        }
    }

    private void setHorizontalCentered(boolean centered) {
        if (horizontalCentered != centered) {
            horizontalCentered = centered;
            if (centerChangeListener != null) {
                centerChangeListener.onHorizontalCenterChange(centered);
            }
        }
    }

    private static float distanceFromCentre(ImageObject obj, float x, float y) {
        float dx = x - obj.getPosition().x;
        float dy = y - obj.getPosition().y;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Degrees, clockwise on screen, as Canvas.rotate turns.
     */
    private static float angleAroundCentre(ImageObject obj, float x, float y) {
        // The result lies between -180 and 180 degrees, measured from the positive x axis.
        return (float) Math.toDegrees(Math.atan2(y - obj.getPosition().y, x - obj.getPosition().x));
    }

    /**
     * While an item is being handled, the parents (and the given scroll view and pager) must not
     * take the touch over for their own scrolling.
     */
    private void holdTouch(boolean hold) {
        if (getParent() != null) {
            // This propagates up the whole parent chain. scrollView and viewPager are told
            // directly as well, in case they are not ancestors.
            getParent().requestDisallowInterceptTouchEvent(hold);
        }
        if (scrollView != null) {
            scrollView.requestDisallowInterceptTouchEvent(hold);
        }
        if (viewPager != null) {
            viewPager.requestDisallowInterceptTouchEvent(hold);
        }
    }

    /**
     * Told when a text item is touched.
     */
    public interface MyListener {
        void onTextClick(TextObject text);
    }

    /**
     * changed is true when the dragged item's centre comes onto the middle line (vertical: the
     * line down the middle, horizontal: the line across), false when it leaves it or is let go.
     */
    public interface OnViewCenterChangeListener {
        void onVerticalCenterChange(boolean changed);

        void onHorizontalCenterChange(boolean changed);
    }
}
