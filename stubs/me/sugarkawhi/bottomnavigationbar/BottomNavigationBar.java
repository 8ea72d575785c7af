// Stands in for BottomNavigationBar (me.sugarkawhi:bottomnavigationbar), not served here: a bottom
// bar of items (icon over text); tapping one selects it and reports its position.
package me.sugarkawhi.bottomnavigationbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BottomNavigationBar extends LinearLayout {

    private final List<BottomNavigationEntity> entities = new ArrayList<>();
    private final List<ImageView> icons = new ArrayList<>();
    private final List<TextView> texts = new ArrayList<>();
    private int currentPosition = -1;
    private boolean anim;
    private IBnbItemSelectListener listener;

    public BottomNavigationBar(Context context) {
        this(context, null);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setEntities(List<BottomNavigationEntity> list) {
        entities.clear();
        icons.clear();
        texts.clear();
        removeAllViews();
        entities.addAll(list);
        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        for (int i = 0; i < entities.size(); i++) {
            final int position = i;
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            item.addView(icon, new LayoutParams(iconSize, iconSize));
            TextView text = new TextView(getContext());
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            text.setGravity(Gravity.CENTER);
            text.setText(entities.get(i).getText());
            item.addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentPosition(position);
                    if (listener != null) {
                        listener.a(position);
                    }
                }
            });
            icons.add(icon);
            texts.add(text);
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        int selected = currentPosition;
        currentPosition = -1;
        setCurrentPosition(selected < 0 ? 0 : selected);
    }

    /**
     * Whether the selected item's icon pops when it becomes selected.
     */
    public void setAnim(boolean anim) {
        this.anim = anim;
    }

    /**
     * Shows the item at position as selected; it does not call the listener.
     */
    public void setCurrentPosition(int position) {
        if (position < 0 || position >= entities.size()) {
            currentPosition = position;
            return;
        }
        boolean changed = position != currentPosition;
        currentPosition = position;
        for (int i = 0; i < entities.size(); i++) {
            BottomNavigationEntity entity = entities.get(i);
            boolean selected = i == position;
            icons.get(i).setImageResource(selected ? entity.getSelectIconRes() : entity.getUnSelectIconRes());
            texts.get(i).setTextColor(selected ? Color.BLACK : Color.GRAY);
        }
        if (anim && changed) {
            ImageView icon = icons.get(position);
            icon.setScaleX(0.8f);
            icon.setScaleY(0.8f);
            icon.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
        }
    }

    public void setBnbItemSelectListener(IBnbItemSelectListener listener) {
        this.listener = listener;
    }

    public interface IBnbItemSelectListener {
        /**
         * Called when the user taps the item at position.
         */
        void a(int position);
    }
}
