/*
 * Shared constant values: the REST media type and token header names, upload file-type codes each
 * paired with the relative directory for that type, the date pattern, paging defaults, and
 * prefixes for settings property keys.
 */
package cn.com.veldanex.shared.common;

public class Constants {
	public static final String REST_APPLICATION_JSON = "application/json; charset=utf-8";
	public static final String DATA_SOURCE_PREFERENCE_JNDI = "JNDI";
	public static final String REST_HEADER_ACCESS_TOKEN_KEY = "ACCESS_TOKEN";
	public static final String REST_HEADER_REFRESH_TOKEN_KEY = "REFRESH_TOKEN";
	public static final String DEFAULT_AVATAR_URI = "Header.png";
	
	/**
	 * 上传文件类型
	 */
	// 图片
	public static final int FILE_FORMAT_IMAGE_CODE = 0x01;
	/**
	 * Each code is paired with the path below it, and ImportUtils.getFilePath maps a code to its
	 * path. Any code not listed, including 0, goes to FILE_FORMAT_OTHER_PATH.
	 */
	public static final String FILE_FORMAT_IMAGE_PATH = "/res/images/";
	// 录音
	public static final int FILE_FORMAT_AUDIO_CODE = 0x02;
	public static final String FILE_FORMAT_AUDIO_PATH = "/res/audio/";
	// 视频
	public static final int FILE_FORMAT_VEDIO_CODE = 0x03;
	public static final String FILE_FORMAT_VEDIO_PATH = "/res/vedio/";
	// 文档
	public static final int FILE_FORMAT_DOC_CODE = 0x04;
	public static final String FILE_FORMAT_DOC_PATH = "/res/doc/";
	// 其它
	public static final String FILE_FORMAT_OTHER_PATH = "/res/other/";
	
	/**
	 * SimpleDateFormat pattern used by JsonObjectMapper: SSS gives milliseconds and Z gives a
	 * numeric offset such as +0800.
	 */
	public static final String ISO8601_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
	public static final long MESSAGE_SIZE = 100;
	public static final int DEFAULT_PAGE_NUM = 0;
	/**
	 * PageUtils.setPageableParameter uses this size when a Pageable arrives with a page size of 0.
	 */
	public static final int DEFAULT_PAGE_SIZE = 25;
	public static final int MAXIMUM_PAGE_SIZE = 200;

	public static final String INTERACTION_PREFIX = "interaction.";
	public static final String DEFAULT_SPRING_BEAN_PROFILE = "prod";
	public static final String TEST_MODE_PROPERTY_NAME = "com.gm.onstar.test.mode";

	public static final String SERVER_SETTINGS_KEY_PREFIX = "com.gm.onstar.server.settings.";

	public static final String UI_SETTINGS_KEY_PREFIX = "com.gm.onstar.app.settings.";

	public static final String RECO_SETTINGS_KEY_PREFIX = "com.gm.onstar.app.reco.";

	public static final String MAP_API_KEY = "api_key";
	public static final String MAP_API_SIGNATURE = "api_signature";
}
