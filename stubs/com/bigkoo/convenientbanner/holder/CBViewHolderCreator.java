// Stands in for com.bigkoo.convenientbanner.holder.CBViewHolderCreator of Bigkoo's
// ConvenientBanner (2.x), which is not served: makes the holder for each banner page.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {

    Holder createHolder(View itemView);

    /**
     * Layout inflated for every page and handed to createHolder.
     */
    int getLayoutId();
}
