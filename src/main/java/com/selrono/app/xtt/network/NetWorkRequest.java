/*
 * Builds the app's backend requests and sends them, all through one pattern. Each public static
 * method starts from the map returned by CommonParams.commonParams() and adds its own fields as
 * strings. It turns that map into one JSON string with GsonUtil and passes the string through
 * NetWorkStringUtil.requestString to make the single "req" entry of an outer map. The outer map is
 * either a new empty HashMap or the map from CommonParams.userInfo(), and it goes to the matching
 * method of Network.getApi(). The Observable that comes back goes to addObservable, which runs it
 * in the background and delivers the result on the main thread to the caller's NetWorkCallBack
 * subscriber; no method returns a value.
 */
package com.selrono.app.xtt.network;

import com.selrono.app.baselibrary.network.NetWorkCallBack;
import com.selrono.app.baselibrary.network.RxUtils;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.baselibrary.utils.StringUtil;
import com.selrono.app.xtt.model.MyScreenVo;
import com.selrono.app.xtt.model.ScreenVo;
import com.selrono.app.xtt.util.AppUtil;
import com.selrono.app.xtt.util.UserUtil;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Has only static methods and no fields. Every value a request carries comes from the caller's
 * arguments or from CommonParams, UserUtil and AppUtil at the moment of the call.
 */
public class NetWorkRequest {

    /**
     * 添加订阅者
     * @param o
     * @param netWorkSubscriber
     */
    private static <M> void addObservable(Observable<M> o, Subscriber<M> netWorkSubscriber) {
        // subscribeOn(Schedulers.io()) runs the network work on RxJava's I/O threads, and
        // observeOn(AndroidSchedulers.mainThread()) moves onNext, onError and onCompleted to the
        // Android main thread, so the subscriber may update views. Without observeOn those
        // callbacks would arrive on an I/O thread. Calling subscribe starts the request at once
        // and returns a Subscription, which is handed to the RxUtils singleton through
        // addSubscription.
        RxUtils.getInstance().addSubscription(o.subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribe(netWorkSubscriber));
    }

    /**
     * Sends the phone number together with a time, a random string and a sign supplied by the
     * caller. The sign is computed outside this method and is sent exactly as given.
     */
    public static void getCode(String phone, long time, String randStr, String sign, NetWorkCallBack netWorkCallBack) {
        // The method's own keys are put after the common ones, so a key that shares its name with
        // a common parameter replaces the common value; every method below follows the same order.
        Map<String, String> maps = CommonParams.commonParams();
        maps.put("phone", phone);
        // time + "" writes the long as decimal text, so 42 becomes "42". Each number in this class
        // becomes a string the same way because the map holds only strings.
        maps.put("time", time + "");
        maps.put("randStr", randStr);
        maps.put("sign", sign);
        // The whole parameter map becomes one JSON object. Because every value is a String,
        // numbers appear quoted in it, for example "time":"42".
        String finalString = GsonUtil.GsonToString(maps);
        Map<String, String> reqMap = new HashMap<>();
        // The JSON is not sent as it is: the text returned by requestString is the value under
        // "req". Because the outer map here is a new, empty HashMap, the request carries only this
        // key and no userInfo entries.
        reqMap.put("req", NetWorkStringUtil.requestString(finalString));
        // getNetWorkSubscriber() supplies the Subscriber that receives the response or the error
        // later. This method returns before the request completes.
        addObservable(Network.getApi().getCode(reqMap), netWorkCallBack.getNetWorkSubscriber());
    }

    /**
     * Only phone, code, loginToken and loginAuthRecordId come from the arguments. The "wechat"
     * value and every other profile field are read from UserUtil.register(), so that object should
     * be filled in before this call.
     */
    public static void register(String wechat, String phone, String code, String loginToken, long loginAuthRecordId, NetWorkCallBack netWorkCallBack) {
        Map<String, String> maps = CommonParams.commonParams();
        maps.put("wechat", UserUtil.register().getWechat());
        maps.put("phone", phone);
        maps.put("code", code);
        maps.put("loginToken", loginToken);
        maps.put("loginAuthRecordId", loginAuthRecordId + "");
        // The + "" on each getter turns a number into decimal text and a null reference into the
        // four-letter string "null". An unset object field therefore reaches the server as "null"
        // instead of being left out.
        maps.put("workProCode", UserUtil.register().getWorkProCode() + "");
        maps.put("workCityCode", UserUtil.register().getWorkCityCode() + "");
        maps.put("workAreaCode", UserUtil.register().getWorkAreaCode() + "");
        maps.put("proCode", UserUtil.register().getProCode() + "");
        maps.put("cityCode", UserUtil.register().getCityCode() + "");
        maps.put("areaCode", UserUtil.register().getAreaCode() + "");
        maps.put("authId", UserUtil.register().getAuthId() + "");
        // corporateName and userName are put without + "", so a null here stays a real null in the
        // map, unlike the fields around it.
        maps.put("corporateName", UserUtil.register().getCorporateName());
        maps.put("userName", UserUtil.register().getUserName());
        // sex and loveSex come from AppUtil.manWomanModel() through getMe() and getLike(), not
        // from the register object.
        maps.put("sex", AppUtil.manWomanModel().getMe() + "");
        maps.put("loveSex", AppUtil.manWomanModel().getLike() + "");
        maps.put("birthDate", UserUtil.register().getBirthDate() + "");
        maps.put("height", UserUtil.register().getHeight() + "");
        maps.put("shapeType", UserUtil.register().getShapeType() + "");
        maps.put("educationType", UserUtil.register().getEducationType() + "");
        maps.put("graduateSchool", UserUtil.register().getGraduateSchool() + "");
        maps.put("undergraduateSchool", UserUtil.register().getUndergraduateSchool() + "");
        maps.put("occupation", UserUtil.register().getOccupation() + "");
        maps.put("incomeType", UserUtil.register().getIncomeType() + "");
        maps.put("maritalType", UserUtil.register().getMaritalType() + "");
        maps.put("fertilityType", UserUtil.register().getFertilityType() + "");
        maps.put("planMarryDateType", UserUtil.register().getPlanMarryDateType() + "");
        maps.put("vehicleType", UserUtil.register().getVehicleType() + "");
        maps.put("houseType", UserUtil.register().getHouseType() + "");
        // If getHobbys or getPhotoList return something other than a String, the value sent is
        // that object's toString() text, not a JSON rendering of it.
        maps.put("hobbys", UserUtil.register().getHobbys() + "");
        maps.put("photoList", UserUtil.register().getPhotoList() + "");
        maps.put("sign", UserUtil.register().getSign() + "");
        maps.put("alcoholType", UserUtil.register().getAlcoholType() + "");
        maps.put("smokeType", UserUtil.register().getSmokeType() + "");
        maps.put("petType", UserUtil.register().getPetType() + "");
        maps.put("wechatNumber", UserUtil.register().getWechatNumber() + "");
        // The like-standard object is serialized by its own toJson and stored as a string. In the
        // final JSON it appears as an escaped string nested inside the outer object, not as a
        // child object. getLikeStandardVo() must not return null here, because toJson is called on
        // it.
        String s = UserUtil.register().getLikeStandardVo().toJson(UserUtil.register().getLikeStandardVo());
        maps.put("likeStandardVo", s);
        String finalString = GsonUtil.GsonToString(maps);
        Map<String, String> reqMap = new HashMap<>();
        reqMap.put("req", NetWorkStringUtil.requestString(finalString));
        addObservable(Network.getApi().register(reqMap), netWorkCallBack.getNetWorkSubscriber());
    }

    /**
     * Sends wechat, phone, code and loginToken with the common parameters. Like getCode and
     * register, it uses an empty outer map, so no userInfo entries go with the request.
     */
    public static void login(String wechat, String loginToken, String udid, String phone, String code, NetWorkCallBack netWorkCallBack) {
        Map<String, String> maps = CommonParams.commonParams();
        maps.put("wechat", wechat);
        maps.put("phone", phone);
        maps.put("code", code);
        maps.put("loginToken", loginToken);
        String finalString = GsonUtil.GsonToString(maps);
        Map<String, String> reqMap = new HashMap<>();
        reqMap.put("req", NetWorkStringUtil.requestString(finalString));
        addObservable(Network.getApi().login(reqMap), netWorkCallBack.getNetWorkSubscriber());
    }

    /**
     * Sends only the common parameters, in an outer map that starts empty.
     */
    public static void getConfig(NetWorkCallBack netWorkCallBack) {
        Map<String, String> maps = CommonParams.commonParams();
        String finalString = GsonUtil.GsonToString(maps);
        Map<String, String> reqMap = new HashMap<>();
        // Both this put and the next use the key "req", so the next one replaces this raw JSON
        // value. Only the requestString result reaches the server, and the same two puts appear in
        // most methods below.
        reqMap.put("req", finalString);
        reqMap.put("req", NetWorkStringUtil.requestString(finalString));
        addObservable(Network.getApi().getConfig(reqMap), netWorkCallBack.getNetWorkSubscriber());
    }


    /**
     * Sends only the common parameters, but in the userInfo map.
     */
    public static void getVip(NetWorkCallBack netWorkCallBack) {
        Map<String, String> maps = CommonParams.commonParams();
        String finalString = GsonUtil.GsonToString(maps);
        // Here and in most methods below, the outer map starts from CommonParams.userInfo()
        // instead of an empty HashMap. Whatever entries it holds travel beside "req", and a "req"
        // entry in it would be replaced.
        Map<String, String> reqMap = CommonParams.userInfo();
        reqMap.put("req", finalString);
        reqMap.put("req", NetWorkStringUtil.requestString(finalString));
        addObservable(Network.getApi().getVip(reqMap), netWorkCallBack.getNetWorkSubscriber());
    }

    /**
     * Sends the five numeric arguments as decimal text; for example, payType 1 and sourceType 3
     * become "1" and "3". The codes are passed on without any check here.
     */
    public static void payOrder(long userId, int payType, long itemId, int type, int sourceType, NetWorkCallBack netWorkCallBack) {
        Map<String, String> maps = CommonParams.commonParams();
        maps.put("userId", userId + "");
        maps.put("payType", payType + "");
        maps.put("itemId", itemId + "");
        maps.put("type", type + "");
        maps.put("sourceType", sourceType + "");

        String finalString = GsonUtil.GsonToString(maps);
        Map<String, String> reqMap = CommonParams.userInfo();
        reqMap.put("req", finalString);
        reqMap.put("req", NetWorkStringUtil.requestString(finalString));
        addObservable(Network.getApi().payOrder(reqMap), netWorkCallBack.getNetWorkSubscriber());
    }

    /**
     * authUrl + "" and remark + "" turn a null argument into the text "null" instead of a missing
     * field.
     */
    public static void auth(long userId, int authType, String authUrl, String remark, NetWorkCallBack netWorkCallBack) {
        Map<String, String> maps = CommonParams.commonParams();
        maps.put("userId", userId + "");
        maps.put("authType", authType + "");
        maps.put("authUrl", authUrl + "");
        maps.put("remark", remark + "");
        String finalString = GsonUtil.GsonToString(maps);
        Map<String, String> reqMap = CommonParams.userInfo();
        reqMap.put("req", finalString);
        reqMap.put("req", NetWorkStringUtil.requestString(finalString));
        Logutil.printD("payOrder params:" + reqMap + "");
        addObservable(Network.getApi().auth(reqMap), netWorkCallBack.getNetWorkSubscriber());
    }

    /**
     * content and contact are put as given, without + "". The outer map starts empty, so this
     * request carries no userInfo entries.
     */
    public static void feedBack(String content, String contact, NetWorkCallBack netWorkCallBack) {
        Map<String, String> maps = CommonParams.commonParams();
        maps.put("content", content);
        maps.put("contact", contact);
        String finalString = GsonUtil.GsonToString(maps);
        Map<String, String> reqMap = new HashMap<>();
        reqMap.put("req", finalString);
        reqMap.put("req", NetWorkStringUtil.requestString(finalString));
        Logutil.printD("payOrder params:" + reqMap + "");
        addObservable(Network.getApi().feedBack(reqMap), netWorkCallBack.getNetWorkSubscriber());
    }

    /**
     * Sends only userId beside the common parameters, wrapped with the userInfo entries.
     */
    public static void autoLogin(long userId, NetWorkCallBack netWorkCallBack) {
        Map<String, String> maps = CommonParams.commonParams();
        maps.put("userId", userId + "");
        String finalString = GsonUtil.GsonToString(maps);
        Map<String, String> reqMap = CommonParams.userInfo();
        reqMap.put("req", finalString);
        reqMap.put("req", NetWorkStringUtil.requestString(finalString));
        Logutil.printD("payOrder params:" + reqMap + "");
        addObservable(Network.getApi().autoLogin(reqMap), netWorkCallBack.getNetWorkSubscriber());
    }

    /**
     * The order of the puts decides which value wins. Caller keys replace common ones of the same
     * name, and userId, put last, replaces any "userId" inside updateMap. For example, updateMap
     * {"height":"170","userId":"5"} with userId 9 sends "height":"170" and "userId":"9". updateMap
     * itself is only read.
     */
    public static void userUpdate(long userId, Map<String, String> updateMap, NetWorkCallBack netWorkCallBack) {
        Map<String, String> maps = CommonParams.commonParams();
        maps.putAll(updateMap);
        maps.put("userId", userId + "");
        String finalString = GsonUtil.GsonToString(maps);
        Map<String, String> reqMap = CommonParams.userInfo();
        reqMap.put("req", finalString);
        reqMap.put("req", NetWorkStringUtil.requestString(finalString));
        Logutil.printD("payOrder params:" + reqMap + "");
        addObservable(Network.getApi().update(reqMap), netWorkCallBack.getNetWorkSubscriber());
    }

    /**
     * The two file names are fixed strings, and the two data strings are embedded whole in the
     * JSON. The request body, and the logged string at the next lines, grow with the size of the
     * image data.
     */
    public static void faceAuth(String faceData, String authData, NetWorkCallBack netWorkCallBack) {
        Map<String, String> maps = CommonParams.commonParams();
        maps.put("imageFaceName", "faceName.jpg");
        maps.put("imageAuthName", "authName.jpg");
        maps.put("imageFaceData", faceData);
        maps.put("imageAuthData", authData);
        String finalString = GsonUtil.GsonToString(maps);
        Logutil.printD("string:" + finalString);
        Map<String, String> reqMap = new HashMap<>();
        reqMap.put("req", finalString);
        reqMap.put("req", NetWorkStringUtil.requestString(finalString));
        Logutil.printD("payOrder params:" + reqMap + "");
        addObservable(Network.getApi().faceAuth(reqMap), netWorkCallBack.getNetWorkSubscriber());
    }

    /**
     * sex is sent under "screenType" and the byte loveSex as decimal text. The filter sent under
     * "screenData" comes either from the saved filter or from screenString.
     */
    public static void recommendList(long userId, byte loveSex, int page, int size, int sex, String screenString, long lastLoginTime, NetWorkCallBack netWorkCallBack) {
        Map<String, String> maps = CommonParams.commonParams();
        maps.put("userId", userId + "");
        maps.put("loveSex", loveSex + "");
        maps.put("page", page + "");
        maps.put("size", size + "");
        maps.put("screenType", sex + "");
        maps.put("lastLoginTime", lastLoginTime + "");
        // A blank screenString means "use the saved filter": it is read from UserUtil.screenVo().
        // Otherwise screenString is taken as the filter to send.
        if(StringUtil.isBlank(screenString)) {
            MyScreenVo myScreenVo = UserUtil.screenVo();
            // Only the 18 fields copied below go into the ScreenVo, so any other field of
            // MyScreenVo is not sent.
            ScreenVo screenVo = new ScreenVo();
            screenVo.setAlcoholState(myScreenVo.getAlcoholState());
            screenVo.setSmokeState(myScreenVo.getSmokeState());
            screenVo.setMaritalType(myScreenVo.getMaritalType());
            screenVo.setVehicleState(myScreenVo.getVehicleState());
            screenVo.setHouseState(myScreenVo.getHouseState());
            screenVo.setIncomeType(myScreenVo.getIncomeType());
            screenVo.setEducationType(myScreenVo.getEducationType());
            screenVo.setWorkProCode(myScreenVo.getWorkProCode());
            screenVo.setWorkCityCode(myScreenVo.getWorkCityCode());
            screenVo.setWorkAreaCode(myScreenVo.getWorkAreaCode());
            screenVo.setProCode(myScreenVo.getProCode());
            screenVo.setCityCode(myScreenVo.getCityCode());
            screenVo.setAreaCode(myScreenVo.getAreaCode());
            screenVo.setMinHeight(myScreenVo.getMinHeight());
            screenVo.setMaxHeight(myScreenVo.getMaxHeight());
            screenVo.setMaxAge(myScreenVo.getMaxAge());
            screenVo.setMinAge(myScreenVo.getMinAge());
            screenVo.setShapeType(myScreenVo.getShapeType());
            // The filter is serialized by ScreenVo.toJson and stored as a string, so it travels as
            // an escaped JSON string inside the outer object.
            maps.put("screenData", screenVo.toJson(screenVo));
        } else {
            // screenString is parsed into a MyScreenVo with GsonUtil.GsonToBean and then copied
            // exactly as in the other branch. A change to the copied fields has to be made in both
            // branches to keep them alike.
            MyScreenVo myScreenVo = GsonUtil.GsonToBean(screenString, MyScreenVo.class);
            ScreenVo screenVo = new ScreenVo();
            screenVo.setAlcoholState(myScreenVo.getAlcoholState());
            screenVo.setSmokeState(myScreenVo.getSmokeState());
            screenVo.setMaritalType(myScreenVo.getMaritalType());
            screenVo.setVehicleState(myScreenVo.getVehicleState());
            screenVo.setHouseState(myScreenVo.getHouseState());
            screenVo.setIncomeType(myScreenVo.getIncomeType());
            screenVo.setEducationType(myScreenVo.getEducationType());
            screenVo.setWorkProCode(myScreenVo.getWorkProCode());
            screenVo.setWorkCityCode(myScreenVo.getWorkCityCode());
            screenVo.setWorkAreaCode(myScreenVo.getWorkAreaCode());
            screenVo.setProCode(myScreenVo.getProCode());
            screenVo.setCityCode(myScreenVo.getCityCode());
            screenVo.setAreaCode(myScreenVo.getAreaCode());
            screenVo.setMinHeight(myScreenVo.getMinHeight());
            screenVo.setMaxHeight(myScreenVo.getMaxHeight());
            screenVo.setMaxAge(myScreenVo.getMaxAge());
            screenVo.setMinAge(myScreenVo.getMinAge());
            screenVo.setShapeType(myScreenVo.getShapeType());
            maps.put("screenData", screenVo.toJson(screenVo));
        }
        String finalString = GsonUtil.GsonToString(maps);
        Logutil.printD("string:" + finalString);
        Map<String, String> reqMap = new HashMap<>();
        reqMap.put("req", finalString);
        reqMap.put("req", NetWorkStringUtil.requestString(finalString));
        Logutil.printD("payOrder params:" + reqMap + "");
        addObservable(Network.getApi().recommendList(reqMap), netWorkCallBack.getNetWorkSubscriber());
    }

    /**
     * Sends userId and toUserId.
     */
    public static void userPhotoList(long userId, long toUserId, NetWorkCallBack netWorkCallBack) {
        Map<String, String> maps = CommonParams.commonParams();
        maps.put("userId", userId + "");
        maps.put("toUserId", toUserId + "");
        String finalString = GsonUtil.GsonToString(maps);
        Map<String, String> reqMap = CommonParams.userInfo();
        reqMap.put("req", finalString);
        reqMap.put("req", NetWorkStringUtil.requestString(finalString));
        addObservable(Network.getApi().userPhotoList(reqMap), netWorkCallBack.getNetWorkSubscriber());
    }

    /**
     * photoList is put as the caller built it. Its format is decided by the caller, since this
     * method neither parses nor checks it.
     */
    public static void addPhotoList(long userId, String photoList, NetWorkCallBack netWorkCallBack) {
        Map<String, String> maps = CommonParams.commonParams();
        maps.put("userId", userId + "");
        maps.put("photoList", photoList);
        String finalString = GsonUtil.GsonToString(maps);
        Map<String, String> reqMap = CommonParams.userInfo();
        reqMap.put("req", finalString);
        reqMap.put("req", NetWorkStringUtil.requestString(finalString));
        addObservable(Network.getApi().addPhotoList(reqMap), netWorkCallBack.getNetWorkSubscriber());
    }

    /**
     * Goes to the userPhotoRemove endpoint. photoIds is a single string sent as given, so how
     * several ids are joined is up to the caller.
     */
    public static void deletePhotoList(long userId, String photoIds, NetWorkCallBack netWorkCallBack) {
        Map<String, String> maps = CommonParams.commonParams();
        maps.put("userId", userId + "");
        maps.put("photoIds", photoIds);
        String finalString = GsonUtil.GsonToString(maps);
        Map<String, String> reqMap = CommonParams.userInfo();
        reqMap.put("req", finalString);
        reqMap.put("req", NetWorkStringUtil.requestString(finalString));
        addObservable(Network.getApi().userPhotoRemove(reqMap), netWorkCallBack.getNetWorkSubscriber());
    }

    /**
     * str is sent under "updateSeqJsonStr" to the setPhotoReq endpoint, unchanged.
     */
    public static void setPhotoRequ(long userID, String str, NetWorkCallBack netWorkCallBack) {
        Map<String, String> maps = CommonParams.commonParams();
        maps.put("userId", userID + "");
        maps.put("updateSeqJsonStr", str);
        String finalString = GsonUtil.GsonToString(maps);
        Map<String, String> reqMap = CommonParams.userInfo();
        reqMap.put("req", finalString);
        reqMap.put("req", NetWorkStringUtil.requestString(finalString));
        addObservable(Network.getApi().setPhotoReq(reqMap), netWorkCallBack.getNetWorkSubscriber());
    }

    /**
     * Sends only the common parameters with the userInfo entries; no id key is added to the map.
     */
    public static void chatInit(long userID, NetWorkCallBack netWorkCallBack) {
        Map<String, String> maps = CommonParams.commonParams();
        String finalString = GsonUtil.GsonToString(maps);
        Map<String, String> reqMap = CommonParams.userInfo();
        reqMap.put("req", finalString);
        reqMap.put("req", NetWorkStringUtil.requestString(finalString));
        addObservable(Network.getApi().chatInit(reqMap), netWorkCallBack.getNetWorkSubscriber());
    }

    /**
     * type, page and size are sent as decimal text with no range check here, so page 0 or a
     * negative size reach the server as given.
     */
    public static void wechatList(long userId, int type, int page, int size, NetWorkCallBack netWorkCallBack) {
        Map<String, String> maps = CommonParams.commonParams();
        maps.put("userId", userId + "");
        maps.put("type", type + "");
        maps.put("page", page + "");
        maps.put("size", size + "");
        String finalString = GsonUtil.GsonToString(maps);
        Map<String, String> reqMap = CommonParams.userInfo();
        reqMap.put("req", finalString);
        reqMap.put("req", NetWorkStringUtil.requestString(finalString));
        addObservable(Network.getApi().wechatList(reqMap), netWorkCallBack.getNetWorkSubscriber());
    }

    /**
     * Unlike the other methods, this one puts udid into the parameters explicitly; relationId and
     * extendId go beside behaviorType.
     */
    public static void addBehavior(long userId, long relationId, int behaviorType, long extendId, String udid, NetWorkCallBack netWorkCallBack) {
        Map<String, String> maps = CommonParams.commonParams();
        maps.put("userId", userId + "");
        maps.put("relationId", relationId + "");
        maps.put("behaviorType", behaviorType + "");
        maps.put("extendId", extendId + "");
        maps.put("udid", udid);
        Logutil.printD("addBehavior: userId" + userId + "  toUserId:" + relationId + "   ");
        String finalString = GsonUtil.GsonToString(maps);
        Map<String, String> reqMap = CommonParams.userInfo();
        reqMap.put("req", finalString);
        reqMap.put("req", NetWorkStringUtil.requestString(finalString));
        addObservable(Network.getApi().addBehavior(reqMap), netWorkCallBack.getNetWorkSubscriber());
    }

    /**
     * say is sent under "wechatNumber", and a null say becomes the text "null" through + "".
     */
    public static void opWechat(long userId, long toUserId, int type, String say, NetWorkCallBack netWorkCallBack) {
        Map<String, String> maps = CommonParams.commonParams();
        maps.put("userId", userId + "");
        maps.put("toUserId", toUserId + "");
        maps.put("type", type + "");
        maps.put("wechatNumber", say + "");
        Logutil.printD("opWechat:" + GsonUtil.GsonToString(maps));
        String finalString = GsonUtil.GsonToString(maps);
        Map<String, String> reqMap = CommonParams.userInfo();
        reqMap.put("req", finalString);
        reqMap.put("req", NetWorkStringUtil.requestString(finalString));
        addObservable(Network.getApi().opWechat(reqMap), netWorkCallBack.getNetWorkSubscriber());
    }

    /**
     * Its payload is the same as getUserAuth's; the two differ only in the endpoint they call.
     */
    public static void getUserDetail(long userId, long toUserId, NetWorkCallBack netWorkCallBack) {
        Map<String, String> maps = CommonParams.commonParams();
        maps.put("userId", userId + "");
        maps.put("toUserId", toUserId + "");
        String finalString = GsonUtil.GsonToString(maps);
        Map<String, String> reqMap = CommonParams.userInfo();
        reqMap.put("req", finalString);
        reqMap.put("req", NetWorkStringUtil.requestString(finalString));
        addObservable(Network.getApi().getUserDetail(reqMap), netWorkCallBack.getNetWorkSubscriber());
    }

    public static void getUserAuth(long userId, long toUserId, NetWorkCallBack netWorkCallBack) {
        Map<String, String> maps = CommonParams.commonParams();
        maps.put("userId", userId + "");
        maps.put("toUserId", toUserId + "");
        String finalString = GsonUtil.GsonToString(maps);
        Map<String, String> reqMap = CommonParams.userInfo();
        reqMap.put("req", finalString);
        reqMap.put("req", NetWorkStringUtil.requestString(finalString));
        addObservable(Network.getApi().getUserAuth(reqMap), netWorkCallBack.getNetWorkSubscriber());
    }

    /**
     * Puts "req" only once, straight from requestString, into the userInfo map.
     */
    public static void checkVersion(NetWorkCallBack netWorkCallBack) {
        Map<String, String> maps = CommonParams.commonParams();
        String finalString = GsonUtil.GsonToString(maps);
        Logutil.printD("checkVersion:" + GsonUtil.GsonToString(maps));
        Map<String, String> reqMap = CommonParams.userInfo();
        reqMap.put("req", NetWorkStringUtil.requestString(finalString));
        Logutil.printD("checkVersion params:" + reqMap + "");
        addObservable(Network.getApi().checkVersion(reqMap), netWorkCallBack.getNetWorkSubscriber());
    }

    /**
     * Calls the moduleList endpoint. likeType is sent under "type" and pagesize under "size", as
     * in the other paged calls.
     */
    public static void getLikeMeList(long userID, int likeType, int page, int pagesize, NetWorkCallBack netWorkCallBack) {
        Map<String, String> maps = CommonParams.commonParams();
        maps.put("userId", userID + "");
        maps.put("type", likeType + "");
        maps.put("page", page + "");
        maps.put("size", pagesize + "");
        String finalString = GsonUtil.GsonToString(maps);
        Logutil.printE("moduleListParams:" + finalString);
        Map<String, String> reqMap = CommonParams.userInfo();
        reqMap.put("req", finalString);
        reqMap.put("req", NetWorkStringUtil.requestString(finalString));
        addObservable(Network.getApi().moduleList(reqMap), netWorkCallBack.getNetWorkSubscriber());
    }

    /**
     * likeType is sent under the key "state".
     */
    public static void addRelation(long toUserId, int likeType, NetWorkCallBack netWorkCallBack) {
        Map<String, String> maps = CommonParams.commonParams();
        maps.put("toUserId", toUserId + "");
        maps.put("state", likeType + "");
        String finalString = GsonUtil.GsonToString(maps);
        Map<String, String> reqMap = CommonParams.userInfo();
        reqMap.put("req", finalString);
        reqMap.put("req", NetWorkStringUtil.requestString(finalString));
        addObservable(Network.getApi().addRelation(reqMap), netWorkCallBack.getNetWorkSubscriber());
    }

    /**
     * Adds resourceType and extendId to the first overload's payload and calls the same
     * addRelation endpoint. A null extend becomes the text "null".
     */
    public static void addRelation(long toUserId, int likeType, int resoureType, String extend, NetWorkCallBack netWorkCallBack) {
        Map<String, String> maps = CommonParams.commonParams();
        maps.put("toUserId", toUserId + "");
        maps.put("state", likeType + "");
        maps.put("resourceType", resoureType + "");
        maps.put("extendId", extend + "");
        String finalString = GsonUtil.GsonToString(maps);
        Map<String, String> reqMap = CommonParams.userInfo();
        reqMap.put("req", finalString);
        reqMap.put("req", NetWorkStringUtil.requestString(finalString));
        addObservable(Network.getApi().addRelation(reqMap), netWorkCallBack.getNetWorkSubscriber());
    }

    /**
     * Calls the same addRelation endpoint as the single-user overloads but uses the key
     * "toUserIds". The payload differs from a single-user call only by that key, and the caller
     * builds the combined id string.
     */
    public static void addRelations(String toUserIds, int likeType, NetWorkCallBack netWorkCallBack) {
        Map<String, String> maps = CommonParams.commonParams();
        maps.put("toUserIds", toUserIds + "");
        maps.put("state", likeType + "");
        String finalString = GsonUtil.GsonToString(maps);
        Map<String, String> reqMap = CommonParams.userInfo();
        reqMap.put("req", finalString);
        reqMap.put("req", NetWorkStringUtil.requestString(finalString));
        addObservable(Network.getApi().addRelation(reqMap), netWorkCallBack.getNetWorkSubscriber());
    }

    public static void report(long toUserId, long reportType, NetWorkCallBack netWorkCallBack) {
        Map<String, String> maps = CommonParams.commonParams();
        maps.put("toUserId", toUserId + "");
        // String.valueOf(reportType) produces the same decimal text that + "" gives elsewhere.
        maps.put("type", String.valueOf(reportType));
        String finalString = GsonUtil.GsonToString(maps);
        Map<String, String> reqMap = CommonParams.userInfo();
        reqMap.put("req", finalString);
        reqMap.put("req", NetWorkStringUtil.requestString(finalString));
        addObservable(Network.getApi().report(reqMap), netWorkCallBack.getNetWorkSubscriber());
    }


    /**
     * type is sent as "chatType" and message as "content", where a null message becomes "null".
     */
    public static void sendPrivate(long toUserID, int type, String message, NetWorkCallBack netWorkCallBack) {
        Map<String, String> maps = CommonParams.commonParams();
        maps.put("toUserId", toUserID + "");
        maps.put("chatType", type + "");
        maps.put("content", message + "");
        Logutil.printD("sendPrivate:" + GsonUtil.GsonToString(maps));
        String finalString = GsonUtil.GsonToString(maps);
        Map<String, String> reqMap = CommonParams.userInfo();
        reqMap.put("req", finalString);
        reqMap.put("req", NetWorkStringUtil.requestString(finalString));
        addObservable(Network.getApi().sendPrivate(reqMap), netWorkCallBack.getNetWorkSubscriber());
    }

    /**
     * Same as the shorter overload plus resourceType and extendId. Both overloads call the same
     * sendPrivate endpoint.
     */
    public static void sendPrivate(long toUserID, int type, String message, int resourceType, String extend, NetWorkCallBack netWorkCallBack) {
        Map<String, String> maps = CommonParams.commonParams();
        maps.put("toUserId", toUserID + "");
        maps.put("chatType", type + "");
        maps.put("content", message + "");
        maps.put("resourceType", resourceType + "");
        maps.put("extendId", extend + "");
        Logutil.printD("sendPrivate:" + GsonUtil.GsonToString(maps));
        String finalString = GsonUtil.GsonToString(maps);
        Map<String, String> reqMap = CommonParams.userInfo();
        reqMap.put("req", finalString);
        reqMap.put("req", NetWorkStringUtil.requestString(finalString));
        addObservable(Network.getApi().sendPrivate(reqMap), netWorkCallBack.getNetWorkSubscriber());
    }

    /**
     * updateMap is changed in place: the common parameters are copied into the caller's map, and
     * on a shared key the common value replaces the caller's. The caller should not expect its map
     * unchanged after this call.
     */
    public static void updateLikeStandard(Map<String, String> updateMap, NetWorkCallBack netWorkCallBack) {
        updateMap.putAll(CommonParams.commonParams());
        Logutil.printD("updateLikeStandard:" + GsonUtil.GsonToString(updateMap));
        String finalString = GsonUtil.GsonToString(updateMap);
        Map<String, String> reqMap = CommonParams.userInfo();
        reqMap.put("req", finalString);
        reqMap.put("req", NetWorkStringUtil.requestString(finalString));
        addObservable(Network.getApi().updateLikeStandard(reqMap), netWorkCallBack.getNetWorkSubscriber());
    }

    /**
     * Sends only the common parameters with the userInfo entries.
     */
    public static void getButlerItem(NetWorkCallBack netWorkCallBack) {
        Map<String, String> maps = CommonParams.commonParams();
        String finalString = GsonUtil.GsonToString(maps);
        Map<String, String> reqMap = CommonParams.userInfo();
        reqMap.put("req", finalString);
        reqMap.put("req", NetWorkStringUtil.requestString(finalString));
        Logutil.printD("getUbtlerItem params:" + reqMap + "");
        addObservable(Network.getApi().getButlerItem(reqMap), netWorkCallBack.getNetWorkSubscriber());
    }

    /**
     * extendId is a long here, written as decimal text, whereas some other methods take it as a
     * String.
     */
    public static void sendCustom(long toUserId, int type, String content, long extendId, NetWorkCallBack netWorkCallBack) {
        Map<String, String> maps = CommonParams.commonParams();
        maps.put("toUserId", toUserId + "");
        maps.put("chatType", type + "");
        maps.put("content", content + "");
        maps.put("extendId", extendId + "");
        String finalString = GsonUtil.GsonToString(maps);
        Logutil.printD("sendCustomParams:  " + finalString);
        Map<String, String> reqMap = CommonParams.userInfo();
        reqMap.put("req", finalString);
        reqMap.put("req", NetWorkStringUtil.requestString(finalString));
        Logutil.printD("getUbtlerItem params:" + reqMap + "");
        addObservable(Network.getApi().sendCustom(reqMap), netWorkCallBack.getNetWorkSubscriber());
    }

    /**
     * Calls the getRecommendLike endpoint with only the common parameters.
     */
    public static void getFirstLike(NetWorkCallBack netWorkCallBack) {
        Map<String, String> maps = CommonParams.commonParams();
        String finalString = GsonUtil.GsonToString(maps);
        Logutil.printD("sendCustomParams:  " + finalString);
        Map<String, String> reqMap = CommonParams.userInfo();
        reqMap.put("req", finalString);
        reqMap.put("req", NetWorkStringUtil.requestString(finalString));
        Logutil.printD("getUbtlerItem params:" + reqMap + "");
        addObservable(Network.getApi().getRecommendLike(reqMap), netWorkCallBack.getNetWorkSubscriber());
    }

    /**
     * Sends only the common parameters to getAsset.
     */
    public static void getAsset(NetWorkCallBack netWorkCallBack) {
        Map<String, String> maps = CommonParams.commonParams();
        String finalString = GsonUtil.GsonToString(maps);
        Logutil.printD("sendCustomParams:  " + finalString);
        Map<String, String> reqMap = CommonParams.userInfo();
        reqMap.put("req", finalString);
        reqMap.put("req", NetWorkStringUtil.requestString(finalString));
        Logutil.printD("getUbtlerItem params:" + reqMap + "");
        addObservable(Network.getApi().getAsset(reqMap), netWorkCallBack.getNetWorkSubscriber());
    }

    /**
     * Sends only the common parameters to getHarass.
     */
    public static void getHarass(NetWorkCallBack netWorkCallBack) {
        Map<String, String> maps = CommonParams.commonParams();
        String finalString = GsonUtil.GsonToString(maps);
        Logutil.printD("sendCustomParams:  " + finalString);
        Map<String, String> reqMap = CommonParams.userInfo();
        reqMap.put("req", finalString);
        reqMap.put("req", NetWorkStringUtil.requestString(finalString));
        Logutil.printD("getUbtlerItem params:" + reqMap + "");
        addObservable(Network.getApi().getHarass(reqMap), netWorkCallBack.getNetWorkSubscriber());
    }

    /**
     * The three arguments are sent under "sameProState", "faceState" and "hiddenDataState", in
     * that order, to the updateSetting endpoint.
     */
    public static void updateHarass(int sameXueLi, int renLian, int yinSi, NetWorkCallBack netWorkCallBack) {
        Map<String, String> maps = CommonParams.commonParams();
        maps.put("sameProState", sameXueLi + "");
        maps.put("faceState", renLian + "");
        maps.put("hiddenDataState", yinSi + "");
        String finalString = GsonUtil.GsonToString(maps);
        Logutil.printD("sendCustomParams:  " + finalString);
        Map<String, String> reqMap = CommonParams.userInfo();
        reqMap.put("req", finalString);
        reqMap.put("req", NetWorkStringUtil.requestString(finalString));
        Logutil.printD("getUbtlerItem params:" + reqMap + "");
        addObservable(Network.getApi().updateSetting(reqMap), netWorkCallBack.getNetWorkSubscriber());
    }

    /**
     * id is sent under "invitationCodeId", and a null id becomes the text "null".
     */
    public static void getInvitationList(String id, int page, int size, NetWorkCallBack netWorkCallBack) {
        Map<String, String> maps = CommonParams.commonParams();
        maps.put("invitationCodeId", id + "");
        maps.put("page", page + "");
        maps.put("size", size + "");
        String finalString = GsonUtil.GsonToString(maps);
        Logutil.printD("sendCustomParams:  " + finalString);
        Map<String, String> reqMap = CommonParams.userInfo();
        reqMap.put("req", finalString);
        reqMap.put("req", NetWorkStringUtil.requestString(finalString));
        Logutil.printD("getUbtlerItem params:" + reqMap + "");
        addObservable(Network.getApi().invitationList(reqMap), netWorkCallBack.getNetWorkSubscriber());
    }

    /**
     * Sends only the common parameters with the userInfo entries.
     */
    public static void sendHeart(NetWorkCallBack netWorkCallBack) {
        Map<String, String> maps = CommonParams.commonParams();
        Logutil.printD("maps:" + GsonUtil.GsonToString(maps));
        String finalString = GsonUtil.GsonToString(maps);
        Map<String, String> reqMap = CommonParams.userInfo();
        reqMap.put("req", finalString);
        reqMap.put("req", NetWorkStringUtil.requestString(finalString));
        Logutil.printD("getConfig params:" + reqMap + "");
        addObservable(Network.getApi().sendHeart(reqMap), netWorkCallBack.getNetWorkSubscriber());
    }

    /**
     * id is sent as "relationId" and userId as "extendId". The payload is the same as quitGroup's;
     * the two differ only in the endpoint.
     */
    public static void enterGroup(long id, long userId, NetWorkCallBack netWorkCallBack) {
        Map<String, String> maps = CommonParams.commonParams();
        maps.put("relationId", id + "");
        maps.put("extendId", userId + "");
        Logutil.printD("maps:" + GsonUtil.GsonToString(maps));
        String finalString = GsonUtil.GsonToString(maps);
        Map<String, String> reqMap = CommonParams.userInfo();
        reqMap.put("req", finalString);
        reqMap.put("req", NetWorkStringUtil.requestString(finalString));
        Logutil.printD("enterGroup params:" + reqMap + "");
        addObservable(Network.getApi().enterGroup(reqMap), netWorkCallBack.getNetWorkSubscriber());
    }

    public static void quitGroup(long id, long userId, NetWorkCallBack netWorkCallBack) {
        Map<String, String> maps = CommonParams.commonParams();
        maps.put("relationId", id + "");
        maps.put("extendId", userId + "");
        Logutil.printD("maps:" + GsonUtil.GsonToString(maps));
        String finalString = GsonUtil.GsonToString(maps);
        Map<String, String> reqMap = CommonParams.userInfo();
        reqMap.put("req", finalString);
        reqMap.put("req", NetWorkStringUtil.requestString(finalString));
        Logutil.printD("quitGroup params:" + reqMap + "");
        addObservable(Network.getApi().quitGroup(reqMap), netWorkCallBack.getNetWorkSubscriber());
    }

    /**
     * id is sent as "groupId" and type as "groupChatType"; a null message becomes "null".
     */
    public static void sendGroupChat(long id, long type, String message, NetWorkCallBack netWorkCallBack) {
        Map<String, String> maps = CommonParams.commonParams();
        maps.put("groupId", id + "");
        maps.put("groupChatType", type + "");
        maps.put("content", message + "");
        Logutil.printD("maps:" + GsonUtil.GsonToString(maps));
        String finalString = GsonUtil.GsonToString(maps);
        Map<String, String> reqMap = CommonParams.userInfo();
        reqMap.put("req", finalString);
        reqMap.put("req", NetWorkStringUtil.requestString(finalString));
        Logutil.printD("quitGroup params:" + reqMap + "");
        addObservable(Network.getApi().sendGroupChat(reqMap), netWorkCallBack.getNetWorkSubscriber());
    }

    /**
     * type and hobbyName are sent, and a null name becomes the text "null".
     */
    public static void addHobby(int type, String name, NetWorkCallBack netWorkCallBack) {
        Map<String, String> maps = CommonParams.commonParams();
        maps.put("type", type + "");
        maps.put("hobbyName", name + "");
        Logutil.printD("maps:" + GsonUtil.GsonToString(maps));
        String finalString = GsonUtil.GsonToString(maps);
        Map<String, String> reqMap = CommonParams.userInfo();
        reqMap.put("req", finalString);
        reqMap.put("req", NetWorkStringUtil.requestString(finalString));
        Logutil.printD("quitGroup params:" + reqMap + "");
        addObservable(Network.getApi().addHobby(reqMap), netWorkCallBack.getNetWorkSubscriber());
    }

    /**
     * Sends only the common parameters with the userInfo entries to butlerRecord.
     */
    public static void butlerRecord(NetWorkCallBack netWorkCallBack) {
        Map<String, String> maps = CommonParams.commonParams();
        String finalString = GsonUtil.GsonToString(maps);
        Map<String, String> reqMap = CommonParams.userInfo();
        reqMap.put("req", finalString);
        reqMap.put("req", NetWorkStringUtil.requestString(finalString));
        addObservable(Network.getApi().butlerRecord(reqMap), netWorkCallBack.getNetWorkSubscriber());
    }
}
