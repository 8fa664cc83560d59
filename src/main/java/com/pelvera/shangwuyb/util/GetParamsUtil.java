/*
 * Builds a GET URL by appending each map entry as key=value, with the value URL-encoded as UTF-8
 * and the key appended as is.
 */
package com.pelvera.shangwuyb.util;

import java.net.URLEncoder;
import java.util.Map;

public class GetParamsUtil {
	public static String getParmasUrl(String URL, Map<String, String> params) {
		String tempURL = URL + "?";

		if (params != null) {
			try {
				if (!params.isEmpty()) {
					for (String key : params.keySet()) {
						tempURL = tempURL + key + "=" + URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8") + "&";
					}
				}
			} catch (Exception e) {

			}
		}

		// The result always ends in ? or &; for example, base with {a=1} gives base?a=1&, and null
		// or empty params give base?.
		return tempURL;
	}
}
