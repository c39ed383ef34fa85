/*
 * Reads a value from nested maps by a dot-separated path, so a.b.c reads where[a][b][c]. It
 * returns null when a key is missing or when any exception occurs. If a non-map value is reached
 * before the path ends, that value is returned.
 */
package cn.com.veldanex.shared.utils;

import java.util.Map;

public class MapWalker {

	@SuppressWarnings("unchecked")
	public static Object getValueAt(Map<String, Object> where, String path) {

		try {
			
			String temp = path + ".";

			String[] parts = temp.split("\\.");
			if (parts.length <= 0) {
				return null;
			}

			String head = parts[0];
			String tail = "";
			
			// the rest of the path after the first segment
			if (parts.length > 1) {
				tail = path.substring(head.length() + 1);
			}

			if (!where.containsKey(head)) {
				return null;
			}
			
			Object child = where.get(head);

			if (tail.length() <= 0) {
				return child;
			}

			if (child instanceof Map<?,?>) {
				return getValueAt((Map<String, Object>) child, tail);
			}

			return child;

		} catch (Exception e) {
			return null;
		}
	}

}
