/*
 * Flattens a possibly nested map into a URL query string. Each nested map is handled recursively,
 * with its key and a dot added to the prefix. For example, {a:{b:1}, c:"x y"} with an empty prefix
 * gives a.b=1&c=x+y, in the map's iteration order.
 */
package cn.com.veldanex.shared.utils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MapUtils {

	@SuppressWarnings("unchecked")
	public static String toUrlParams(Map<String, Object> source, String prefix) {
		List<String> returnList = new ArrayList<String>();
		String currentPairset;
		for (Map.Entry<String, Object> entry : source.entrySet()) {
			currentPairset = "";
			try {
				if (entry.getValue() instanceof Map) {
					Map<String, Object> childMap = (Map<String, Object>) entry.getValue();
					currentPairset = toUrlParams(childMap, prefix + entry.getKey() + ".");
				} else {
					currentPairset = prefix + entry.getKey() + "=";
					// A null value still produces key= with an empty value.
					if (entry.getValue() != null) {
						currentPairset = currentPairset + URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8");
					}
				}
			} catch (Exception suppress) {
				// Errors dont happen when encoding UTF-8, suppress
			}
			// An empty nested map returns an empty string and is skipped here, so it adds no stray
			// & separator.
			if (!currentPairset.equals("")) {
				returnList.add(currentPairset);
			}
		}

		String responseVal = "";
		for (String item : returnList) {
			responseVal += item + "&";
		}

		if (responseVal.endsWith("&")) {
			responseVal = responseVal.substring(0, responseVal.length() - 1);
		}

		return responseVal;
	}

}
