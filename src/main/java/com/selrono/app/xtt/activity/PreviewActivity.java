/*
 * Shows a list of image URLs as swipeable full-screen pages on a black ViewPager built in code,
 * with no layout file. Each page is an ImageView created on demand, loaded with Glide and removed
 * again when the pager drops it.
 */
package com.selrono.app.xtt.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Full-screen photos of a profile: the "url_list" extra (the URLs, in banner order) paged from
 * the "position" extra. A tap on a photo closes the screen.
 */
public class PreviewActivity extends BaiduBaseActivity {

    /**
     * Filled once from the extra in onCreate; a missing extra leaves it empty, so the pager has no
     * pages.
     */
    private ArrayList<String> urls = new ArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(true);
        ArrayList<String> list = (ArrayList<String>) getIntent().getSerializableExtra("url_list");
        if (list != null) urls.addAll(list);
        ViewPager viewPager = new ViewPager(this);
        viewPager.setBackgroundColor(Color.BLACK);
        setContentView(viewPager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page is the ImageView itself, so the key from instantiateItem is compared
                // by identity.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(PreviewActivity.this);
                // FIT_CENTER shows the whole photo, letterboxed on the black background.
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The adapter has to add the page to the container itself; the pager only keeps
                // the object instantiateItem returns.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                Glide.with(PreviewActivity.this).load(urls.get(position)).into(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Must run after setAdapter, since a pager with no adapter has no item to move to;
        // ViewPager clamps a position past the end to the last page.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
