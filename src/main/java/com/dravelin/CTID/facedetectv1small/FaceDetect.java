/*
 * A Java bridge to a native face detection and face quality library, loaded once in a static
 * block. Each public wrapper forwards to a private native method and reports -8 when the library
 * failed to load or the call threw. Results come back through caller-supplied arrays and holder
 * objects. Detection packs the crop and size limits into the shared int buffer faceJNIRet under a
 * static lock, then reads counts and boxes back from the same buffer. Quality scoring fills a
 * float array that float2QualityScore spreads over a THIDFaceQualityScore.
 */
package com.dravelin.CTID.facedetectv1small;

import android.graphics.Rect;

public class FaceDetect {

    private final static String TAG = "FaceDetect";
    /**
     * Checked by the wrappers before any native call, so a missing library yields -8 instead of an
     * UnsatisfiedLinkError.
     */
    private static boolean isSoLoaded;

    static {
        // Catching Throwable also catches the Error that loadLibrary throws, so the class still
        // loads and only the flag records the failure.
        try {
            System.loadLibrary("FaceLiveDetect_CTID");
            isSoLoaded = true;
        } catch (Throwable e) {
            isSoLoaded = false;
        }
    }

    /**
     * Filled by float2QualityScore from the native float slots, in the order of the fields below.
     */
    public static class THIDFaceQualityScore {
        public float finalQualityScore;
        public float symmetryScore;

        public float brightMean;
        public float brightStd;
        public float overExposure;
        public float underExposure;

        public float contrast;
        public float sharpness;
        public float homogeneity;
        public float blur;

        public byte facePosition;
        public byte eyeClosed;
        public short grayDynRange;
        public byte wearGlasses;

        public float eyeDistance;
        public float yawAngle;
        public float pitchAngle;
        public float frontality;
        public float height;
        public byte faceType;
        public int mouthClosed;
    }

    /**
     * Pixel edges of a detected face; confidence is the native integer score divided by 1000.
     */
    public static class THIDFaceRect {
        public int left = 0;
        public int top = 0;
        public int right = 0;
        public int bottom = 0;
        public float confidence = 0;
    }

   public int  THIDSetFaceDetectLibPath(String libPath) {
       // Stays -8 unless the library is loaded and the native call returns normally.
       int res = -8;
       if (isSoLoaded) {
           try {
               res = jniSetFaceDetectLibPath(libPath);
           } catch (Throwable e) {
           }
       }
       return res;
    }



    public int  THIDInitFaceDetect() {
        int res = -8;
        if (isSoLoaded) {
            try {
                res = jniInitFaceDetect();
            } catch (Throwable e) {
            }
        }
        return res;
    }

    public int  THIDUninitFaceDetect() {
        int res = -8;
        if (isSoLoaded) {
            try {
                res = jniUninitFaceDetect();
            } catch (Throwable e) {
            }
        }
        return res;
    }


    /**
     * Always uses threadID 1, the layout with an 8-int stride and confidence at offset 6.
     */
    public int THIDFaceDetectEx(byte[] yuv_buffer, int imgW, int imgH,Rect cropRect, int minFaceSize,int maxFaceSize, THIDFaceRect[] faceRects, int[] count) {

        return THIDFaceDetectVer(1, yuv_buffer, imgW, imgH,cropRect, minFaceSize,maxFaceSize, faceRects, count);
    }

    /**
     * In/out buffer shared by every detection on this instance. Slots 0 to 7 carry the request,
     * and after the call slot 0 holds the face count followed by the face records.
     */
    private int[] faceJNIRet = new int[164];
    /**
     * The lock is static, so detections from all instances run one at a time.
     */
    private static Object THIDFaceDetectVer_lock = new Object();
    public int  THIDFaceDetectVer(int threadID, byte[] yuv_buffer, int imgW, int imgH,
                                         Rect cropRect, int minFaceSize,int maxFaceSize,
                                             THIDFaceRect[] faceRects, int[] count) {
        synchronized (THIDFaceDetectVer_lock) {
            faceJNIRet[0] = threadID;
            faceJNIRet[1] = 1;
            int faceInfoStride = 5, startIndex = 2;
            // A null crop is sent as four zeros.
            if(null != cropRect) {
                faceJNIRet[2] = cropRect.left;
                faceJNIRet[3] = cropRect.top;
                faceJNIRet[4] = cropRect.right;
                faceJNIRet[5] = cropRect.bottom;
            }else{
                faceJNIRet[2] = 0;
                faceJNIRet[3] = 0;
                faceJNIRet[4] = 0;
                faceJNIRet[5] = 0;
            }
            faceJNIRet[6] = minFaceSize;
            faceJNIRet[7] = maxFaceSize;
            // On entry, count[0] is the caller's capacity (faceRects must hold that many non-null
            // elements). It is zeroed first, so a failed or thrown call leaves no faces reported.
            int maxNum = count[0];
            count[0] = 0;
            int ret;
            try {
                ret = jniFaceDetect(yuv_buffer, faceJNIRet, imgW, imgH);
            }catch (Throwable e){
                return -8;
            }
            if(0 == ret) {
                // A negative count, or one above the capacity, leaves count[0] at 0, so nothing is
                // copied into faceRects.
                if(faceJNIRet[0] >= 0 && faceJNIRet[0] <= maxNum) {
                    count[0] = faceJNIRet[0];
                }
                // the result layout depends on the detection version
                if(3 == threadID) {
                    startIndex = 1;
                } else {
                    faceInfoStride = 8;
                }
                // Example for threadID 1, face 1: the edges come from slots 10 to 13 and
                // confidence from slot 16, so a raw 873 becomes 0.873.
                for(int i = 0; i < count[0]; i++) {
                    faceRects[i].left = faceJNIRet[i * faceInfoStride + startIndex];
                    faceRects[i].top = faceJNIRet[i * faceInfoStride + 1 + startIndex];
                    faceRects[i].right = faceJNIRet[i * faceInfoStride + 2 + startIndex];
                    faceRects[i].bottom = faceJNIRet[i * faceInfoStride + 3 + startIndex];
                    // Only threadID 1 and 3 set confidence; for any other value it keeps its
                    // previous contents.
                    if(3 == threadID)
                        faceRects[i].confidence = (float)(faceJNIRet[i * faceInfoStride + 4 + startIndex]) / 1000.0f;
                    if(1 == threadID)
                        faceRects[i].confidence = (float)(faceJNIRet[i * faceInfoStride + 6 + startIndex]) / 1000.0f;
                }
            }
            return ret;
        }
    }

    public int  THIDFaceDetect(byte[] yuv_buffer, int imgW, int imgH, Rect cropRect, int minFaceSize,int maxFaceSize, THIDFaceRect[] faceRects, int[] count) {
        // Overwrites any caller value, fixing the capacity at 20; faceRects must then hold 20
        // elements.
        count[0] = 20;
        return THIDFaceDetectEx(yuv_buffer, imgW, imgH,cropRect, minFaceSize,maxFaceSize, faceRects, count);
    }

    /**
     * Static, since the native method is static. Unlike the other wrappers, it prints the stack
     * trace of a thrown error.
     */
    public static int  THIDGetFaceDetectSDKVersion(long[] versionArray) {
        int ret = -8;
        if(isSoLoaded) {
            try {
                ret = jniGetFaceDetectSDKVersion(versionArray);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        return ret;
    }


    public int THIDGetFaceQuality(byte[] arrayYUV, int[] face_location, float[] faceQualityScore, int imgWidth, int imgHeight) {
        int res = -8;
        if(isSoLoaded){
            try {
                // Passes null for the second image buffer and for the mask; face_location selects
                // the face and the scores land in faceQualityScore.
                res =  jniGetFaceQuality(arrayYUV, null, imgWidth, imgHeight, face_location, faceQualityScore, null);
            } catch (Throwable e) {
            }
        }
        return res;
    }
    /**
     * Slots 0 to 9 and 11 to 15 are copied as floats, while slots 10 and 16 carry bit-packed
     * integers. The return value is always 0.
     */
    private int float2QualityScore(float[] fList, THIDFaceQualityScore qScore){
        qScore.finalQualityScore = fList[0];

        qScore.symmetryScore = fList[1];
        qScore.brightMean = fList[2];
        qScore.brightStd = fList[3];
        qScore.overExposure = fList[4];
        qScore.underExposure = fList[5];

        qScore.contrast = fList[6];
        qScore.sharpness = fList[7];
        qScore.homogeneity = fList[8];
        qScore.blur = fList[9];

        // floatToIntBits recovers the raw bits. For example, bits 0x01020304 yield facePosition 4,
        // eyeClosed 3, grayDynRange 2 and wearGlasses 1; the 0xff mask keeps grayDynRange in 0 to
        // 255.
        int bindex = Float.floatToIntBits(fList[10]);
        qScore.facePosition= (byte)((bindex>>0)&0xff);
        qScore.eyeClosed= (byte)((bindex>>8)&0xff);
        qScore.grayDynRange = (short)((bindex>>16)&0xff);
        qScore.wearGlasses = (byte)((bindex>>24)&0xff);

        qScore.eyeDistance = fList[11];
        qScore.yawAngle = fList[12];
        qScore.pitchAngle = fList[13];
        qScore.frontality = fList[14];
        qScore.height = fList[15];

        bindex = Float.floatToIntBits(fList[16]);
        qScore.faceType = (byte)((bindex>>0)&0xff);
        // Arithmetic shift, so the upper 24 bits keep their sign.
        qScore.mouthClosed = (bindex>>8);

        return 0;
    }

    public int THIDGetFaceQuality(final byte[] arrayYUV, int[] face_location, THIDFaceQualityScore qScore, int imgWidth, int imgHeight) {
        int res = -8;
        if (isSoLoaded) {
            // 20 slots cover the 17 that float2QualityScore reads. Java zero-fills the array, so
            // the native call receives all zeros as input.
            float[] scoreArray = new float[20];
            res = THIDGetFaceQuality(arrayYUV, face_location, scoreArray , imgWidth, imgHeight);
            if (res == 0)
                float2QualityScore(scoreArray, qScore);
        }
        return res;
    }
    public int THIDGetFaceQualityFast(final byte[] arrayYUV, int[] face_location, THIDFaceQualityScore qScore, int imgWidth, int imgHeight) {
        int res = -8;
        if (isSoLoaded) {
            float[] fList = new float[20];
            // Differs from the plain overload only by sending 2 in slot 9 and by the sharpness
            // remap below.
            fList[9] = 2;
            res = THIDGetFaceQuality(arrayYUV, face_location, fList, imgWidth, imgHeight);
            if (res == 0) {
                float2QualityScore(fList, qScore);
                // Maps sharpness s to 1 / (1 + 3^(3 - 2s)). For example, s = 1.5 gives 0.5 and s =
                // 0 gives 1/28, about 0.036, so larger s approaches 1.
                qScore.sharpness = (float)(1.0/(1.0+Math.pow(3.0, 3.0-qScore.sharpness*2.0)));
            }
        }
        return res;
    }


    /**
     * Like ARGBtoGray below, this only adds the loaded-library check and the -8 default to the
     * native conversion into pOutputGrayBuf.
     */
    public int RGB565toGray(byte[] pRGB565, byte[] pOutputGrayBuf, int nOutputGrayBufLen, int nImageWidth) {
        int res = -8;

        if (isSoLoaded) {
            try {
                res = jniRGB565toGray(pRGB565, pOutputGrayBuf, nOutputGrayBufLen, nImageWidth);
            } catch (Throwable e) {
            }
        }

        return res;
    }
    public int ARGBtoGray(byte[] pARGB, byte[] pOutputGrayBuf, int nOutputGrayBufLen, int nImageWidth) {
        int res = -8;

        if (isSoLoaded) {
            try {
                res = jniARGBtoGray(pARGB, pOutputGrayBuf, nOutputGrayBufLen, nImageWidth);
            } catch (Throwable e) {
            }
        }

        return res;
    }
    private native int jniSetFaceDetectLibPath(String libPath);
    private  static native int  jniGetFaceDetectSDKVersion(long[] verArray);
    private native int  jniInitFaceDetect();
    private native int  jniUninitFaceDetect();
    private native int  jniFaceDetect(byte[] yuv_buffer, int[] faceInfo, int imgW, int imgH);
    private native int  jniGetFaceQuality(byte[] arrayYUV, byte[] arrayYUVATT, int nWidth, int nHeight, int[] faceRect, float[] fQuality, byte[] mask);
    private native int jniRGB565toGray(byte[] pRGB565, byte[] pOutputGrayBuf, int nOutputGrayBufLen, int nImageWidth);
    private native int jniARGBtoGray(byte[] pRGB565, byte[] pOutputGrayBuf, int nOutputGrayBufLen, int nImageWidth);
}
