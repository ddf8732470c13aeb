// Backend stand-in: VIP and butler plans, orders (always created unpaid), purchase records and assets.
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.Fail;
import static backend.BackendServer.USER;
import static backend.BackendServer.map;
import static backend.BackendServer.route;

class PayApi {

    // itemId, price, months (VIP) or services (butler)
    static final Object[][] VIP_ITEMS = {{101L, "298.00", 12}, {102L, "128.00", 3}, {103L, "58.00", 1}};
    static final Object[][] BUTLER_ITEMS = {{201L, "99.00", 1}, {202L, "268.00", 3}, {203L, "498.00", 6}};

    static void routes() {
        route("api/pay/getVipItem", USER, (st, r) -> {
            List<Map<String, Object>> data = new ArrayList<>();
            for (Object[] item : VIP_ITEMS) {
                int months = (Integer) item[2];
                data.add(map("itemId", item[0], "rmb", new BigDecimal((String) item[1]), "unitRmb", unit(item),
                        "time", months + "个月", "dateNum", months, "dateUnit", "个月",
                        "remark", months >= 12 ? "超值推荐" : ""));
            }
            return map("data", data);
        });
        route("api/pay/getButlerItem", USER, (st, r) -> {
            List<Map<String, Object>> data = new ArrayList<>();
            for (Object[] item : BUTLER_ITEMS) {
                data.add(map("itemId", item[0], "rmb", new BigDecimal((String) item[1]), "unitRmb", unit(item),
                        "butlers", item[2], "butlerUnit", "次"));
            }
            return map("data", data);
        });
        route("api/pay/order", USER, PayApi::order);
        route("api/butler/buy/record", USER, PayApi::butlerRecord);
        route("api/user/asset/get", USER, (st, r) -> map("butlers", r.me.butlers));
    }

    private static BigDecimal unit(Object[] item) {
        return new BigDecimal((String) item[1]).divide(BigDecimal.valueOf((Integer) item[2]), 2, RoundingMode.HALF_UP);
    }

    static Object[] item(long itemId) {
        for (Object[] item : VIP_ITEMS) if ((Long) item[0] == itemId) return item;
        for (Object[] item : BUTLER_ITEMS) if ((Long) item[0] == itemId) return item;
        return null;
    }

    static boolean isVipItem(long itemId) {
        for (Object[] item : VIP_ITEMS) if ((Long) item[0] == itemId) return true;
        return false;
    }

    /** Creates an unpaid order: payType 0 answers an Alipay order string, 1 a WeChat PayReq. */
    private static Object order(State st, BackendServer.Req r) {
        Object[] item = item(r.num("itemId", 0));
        if (item == null) throw new Fail(11050, "商品不存在");
        State.Order o = new State.Order();
        o.orderNum = st.nextOrder++;
        o.userId = r.me.userId;
        o.itemId = (Long) item[0];
        o.type = r.integer("type", 0);
        o.payType = r.integer("payType", 0);
        o.sourceType = r.integer("sourceType", 0);
        o.createTime = System.currentTimeMillis();
        st.orders.put(o.orderNum, o);
        String subject = isVipItem(o.itemId) ? "会员" + item[2] + "个月" : "管家服务" + item[2] + "次";
        if (o.payType == 1) {
            String nonce = State.random(16);
            String time = String.valueOf(o.createTime / 1000);
            String prepayId = "wx" + o.orderNum;
            // The PayReq here carries a fixed appId and partnerId, and its sign is an MD5 of only
            // prepayid, noncestr and timestamp with no merchant key, whereas WeChat Pay's app sign
            // covers appid, partnerid, prepayid, package, noncestr and timestamp plus the key.
            return map("orderNum", o.orderNum, "weprepay", map("appId", "wx00selrono0test", "partnerId", "1000000001",
                    "prepayId", prepayId, "packageValue", "Sign=WXPay", "nonceStr", nonce, "timeStamp", time,
                    "sign", md5("prepayid=" + prepayId + "&noncestr=" + nonce + "&timestamp=" + time)));
        }
        // This order string holds only out_trade_no, subject and total_amount and is unsigned,
        // whereas an Alipay app order string is signed and carries the app id, method and
        // biz_content.
        return map("orderNum", o.orderNum, "requestUrl", "out_trade_no=" + o.orderNum + "&subject=" + subject
                + "&total_amount=" + item[1]);
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Marks an unpaid order paid and adds its VIP months or butler services. */
    static boolean markPaid(State st, long orderNum) {
        State.Order o = st.orders.get(orderNum);
        if (o == null || o.paid) return false;
        State.User u = st.users.get(o.userId);
        Object[] item = item(o.itemId);
        o.paid = true;
        o.payTime = System.currentTimeMillis();
        if (isVipItem(o.itemId)) {
            Calendar end = Calendar.getInstance();
            end.setTimeInMillis(Math.max(u.vipEndTime, o.payTime));
            end.add(Calendar.MONTH, (Integer) item[2]);
            u.vipEndTime = end.getTimeInMillis();
            u.hasOpenVip = true;
        } else {
            u.butlers += (Integer) item[2];
        }
        return true;
    }

    /** The latest paid butler purchases, as banner lines (the ticker marks the part in 【】). */
    private static Object butlerRecord(State st, BackendServer.Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<State.Order> paid = new ArrayList<>(st.orders.values());
        paid.sort((a, b) -> Long.compare(b.payTime, a.payTime));
        for (State.Order o : paid) {
            if (!o.paid || isVipItem(o.itemId) || out.size() == 10) continue;
            State.User u = st.users.get(o.userId);
            out.add(map("face", u.face, "content", u.userName + "购买了【" + item(o.itemId)[2] + "次管家服务】"));
        }
        return out;
    }
}
