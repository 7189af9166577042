/*
 * Wraps android.util.Log in static per-level methods that prefix each message with the caller's
 * tag and emit it under one shared tag made of a fixed name and version string. Every public
 * method ends in log, which builds the tag and message and passes them to writeLog2Logcat, where
 * the level selects the Log call. Throwable overloads first render the throwable and its cause
 * chain as text with getExceptionLogMessage, then log that text as a plain message. Output depends
 * on the static sLogcatEnable flag.
 */
package com.drasabex.app.news.mrkw.ui.utils;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class DebugLogUtil {

    private static final String LOGCAT_ENABLE_DIR = "Smart_System_Environment_Config/Jijia_PeopleStory_Debug";

    private static String sVersion = "2.3.3";

    private static String sTag = "Jijia_PeopleStory";

    private static boolean sLogcatEnable = true;

    private enum LOG_LEVEL { ERROR, WARN, INFO, DEBUG, VERBOSE };

    public static boolean isLogcatEnable() {
        return sLogcatEnable;
    }

    public static void e(String tag, String msg) {
        e(tag, msg, "");
    }

    public static void e(String tag, String msg, Throwable throwable) {
        e(tag, msg, throwable, "");
    }

    /**
     * Only the d overloads check sLogcatEnable before building the message, so the String.format
     * below is skipped when output is off; the other levels check the flag only in
     * writeLog2Logcat.
     */
    public static void d(String tag, String msg) {
        if (sLogcatEnable) {
            log(tag, msg, LOG_LEVEL.DEBUG, "");
        }
    }

    public static void d(String tag, String format, Object...args) {
        if (sLogcatEnable) {
            log(tag, String.format(format, args), LOG_LEVEL.DEBUG, "");
        }
    }

    /**
     * The exception text is built before d checks the flag, so the stack trace is rendered even
     * when output is off.
     */
    public static void d(String tag, String msg, Throwable throwable) {
        d(tag, getExceptionLogMessage(msg, throwable));
    }

    public static void i(String tag, String msg) {
        log(tag, msg, LOG_LEVEL.INFO, "");
    }

    public static void i(String tag, String msg, Throwable throwable) {
        i(tag, getExceptionLogMessage(msg, throwable));
    }

    public static void v(String tag, String msg) {
        log(tag, msg, LOG_LEVEL.VERBOSE, "");
    }

    public static void v(String tag, String msg, Throwable throwable) {
        v(tag, getExceptionLogMessage(msg, throwable));
    }

    public static void w(String tag, String msg) {
        log(tag, msg, LOG_LEVEL.WARN, "");
    }

    /**
     * Logs only e.toString() with no stack trace, and the concatenation turns a null e into
     * "null".
     */
    public static void w(String tag, Exception e) {
        log(tag, "" + e, LOG_LEVEL.WARN, "");
    }

    public static void w(String tag, String msg, Throwable throwable) {
        w(tag, getExceptionLogMessage(msg, throwable));
    }

    /**
     * Goes through the ERROR path, so it is still gated by sLogcatEnable.
     */
    public static void mustLog(String tag, String msg) {
        e(tag,  msg);
    }

    public static void e(String tag, String msg, Throwable throwable, String format) {
        log(tag, getExceptionLogMessage(msg, throwable), LOG_LEVEL.ERROR, format);
    }

    public static void e(String tag, String msg, String format) {
        log(tag, msg, LOG_LEVEL.ERROR, format);
    }

    /**
     * A null message throws NullPointerException from the StringBuilder constructor, and
     * changeThrowable2String needs a non-null throwable.
     */
    public static String getExceptionLogMessage(String message, Throwable throwable) {
        return new StringBuilder(message).append(" --> exception --->").append(changeThrowable2String(throwable)).toString();
    }

    private static String getLogTag() {
        return new StringBuilder(sTag).append(" --> ").append(sVersion).toString();
    }

    private static String getLogMessage(String tag, String msg) {
        StringBuilder builder = new StringBuilder();
        builder.append(tag).append(" --> ").append(msg);
        return builder.toString();
    }

    /**
     * The message becomes the caller's tag, " --> ", and the text, and it is logged under the
     * shared tag from getLogTag.
     */
    private static void log(String tag, String msg, LOG_LEVEL level, String format) {
        String logtag = DebugLogUtil.getLogTag();
        String logmessage = DebugLogUtil.getLogMessage(tag, msg);
        writeLog2Logcat(logtag, logmessage, level);
    }

    /**
     * Only DEBUG, INFO, WARN and ERROR have a case here; VERBOSE reaches default and produces no
     * output.
     */
    private static void writeLog2Logcat(String tag, String msg, LOG_LEVEL level) {
        switch (level) {
            case DEBUG:
                if (sLogcatEnable) {
                    Log.d(tag, msg);
                }
                break;
            case INFO:
                if (sLogcatEnable) {
                    Log.i(tag, msg);
                }
                break;
            case WARN:
                if (sLogcatEnable) {
                    Log.w(tag, msg);
                }
                break;
            case ERROR:
                if (sLogcatEnable) {
                    Log.e(tag, msg);
                }
                break;
            default:
                break;
        }
    }

    /**
     * printStackTrace writes the full trace into the StringWriter, and the loop then follows
     * getCause until null, writing each cause's own trace after it. Closing the PrintWriter
     * flushes it before toString reads the buffer.
     */
    private static String changeThrowable2String(Throwable throwable) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        throwable.printStackTrace(pw);

        Throwable cause = throwable.getCause();
        for (; cause != null; cause = cause.getCause()) {
            cause.printStackTrace(pw);
        }

        pw.close();
        String exceptionMessage = sw.toString();

        return exceptionMessage;
    }

}
