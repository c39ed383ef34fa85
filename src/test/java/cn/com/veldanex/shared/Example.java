/*
 * Shows how an application uses the library: it starts an annotation context that scans
 * cn.com.veldanex.shared, then exercises the beans and static helpers that the scan set up. The
 * upload goes through the static ImportUtils.uploadFile under ImportUtils.rootPath, and the staged
 * import goes through the ImportUtils bean. try-with-resources closes the context when main ends.
 */
package cn.com.veldanex.shared;

import java.io.File;

import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.mock.web.MockMultipartFile;

import cn.com.veldanex.shared.common.Constants;
import cn.com.veldanex.shared.common.logging.ApplicationActivityLogger;
import cn.com.veldanex.shared.utils.ImportUtils;
import cn.com.veldanex.shared.utils.QueryLoader;
import cn.com.veldanex.shared.utils.SpringApplicationContextHolder;

/**
 * What a caller's application does: it starts a Spring context that scans cn.com.veldanex.shared,
 * with root.path given as -Droot.path=..., and uses what the scan created.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		try (AnnotationConfigApplicationContext started = new AnnotationConfigApplicationContext("cn.com.veldanex.shared")) {
			ApplicationContext context = SpringApplicationContextHolder.getContext();
			// Prints true when the scan has handed this same context to the holder.
			System.out.println("context held: " + (context == started));

			QueryLoader queries = context.getBean(QueryLoader.class);
			System.out.println("query: " + queries.getQuery("User", "byName"));
			System.out.println("index: " + queries.getIndex("User", "byName"));

			// Creates the document directory under rootPath before uploading, so the write has a
			// place to land.
			new File(ImportUtils.rootPath + Constants.FILE_FORMAT_DOC_PATH).mkdirs();
			String stored = ImportUtils.uploadFile(Constants.FILE_FORMAT_DOC_CODE,
					new MockMultipartFile("file", "notes.txt", "text/plain", "hello".getBytes()));
			System.out.println("uploaded: " + stored + " under " + ImportUtils.rootPath);

			ImportUtils imports = context.getBean(ImportUtils.class);
			new File(imports.getTempPath()).mkdirs();
			// The returned token, paired with the same id "42", locates the staged file;
			// removeImportFile with that pair deletes it, so the second exists check prints false.
			String token = imports.stageImportFile("42", new MockMultipartFile("file", "import.json", "application/json", "[]".getBytes()));
			File staged = new File(imports.getCompleteFilePath("42", token));
			System.out.println("staged: " + staged + ", exists: " + staged.exists());
			imports.removeImportFile("42", token);
			System.out.println("removed, exists: " + staged.exists());

			ApplicationActivityLogger activity = context.getBean(ApplicationActivityLogger.class);
			activity.increment("example.runs");
			// Logs "Time example.run: 5" as stop minus start.
			activity.time("example.run", 0L, 5L);
		}
	}
}
