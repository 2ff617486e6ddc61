package com.huawei.hms.ml.scan;

/**
 * Small stand-in for the HMS scan kit (not served here): only the code type the app asks
 * {@link com.huawei.hms.hmsscankit.ScanUtil#buildBitmap} for. The work is done with ZXing.
 */
public class HmsScan {

    /**
     * QR 码
     */
    public static final int QRCODE_SCAN_TYPE = 1;

    private HmsScan() {
    }
}
