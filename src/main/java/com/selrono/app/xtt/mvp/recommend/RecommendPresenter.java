/*
 * Turns recommendation-screen actions into server requests and reports each outcome to the
 * RecommendViews given at construction. Each public method calls one NetWorkRequest endpoint with
 * a callback whose begin and end hooks do nothing. Success calls a view method, and failure shows
 * the server's message. The recommendation list is parsed from the result string into a
 * RecommendListResult before the view sees it. start and stop are empty, so the presenter keeps no
 * state beyond its view and its methods may be called in any order.
 */
package com.selrono.app.xtt.mvp.recommend;

import com.selrono.app.baselibrary.base.BasePresenter;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.network.NetWorkCallBack;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.baselibrary.utils.StringUtil;
import com.selrono.app.xtt.network.NetWorkRequest;
import com.selrono.app.xtt.network.model.RecommendListResult;
import com.selrono.app.xtt.network.model.RecommendModel;

import org.json.JSONException;

public class RecommendPresenter implements BasePresenter {

    /**
     * Receives every outcome; set once in the constructor and never replaced.
     */
    private RecommendViews views;

    public RecommendPresenter(RecommendViews views) {
        this.views = views;
    }

    /**
     * Requests one page of recommended users filtered by the given arguments; the list arrives
     * later through the callback below, not as a return value.
     */
    public void getRecommendList(long userId, byte sex, int page, int pageSize, int minAge, String cityName, long provinceCode) {
        NetWorkRequest.recommendList(userId, sex, page, pageSize, minAge, cityName, provinceCode, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onEnd() {

            }

            @Override
            public void onSuccess(NetWordResult result) {
                // The payload is a JSON string inside the result, deserialized with Gson into the
                // list model.
                RecommendListResult listResult = GsonUtil.GsonToBean(result.getResult(), RecommendListResult.class);

                // Logs the hint and the first user's id, using 0 for an empty list so get(0) is
                // never called on it.
                Logutil.printD("tipsStr:" + listResult.getHint() + "    userId:" + (listResult.getUsers().isEmpty() ? 0 : listResult.getUsers().get(0).getUser().getUserId()));
                // A blank hint reaches the view as user id 0 and an empty tip. Otherwise the hint
                // is paired with the first listed user's id, or 0 when the list is empty.
                if (StringUtil.isBlank(listResult.getHint()))
                    views.onGetData(listResult.getUsers(), 0, "");
                else
                    views.onGetData(listResult.getUsers(), listResult.getUsers().isEmpty() ? 0 : listResult.getUsers().get(0).getUser().getUserId(), listResult.getHint());
            }

            @Override
            public void onFail(NetWordResult result, String message) {
                // Code 10009 also tells the view there is no data; the message is shown on every
                // failure, including when result is null.
                if (result != null && result.getError().getCode() == 10009) {
                    views.noData();
                }
                views.onMessageShow(message);
            }
        }));
    }

    /**
     * Records an action of the given type by userId on targetId; only success reaches
     * onAddBehavior, failures just show the message.
     */
    public void addBehavior(long userId, long targetId, int type, long lastId, String trackData) {
        NetWorkRequest.addBehavior(userId, targetId, type, lastId, trackData, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onEnd() {

            }

            @Override
            public void onSuccess(NetWordResult result) throws JSONException {
                views.onAddBehavior();
            }

            @Override
            public void onFail(NetWordResult result, String message) {
                views.onMessageShow(message);
            }
        }));
    }

    /**
     * Sends operation op from userId about targetId; success reuses onAddBehavior, so the view
     * gets the same callback as for addBehavior.
     */
    public void opWechat(long userId, long targetId, int op) {
        NetWorkRequest.opWechat(userId, targetId, op, "", new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onEnd() {

            }

            @Override
            public void onSuccess(NetWordResult result) throws JSONException {
                views.onAddBehavior();
            }

            @Override
            public void onFail(NetWordResult result, String message) {
                views.onMessageShow(message);
            }
        }));
    }

    /**
     * Sends a relation value for userId; success calls onLikeSuccess whatever relation value was
     * sent.
     */
    public void addRelation(long userId, int relation) {
        NetWorkRequest.addRelation(userId, relation, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onBegin() {
            }

            @Override
            public void onEnd() {

            }

            @Override
            public void onSuccess(NetWordResult result) {
                views.onLikeSuccess();
            }

            @Override
            public void onFail(NetWordResult result, String message) {
                views.onMessageShow(message);
            }
        }));
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }
}
