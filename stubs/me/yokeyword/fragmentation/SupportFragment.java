package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;

/**
 * Stand-in for Fragmentation's SupportFragment: a support Fragment told when it becomes visible to
 * the user (resumed, not hidden, and the current page of a pager) and when it stops being so.
 */
public class SupportFragment extends Fragment {

    private boolean supportVisible;

    /**
     * The fragment became visible to the user.
     */
    public void onSupportVisible() {
    }

    /**
     * The fragment is no longer visible to the user.
     */
    public void onSupportInvisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchSupportVisible(isShownToUser());
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchSupportVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            dispatchSupportVisible(isShownToUser());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            dispatchSupportVisible(isShownToUser());
        }
    }

    private boolean isShownToUser() {
        return !isHidden() && getUserVisibleHint();
    }

    private void dispatchSupportVisible(boolean visible) {
        if (visible == supportVisible) {
            return;
        }
        supportVisible = visible;
        if (visible) {
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
    }
}
