/*
 * Converts beans to JSON strings and back, using either a lazily created shared ObjectMapper or a
 * fresh one when the caller asks. Null-skipping output uses a second shared mapper copied once
 * from the first, so the first mapper's inclusion setting stays unchanged for other callers.
 * Jackson failures are rethrown as BaseException with one common error code.
 */
package cn.com.veldanex.shared.utils;

import cn.com.veldanex.shared.common.BaseException;
import cn.com.veldanex.shared.common.ErrorDTO;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

public class JsonUtils {
	private static boolean isPretty = false;
	private static ObjectMapper mapper = null;
	private static ObjectMapper notNullMapper = null;

	public static boolean isPretty() {
		return isPretty;
	}

	public static ObjectMapper getMapper() {
		return mapper;
	}
	/**
	 * Synchronized so that concurrent first calls create only one shared mapper. Passing createNew
	 * returns an unshared mapper and leaves the shared field untouched.
	 */
	public static synchronized ObjectMapper getMapperInstance(boolean createNew){
		if(createNew){
			return new ObjectMapper();
		}else if(mapper==null){
			mapper = new ObjectMapper();
		}
		return mapper;
	}
	private static synchronized ObjectMapper getNotNullMapper() {
		if (notNullMapper == null) {
			// Built from the shared mapper, so calling this also creates that mapper if it does
			// not yet exist.
			notNullMapper = getMapperInstance(false).copy().setSerializationInclusion(JsonInclude.Include.NON_NULL);
		}
		return notNullMapper;
	}
	public static String beanToJsonString(Object object) throws BaseException {
		// By default, null properties are omitted and the shared mappers are used.
		return beanToJsonString(object, true, false);
	}

	public static String beanToJsonString(Object object, boolean isNotNull) throws BaseException{
		return beanToJsonString(object, isNotNull, false);
	}

	public static String beanToJsonString(Object object, boolean isNotNull, boolean createNew) throws BaseException {
		String jsonString = null;
		try {
			ObjectMapper objectMapper = getMapperInstance(createNew);
			// A new mapper takes the setting itself; the shared one is never changed and has a copy made once.
			if (isNotNull) {
				objectMapper = createNew ? objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL) : getNotNullMapper();
			}
			if (isPretty) {
				jsonString = objectMapper.writerWithDefaultPrettyPrinter().writeValueAsString(object);
			} else {
				jsonString = objectMapper.writeValueAsString(object);
			}
			return jsonString;
		}
		catch (JsonProcessingException e) {
			throw new BaseException(new ErrorDTO("E2001", "\u6570\u636e\u4e0d\u5408\u6cd5"),e);		
		}
	}

	public static Object jsonStringToBean(String json, Class<?> cls) throws BaseException{
		return jsonStringToBean(json, cls, false);
	}

	/**
	 * Any exception, not just a JSON error, becomes a BaseException. A null createNew fails on
	 * unboxing inside the try, so it is wrapped too.
	 */
	public static Object jsonStringToBean(String json, Class<?> cls, Boolean createNew) throws BaseException{
		try {
			ObjectMapper objectMapper = getMapperInstance(createNew);
			return objectMapper.readValue(json, cls);
		} catch (Exception e) {
			throw new BaseException(new ErrorDTO("E2001", "\u6570\u636e\u4e0d\u5408\u6cd5"),e);		
		}
	}
}
