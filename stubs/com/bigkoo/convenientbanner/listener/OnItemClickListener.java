// Stands in for com.bigkoo.convenientbanner.listener.OnItemClickListener of Bigkoo's
// ConvenientBanner (2.x), which is not served.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    /**
     * position is the index in the list given to setPages.
     */
    void onItemClick(int position);
}
