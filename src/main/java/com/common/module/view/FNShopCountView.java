package com.common.module.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.module.R;

/**
 * 数量选择：减号、数量、加号。The view only shows the number; the callers' listeners on minus and
 * plus decide the new count and call setNumber. A click listener set on the view itself goes to
 * the number, so tapping the number (not minus or plus) can open an input for it.
 */
public class FNShopCountView extends LinearLayout {

    private final TextView reduceView;
    private final TextView numberView;
    private final TextView plusView;

    public FNShopCountView(Context context) {
        this(context, null);
    }

    public FNShopCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_fn_shop_count, this);
        reduceView = findViewById(R.id.fn_count_reduce);
        numberView = findViewById(R.id.fn_count_number);
        plusView = findViewById(R.id.fn_count_plus);
    }

    /**
     * The text is shown as given. The view keeps no count of its own, so the callers hold the real
     * number.
     */
    public void setNumber(String number) {
        numberView.setText(number);
    }

    public void setPlusLinsener(OnClickListener listener) {
        plusView.setOnClickListener(listener);
    }

    public void setReduceLinsener(OnClickListener listener) {
        reduceView.setOnClickListener(listener);
    }

    /**
     * This is overridden so the layout itself never takes the listener; only the number does.
     * Minus and plus keep their own listeners.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        numberView.setOnClickListener(listener);
    }
}
