/*
 * Supplies the shishang category to the shared news list page.
 */
package com.belvora.ghtyhyj.fragment.newsfragment;

/**
 * The 时尚 page.
 */
public class shishangFragment extends NewsListFragment {

    @Override
    protected String getType() {
        return "shishang";
    }
}
