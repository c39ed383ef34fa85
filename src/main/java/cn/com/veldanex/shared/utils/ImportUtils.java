/*
 * Writes uploaded multipart files to local disk. Staged imports go to a fixed temp directory under
 * a name built from the user id and a generated token. The caller keeps that token to rebuild the
 * same path when removing the file. Typed uploads go under rootPath, in a directory chosen by the
 * file-format code. rootPath is static but is only set when Spring injects the Environment into
 * this component, so uploadFile depends on that injection having already happened.
 */
package cn.com.veldanex.shared.utils;

import cn.com.veldanex.shared.common.BaseException;
import cn.com.veldanex.shared.common.Constants;
import cn.com.veldanex.shared.common.ErrorDTO;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;
import org.springframework.web.multipart.MultipartFile;

@Component
public class ImportUtils {
	static final Logger logger = LoggerFactory.getLogger(ImportUtils.class);
	public static String rootPath;
	public static String TEMPPATH = "tmp";
	public static String PREFIX = "imports";
	public static String SEPARATOR = File.separator;
	public static String TOKEN = ".";

	@Autowired
	public void setEnv(Environment env) {
		// Sets the shared static root that uploadFile prepends to every written path.
		rootPath = env.getProperty("root.path");
	}
	
	public String getTempPath() {
		// With the Unix separator this gives /tmp/imports/.
		return SEPARATOR + TEMPPATH + SEPARATOR + PREFIX + SEPARATOR;
	}
	
	public String generateToken() {
        long timeSeed = System.currentTimeMillis(); // to get the current date time value
        UUID randomSeed = UUID.randomUUID(); // to get the random value
        // Joins a random UUID and the current epoch milliseconds with a hyphen, so two tokens made
        // in the same millisecond still differ.
        return randomSeed.toString()+"-"+timeSeed;
	}
	
	public String getCompleteFilePath(String userId, String token) {
		// For user u1 and token t this gives /tmp/imports/u1.t.json on Unix.
		return this.getTempPath() + userId + TOKEN + token + ".json";
	}
	public void removeImportFile(String userId, String token){
		File temp = new File(this.getCompleteFilePath(userId, token));
		if(temp.exists()){
			temp.delete();
		}
	}
	/**
	 * Returns the token needed to rebuild this path later, or null when creating or transferring
	 * the file fails.
	 */
	public String stageImportFile(String userId, MultipartFile upload) {
		String token = this.generateToken();
		String filePath = this.getCompleteFilePath(userId, token);
		logger.debug("Writing to temp file " + filePath);
		File dest = new File(filePath);
		if (dest.exists()) {
			dest.delete();
		}
		try {
			dest.createNewFile();
			upload.transferTo(dest);
			return token;			
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * The four listed codes each map to their own directory. Any other value, such as 0 or 5, maps
	 * to the other directory.
	 */
	private static String getFilePath (int fileFormat) {
		String path = null;
		switch (fileFormat) {
			case Constants.FILE_FORMAT_IMAGE_CODE :
				path = Constants.FILE_FORMAT_IMAGE_PATH;
				break;
			case Constants.FILE_FORMAT_AUDIO_CODE :
				path = Constants.FILE_FORMAT_AUDIO_PATH;
				break;
			case Constants.FILE_FORMAT_VEDIO_CODE :
				path = Constants.FILE_FORMAT_VEDIO_PATH;
				break;
			case Constants.FILE_FORMAT_DOC_CODE :
				path = Constants.FILE_FORMAT_DOC_PATH;
				break;
			default:
				path = Constants.FILE_FORMAT_OTHER_PATH;
				break;
			}
		return path;
	}
	
	/*
	 * 上传文件到本地目录，上传目录为 rootPath、Constants.FILE_FORMAT_*_PATH和fileFormat组合
	 * 如fileFormat为image， 上传路径为：Constants.FILE_FORMAT_IMAGE_PATH+ "/xxx.png"
	 * 其中"xxx"为原文件名
	 */
	public static String uploadFile(int fileFormat, MultipartFile upload) throws BaseException {
		String originalName = upload.getOriginalFilename();
		if (originalName != null) {
			// keep only the file name part so the upload cannot leave the target directory
			originalName = new File(originalName).getName();
		}
		// The returned value is the relative path. For example, format 0x01 with photo.png gives
		// /res/images/photo.png, while the file itself is written at rootPath followed by that
		// path.
		String filePath = getFilePath(fileFormat) + originalName;
		logger.debug("Writing to file " + filePath);
		File dest = new File(rootPath + filePath);
		if (dest.exists()) {
			dest.delete();
		}
		try {
			dest.createNewFile();
			upload.transferTo(dest);	
			return filePath;
		} catch (IllegalStateException e) {
			e.printStackTrace();
			// Each exception type is wrapped in a BaseException with its own error code, so
			// callers never see a checked IOException.
			throw new BaseException(new ErrorDTO("E9101", "\u975e\u6cd5\u6587\u4ef6\u540d"),e);
		} catch (IOException e) {
			e.printStackTrace();
			throw new BaseException(new ErrorDTO("E9102", "\u6587\u4ef6\u5199\u5165\u5931\u8d25"),e);
		}
	}
}
