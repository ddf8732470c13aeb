/*
 * Declares the form-encoded POST endpoints of the app's server for Retrofit, with every relative
 * path kept as a constant in the nested Api class. Each method sends its whole parameter map as
 * form fields and returns an rx Observable of NetWordResult, so every reply arrives in one wrapper
 * that callers parse further. The interface is package-private, so only classes in this package
 * can reach a Retrofit-built instance of it.
 */
package com.selrono.app.xtt.network;

import com.selrono.app.baselibrary.constant.Constant;
import com.selrono.app.baselibrary.network.NetWordResult;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Retrofit builds the implementation from these annotations. Returning rx.Observable requires an
 * RxJava call adapter on that Retrofit instance, and the request runs only when the Observable is
 * subscribed.
 */
interface DatingApi {

    class Api {
        static final String BASE_API_TICK = Constant.PROXY_SERVER_URL;

        /**
         * 通用接口
         */
        static final String GET_CODE = "api/code/get";
        static final String FEED_BACK = "api/feedback/add";
        static final String CHECK_VERSION = "api/update";
        static final String GLOBAL_CONFIG = "api/global/config";
        /**
         * BUTLER_ITEM is grouped with the general paths but points under api/pay; getButlerItem is
         * the method bound to it.
         */
        static final String BUTLER_ITEM = "api/pay/getButlerItem";
        static final String REPORT = "api/report/add";


        /**
         * 聊天
         */
        static final String INVITATION_LIST = "api/activity/invitation/code/user/list";
        static final String GROUP_SEND_CHAT = "api/group/chat/send";
        static final String CHAT_INIT = "api/chat/init";
        static final String CHAT_CUSTOM = "api/chat/custom";
        static final String CHAT_PRIVATE = "api/chat/private";
        /**
         * SEND_HEART and BUTLER_RECORD start with a slash. Retrofit resolves such a path against
         * the host root and drops any path segment of the base URL, while paths without the slash
         * are appended to that base.
         */
        static final String SEND_HEART = "/api/user/group/heart";
        static final String CHAT_WECHAT_LIST = "api/chat/wechat/list";
        static final String QUIT_GROUP = "api/group/user/quit";
        static final String ENTER_GROUP = "api/group/user/enter";
        static final String USER_WECHAT_OP = "api/user/wechat/op";

        /**
         * 认证
         */
        static final String AUTH = "api/user/auth";
        static final String FACE_AUTH = "api/user/face/auth";

        /**
         * 登录注册
         */
        static final String REGISTER = "api/user/register";
        static final String AUTO_LOGIN = "api/user/autoLogin";
        static final String LOGIN = "api/user/login";
        /**
         * USER_UPDATE, LIKE_STANDRAD_UPDATE and UPDATE_SETTING are bound to update,
         * updateLikeStandard and updateSetting, so profile fields, like standards and settings are
         * changed by three separate posts.
         */
        static final String USER_UPDATE = "api/user/update";
        static final String LIKE_STANDRAD_UPDATE = "api/user/likeStandard/update";
        static final String UPDATE_SETTING = "api/user/setting/update";
        static final String USER_PHOTO_ADD = "api/user/photo/add";
        static final String USER_PHOTO_LIST = "api/user/photo/list";
        /**
         * The four photo constants map one to one onto addPhotoList, userPhotoList,
         * userPhotoRemove and setPhotoReq.
         */
        static final String USER_PHOTO_SET_REQ = "api/user/photo/update/seq";
        static final String USER_PHOTO_REMOVE = "api/user/photo/remove";
        /**
         * 推荐
         */
        static final String RECOMMEND_LIST = "api/user/recommend/list/v1";
        static final String RECOMMEND_LIKE = "api/user/recommend/like";
        /**
         * GET_USER_AUTH is grouped with the recommendation paths, but its method, getUserAuth, is
         * declared in the authentication block below.
         */
        static final String GET_USER_AUTH = "api/user/auth/state";
        static final String GET_USER_DETAIL = "api/user/detail";
        /**
         * The method that posts to GET_SETTING is named getHarass, so a search for a settings
         * getter by name will not find it.
         */
        static final String GET_SETTING = "api/user/setting/get";
        static final String ADD_HOBBY = "api/user/hobby/add";
        static final String ADD_RELATION = "api/user/relation/add";

        /**
         * 支付
         */
        static final String GET_VIP_ITEM = "api/pay/getVipItem";
        static final String PAY_ORDER = "api/pay/order";
        /**
         * This path has a leading slash; the comment on SEND_HEART explains how Retrofit resolves
         * that form.
         */
        static final String BUTLER_RECORD = "/api/butler/buy/record";
        static final String ASSET_GET = "api/user/asset/get";
        /**
         * MODULE_LIST is grouped with the payment paths, but its method, moduleList, is declared
         * at the top next to addBehavior.
         */
        static final String MODULE_LIST = "api/user/module/list";

        /**
         * 行为
         */
        static final String BEHAVIOR_ADD = "api/behavior/add";
    }


    @FormUrlEncoded
    @POST(Api.BEHAVIOR_ADD)
    Observable<NetWordResult> addBehavior(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST(Api.MODULE_LIST)
    Observable<NetWordResult> moduleList(@FieldMap Map<String, String> params);


///////////////////////////////支付与vip//////////////////////////////////////////////////////////

    /**
     * 获取VIP项目
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(Api.GET_VIP_ITEM)
    Observable<NetWordResult> getVip(@FieldMap Map<String, String> params);


    /**
     * 支付
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(Api.PAY_ORDER)
    Observable<NetWordResult> payOrder(@FieldMap Map<String, String> params);


    /**
     * 管家服务
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(Api.BUTLER_ITEM)
    Observable<NetWordResult> getButlerItem(@FieldMap Map<String, String> params);

    /**
     * 管家服务购买记录
     * api/butler/buy/record
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(Api.BUTLER_RECORD)
    Observable<NetWordResult> butlerRecord(@FieldMap Map<String, String> params);

    /**
     * 获得余额
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(Api.ASSET_GET)
    Observable<NetWordResult> getAsset(@FieldMap Map<String, String> params);


    /////////////////////////   通用接口   ////////////////////////////////////////////

    /**
     * 获取验证码
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(Api.GET_CODE)
    Observable<NetWordResult> getCode(@FieldMap Map<String, String> params);


    /**
     * 意见反馈
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(Api.FEED_BACK)
    Observable<NetWordResult> feedBack(@FieldMap Map<String, String> params);


    /**
     * 版本检测
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(Api.CHECK_VERSION)
    Observable<NetWordResult> checkVersion(@FieldMap Map<String, String> params);


    /**
     * 全局配置
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(Api.GLOBAL_CONFIG)
    Observable<NetWordResult> getConfig(@FieldMap Map<String, String> params);

    /**
     * 举报
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(Api.REPORT)
    Observable<NetWordResult> report(@FieldMap Map<String, String> params);

    /////////////////////////       注册登陆       /////////////////////////////////////////////

    @FormUrlEncoded
    @POST(Api.REGISTER)
    Observable<NetWordResult> register(@FieldMap Map<String, String> params);

    /**
     * login and autoLogin post to different paths. Every method here accepts any string map, so
     * the callers decide which fields each one sends.
     */
    @FormUrlEncoded
    @POST(Api.LOGIN)
    Observable<NetWordResult> login(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(Api.AUTO_LOGIN)
    Observable<NetWordResult> autoLogin(@FieldMap Map<String, String> params);


    /**
     * The map is the whole payload of each call here, so anything the server needs, such as a user
     * id or token, must be put into it by the caller.
     */
    @FormUrlEncoded
    @POST(Api.USER_UPDATE)
    Observable<NetWordResult> update(@FieldMap Map<String, String> params);


    /**
     * 修改喜欢
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(Api.LIKE_STANDRAD_UPDATE)
    Observable<NetWordResult> updateLikeStandard(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST(Api.UPDATE_SETTING)
    Observable<NetWordResult> updateSetting(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST(Api.ADD_HOBBY)
    Observable<NetWordResult> addHobby(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(Api.ADD_RELATION)
    Observable<NetWordResult> addRelation(@FieldMap Map<String, String> params);

    /**
     * Because the body is form-encoded, photo data can travel only as strings inside the map, not
     * as multipart file parts.
     */
    @FormUrlEncoded
    @POST(Api.USER_PHOTO_ADD)
    Observable<NetWordResult> addPhotoList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(Api.USER_PHOTO_LIST)
    Observable<NetWordResult> userPhotoList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(Api.USER_PHOTO_REMOVE)
    Observable<NetWordResult> userPhotoRemove(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(Api.USER_PHOTO_SET_REQ)
    Observable<NetWordResult> setPhotoReq(@FieldMap Map<String, String> params);


    /**
     * 推荐列表
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(Api.RECOMMEND_LIST)
    Observable<NetWordResult> recommendList(@FieldMap Map<String, String> params);


    /**
     * 推荐喜欢
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(Api.RECOMMEND_LIKE)
    Observable<NetWordResult> getRecommendLike(@FieldMap Map<String, String> params);

    ///////////////////////////////////聊天////////////////////////////////////////////////////////

    @FormUrlEncoded
    @POST(Api.INVITATION_LIST)
    Observable<NetWordResult> invitationList(@FieldMap Map<String, String> params);

    /**
     * sendGroupChat, sendCustom and sendPrivate post to three separate chat paths, so the method a
     * caller picks decides which path a message goes to.
     */
    @FormUrlEncoded
    @POST(Api.GROUP_SEND_CHAT)
    Observable<NetWordResult> sendGroupChat(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(Api.CHAT_INIT)
    Observable<NetWordResult> chatInit(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(Api.CHAT_CUSTOM)
    Observable<NetWordResult> sendCustom(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(Api.CHAT_PRIVATE)
    Observable<NetWordResult> sendPrivate(@FieldMap Map<String, String> params);

    /**
     * The path for sendHeart has a leading slash, which changes how its full URL is resolved.
     */
    @FormUrlEncoded
    @POST(Api.SEND_HEART)
    Observable<NetWordResult> sendHeart(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(Api.CHAT_WECHAT_LIST)
    Observable<NetWordResult> wechatList(@FieldMap Map<String, String> params);

    /**
     * quitGroup and enterGroup are separate calls to separate paths, and nothing here pairs them
     * or orders them.
     */
    @FormUrlEncoded
    @POST(Api.QUIT_GROUP)
    Observable<NetWordResult> quitGroup(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(Api.ENTER_GROUP)
    Observable<NetWordResult> enterGroup(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(Api.USER_WECHAT_OP)
    Observable<NetWordResult> opWechat(@FieldMap Map<String, String> params);

    ///////////////////////////////////////////认证相关///////////////////////////////////////////


    @FormUrlEncoded
    @POST(Api.AUTH)
    Observable<NetWordResult> auth(@FieldMap Map<String, String> params);

    /**
     * faceAuth and auth post to two separate authentication paths and take the same form-map
     * shape.
     */
    @FormUrlEncoded
    @POST(Api.FACE_AUTH)
    Observable<NetWordResult> faceAuth(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST(Api.GET_USER_AUTH)
    Observable<NetWordResult> getUserAuth(@FieldMap Map<String, String> params);

    /**
     * getUserDetail and getUserAuth are declared here, although their paths sit in the
     * recommendation group of Api.
     */
    @FormUrlEncoded
    @POST(Api.GET_USER_DETAIL)
    Observable<NetWordResult> getUserDetail(@FieldMap Map<String, String> params);


    /**
     * getHarass reads from GET_SETTING, the counterpart of the UPDATE_SETTING path that
     * updateSetting writes to.
     */
    @FormUrlEncoded
    @POST(Api.GET_SETTING)
    Observable<NetWordResult> getHarass(@FieldMap Map<String, String> params);
}
