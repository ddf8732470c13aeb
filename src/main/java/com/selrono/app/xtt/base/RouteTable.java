/*
 * For every pair in ROUTES, loadInto resolves the class name without initializing the class and
 * puts an activity RouteMeta under the path into ARouter's map. A name that cannot be resolved is
 * logged through Logutil and skipped, so the table still loads with the routes that remain.
 */
package com.selrono.app.xtt.base;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.selrono.app.baselibrary.utils.Logutil;

import java.util.Map;

/**
 * The app's route table: each @Route path of the group "app" and the screen it opens, as ARouter's
 * compiler would generate it. ARouter cannot find generated tables on this host, so
 * BaseApplication registers this one with ARouter. A new screen with an @Route adds its line here.
 * Classes are named relative to com.selrono.app.xtt; one that is not in the build is skipped, so
 * its path finds no route.
 */
public class RouteTable implements IRouteGroup {

    /**
     * Must equal the first segment of every path below, which is how ARouter finds the group for a
     * path.
     */
    public static final String GROUP = "app";

    /**
     * Each row is {path, class name}; e.g. "/app/web" resolves to
     * com.selrono.app.xtt.activity.WebActivity. Paths need to be unique, because a later put with
     * the same path replaces the earlier one.
     */
    private static final String[][] ROUTES = {
            {"/app/carcertify",    "activity.CarCertifyActivity"},
            {"/app/certify",       "activity.CertifyActivity"},
            {"/app/chat",          "activity.ChatActivity"},
            {"/app/editalbum",     "activity.EditAlbumActivity"},
            {"/app/editcompany",   "activity.EditCompanyActivity"},
            {"/app/editheight",    "activity.EditHeightActivity"},
            {"/app/edithobby",     "activity.EditHobbyActivity"},
            {"/app/editinfo",      "activity.EditInfoActivity"},
            {"/app/editintro",     "activity.EditIntroActivity"},
            {"/app/editname",      "activity.EditNameActivity"},
            {"/app/editschool",    "activity.EditSchoolActivity"},
            {"/app/educationcertify", "activity.EducationCertifyActivity"},
            {"/app/facecertify",   "activity.FaceCertifyActivity"},
            {"/app/feedback",      "activity.FeedBackActivity"},
            {"/app/harass",        "activity.HarassActivity"},
            {"/app/hobbylist",     "activity.HobbyListActivity"},
            {"/app/home",          "activity.HomeActivity"},
            {"/app/housecertify",  "activity.HouseCertifyActivity"},
            {"/app/likeme",        "activity.LikeMeActivity"},
            {"/app/login",         "activity.LoginActivity"},
            {"/app/manager",       "activity.ManagerActivity"},
            {"/app/managerchat",   "activity.ManagerChatActivity"},
            {"/app/newedithobby",  "activity.NewEditHobbyActivity"},
            {"/app/newlogin",      "activity.NewLoginActivity"},
            {"/app/offline",       "activity.OfflineActivityActivity"},
            {"/app/pick",          "activity.PickActivity"},
            {"/app/prefaceauth",   "activity.PreFaceAuthActivity"},
            {"/app/register",      "activity.RegisterActivity"},
            {"/app/setting",       "activity.SettingActivity"},
            {"/app/splansh",       "activity.Splansh2Activity"},
            {"/app/square",        "activity.SquareActivity"},
            {"/app/swapwechat",    "activity.SwapWechatActivity"},
            {"/app/systemmessage", "activity.SystemMessageActivity"},
            {"/app/userdetail",    "activity.UserInfoDetailActivity"},
            {"/app/vipcenter",     "activity.VipCenterActivity"},
            {"/app/web",           "activity.WebActivity"},
            {"/app/wechat",        "activity.EditWechatActivity"}
    };

    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        for (String[] route : ROUTES) {
            Class<?> destination;
            try {
                // initialize is false, so the class is loaded without running its static
                // initializers; this table's own class loader is used so the app's classes are
                // found.
                destination = Class.forName("com.selrono.app.xtt." + route[1], false, RouteTable.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                // Logged rather than thrown, so one absent screen does not stop the other routes
                // from loading.
                Logutil.printE("no screen for route " + route[0] + ": " + route[1]);
                continue;
            }
            // The null parameter map, -1 and Integer.MIN_VALUE are the values ARouter's compiler
            // writes for a route with no autowired fields, priority or extras.
            atlas.put(route[0], RouteMeta.build(RouteType.ACTIVITY, destination, route[0], GROUP, null, -1, Integer.MIN_VALUE));
        }
    }
}
