/*
 * View callback signalling that feedback was submitted successfully.
 */
package com.selrono.app.xtt.mvp.feedback;

import com.selrono.app.baselibrary.base.BaseView;

public interface FeedBackViews extends BaseView {
    void onFeedBack();
}
