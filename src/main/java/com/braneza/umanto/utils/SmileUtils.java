/*
 * Turns expression texts into inline pictures, and tests whether a string is one of them. Both
 * methods reflect over the class's public fields, so a new field whose name matches a drawable
 * adds an expression.
 */
package com.braneza.umanto.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;

import java.lang.reflect.Field;

/**
 * 表情: each field is named after an expression drawable and holds the text that stands for it
 * in a message.
 */
public class SmileUtils {
	public static final String ee_1 = "[:)]";
	public static final String ee_2 = "[:D]";
	public static final String ee_3 = "[;)]";
	public static final String ee_4 = "[:o]";
	public static final String ee_5 = "[:p]";
	public static final String ee_6 = "[:(]";
	public static final String ee_7 = "[:@]";
	public static final String ee_8 = "[:s]";
	public static final String ee_9 = "[:$]";
	public static final String ee_10 = "[:*]";

	/**
	 * Shows every expression text in the given text as its picture.
	 */
	public static Spannable getSmiledText(Context context, CharSequence text) {
		Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);
		try {
			for (Field field : SmileUtils.class.getFields()) {
				String key = (String) field.get(null);
				// getIdentifier returns 0 when no drawable has the field's name.
				int resId = context.getResources().getIdentifier(field.getName(), "drawable", context.getPackageName());
				// Each search resumes after the end of the previous match, so matches never
				// overlap: in "[:)][:)]" the key is found at 0 and at 4.
				for (int start = text.toString().indexOf(key); start >= 0; start = text.toString().indexOf(key, start + key.length())) {
					spannable.setSpan(new ImageSpan(context, resId), start, start + key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
		} catch (IllegalAccessException e) {
		}
		return spannable;
	}

	public static boolean containsKey(String key) {
		try {
			for (Field field : SmileUtils.class.getFields()) {
				// field.get(null) reads the static value, and equals is called on that value, so a
				// null key gives false.
				if (field.get(null).equals(key)) {
					return true;
				}
			}
		} catch (IllegalAccessException e) {
		}
		return false;
	}
}
