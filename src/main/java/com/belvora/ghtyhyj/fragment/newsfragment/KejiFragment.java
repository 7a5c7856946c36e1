/*
 * Supplies the keji category to the shared news list page.
 */
package com.belvora.ghtyhyj.fragment.newsfragment;

/**
 * The 科技 page.
 */
public class KejiFragment extends NewsListFragment {

    @Override
    protected String getType() {
        return "keji";
    }
}
