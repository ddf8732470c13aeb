/*
 * Turns bracketed text tags such as "[微笑]" into inline emoji images. A static, insertion-ordered
 * table maps each full tag, brackets included, to a drawable. The two getEmotionContent overloads
 * run the same steps on a String or a SpannableStringBuilder. Each scans the text for bracketed
 * runs, looks each run up in the table, and covers every known run with an ImageSpan sized from
 * the target TextView's text size. Unknown tags stay as plain text.
 */
package com.selrono.app.xtt.util.emoji;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.selrono.app.xtt.R;

import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情转换Util
 */
public class EmotionUtils {
	/**
	 * Keys are the exact tag text including both square brackets, so a lookup must use the whole
	 * regex match. The LinkedHashMap keeps the put order below, f01 first through f49 last. The
	 * field is public and mutable, so entries added elsewhere also become replaceable, as long as
	 * their text fits the pattern used in getEmotionContent.
	 */
	public static LinkedHashMap<String, Integer> EMOTION_STATIC_MAP;

	static {
		EMOTION_STATIC_MAP = new LinkedHashMap<String, Integer>();
		EMOTION_STATIC_MAP.put("[骄傲]", R.drawable.f01);
		EMOTION_STATIC_MAP.put("[酷]", R.drawable.f02);
		EMOTION_STATIC_MAP.put("[媚眼]", R.drawable.f03);
		EMOTION_STATIC_MAP.put("[得意]", R.drawable.f04);
		EMOTION_STATIC_MAP.put("[大哭]", R.drawable.f05);
		EMOTION_STATIC_MAP.put("[白眼]", R.drawable.f06);
		EMOTION_STATIC_MAP.put("[生病]", R.drawable.f07);
		EMOTION_STATIC_MAP.put("[恐惧尖叫]", R.drawable.f08);
		EMOTION_STATIC_MAP.put("[咧嘴笑]", R.drawable.f09);
		EMOTION_STATIC_MAP.put("[冷汗]", R.drawable.f10);
		EMOTION_STATIC_MAP.put("[高兴]", R.drawable.f11);
		EMOTION_STATIC_MAP.put("[光环笑脸]", R.drawable.f12);
		EMOTION_STATIC_MAP.put("[笑哈哈]", R.drawable.f13);
		EMOTION_STATIC_MAP.put("[爱心环绕]", R.drawable.f14);
		EMOTION_STATIC_MAP.put("[脑子爆炸]", R.drawable.f15);
		EMOTION_STATIC_MAP.put("[嘘]", R.drawable.f16);
		EMOTION_STATIC_MAP.put("[严肃]", R.drawable.f17);
		EMOTION_STATIC_MAP.put("[笑哭]", R.drawable.f18);
		EMOTION_STATIC_MAP.put("[流汗]", R.drawable.f19);
		EMOTION_STATIC_MAP.put("[厌倦]", R.drawable.f20);
		EMOTION_STATIC_MAP.put("[睡觉]", R.drawable.f21);
		EMOTION_STATIC_MAP.put("[飞吻]", R.drawable.f22);
		EMOTION_STATIC_MAP.put("[鬼脸]", R.drawable.f23);
		EMOTION_STATIC_MAP.put("[不开心]", R.drawable.f24);
		EMOTION_STATIC_MAP.put("[爱意]", R.drawable.f25);
		EMOTION_STATIC_MAP.put("[愤怒]", R.drawable.f26);
		EMOTION_STATIC_MAP.put("[露齿笑]", R.drawable.f27);
		EMOTION_STATIC_MAP.put("[脸红]", R.drawable.f28);
		EMOTION_STATIC_MAP.put("[难受]", R.drawable.f29);
		EMOTION_STATIC_MAP.put("[囧]", R.drawable.f30);
		EMOTION_STATIC_MAP.put("[微笑]", R.drawable.f31);
		EMOTION_STATIC_MAP.put("[龅牙]", R.drawable.f32);
		EMOTION_STATIC_MAP.put("[眼冒星星]", R.drawable.f33);
		EMOTION_STATIC_MAP.put("[欢乐笑]", R.drawable.f34);
		EMOTION_STATIC_MAP.put("[含温度计]", R.drawable.f35);
		EMOTION_STATIC_MAP.put("[可怜]", R.drawable.f36);
		EMOTION_STATIC_MAP.put("[见钱眼开]", R.drawable.f37);
		EMOTION_STATIC_MAP.put("[爱心]", R.drawable.f38);
		EMOTION_STATIC_MAP.put("[月亮]", R.drawable.f39);
		EMOTION_STATIC_MAP.put("[玫瑰]", R.drawable.f40);
		EMOTION_STATIC_MAP.put("[庆祝]", R.drawable.f41);
		EMOTION_STATIC_MAP.put("[猪头]", R.drawable.f42);
		EMOTION_STATIC_MAP.put("[厉害]", R.drawable.f43);
		EMOTION_STATIC_MAP.put("[心碎]", R.drawable.f44);
		EMOTION_STATIC_MAP.put("[一坨翔]", R.drawable.f45);
		EMOTION_STATIC_MAP.put("[非礼勿视]", R.drawable.f46);
		EMOTION_STATIC_MAP.put("[非礼勿听]", R.drawable.f47);
		EMOTION_STATIC_MAP.put("[击掌]", R.drawable.f48);
		EMOTION_STATIC_MAP.put("[冷笑]", R.drawable.f49);
	}



	/**
	 * Returns a new SpannableString over source with an ImageSpan on each recognised tag; the tag
	 * characters stay in the text and are only drawn as the image.
	 */
	public static SpannableString getEmotionContent(final Context context,
			final TextView tv, String source) {
		SpannableString spannableString = new SpannableString(source);
		Resources res = context.getResources();

		// Matches "[", then one or more characters that are either in the CJK range U+4E00–U+9FA5
		// or word characters, then "]". So "[微笑]" and "[abc_1]" match, while "[]" and "[a b]" do
		// not. Every key in the table uses only Chinese characters, so each one fits.
		String regexEmotion = "\\[([\u4e00-\u9fa5\\w])+\\]";
		Pattern patternEmotion = Pattern.compile(regexEmotion);
		// The matcher runs over spannableString itself; setSpan only attaches markup and leaves
		// the characters unchanged, so match positions stay valid while spans are added.
		Matcher matcherEmotion = patternEmotion.matcher(spannableString);
		while (matcherEmotion.find()) {
			// 获取匹配到的具体字符
			String key = matcherEmotion.group();
			// 匹配字符串的开始位置
			int start = matcherEmotion.start();
			// 利用表情名字获取到对应的图片

			Integer imgRes = EMOTION_STATIC_MAP.get(key);
			// The cast binds before the arithmetic, so the size is the truncated text size times
			// 13, integer-divided by 12: a 42.5px text size gives 42*13/12 = 45px square. Each
			// match decodes and scales its own bitmap; nothing is cached between matches.
			if (null != imgRes) {
				// 压缩表情图片
				int size = (int) tv.getTextSize() * 13/12;
				Bitmap bitmap = BitmapFactory.decodeResource(res, imgRes);
				bitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);

				ImageSpan span = new ImageSpan(context, bitmap);
				// 计算该图片名字的长度，也就是要替换的字符串的长度
				int end = start + key.length();
				// 将该图片替换字符串中规定的位置中
				spannableString.setSpan(span, start, end,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return spannableString;
	}

	/**
	 * Same steps as the String overload, applied to a new SpannableString made from the builder's
	 * contents; the spans go onto that returned object.
	 */
	public static SpannableString getEmotionContent(final Context context,
			final TextView tv, SpannableStringBuilder builder) {
		SpannableString spannableString = new SpannableString(builder);
		Resources res = context.getResources();
		String regexEmotion = "\\[([\u4e00-\u9fa5\\w])+\\]";
		Pattern patternEmotion = Pattern.compile(regexEmotion);
		Matcher matcherEmotion = patternEmotion.matcher(spannableString);

		while (matcherEmotion.find()) {
			// 获取匹配到的具体字符
			String key = matcherEmotion.group();
			// 匹配字符串的开始位置
			int start = matcherEmotion.start();
			// 利用表情名字获取到对应的图片
			Integer imgRes = EMOTION_STATIC_MAP.get(key);
			if (null != imgRes) {
				// 压缩表情图片
				int size = (int) tv.getTextSize() * 13/12;
				Bitmap bitmap = BitmapFactory.decodeResource(res, imgRes);
				bitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);

				ImageSpan span = new ImageSpan(context, bitmap);
				// 计算该图片名字的长度，也就是要替换的字符串的长度
				int end = start + key.length();
				// 将该图片替换字符串中规定的位置中
				spannableString.setSpan(span, start, end,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return spannableString;
	}

}
