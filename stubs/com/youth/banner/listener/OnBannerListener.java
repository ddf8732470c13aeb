package com.youth.banner.listener;

/**
 * Stand-in for the youth banner library's click listener: the position of the tapped page.
 */
public interface OnBannerListener {

    void OnBannerClick(int position);
}
