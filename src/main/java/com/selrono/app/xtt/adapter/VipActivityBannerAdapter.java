/*
 * Supplies a fixed set of nine VIP banner pages to a ViewPager, each inflated from its own layout
 * and tinted through the VipView inside it. The constructor fills the layout list in display
 * order, clears any page listeners already on the pager and registers this adapter in their place.
 * The adapter then records the selected page in currentPosition. instantiateItem picks both the
 * layout and the colour set by position modulo nine, so the layout list and the switch in setColor
 * must stay in step.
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

import java.util.ArrayList;

public class VipActivityBannerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
    /**
     * Index of the page last reported by onPageSelected; it starts at 0.
     */
    private int currentPosition = 0;
    /**
     * Colour constants come in groups of four, named by group then slot; each setColor case passes
     * one whole group, slots one to four in order.
     */
    private static int COLOR11 = -304301421;
    private static int COLOR12 = -302787664;
    private static int COLOR13 = -1713587565;
    private static int COLOR14 = -1712073808;
    private static int COLOR21 = -302021315;
    private static int COLOR22 = -302004891;
    private static int COLOR23 = -1711307459;
    private static int COLOR24 = -1711291035;
    private static int COLOR31 = -302034063;
    private static int COLOR32 = -302025828;
    private static int COLOR33 = -1711320207;
    private static int COLOR34 = -1711311972;
    private static int COLOR41 = -302003882;
    private static int COLOR42 = -302001043;
    private static int COLOR43 = -1711290026;
    private static int COLOR44 = -1711287187;
    private static int COLOR51 = -302139137;
    private static int COLOR52 = -308571394;
    private static int COLOR53 = -1711425281;
    private static int COLOR54 = -1717857538;
    private static int COLOR61 = -312511494;
    private static int COLOR62 = -308369921;
    private static int COLOR63 = -1721797638;
    private static int COLOR64 = -1717656065;
    private static int COLOR71 = -310385155;
    private static int COLOR72 = -311773954;
    private static int COLOR73 = -1719671299;
    private static int COLOR74 = -1721060098;
    private static int COLOR81 = -315872212;
    private static int COLOR82 = -311529874;
    private static int COLOR83 = -1725158356;
    private static int COLOR84 = -1720816018;
    private static int COLOR91 = -312477470;
    private static int COLOR92 = -318583378;
    private static int COLOR93 = -1727340095;
    private static int COLOR94 = -1721763614;


    private ArrayList<Integer> layouts;
    private Context mContext;

    public VipActivityBannerAdapter(Context context, ViewPager viewPager) {
        // The order added here is page order: index 0 is shown first, and the case numbers in
        // setColor refer to these same indices.
        layouts = new ArrayList<>();
        layouts.add(R.layout.vip_activity_banner2);
        layouts.add(R.layout.vip_activity_banner3);
        layouts.add(R.layout.vip_activity_banner9);
        layouts.add(R.layout.vip_activity_banner1);
        layouts.add(R.layout.vip_activity_banner4);
        layouts.add(R.layout.vip_activity_banner5);
        layouts.add(R.layout.vip_activity_banner6);
        layouts.add(R.layout.vip_activity_banner7);
        layouts.add(R.layout.vip_activity_banner8);
        mContext = context;
        // Clearing first drops every listener previously added to this pager, including any
        // registered by other code or by an earlier adapter, before this one is added.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(final int i) {
        currentPosition = i;

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);

    }


    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {

        // position % 9 maps each index onto the nine layouts. Because getCount returns 9,
        // positions here run from 0 to 8, so each page takes the layout at its own index.
        View adView = LayoutInflater.from(mContext).inflate(layouts.get(position % 9), null);
        // Each banner layout must contain a VipView with id view_vip, or this cast fails.
        setColor(position % 9, (VipView) adView.findViewById(R.id.view_vip));

        container.addView(adView);
        return adView;
    }

    private void setColor(int position, VipView vipView) {
        // Case numbers follow layout indices, not group numbers: page 1 gets the third group and
        // page 2 the ninth, for example. Any index outside 0 to 8 leaves the view's colours
        // untouched.
        switch (position) {
            case 0:
                vipView.setColor(COLOR11, COLOR12, COLOR13, COLOR14);
                break;
            case 1:
                vipView.setColor(COLOR31, COLOR32, COLOR33, COLOR34);
                break;
            case 2:
                vipView.setColor(COLOR91, COLOR92, COLOR93, COLOR94);
                break;
            case 3:
                vipView.setColor(COLOR21, COLOR22, COLOR23, COLOR24);
                break;
            case 4:
                vipView.setColor(COLOR81, COLOR82, COLOR83, COLOR84);
                break;
            case 5:
                vipView.setColor(COLOR41, COLOR42, COLOR43, COLOR44);
                break;
            case 6:
                vipView.setColor(COLOR51, COLOR52, COLOR53, COLOR54);
                break;
            case 7:
                vipView.setColor(COLOR61, COLOR62, COLOR63, COLOR64);
                break;
            case 8:
                vipView.setColor(COLOR71, COLOR72, COLOR73, COLOR74);
                break;
            default:
                break;
        }
    }

    @Override
    public int getCount() {
        // Fixed at nine to match the layouts list and the setColor cases. Adding a page means
        // updating these together with the modulus in instantiateItem.
        return 9;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Pages are keyed by their own view, exactly as returned from instantiateItem.
        return view == o;
    }
}
