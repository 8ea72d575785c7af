/*
 * Shows a full-width purchase sheet at the bottom of the screen where the user picks a quantity
 * and sees the unit price and the running total. onCreate sizes the window and inflates the
 * layout. init then looks up the views, shows the starting quantity of 1 and calls setPrice so
 * both price labels are filled. The quantity buttons and setPrice both rewrite the total as mPrice
 * times number, so these two fields are the shared state behind the labels and behind getPrice.
 * Callers attach the two action listeners through the setters and read back getNumber and
 * getPrice.
 */
package com.common.module.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.widget.roundcorners.RoundImageView;
import com.android.widget.roundcorners.RoundTextView;
import com.android.widget.utils.AppStringUtils;
import com.common.module.R;
import com.common.module.util.FNStringUtils;
import com.common.module.util.FNUtils;
import com.common.module.util.glide.GlideUtils;
import com.common.module.view.FNShopCountView;

public class FNPayDialog extends Dialog {

    private TextView    price, total;
    private FNShopCountView countView;
    private RoundImageView  image;
    private TextView   size, mType;
    private RoundTextView payText, insertBag;
    /**
     * Unit price; it stays 0.01 until setPrice replaces it.
     */
    private double mPrice = 0.01;
    /**
     * Chosen quantity, kept between 1 and 999 by the count buttons.
     */
    private int number = 1;
    /**
     * Scratch copy of number that is reloaded from number at the start of each button click.
     */
    private int amount = 0;

    public FNPayDialog(@NonNull Context context) {
        super(context, R.style.a);
    }

    public FNPayDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Bottom gravity, MATCH_PARENT width and zero decor padding make the dialog span the whole
        // screen width along the bottom edge; the changed attributes take effect only once they
        // are passed back through setAttributes.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.d);
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(R.layout.p);
        init();
    }

    /**
     * Must run after setContentView, because each findViewById here searches the inflated layout;
     * the view fields stay null until then, so setters that touch views need the dialog created
     * first, which happens on its first show.
     */
    private void init() {
        ImageView left = findViewById(R.id.l);
        countView = findViewById(R.id.q);
        price = findViewById(R.id.L);
        total = findViewById(R.id.k0);
        image = findViewById(R.id.A);
        size = findViewById(R.id.X);
        payText = findViewById(R.id.K);
        insertBag = findViewById(R.id.C);
        mType = findViewById(R.id.n0);

        countView.setNumber(String.valueOf(number));
        setPrice(mPrice);

        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        countView.setReduceLinsener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amount = number;
                // At 1 the click does nothing, so the quantity never drops below 1; for example, 3
                // becomes 2 and the total becomes mPrice times 2.
                if (amount > 1) {
                    amount--;
                    number = amount;
                    FNPayDialog.this.countView.setNumber(String.valueOf(amount));
                    total.setText(FNStringUtils.getFormattedString(R.string.f, FNUtils.formatPrice(mPrice * amount)));
                }
            }
        });

        countView.setPlusLinsener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amount = number;
                // Caps the quantity at 999; with mPrice 0.01 and quantity 4, a click gives 5 and a
                // total of 0.05 before formatting.
                if (amount < 999) {
                    amount++;
                    number = amount;
                    FNPayDialog.this.countView.setNumber(String.valueOf(amount));
                    total.setText(FNStringUtils.getFormattedString(R.string.f, FNUtils.formatPrice(mPrice * amount)));
                }
            }
        });
    }

    public void setSize(String s, String type) {
        size.setText(s);
        mType.setText(type);
    }

    /**
     * Stores the unit price and redraws both labels while keeping the current quantity: with
     * number 3, setPrice(2.5) shows 2.5 as the price and 7.5 as the total, each run through
     * FNUtils.formatPrice and a string resource.
     */
    public void setPrice(double price) {
        mPrice = price;
        this.price.setText(FNStringUtils.getFormattedString(R.string.j, FNUtils.formatPrice(price)));
        total.setText(FNStringUtils.getFormattedString(R.string.f, FNUtils.formatPrice(mPrice * number)));
    }

    public void setPayTextListener(View.OnClickListener payTextListener) {
        this.payText.setOnClickListener(payTextListener);
    }

    public void setInsertBag(View.OnClickListener insertBag) {
        this.insertBag.setOnClickListener(insertBag);
    }

    /**
     * Quantity as last set by the count buttons, or 1 if neither was pressed.
     */
    public int getNumber() {
        return number;
    }

    public void setImageUrl(String url) {
        // An empty url skips loading and leaves whatever the image view already shows.
        if (!AppStringUtils.isEmpty(url)) {
            GlideUtils.loadImage(getContext(), image, url);
        }
    }

    /**
     * Returns the line total, not the unit price: a unit price of 1.2 with quantity 5 gives 6.0.
     */
    public double getPrice() {
        return mPrice * number;
    }
}
