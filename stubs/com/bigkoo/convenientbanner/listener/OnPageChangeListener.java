// Stands in for com.bigkoo.convenientbanner.listener.OnPageChangeListener of Bigkoo's
// ConvenientBanner (2.x), which is not served. The banner pages through a RecyclerView, which the
// scroll callbacks receive.
package com.bigkoo.convenientbanner.listener;

import androidx.recyclerview.widget.RecyclerView;

public interface OnPageChangeListener {

    void onScrollStateChanged(RecyclerView recyclerView, int newState);

    void onScrolled(RecyclerView recyclerView, int dx, int dy);

    /**
     * index is the index in the list given to setPages.
     */
    void onPageSelected(int index);
}
