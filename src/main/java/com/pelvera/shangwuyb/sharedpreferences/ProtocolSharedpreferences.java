/*
 * Stores and reads whether the user agreed to the protocol, as one boolean in a private
 * preferences file.
 */
package com.pelvera.shangwuyb.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

public class ProtocolSharedpreferences {

	private static final String USER_PROTOCOL = "user_protocol";

	private static final String AGREEN = "agreen";

	public static void saveProtocolState(Context context, boolean isAgreen) {
		SharedPreferences userInfoPreferences = context
				.getSharedPreferences(USER_PROTOCOL, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = userInfoPreferences.edit();
		editor.putBoolean(AGREEN, isAgreen);
		// commit writes synchronously, so a getProtocolState call right after sees the new value.
		editor.commit();
	}

	public static boolean getProtocolState(Context context) {
		SharedPreferences userInfoPreferences = context
				.getSharedPreferences(USER_PROTOCOL, Context.MODE_PRIVATE);
		// Defaults to false, so a user who never saved a choice counts as not agreed.
		return userInfoPreferences.getBoolean(AGREEN, false);
	}
}
