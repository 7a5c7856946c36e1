/*
 * Supplies the top category to the shared news list page.
 */
package com.belvora.ghtyhyj.fragment.newsfragment;

/**
 * The 头条 page.
 */
public class ToutiaoFragment extends NewsListFragment {

    @Override
    protected String getType() {
        return "top";
    }
}
