/*
 * Supplies the shehui category to the shared news list page.
 */
package com.belvora.ghtyhyj.fragment.newsfragment;

/**
 * The 社会 page.
 */
public class ShehuiFragment extends NewsListFragment {

    @Override
    protected String getType() {
        return "shehui";
    }
}
