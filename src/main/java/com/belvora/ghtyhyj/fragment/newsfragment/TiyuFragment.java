/*
 * Supplies the tiyu category to the shared news list page.
 */
package com.belvora.ghtyhyj.fragment.newsfragment;

/**
 * The 体育 page.
 */
public class TiyuFragment extends NewsListFragment {

    @Override
    protected String getType() {
        return "tiyu";
    }
}
