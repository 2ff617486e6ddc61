package com.huawei.hms.hmsscankit;

/**
 * Small stand-in for the HMS scan kit (not served here): the checked exception thrown when a code
 * bitmap cannot be built. The bitmap itself is drawn with ZXing, see {@link ScanUtil}.
 */
public class WriterException extends Exception {

    public WriterException(String message) {
        super(message);
    }

    public WriterException(String message, Throwable cause) {
        super(message, cause);
    }
}
