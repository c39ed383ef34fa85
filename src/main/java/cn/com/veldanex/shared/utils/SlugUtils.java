/*
 * Turns text into a lowercase slug: trims it, collapses whitespace runs into a hyphen or an
 * underscore, then strips other symbols. For example, " Hello World! " becomes hello-world.
 */
package cn.com.veldanex.shared.utils;

import org.apache.commons.lang.StringUtils;

public class SlugUtils {

	public static String sluggify(String str) {
		return sluggify(str, false);
	}

	public static String sluggify(String str, boolean preferUnderscores) {
		// null string
		if(str == null) {
			return null;
		}

		if(preferUnderscores) {
			// Here \W also strips hyphens, so "a-b c" becomes ab_c.
			return StringUtils.trim(str.toLowerCase()).replaceAll("\\s+", "_").replaceAll("\\W", "");
		} else {
			return StringUtils.trim(str.toLowerCase()).replaceAll("\\s+", "-").replaceAll("[^\\w-]", "");
		}
	}
}
