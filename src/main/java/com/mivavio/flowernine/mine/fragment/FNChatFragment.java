/*
 * Fragment on BaseFragment that only overrides getLayoutId, returning 0.
 */
package com.mivavio.flowernine.mine.fragment;

import com.common.module.base.BaseFragment;

public class FNChatFragment extends BaseFragment {
    @Override
    public int getLayoutId() {
        return 0;
    }
}
