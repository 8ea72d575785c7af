package com.common.module.photosdk.operate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.common.module.util.FontUtils;

import java.util.Locale;

/**
 * 文字操作对象：the text is drawn into this object's bitmap, so it moves, scales, rotates and hits
 * like an image. Style setters only record the style; refresh() draws the text again with it.
 */
public class TextObject extends ImageObject {

    /**
     * Text size in dp before any scaling on the canvas.
     */
    public static final float TEXT_SIZE_DP = 28f;

    private final Context context;
    private String text;
    private boolean bold;
    private boolean italic;
    private boolean upperCase;
    private boolean underline;
    private boolean strikeThrough;
    /**
     * Font file under assets/fonts; empty for the system font.
     */
    private String typeface = "";
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * (x, y) is the centre of the text on the canvas; the three handles are as for ImageObject.
     */
    public TextObject(Context context, String text, int x, int y, Bitmap scaleHandle,
                      Bitmap rotateHandle, Bitmap deleteHandle) {
        super();
        this.context = context;
        this.text = text;
        this.position.x = x;
        this.position.y = y;
        this.scaleHandle = scaleHandle;
        this.rotateHandle = rotateHandle;
        this.deleteHandle = deleteHandle;
        paint.setAntiAlias(true);
        refresh();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    public void setUpperCase(boolean upperCase) {
        this.upperCase = upperCase;
    }

    public void setUnderline(boolean underline) {
        this.underline = underline;
    }

    public void setStrikeThrough(boolean strikeThrough) {
        this.strikeThrough = strikeThrough;
    }

    /**
     * fontFile is a file name under assets/fonts, e.g. "ShouShuti.ttf".
     */
    public void setTypeface(String fontFile) {
        this.typeface = fontFile;
    }

    /**
     * Draws the text again, line by line, with the colour, alpha (0-255) and style set, into a
     * bitmap just big enough for it, and keeps position, scale and rotation.
     */
    public void refresh() {
        // text must not be null here; setText(null) followed by refresh throws.
        String shown = upperCase ? text.toUpperCase(Locale.getDefault()) : text;
        // split drops trailing empty lines, so "a\n\n" draws one line, while empty text still
        // gives one empty line and a bitmap only the padding wide.
        String[] lines = shown.split("\n");

        Typeface face = TextUtils.isEmpty(typeface) ? null : FontUtils.loadTypeface("fonts/" + typeface);
        if (face == null) {
            face = Typeface.DEFAULT;
        }
        int style = (bold ? Typeface.BOLD : 0) | (italic ? Typeface.ITALIC : 0);
        Typeface styled = Typeface.create(face, style);
        // reset clears styles left from the previous call, such as underline or skew that are now
        // off, and anti-aliasing too, hence it is set again.
        textPaint.reset();
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(styled);
        // faces without a bold or italic cut are made bold and slanted by hand
        int missing = style & ~styled.getStyle();
        textPaint.setFakeBoldText((missing & Typeface.BOLD) != 0);
        textPaint.setTextSkewX((missing & Typeface.ITALIC) != 0 ? -0.25f : 0f);
        textPaint.setUnderlineText(underline);
        textPaint.setStrikeThruText(strikeThrough);
        // At density 3.0, 28dp gives 84px.
        textPaint.setTextSize(TEXT_SIZE_DP * context.getResources().getDisplayMetrics().density);
        textPaint.setColor(color);
        // setColor replaces the alpha with the colour's own, so alpha must be applied after it.
        textPaint.setAlpha(alpha);

        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float lineHeight = metrics.descent - metrics.ascent;
        float maxWidth = 0;
        for (String line : lines) {
            maxWidth = Math.max(maxWidth, textPaint.measureText(line));
        }
        // room for the slant and the fake bold on the right
        int pad = (int) (textPaint.getTextSize() / 4);
        // createBitmap rejects a zero size. At 84px text, pad is 21, so the bitmap is the widest
        // line plus 42 wide and lines × line height plus 21 high.
        int width = Math.max(1, (int) Math.ceil(maxWidth) + pad * 2);
        int height = Math.max(1, (int) Math.ceil(lineHeight * lines.length) + pad);

        // The old bitmap is recycled only after the new one replaces it, so the field never holds
        // a recycled bitmap.
        Bitmap old = bitmap;
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.TRANSPARENT);
        canvas = new Canvas(bitmap);
        for (int i = 0; i < lines.length; i++) {
            // ascent is negative, so the first baseline sits pad/2 plus the ascent height below
            // the top; each further line is one lineHeight lower.
            float baseline = pad / 2f - metrics.ascent + i * lineHeight;
            canvas.drawText(lines[i], pad, baseline, textPaint);
        }
        if (old != null && old != bitmap) {
            old.recycle();
        }
        computeBounds();
    }
}
