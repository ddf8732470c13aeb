/*
 * Pages a list of already created fragments in a ViewPager, with one title per page. The page
 * count comes from the title list, and instantiateItem indexes the fragment list by the same
 * position, so the two lists must line up entry for entry.
 */
package com.selrono.app.xtt.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.selrono.app.baselibrary.utils.Logutil;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class ExamplePagerAdapter extends PagerAdapter {

    private List<String> mDataList;
    private List<SupportFragment> fragments;

    public ExamplePagerAdapter(List<String> dataList, List<SupportFragment> fragments) {
        mDataList = dataList;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // A null title list means zero pages.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        Logutil.printD("instantiateItem:" + fragments.get(position));
        // Returns the fragment itself as the page key; nothing is added to the container here.
        return fragments.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes only the fragment's view; the fragment object stays in the list for reuse.
        container.removeView(((SupportFragment) object).getView());
    }

    @Override
    public int getItemPosition(Object object) {
        // Finds a page by its fragment. It returns the fragment's current index, or POSITION_NONE
        // when the fragment is gone or beyond the titles, so ViewPager drops that page.
        int indexOf = fragments.indexOf(object);
        if (indexOf >= 0 && indexOf < getCount()) {
            return indexOf;
        }
        return POSITION_NONE;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        // Same index as the fragment list, so titles and fragments must be in the same order.
        return mDataList.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
