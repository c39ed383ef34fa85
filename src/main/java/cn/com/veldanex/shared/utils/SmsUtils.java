package cn.com.veldanex.shared.utils;

import org.apache.commons.lang.StringUtils;

public class SmsUtils {

	/**
	 * Example: 5550001111 becomes 15550001111; numbers of other lengths without + pass through
	 * unchanged.
	 */
	public static String normalizeNumber(String smsNumber) {
		// return if null
		if(smsNumber == null) {
			return null;
		}

		// check if it starts with '+', remove if does
		if(StringUtils.indexOf(smsNumber, "+") == 0) {
			smsNumber = StringUtils.removeStart(smsNumber, "+");
		} else {
			// 10 character string: prepend '1' to the front
			if(smsNumber.length() == 10) {
				smsNumber = "1" + smsNumber; 
			}
		}

		return smsNumber;
	}
}
