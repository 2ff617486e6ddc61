/*
 * Writes log and crash text through one private write helper. The helper creates the parent
 * directory first and reports failures only to Logcat. Both public methods are synchronized on the
 * class, so the size check in writeFile cannot interleave with another append or with a crash
 * write.
 */
package com.app.mobile.basic.utils;

import android.util.Log;

import com.app.mobile.basic.common.GPlantConstants;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;

/**
 * 日志文件读写
 * 普通日志按天追加到 PATH_LOG 下的文件，单个文件超过 MAX_FILE_SIZE 时续写到下一个序号的文件；
 * 异常日志每次单独写到 PATH_CRASH 下的一个文件。
 */
public final class FileUtils {

    private static final String TAG = "FileUtils";
    private static final String SUFFIX = ".log";

    private FileUtils() {
    }

    /**
     * 保存异常信息到文件
     *
     * @param tip 错误信息
     * @param tr  异常
     */
    public static synchronized void saveCrashInfo2File(String tip, Throwable tr) {
        Date now = new Date();
        // The stack trace goes through a StringWriter so it can be prefixed with the time and the
        // tip. A null throwable leaves only those two lines.
        StringWriter stack = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stack);
        if (tr != null) {
            tr.printStackTrace(printWriter);
        }
        printWriter.close();
        String content = DateUtils.formatTime(now) + "\n" + tip + "\n" + stack;
        File file = new File(GPlantConstants.PATH_CRASH,
                "crash_" + DateUtils.formatTime(now, "yyyy-MM-dd_HH-mm-ss_SSS") + SUFFIX);
        write(file, content, false);
    }

    /**
     * 追加一行日志到当天的日志文件
     *
     * @param log 日志内容
     */
    public static synchronized void writeFile(String log) {
        String name = "log_" + DateUtils.formatTime(new Date(), "yyyy-MM-dd");
        File file = new File(GPlantConstants.PATH_LOG, name + SUFFIX);
        // If log_<day>.log has reached MAX_FILE_SIZE, the loop tries log_<day>_1.log, then _2, and
        // so on, stopping at the first file under the limit. A file that does not exist has length
        // 0, so it is chosen.
        for (int i = 1; file.length() >= GPlantConstants.MAX_FILE_SIZE; i++) {
            file = new File(GPlantConstants.PATH_LOG, name + "_" + i + SUFFIX);
        }
        write(file, DateUtils.formatTime(new Date()) + " " + log + "\n", true);
    }

    private static void write(File file, String content, boolean append) {
        File dir = file.getParentFile();
        // When the directory is missing and cannot be created, the content is dropped rather than
        // an exception being thrown.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "create dir failed: " + dir);
            return;
        }
        try (FileWriter writer = new FileWriter(file, append)) {
            writer.write(content);
        } catch (IOException e) {
            Log.e(TAG, "write file failed: " + file, e);
        }
    }
}
