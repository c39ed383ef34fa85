/*
 * Maps category ids to search-type names and back, and builds a signed value for a map API
 * request. The constructor fills the reverse map from the forward map, so both maps hold the same
 * four pairs.
 */
package cn.com.veldanex.shared.utils;

import java.nio.charset.Charset;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.springframework.stereotype.Component;
import org.springframework.util.DigestUtils;

@Component
public class MappingUtils {

	private static Logger logger = Logger.getLogger(MappingUtils.class.getName());

	private Map<String, String> categoryToSearchType;
	private Map<String, String> searchTypeToCategory;

	public MappingUtils() {
		//place category id : search type
		categoryToSearchType = new HashMap<String, String>(4);
		categoryToSearchType.put("4d4b7105d754a06374d81259", "kRestaurant");
		categoryToSearchType.put("4c38df4de52ce0d596b336e1", "kParking");
		categoryToSearchType.put("4bf58dd8d48988d113951735", "kFuel"); // gas stations
		categoryToSearchType.put("4bf58dd8d48988d1fa931735", "kHotel");

		searchTypeToCategory = new HashMap<String, String>(4);

		for (Map.Entry<String, String> entry : categoryToSearchType.entrySet()) {
			searchTypeToCategory.put(entry.getValue(), entry.getKey());
		}
	}

	public String getSearchType(String id) {
		return categoryToSearchType.get(id);
	}

	public String getCategory(String searchType) {
		String returnVal = searchTypeToCategory.get(searchType);
		if (returnVal == null) {
			// An unknown search type passes through unchanged, while getSearchType returns null
			// for an unknown id.
			returnVal = searchType;
		}
		return returnVal;
	}

	public static String generateMapApiSignature(String apiKey, String apiSecret) throws NoSuchAlgorithmException {
		StringBuilder sb = new StringBuilder();
		sb.append(apiKey);
		sb.append(":");
		sb.append(new Date().getTime());
		sb.append(":");
		String toHash = sb.toString() + apiSecret;
		// The result is apiKey:millis: followed by the hex MD5 of that same text with apiSecret
		// appended, so the secret itself does not appear in the output.
		DigestUtils.appendMd5DigestAsHex(toHash.getBytes(Charset.forName("UTF-8")), sb);
		return sb.toString();
	}

}
