/*
 * Shows a list of image URLs full screen in a swipeable pager. startWithElement packs the URLs and
 * start index into the intent and starts a shared-element transition from the tapped view.
 * onCreate builds the pager in code, with an inline adapter that makes one ImageView per page and
 * gives the start page the same transition name, so the animation lands on it. A tap on a page or
 * the back key returns the current page index and finishes after the reverse transition.
 */
package com.selrono.app.xtt.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

import com.bumptech.glide.Glide;

/**
 * Full-screen photo pager opened from a tapped image; a tap closes it. The page shown on return
 * goes back as the result's "index".
 */
public class PhotoBrowseActivity extends BaiduBaseActivity {

    /**
     * These keys are used both to start this screen and, for INDEX, in the result intent.
     */
    private static final String URLS = "urls";
    private static final String INDEX = "index";
    /**
     * The same name is set on the caller's view and on the start page; the shared-element
     * animation pairs them only if the two names match.
     */
    private static final String TRANSITION_NAME = "tansition_view";

    private ViewPager viewPager;

    /**
     * Opens urls at index, growing out of view (the shared element "tansition_view").
     */
    public static void startWithElement(Activity activity, ArrayList<String> urls, int index, View view) {
        Intent intent = new Intent(activity, PhotoBrowseActivity.class);
        intent.putStringArrayListExtra(URLS, urls);
        intent.putExtra(INDEX, index);
        // Overwrites any transition name the caller's view already had.
        ViewCompat.setTransitionName(view, TRANSITION_NAME);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, TRANSITION_NAME);
        ActivityCompat.startActivity(activity, intent, options.toBundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(true);
        final ArrayList<String> urls = getIntent().getStringArrayListExtra(URLS);
        final int index = getIntent().getIntExtra(INDEX, 0);
        viewPager = new ViewPager(this);
        viewPager.setBackgroundColor(Color.BLACK);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A missing "urls" extra gives an empty pager and no crash.
                return urls == null ? 0 : urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView, so the identity check is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(PhotoBrowseActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
                // Only the start page takes the transition name. For example, with index 2, page 2
                // is the animation target, and pages the pager creates on either side are not.
                if (position == index) {
                    ViewCompat.setTransitionName(imageView, TRANSITION_NAME);
                }
                Glide.with(PhotoBrowseActivity.this).load(urls.get(position)).into(imageView);
                // Pages fill the pager; FIT_CENTER keeps the whole image visible with letterboxing
                // on the black background.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Jumps to the start index before the view is shown, so the first frame is already the
        // tapped image.
        viewPager.setCurrentItem(index);
        setContentView(viewPager);
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        // Returns the page the user is on, not the start index. For example, opening at 1 and
        // swiping twice returns 3, so the caller can line up its own view.
        data.putExtra(INDEX, viewPager.getCurrentItem());
        setResult(RESULT_OK, data);
        // Plays the reverse shared-element animation before the activity closes.
        ActivityCompat.finishAfterTransition(this);
    }
}
