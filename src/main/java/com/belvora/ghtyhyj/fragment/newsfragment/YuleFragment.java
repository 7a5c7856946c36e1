/*
 * Supplies the yule category to the shared news list page.
 */
package com.belvora.ghtyhyj.fragment.newsfragment;

/**
 * The 娱乐 page.
 */
public class YuleFragment extends NewsListFragment {

    @Override
    protected String getType() {
        return "yule";
    }
}
