/*
 * Turns tagged text into clickable spans for a TextView. Tags of the form [jump=ID ext=VALUE
 * colorType=N]TEXT[/jump] are matched by one shared regex, and each getter below builds a map from
 * jump id to one capture group. The first getRichText gathers those maps and swaps each tag for
 * its TEXT carrying a span; a click on the span routes by the jump id, and its colour comes from
 * colorType. The second overload links @name mentions to user detail pages instead. Clicks
 * navigate through ARouter, and the invitation target opens a full-screen dialog that copies a
 * WeChat id and starts WeChat.
 */
package com.selrono.app.xtt.util;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrono.app.baselibrary.base.BaseActivity;
import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.baselibrary.utils.StringUtil;
import com.selrono.app.baselibrary.utils.ToastCommon;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.enums.JumpColorEnum;
import com.selrono.app.xtt.enums.TargetEnum;
import com.selrono.app.xtt.fragment.MineFragment;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * desc: 内容解析
 */

public class ContentParse {
    /**
     * Capture groups are 1 jump id, 2 ext value with no whitespace, 3 colour type, 4 link text and
     * 0 the whole tag. The lazy quantifiers end each tag at its first [/jump], so adjacent tags
     * match separately. For [jump=3 ext=42 colorType=1]Bob[/jump], group 1 is 3, group 2 is 42,
     * group 3 is 1 and group 4 is Bob.
     */
    private static final String JumpRegex = "\\[jump=(\\d+?) ext=(\\S+?) colorType=(\\d+?)\\](.*?)\\[/jump]";
    /**
     * Compiled once and shared, while each call creates its own Matcher, so the static pattern
     * holds no per-call state.
     */
    private static final Pattern jumpPattern = Pattern.compile(JumpRegex);

    /**
     * Maps each jump id to its ext value (group 2), scanning the tags left to right. Blank input
     * gives null rather than an empty map. A repeated id keeps only the last tag's value, because
     * put overwrites.
     */
    public static HashMap<Integer, String> getJump_1_2(String content) {
        if (StringUtil.isBlank(content)) {
            return null;
        }
        Matcher matcher = jumpPattern.matcher(content);
        HashMap<Integer, String> map = new HashMap<>();
        while (matcher.find()) {
            // The group holds digits only, so no sign reaches parseInt, but a digit run beyond the
            // int range throws NumberFormatException.
            map.put(Integer.parseInt(matcher.group(1)), matcher.group(2));
        }
        return map;
    }

    /**
     * Same scan as getJump_1_2, but keeps the colorType digits (group 3) as a string; the span
     * parses them when it draws.
     */
    public static HashMap<Integer, String> getJump_1_3(String content) {
        if (StringUtil.isBlank(content)) {
            return null;
        }
        Matcher matcher = jumpPattern.matcher(content);
        HashMap<Integer, String> map = new HashMap<>();
        while (matcher.find()) {
            map.put(Integer.parseInt(matcher.group(1)), matcher.group(3));
        }
        return map;
    }

    /**
     * Same scan, keeping the visible link text (group 4), which is empty when nothing stands
     * between the opening tag and [/jump].
     */
    public static HashMap<Integer, String> getJump_1_4(String content) {
        if (StringUtil.isBlank(content)) {
            return null;
        }
        Matcher matcher = jumpPattern.matcher(content);
        HashMap<Integer, String> map = new HashMap<>();
        while (matcher.find()) {
            map.put(Integer.parseInt(matcher.group(1)), matcher.group(4));
        }
        return map;
    }

    /**
     * Keeps the full matched tag (group 0) so that getRichText can find and cut out the exact
     * markup from the text.
     */
    @SuppressLint("UseSparseArrays")
    public static HashMap<Integer, String> getWholeJump(String content) {
        if (StringUtil.isBlank(content)) {
            return null;
        }
        Matcher matcher = jumpPattern.matcher(content);
        HashMap<Integer, String> map = new HashMap<>();
        while (matcher.find()) {
            map.put(Integer.parseInt(matcher.group(1)), matcher.group(0));
        }
        return map;
    }

    /**
     * 是否匹配规定跳转
     *
     * @param content
     * @return 匹配true,否则false
     */
    public static boolean hasMatchJump(String content) {
        // Unlike the map getters, there is no blank check here; getRichText calls this only after
        // its own blank check.
        Matcher matcher = jumpPattern.matcher(content);
        return matcher.find();
    }


    /**
     * Returns the text with every jump tag replaced by its link text carrying a clickable span.
     * Blank input gives an empty builder, and text with no tag comes back unchanged as a builder.
     */
    public static SpannableStringBuilder getRichText(final BaseActivity baseActivity, final String content) {
        if (StringUtil.isBlank(content)) {
            return new SpannableStringBuilder("");
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        // The four maps share jump ids as keys, so one id looks up the text, colour, ext value and
        // whole tag of the same tag.
        if (hasMatchJump(content)) {
            Map<Integer, String> jump_1_4 = getJump_1_4(content);
            HashMap<Integer, String> jump_1_2 = getJump_1_2(content);
            HashMap<Integer, String> jump_1_3 = getJump_1_3(content);
            Map<Integer, String> wholeJump = getWholeJump(content);
            // Keys come in HashMap order, not text order; each replacement still lands correctly
            // because it searches for its own tag string afresh.
            for (Integer i : jump_1_4.keySet()) {
                SpannableStringBuilder tmp = new SpannableStringBuilder(jump_1_4.get(i));
                // The span covers the whole link text, and SPAN_EXCLUSIVE_EXCLUSIVE keeps it from
                // spreading over text inserted at its edges.
                tmp.setSpan(jumpClick(i, baseActivity, jump_1_3, jump_1_2), 0, tmp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The position is looked up in the current builder each time because earlier
                // replacements shortened the text and shifted the offsets. For example, a
                // 40-character tag with 3 characters of link text moves everything after it 37
                // places left.
                spannableStringBuilder = spannableStringBuilder.replace(spannableStringBuilder.toString().indexOf(wholeJump.get(i)), spannableStringBuilder.toString().indexOf(wholeJump.get(i)) + wholeJump.get(i).length(), tmp);
            }
        }
        return spannableStringBuilder;
    }

    /**
     * @param baseActivity
     * @param content
     * @param userIds      格式：userId,userId,userId
     * @param userNames
     * @param isLef
     * @return
     */
    public static SpannableStringBuilder getRichText(final BaseActivity baseActivity, final String content, final String userIds, String userNames, boolean isLef) {
        // Links each @name in content to that user's detail page. userNames and userIds are
        // parallel comma lists, so the k-th name pairs with the k-th id; if either list is blank,
        // the plain text is returned.
        if (StringUtil.isBlank(content)) {
            return new SpannableStringBuilder("");
        }
        // Each name's loop ends with index at -1, and String.indexOf treats a negative start as 0,
        // so every name is searched from the start of the text.
        int index = 0;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        if (StringUtil.isBlank(userIds) || StringUtil.isBlank(userNames)) {
            return spannableStringBuilder;
        }
        String[] namesSplit = userNames.split(",");
        String[] idsSplit = userIds.split(",");

        // idsSplit is indexed by the same k, so a name list longer than the id list throws
        // ArrayIndexOutOfBoundsException.
        for (int k = 0; k < namesSplit.length; k++) {
            String userNameAppendTag = "@" + namesSplit[k];
            do {
                index = content.indexOf(userNameAppendTag, index);
                if (index >= 0) {
                    SpannableStringBuilder tmp = new SpannableStringBuilder(userNameAppendTag);
                    tmp.setSpan(jumpClick(baseActivity, idsSplit[k], namesSplit[k], isLef), 0, tmp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Offsets found in content stay valid in the builder because each replacement
                    // has the same characters and length as the text it covers; only a span is
                    // added.
                    spannableStringBuilder = spannableStringBuilder.replace(index, index + userNameAppendTag.length(), tmp);
                    // Searching from just past this match finds the next mention of the same name,
                    // so two @Ann mentions each get their own span.
                    index = content.indexOf(userNameAppendTag, index + userNameAppendTag.length());
                }
            } while (index > 0);
        }
        return spannableStringBuilder;
    }

    private static ClickableSpan jumpClick(final BaseActivity baseActivity, final String userId, final String userName, final boolean isLeft) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // CLEAR_TOP with SINGLE_TOP brings back an existing instance of the target screen
                // in the task instead of stacking a new one.
                ARouter.getInstance().build("/app/userdetail")
                        .withLong("toUserId", Long.parseLong(userId))
                        .withString("toUserName", userName)
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .navigation(baseActivity);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // isLeft picks one of two fixed ARGB colours, and the underline that ClickableSpan
                // draws by default is turned off.
                ds.setColor(isLeft ? 0xffac88ff : 0xff383838);
                ds.setUnderlineText(false);
            }
        };
    }

    /**
     * Span for a jump tag. getRichText passes the colorType map as colorMap and the ext map as
     * ext, both keyed by jump id.
     */
    private static ClickableSpan jumpClick(final int id, final BaseActivity baseActivity, final Map<Integer, String> colorMap, final Map<Integer, String> ext) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The jump id is mapped to a target; when no target is returned, the click does
                // nothing.
                TargetEnum targetEnum = TargetEnum.getType(id);
                if (targetEnum != null) {
                    switch (targetEnum) {
                        case USER_INFO:
                            // Here ext holds a user id and is parsed as a long. This route
                            // navigates without the activity or the flags that the other targets
                            // pass.
                            ARouter.getInstance()
                                    .build("/app/userdetail")
                                    .withLong("toUserId", Long.parseLong(ext.get(id)))
                                    .navigation();
                            break;
                        case VIP:
                            ARouter.getInstance()
                                    .build("/app/vipcenter")
                                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                    .navigation(baseActivity);
                            break;
                        case GROUP_CALL:
                            // A group id of 0 blocks the square and shows a toast instead.
                            if (UserUtil.user().getGroupId() == 0) {
                                baseActivity.showCustomToast("只有深圳用户可以进入广场");
                                return;
                            }
                            ARouter.getInstance()
                                    .build("/app/square")
                                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                    .navigation(baseActivity);
                            break;
                        case EDUCATION:
                            // Each certification target checks its own state first. Done or in
                            // progress shows a toast and stops, and any other state opens the
                            // certification screen. Vehicle, face and house below follow the same
                            // pattern.
                            if (UserUtil.user().getUserAuth().getEducationState() == MineFragment.AUTH_STATUS_DONE) {
                                baseActivity.showCustomToast("已完成认证");
                                return;
                            } else if (UserUtil.user().getUserAuth().getEducationState() == MineFragment.AUTH_STATUS_CETRIFING) {
                                baseActivity.showCustomToast("正在认证中");
                                return;
                            }
                            ARouter.getInstance().build("/app/educationcertify").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                    .navigation(baseActivity);
                            break;
                        case VEHICLE_AUTH:
                            if (UserUtil.user().getUserAuth().getVehicleState() == MineFragment.AUTH_STATUS_DONE) {
                                baseActivity.showCustomToast("已完成认证");
                                return;
                            } else if (UserUtil.user().getUserAuth().getVehicleState() == MineFragment.AUTH_STATUS_CETRIFING) {
                                baseActivity.showCustomToast("正在认证中");
                                return;
                            }
                            ARouter.getInstance().build("/app/carcertify")
                                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                    .navigation(baseActivity);
                            break;
                        case FACE_AUTH:
                            if (UserUtil.user().getUserAuth().getFaceState() == MineFragment.AUTH_STATUS_DONE) {
                                baseActivity.showCustomToast("已完成认证");
                                return;
                            } else if (UserUtil.user().getUserAuth().getFaceState() == MineFragment.AUTH_STATUS_CETRIFING) {
                                baseActivity.showCustomToast("正在认证中");
                                return;
                            }
                            ARouter.getInstance().build("/app/prefaceauth")
                                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                    .navigation(baseActivity);
                            break;
                        case HOUSE_AUTH:
                            if (UserUtil.user().getUserAuth().getHouseState() == MineFragment.AUTH_STATUS_DONE) {
                                baseActivity.showCustomToast("已完成认证");
                                return;
                            } else if (UserUtil.user().getUserAuth().getHouseState() == MineFragment.AUTH_STATUS_CETRIFING) {
                                baseActivity.showCustomToast("正在认证中");
                                return;
                            }
                            ARouter.getInstance().build("/app/housecertify")
                                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                    .navigation(baseActivity);
                            break;
                        case BUTLER:
                            ARouter.getInstance()
                                    .build("/app/managerchat")
                                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                    .navigation(baseActivity);
                            break;
                        case BUTLER_BUY:
                            ARouter.getInstance()
                                    .build("/app/manager")
                                    .withBoolean("noJump", true)
                                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                    .navigation(baseActivity);
                            break;
                        case FEEDBACK:
                            ARouter.getInstance()
                                    .build("/app/feedback")
                                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                    .navigation(baseActivity);
                            break;
                        case INVITATION_CODE_WECHAT:
                            Logutil.printD("ext:" + ext.get(id));
                            // ext carries the WeChat id that the dialog shows and copies.
                            showIosDlg(baseActivity, ext.get(id));
                            break;
                        case USER_INFO_UPDATE:
                            ARouter.getInstance()
                                    .build("/app/editinfo")
                                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                    .navigation(baseActivity);
                            break;
                        case OFFLINE_ACTIVITY:
                            ARouter.getInstance()
                                    .build("/app/offline")
                                    .withString("code", ext.get(id))
                                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                    .navigation(baseActivity);
                            break;
                    }
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Each pass sets the same colour, taken from this span's own id, so the number of
                // passes does not change the result. An empty colorMap leaves the paint colour as
                // the TextView set it.
                for (Integer i : colorMap.keySet()) {
                    ds.setColor(JumpColorEnum.getType(Integer.parseInt(colorMap.get(id))).getColorValue());
                    ds.setUnderlineText(false);
                }
            }
        };
    }

    /**
     * 显示自定义 dialog
     *
     * @param activity
     */

    public static void showIosDlg(final BaseActivity activity, final String wechatStr) {
        //获取屏幕宽高的类
        Display display = activity.getWindowManager().getDefaultDisplay();
        // The display size in pixels is used so that the dialog content fills the screen.
        int widths = display.getWidth();
        int heights = display.getHeight();
        ViewGroup.LayoutParams layparams = new ViewGroup.LayoutParams(widths, heights);

        final Dialog iosDlg = new Dialog(activity, R.style.DialogStyle);

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_offline_wechat, null);
        // A tap on the root view that no child consumes dismisses the dialog.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iosDlg.dismiss();
            }
        });
        //设置全屏
        iosDlg.setContentView(view, layparams);
        TextView wechat = (TextView) view.findViewById(R.id.tv_content);
        wechat.setText(wechatStr);
        view.findViewById(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the WeChat check, so it is gone whether or not WeChat
                // is found.
                iosDlg.dismiss();
                IWXAPI wxapi = WXAPIFactory.createWXAPI(activity, null);
                // The configured app id is registered with the WeChat SDK before asking whether
                // the client is installed.
                wxapi.registerApp(AppUtil.config().getWechatAppId());
                Logutil.printD("installed:" + wxapi.isWXAppInstalled());
                if (!wxapi.isWXAppInstalled()){
                    ToastCommon.showMyToast(activity, "未检测到微信客户端");
                    return;
                }
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // The id is copied first so that it is ready to paste once WeChat opens.
                cmb.setPrimaryClip(ClipData.newPlainText("wechat", wechatStr));
                ToastCommon.showMyToast(activity, "已复制微信号");
                PackageManager packageManager = activity.getPackageManager();
                // Only the component of WeChat's launcher intent is used; a fresh MAIN/LAUNCHER
                // intent with NEW_TASK opens WeChat in its own task.
                Intent launchIntent = packageManager.getLaunchIntentForPackage("com.tencent.mm");
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(launchIntent.getComponent());
                activity.startActivity(intent);
            }
        });
        iosDlg.show();
    }

}
