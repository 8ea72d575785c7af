/*
 * A horizontal row inflated from view_fn_info: title, text field and an optional icon. The
 * constructor reads the styled attributes once. After that the row is driven only through
 * getEdittext, setEdittext and setImageLinstener.
 */
package com.common.module.view.info;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.module.R;

/**
 * 个人信息的一行：标题、输入框，可选一个说明图标。Layout attributes: fn_info_title, fn_info_hint,
 * fn_info_number (digits only) and fn_info_icon (another icon). The icon shows once it is given or
 * a listener is set for it.
 */
public class FNInfoView extends LinearLayout {

    private final TextView titleView;
    private final EditText editText;
    private final ImageView imageView;

    public FNInfoView(Context context) {
        this(context, null);
    }

    public FNInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Inflating into this view attaches the layout's views as children, which is why
        // findViewById below finds them.
        LayoutInflater.from(context).inflate(R.layout.view_fn_info, this);
        titleView = findViewById(R.id.fn_info_title);
        editText = findViewById(R.id.fn_info_edit);
        imageView = findViewById(R.id.fn_info_image);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FNInfoView);
        // A missing title or hint attribute gives null, which leaves that text empty.
        titleView.setText(a.getString(R.styleable.FNInfoView_fn_info_title));
        editText.setHint(a.getString(R.styleable.FNInfoView_fn_info_hint));
        if (a.getBoolean(R.styleable.FNInfoView_fn_info_number, false)) {
            // setInputType replaces the field's input type completely, so any other type flags
            // from the layout are dropped.
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        // hasValue tells an absent attribute apart from one set to a drawable, and only the latter
        // shows the icon.
        if (a.hasValue(R.styleable.FNInfoView_fn_info_icon)) {
            imageView.setImageDrawable(a.getDrawable(R.styleable.FNInfoView_fn_info_icon));
            imageView.setVisibility(View.VISIBLE);
        }
        // Released once every attribute has been read.
        a.recycle();
    }

    /**
     * Text typed in, trimmed.
     */
    public String getEdittext() {
        // Leading and trailing whitespace is removed, so a field holding only spaces returns an
        // empty string.
        return editText.getText().toString().trim();
    }

    /**
     * Puts the cursor after the text; null clears the field.
     */
    public void setEdittext(String text) {
        editText.setText(text);
        // The selection uses the length after setText, so the cursor lands at the end of the new
        // text, or at 0 after null.
        editText.setSelection(editText.getText().length());
    }

    /**
     * Tapping the icon calls listener.
     */
    public void setImageLinstener(OnClickListener listener) {
        imageView.setOnClickListener(listener);
        // Setting a listener also shows the icon, even when no icon attribute was given.
        imageView.setVisibility(View.VISIBLE);
    }
}
