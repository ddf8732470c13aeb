/*
 * Builds each pager page by inflating the layout at its index in LAYOUTS and tinting its VipView
 * with the four colours at the same index of COLORS. For example, page 0 is vip_activity_banner1
 * with COLORS[0]. Pages are added to the container on creation and removed when destroyed, and
 * each page serves as its own key.
 */
package com.selrono.app.xtt.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selrono.app.xtt.R;
import com.selrono.app.xtt.view.vipview.VipView;

/**
 * The nine VIP privilege pages of the purchase dialogs, in banner order: page i is
 * vip_activity_banner(i + 1), which is the page index the gated screens ask the dialog to open
 * at. Each banner keeps the wave colours it has in the VIP centre.
 */
public class VipDialogBannerAdapter extends PagerAdapter {

    /**
     * Its length is the page count, so COLORS needs a row for every entry, in the same order.
     */
    private static final int[] LAYOUTS = {
            R.layout.vip_activity_banner1, R.layout.vip_activity_banner2, R.layout.vip_activity_banner3,
            R.layout.vip_activity_banner4, R.layout.vip_activity_banner5, R.layout.vip_activity_banner6,
            R.layout.vip_activity_banner7, R.layout.vip_activity_banner8, R.layout.vip_activity_banner9
    };

    /**
     * Four colours per page, handed to VipView.setColor in the order they are listed.
     */
    private static final int[][] COLORS = {
            {-302021315, -302004891, -1711307459, -1711291035},
            {-304301421, -302787664, -1713587565, -1712073808},
            {-302034063, -302025828, -1711320207, -1711311972},
            {-315872212, -311529874, -1725158356, -1720816018},
            {-302003882, -302001043, -1711290026, -1711287187},
            {-302139137, -308571394, -1711425281, -1717857538},
            {-312511494, -308369921, -1721797638, -1717656065},
            {-310385155, -311773954, -1719671299, -1721060098},
            {-312477470, -318583378, -1727340095, -1721763614}
    };

    /**
     * Inflater source for every page.
     */
    private Context mContext;

    public VipDialogBannerAdapter(Context context, ViewPager viewPager) {
        mContext = context;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false so that addView below attaches the page exactly once.
        View page = LayoutInflater.from(mContext).inflate(LAYOUTS[position], container, false);
        int[] colors = COLORS[position];
        ((VipView) page.findViewById(R.id.view_vip)).setColor(colors[0], colors[1], colors[2], colors[3]);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return LAYOUTS.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}
