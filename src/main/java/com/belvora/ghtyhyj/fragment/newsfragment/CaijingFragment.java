/*
 * Supplies the caijing category to the shared news list page.
 */
package com.belvora.ghtyhyj.fragment.newsfragment;

/**
 * The 财经 page.
 */
public class CaijingFragment extends NewsListFragment {

    @Override
    protected String getType() {
        return "caijing";
    }
}
