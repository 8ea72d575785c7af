package com.common.module.photosdk.operate;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片操作对象
 */
public class ImageObject {
    /**
     * 效果图片
     */
    public Bitmap bitmap;
    /**
     * 操作图片
     */
    public Bitmap scaleHandle, rotateHandle, deleteHandle;

    public float radius;
    /**
     * polar angle of the diagonal of the rectangle
     */
    public float angle;
    public boolean selected;
    public final int handleRadius = 50;
    public boolean visible;

    public boolean locked;
    /**
     * canvas operate position
     */
    public Point position = new Point();
    public float scale = 1.0f;
    /**
     * canvas operate rotation
     */
    public float rotation;

    public int color = Color.BLACK;

    public boolean editing = false;

    public boolean deleted = false;

    public boolean drawBorder = false;

    /** 图片固定，不能移动 */
    public boolean fixed = false;

    public boolean snap = false;

    public int alpha = 255;

    public Paint paint = new Paint();
    public boolean flipH, flipV;

    public Canvas canvas = null;

    public String label;
    public String tag;
    public String note;

    public int layer = 0;

    public int getWidth() {
        if (bitmap != null)
            return bitmap.getWidth();
        else
            return 0;
    }

    public int getHeight() {
        if (bitmap != null)
            return bitmap.getHeight();
        else
            return 0;
    }

    public ImageObject() {
        super();
    }

    public ImageObject(String label) {
        super();
    }

    /**
     * Copies the source into a new ARGB_8888 bitmap owned by this object, so drawing through
     * canvas never touches the caller's bitmap. With a null bitmap, position and the three handles
     * stay unset. radius and angle stay 0 until computeBounds runs.
     */
    public ImageObject(Bitmap bitmap, int x, int y, Bitmap scaleHandle,
                       Bitmap rotateHandle, Bitmap deleteHandle) {
        super();
        rotation = 0;
        visible = false;
        this.flipH = this.flipV = false;

        if (bitmap != null) {
            this.bitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

            canvas = new Canvas(this.bitmap);
            float px = 0, py = 0;
            canvas.drawBitmap(bitmap, px, py, paint);

            this.position.x = x;
            this.position.y = y;
            this.scaleHandle = scaleHandle;
            this.rotateHandle = rotateHandle;
            this.deleteHandle = deleteHandle;
            // Set after the copy, so the copy itself was drawn with a default Paint.
            paint.setColor(Color.WHITE);
            paint.setAntiAlias(true);
        }
    }

    public void setDrawBorder(boolean drawBorder) {
        this.drawBorder = drawBorder;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void refreshBounds(Point origin) {
        computeBounds();
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    /**
     * Any scale that makes either side shorter than 25 px is ignored; e.g. width 100 at 0.2 gives
     * 20, so scale stays as it was. With no bitmap the width is 0, so every call is ignored.
     */
    public void setScale(float scale) {
        // minimum size
        if (getWidth() * scale < 25)
            return;
        if (getHeight() * scale < 25)
            return;
        this.scale = scale;
        computeBounds();
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    /**
     * return true if point (x,y) is within the MovableImage. used when
     * selecting MovableImage by tapping
     */
    public boolean containsPoint(float x, float y) {
        final List<PointF> polygon = new ArrayList<PointF>();
        polygon.add(getBottomRightCorner());
        polygon.add(getBottomLeftCorner());
        polygon.add(getTopRightCorner());
        polygon.add(getTopLeftCorner());
        // Create the selection area
        final Lasso selectionArea = new Lasso(polygon);
        // perform hit test
        if (selectionArea.contains(x, y)) {
            return true;
        }
        return false;
    }

    /**
     * draw image and handle
     */
    public void draw(Canvas c) {
        // position is the centre: the canvas moves there, scales, rotates, then the bitmap is
        // drawn offset by half its size. Flipping comes after rotation, so it mirrors along the
        // image's own axes.
        int restoreTo = c.save();
        // translate and scale
        try {
            c.translate(position.x, position.y);
            c.scale(scale, scale);
            // rotate
            int restoreTo1 = c.save();
            c.rotate(rotation);
            int sx = this.flipH ? -1 : 1;
            int sy = this.flipV ? -1 : 1;
            c.scale(sx, sy);
            c.drawBitmap(bitmap, -getWidth() / 2, -getHeight()  / 2, paint);

            c.restoreToCount(restoreTo1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even after an exception, unwinding both saves so later drawing is not left
        // transformed.
        c.restoreToCount(restoreTo);
    }

    /**
     * draw image handle (delete, rotate, scale)
     */
    public void drawHandles(Canvas c) {
        // Each handle is centred on its corner; handles are only set by the bitmap constructor.
        PointF p0 = getBottomRightCorner();
        c.drawBitmap(deleteHandle, p0.x - deleteHandle.getWidth() / 2, p0.y
                - deleteHandle.getHeight() / 2, paint);
        PointF p1 = getTopRightCorner();
        c.drawBitmap(rotateHandle, p1.x - rotateHandle.getWidth() / 2, p1.y
                - rotateHandle.getHeight() / 2, paint);
        PointF p2 = getBottomLeftCorner();
        c.drawBitmap(scaleHandle, p2.x - scaleHandle.getWidth() / 2, p2.y
                - scaleHandle.getHeight() / 2, paint);
    }

    public String getTag() {
        return tag;
    }

    /**
     * @return point at the given angle relative to the current image rotation
     */
    public final PointF pointAtAngle(float relativeAngle) {
        // Degrees from the +x axis, offset by the current rotation; canvas y grows downward, so
        // positive angles turn clockwise, as Canvas.rotate does. position is the image centre.
        PointF c = new PointF();
        double radians = Math.PI
                * (rotation + relativeAngle) / 180.0;
        c.x = (float) getPosition().x
                + (float) (radius * Math.cos(radians));
        c.y = (float) getPosition().y
                + (float) (radius * Math.sin(radians));
        return c;
    }

    /**
     * @return image top left corner point (excluding scale and rotation as
     * they are notionally applied at the center)
     */
    public PointF getTopLeftCorner() {
        return pointAtAngle(-angle + 180);
    }

    /**
     * @return image bottom right corner point (excluding scale and rotation as
     * they are notionally applied at the center)
     */
    public PointF getBottomRightCorner() {
        return pointAtAngle(angle - 180);
    }

    /**
     * @return image top right corner point (excluding scale and rotation as
     * they are notionally applied at the center)
     */
    public PointF getTopRightCorner() {
        return pointAtAngle(angle);
    }

    /**
     * @return image bottom left corner point (excluding scale and rotation as
     * they are notionally applied at the center)
     */
    public PointF getBottomLeftCorner() {
        return pointAtAngle(-angle);
    }

    public Point getOrigin() {
        return position;
    }

    public Point getPosition() {
        return position;
    }

    public float getRotation() {
        return rotation;
    }

    public float getScale() {
        return scale;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isLocked() {
        return locked;
    }

    public void translate(int dx, int dy) {
        position.x += dx;
        position.y += dy;
        computeBounds();
    }

    /**
     * Is motion event (ex, ey) within image handle's field of view?
     * handle: 1 delete, 3 rotate, 2 scale
     */
    public boolean hitHandle(float ex, float ey, int handle) {
        // A handle value other than 1, 2 or 3 leaves dx and dy at 0, so the method returns true.
        // The hit area is a circle of handleRadius, 50 px.
        float dx = 0, dy = 0;
        if (1 == handle) {
            PointF p0 = getBottomRightCorner();
            dx = ex - (p0.x + deleteHandle.getWidth() / 2);
            dy = ey - (p0.y + deleteHandle.getHeight() / 2);
        } else if (3 == handle) {
            PointF p1 = getTopRightCorner();
            dx = ex - (p1.x + rotateHandle.getWidth() / 2);
            dy = ey - (p1.y + rotateHandle.getHeight() / 2);
        } else if (2 == handle) {
            PointF p2 = getBottomLeftCorner();
            dx = ex - (p2.x + scaleHandle.getWidth() / 2);
            dy = ey - (p2.y + scaleHandle.getHeight() / 2);
        }
        return Math.abs((float) Math.sqrt(dx * dx + dy * dy)) <= handleRadius;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setSnap(boolean snap) {
        this.snap = snap;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    /**
     * Compute radius and angle (half diagonal length and diagonal angle)
     * needed for subsequent rotation, scaling and hit testing
     */
    public void computeBounds() {
        // Half-size and half-diagonal of the scaled image; e.g. 200x100 at scale 1 gives w 100, h
        // 50, radius about 111.8 and angle about 26.57 degrees. With no bitmap, w and h are 0,
        // radius is 0 and angle is NaN.
        double w = getWidth() * scale / 2;
        double h = getHeight() * scale / 2;
        this.radius = (float) Math.sqrt(w * w + h * h);
        this.angle = (float) Math.toDegrees(Math.atan(h / w));
    }

    public void setColor(int color) {
        this.color = color;
    }
}
