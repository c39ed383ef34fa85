/*
 * An ObjectMapper preset to read and write property names in snake_case, so userId becomes
 * user_id, and to format dates with the shared ISO 8601 pattern.
 */
package cn.com.veldanex.shared.utils;

import cn.com.veldanex.shared.common.Constants;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;

import java.text.SimpleDateFormat;

public class JsonObjectMapper extends ObjectMapper {

	private static final long serialVersionUID = 1L;
	
	public JsonObjectMapper() {
		setPropertyNamingStrategy(PropertyNamingStrategy.CAMEL_CASE_TO_LOWER_CASE_WITH_UNDERSCORES);
		setDateFormat(new SimpleDateFormat(Constants.ISO8601_FORMAT));
	}

}
