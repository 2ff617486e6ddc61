/*
 * A plain stand-in for the face-capture SDK's camera screen at "/activity/FaceCapturedActivity",
 * which can't be had here. The camera frame comes from the picture file whose path is the setting
 * "picture_file" of the SharedPreferences "FaceCaptured" (the device's camera stands in); the
 * extras mIsFornt (camera) and mIsUpDown (head movement) mean nothing for a still picture. The frame
 * goes through FaceDetect (colour to grey, detection, quality) and the screen answers RESULT_OK with
 * a "result" bundle: on a pass check_pass true, pic_thumbnail (JPEG of the face box) and encryption
 * (on the device the SDK's encrypted capture data; here the SHA-256 of the thumbnail); otherwise
 * check_pass false and mBadReason: "001" no face, "002" more than one face, "004" picture
 * unreadable or detector failed, "005" face too dark, "006" face too bright.
 */
package com.dravelin.CTID.capture;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.dravelin.CTID.facedetectv1small.FaceDetect;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FaceCapturedActivity extends Activity {

    public static final String PREFS = "FaceCaptured";
    public static final String KEY_PICTURE = "picture_file";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getSharedPreferences(PREFS, MODE_PRIVATE).getString(KEY_PICTURE, null);
        Bitmap frame = path == null ? null : BitmapFactory.decodeFile(path);
        Bundle result = new Bundle();
        int[] face = new int[4];
        String reason = frame == null ? "004" : check(frame, face);
        result.putBoolean("check_pass", reason == null);
        if (reason == null) {
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            Bitmap.createBitmap(frame, face[0], face[1], face[2] - face[0], face[3] - face[1])
                    .compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
            result.putByteArray("pic_thumbnail", jpeg.toByteArray());
            try {
                result.putByteArray("encryption", MessageDigest.getInstance("SHA-256").digest(jpeg.toByteArray()));
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        } else {
            result.putString("mBadReason", reason);
        }
        setResult(RESULT_OK, new Intent().putExtra("result", result));
        finish();
    }

    /** Null on a pass, with the face box (left, top, right, bottom) in face; else the failure code. */
    private String check(Bitmap frame, int[] face) {
        int w = frame.getWidth(), h = frame.getHeight();
        int[] pixels = new int[w * h];
        frame.getPixels(pixels, 0, w, 0, 0, w, h);
        ByteBuffer argb = ByteBuffer.allocate(w * h * 4);
        argb.asIntBuffer().put(pixels);
        byte[] grey = new byte[w * h];
        FaceDetect detect = new FaceDetect();
        FaceDetect.THIDFaceRect[] faces = new FaceDetect.THIDFaceRect[20];
        for (int i = 0; i < faces.length; i++) {
            faces[i] = new FaceDetect.THIDFaceRect();
        }
        int[] count = new int[1];
        if (detect.THIDInitFaceDetect() != 0) {
            return "004";
        }
        try {
            if (detect.ARGBtoGray(argb.array(), grey, grey.length, w) != 0
                    || detect.THIDFaceDetect(grey, w, h, null, 0, 0, faces, count) != 0) {
                return "004";
            }
            if (count[0] != 1) {
                return count[0] == 0 ? "001" : "002";
            }
            face[0] = faces[0].left;
            face[1] = faces[0].top;
            face[2] = faces[0].right;
            face[3] = faces[0].bottom;
            FaceDetect.THIDFaceQualityScore quality = new FaceDetect.THIDFaceQualityScore();
            if (detect.THIDGetFaceQuality(grey, face, quality, w, h) != 0) {
                return "004";
            }
            return quality.brightMean < 50 ? "005" : quality.brightMean > 220 ? "006" : null;
        } finally {
            detect.THIDUninitFaceDetect();
        }
    }
}
