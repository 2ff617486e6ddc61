/*
 * Checks LogUtils and the crash handler through Robolectric's captured log and the files written
 * under the log and crash directories. Before each test, emptyDirs deletes the files in both
 * directories and clears the captured log, so each test sees only its own output. today builds the
 * name of the current day's log file, and crashFile requires exactly one crash file. The tests
 * cover console tags and levels, empty messages, the loggable switch, rollover of a full day file
 * and an uncaught exception on another thread.
 */
package com.app.mobile.basic.core.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.app.mobile.basic.GPlantApplication;
import com.app.mobile.basic.common.GPlantConstants;
import com.app.mobile.basic.utils.DateUtils;
import com.quanerel.housekeeping.AppTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LoggingTest extends AppTestBase {

    private static final File LOG_DIR = new File(GPlantConstants.PATH_LOG);
    private static final File CRASH_DIR = new File(GPlantConstants.PATH_CRASH);

    @Before
    public void emptyDirs() {
        for (File dir : new File[]{LOG_DIR, CRASH_DIR}) {
            File[] files = dir.listFiles();
            // listFiles returns null when a directory does not exist yet, and that case is
            // skipped.
            if (files != null) for (File file : files) file.delete();
        }
        ShadowLog.clear();
    }

    private static File today(String suffix) {
        // With suffix "" this gives log_<day>.log, and "_1" gives the first overflow file,
        // log_<day>_1.log, with the day written as yyyy-MM-dd.
        return new File(LOG_DIR, "log_" + DateUtils.formatTime(new Date(), "yyyy-MM-dd") + suffix + ".log");
    }

    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The single crash file, or fails. */
    private static String crashFile() {
        File[] files = CRASH_DIR.listFiles();
        // A missing directory counts as zero files, so the assertion fails before files[0] is
        // read.
        assertEquals(1, files == null ? 0 : files.length);
        return read(files[0]);
    }

    private static boolean logged(int priority, String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // The tag must match exactly, but the message only by substring.
            if (item.type == priority && item.tag.equals(tag) && item.msg.contains(text)) return true;
        }
        return false;
    }

    @Test
    public void logsGoToConsoleAndFiles() {
        LogUtils.log2File("打卡成功");
        // The message follows a single space at the end of the line, and the line ends with a
        // newline.
        assertTrue(read(today("")).endsWith(" 打卡成功\n"));
        // Console output goes at DEBUG under the base tag; a tag argument is appended after a
        // hyphen, as the next check shows.
        assertTrue(logged(Log.DEBUG, "GPlant_log", "打卡成功"));
        LogUtils.i("Http", "请求开始");
        assertTrue(logged(Log.INFO, "GPlant_log-Http", "请求开始"));

        LogUtils.logException2File("上传失败", new IllegalStateException("boom"));
        String crash = crashFile();
        // The crash file holds the message on its own line, followed by the exception's string
        // form.
        assertTrue(crash.contains("\n上传失败\njava.lang.IllegalStateException: boom"));
        assertTrue(logged(Log.ERROR, "GPlant_log", "上传失败"));
    }

    @Test
    public void emptyMessagesLoggingOffAndFullLogFile() throws IOException {
        LogUtils.log2File("");
        // An empty message writes nothing, so not even the day file is created.
        assertFalse(today("").exists());
        LogUtils.e("");
        // An empty error message is replaced by this fallback text.
        assertTrue(logged(Log.ERROR, "GPlant_log", "异常日志："));
        LogUtils.logException2File(null, new RuntimeException("x"));
        assertTrue(crashFile().contains("\n异常日志：\njava.lang.RuntimeException: x"));

        ShadowLog.clear();
        // The switch is static, so it is restored in finally to keep later tests logging even if a
        // call here throws.
        LogUtils.setLoggable(false);
        try {
            LogUtils.w("关闭时不输出");
            LogUtils.log2File("关闭时不写入");
        } finally {
            LogUtils.setLoggable(true);
        }
        assertEquals(0, ShadowLog.getLogs().size());
        assertFalse(today("").exists());

        // a full day file continues in the next numbered one
        LOG_DIR.mkdirs();
        try (RandomAccessFile full = new RandomAccessFile(today(""), "rw")) {
            // Setting the length to exactly MAX_FILE_SIZE makes a full day file without writing
            // any content.
            full.setLength(GPlantConstants.MAX_FILE_SIZE);
        }
        LogUtils.log2File("续写");
        // Nothing is appended to the full file; its length stays the same.
        assertEquals(GPlantConstants.MAX_FILE_SIZE, today("").length());
        assertTrue(read(today("_1")).endsWith(" 续写\n"));
    }

    @Test
    public void uncaughtCrashIsWrittenAndReported() throws InterruptedException {
        List<String> reported = new ArrayList<>();
        // The callback gets the thread and the throwable. It is cleared in finally so later
        // crashes are not added to this list.
        GPlantApplication.setCrashCallback((thread, throwable) -> reported.add(thread.getName() + ": " + throwable.getMessage()));
        try {
            Thread worker = new Thread(() -> {
                throw new IllegalStateException("崩溃了");
            }, "worker");
            worker.start();
            // join gives a happens-before edge, so the list the worker filled can be read here;
            // the 10-second limit keeps a hung worker from blocking the test.
            worker.join(10000);
        } finally {
            GPlantApplication.setCrashCallback(null);
        }
        assertEquals(1, reported.size());
        assertEquals("worker: 崩溃了", reported.get(0));
        String crash = crashFile();
        // For an uncaught exception, the crash file puts a fixed header line before the exception
        // text.
        assertTrue(crash.contains("程序崩溃：\njava.lang.IllegalStateException: 崩溃了"));
    }
}
