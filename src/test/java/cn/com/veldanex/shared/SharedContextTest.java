/*
 * Integration tests that share one Spring context, built once per class from a scan of
 * cn.com.veldanex.shared. The root.path system property is pointed at a JUnit temporary folder
 * before the context is created. As a result, uploads and path checks land in that folder, which
 * the ClassRule deletes after all tests. State persists across tests, such as the activity
 * counters and the files written, because the context is shared.
 */
package cn.com.veldanex.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.mock.web.MockMultipartFile;

import cn.com.veldanex.shared.common.BaseException;
import cn.com.veldanex.shared.common.Constants;
import cn.com.veldanex.shared.common.logging.ApplicationActivityLogger;
import cn.com.veldanex.shared.common.logging.ApplicationActivityLoggerImpl;
import cn.com.veldanex.shared.utils.ImportUtils;
import cn.com.veldanex.shared.utils.QueryLoader;
import cn.com.veldanex.shared.utils.SpringApplicationContextHolder;

public class SharedContextTest {

	@ClassRule
	public static TemporaryFolder root = new TemporaryFolder();

	private static AnnotationConfigApplicationContext context;

	@BeforeClass
	public static void start() {
		// The property is set before the context is constructed, because the scan creates its
		// beans during construction; setting it afterwards would leave uploads resolved against
		// another root.
		System.setProperty("root.path", root.getRoot().getPath());
		context = new AnnotationConfigApplicationContext("cn.com.veldanex.shared");
	}

	@AfterClass
	public static void stop() {
		context.close();
	}

	@Test
	public void scanHoldsContextAndQueries() throws Exception {
		// Checks that the holder kept exactly the context built here.
		assertSame(context, SpringApplicationContextHolder.getContext());
		QueryLoader queries = context.getBean(QueryLoader.class);
		assertEquals("SELECT * FROM users WHERE name = ?", queries.getQuery("User", "byName"));
		assertEquals("users", queries.getIndex("User", "byName"));
		// An unknown query name yields null rather than an exception.
		assertNull(queries.getQuery("User", "missing"));
	}

	@Test
	public void uploadFileStoresUnderRootPathByKind() throws Exception {
		// Creates the image folder up front; the expected stored path shows uploads go to
		// res/images under the root.
		root.newFolder("res", "images");
		String stored = ImportUtils.uploadFile(Constants.FILE_FORMAT_IMAGE_CODE,
				new MockMultipartFile("file", "../photo.png", "image/png", "png".getBytes()));
		// The "../" in the original name is dropped, so only the base name is kept, and the
		// returned path is relative to the root with a leading slash.
		assertEquals("/res/images/photo.png", stored);
		assertEquals("png", new String(Files.readAllBytes(new File(root.getRoot(), stored).toPath())));
		try {
			// An audio upload with no content type is expected to fail with error code E9102
			// instead of writing a file.
			ImportUtils.uploadFile(Constants.FILE_FORMAT_AUDIO_CODE, new MockMultipartFile("file", "a.mp3", null, new byte[1]));
			fail();
		} catch (BaseException e) {
			assertEquals("E9102", e.getError().getCode());
		}
	}

	@Test
	public void stagedImportIsFoundAndRemoved() throws Exception {
		ImportUtils imports = context.getBean(ImportUtils.class);
		// The temp directory is created before staging, as in Example.
		new File(imports.getTempPath()).mkdirs();
		String token = imports.stageImportFile("42", new MockMultipartFile("file", "[1]".getBytes()));
		File staged = new File(imports.getCompleteFilePath("42", token));
		// Staged content is stored byte for byte, so reading it back gives "[1]".
		assertEquals("[1]", new String(Files.readAllBytes(staged.toPath())));
		imports.removeImportFile("42", token);
		assertFalse(staged.exists());
	}

	@Test
	public void activityLoggerCountsAndTimes() {
		List<String> logged = new ArrayList<>();
		Handler handler = new Handler() {
			public void publish(LogRecord record) {
				logged.add(record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		};
		// The handler sees only this logger's records from here until removal, so the four calls
		// below produce log entries 0 to 3.
		Logger.getLogger(ApplicationActivityLoggerImpl.class.getName()).addHandler(handler);
		ApplicationActivityLogger activity = context.getBean(ApplicationActivityLogger.class);
		activity.increment("logins");
		activity.increment("logins");
		activity.decrement("logins");
		activity.time("search", 1000L, 1250L);
		Logger.getLogger(ApplicationActivityLoggerImpl.class.getName()).removeHandler(handler);
		// Entry 2 follows 1, 2 and the decrement, so it reads 1; this relies on no other test
		// touching the "logins" counter in the shared context.
		assertEquals("Counter logins: 1", logged.get(2));
		// Entry 3 is stop minus start: 1250 minus 1000 is 250.
		assertEquals("Time search: 250", logged.get(3));
	}
}
