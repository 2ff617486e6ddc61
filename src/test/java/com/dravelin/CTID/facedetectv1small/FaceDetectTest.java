/*
 * Drives the face-detection wrapper through its native library using synthetic grey frames where
 * each face position is known exactly. JUnit runs THIDInitFaceDetect before every test and
 * THIDUninitFaceDetect after it, and the init call must return 0. frame paints bright ovals on a
 * dark background, and rects supplies the output records. Detection, the record contents for each
 * version, the count limit and the quality scores are then checked against rectangles worked out
 * from the oval geometry.
 */
package com.dravelin.CTID.facedetectv1small;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dravelin.CTID.facedetectv1small.FaceDetect.THIDFaceQualityScore;
import com.dravelin.CTID.facedetectv1small.FaceDetect.THIDFaceRect;
import com.quanerel.housekeeping.AppTestBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** FaceDetect over the native stand-in (built into target/native, on java.library.path). */
public class FaceDetectTest extends AppTestBase {

    /**
     * Frame size in pixels. A pixel at column x and row y sits at index y * W + x in the W * H
     * byte array.
     */
    private static final int W = 100, H = 80;
    private final FaceDetect detect = new FaceDetect();

    @Before
    public void init() {
        assertEquals(0, detect.THIDInitFaceDetect());
    }

    @After
    public void uninit() {
        detect.THIDUninitFaceDetect();
    }

    /** Grey frame of grey 40 with ovals of grey 150 centred at the given x (y 40, radii 12 x 16). */
    private static byte[] frame(int... centres) {
        byte[] grey = new byte[W * H];
        for (int i = 0; i < grey.length; i++) {
            int x = i % W, y = i / W;
            grey[i] = 40;
            for (int cx : centres) {
                // Ellipse test around (cx, 40) with horizontal radius 12 (144 = 12²) and vertical
                // radius 16 (256 = 16²). For cx 25 it fills x 13..37 and y 24..56, which gives the
                // expected rect {13, 24, 38, 57}, where right and bottom lie one past the last
                // bright pixel.
                if ((x - cx) * (x - cx) / 144.0 + (y - 40) * (y - 40) / 256.0 <= 1) {
                    grey[i] = (byte) 150;
                }
            }
        }
        return grey;
    }

    /**
     * Empty records are allocated up front because the results are read back from this same array
     * after each call.
     */
    private static THIDFaceRect[] rects() {
        THIDFaceRect[] rects = new THIDFaceRect[20];
        for (int i = 0; i < rects.length; i++) {
            rects[i] = new THIDFaceRect();
        }
        return rects;
    }

    @Test
    public void callsWorkOverNativeLibrary() {
        long[] version = new long[3];
        assertEquals(0, FaceDetect.THIDGetFaceDetectSDKVersion(version));
        assertArrayEquals(new long[]{1, 0, 0}, version);

        byte[] grey = new byte[2];
        // RGB565 little-endian: red, green; ARGB bytes: blue, white
        assertEquals(0, detect.RGB565toGray(new byte[]{0, (byte) 0xF8, (byte) 0xE0, 7}, grey, 2, 2));
        // (byte) 149 is needed because Java bytes are signed while the output holds grey levels
        // above 127.
        assertArrayEquals(new byte[]{77, (byte) 149}, grey);
        assertEquals(0, detect.ARGBtoGray(new byte[]{-1, 0, 0, -1, -1, -1, -1, -1}, grey, 2, 1));
        assertArrayEquals(new byte[]{29, (byte) 255}, grey);

        THIDFaceRect[] rects = rects();
        int[] count = {1};
        // count is an in/out array: the call overwrites count[0] with the number of faces it
        // found.
        assertEquals(0, detect.THIDFaceDetect(frame(25), W, H, null, 0, 0, rects, count));
        assertEquals(1, count[0]);
        assertArrayEquals(new int[]{13, 24, 38, 57}, new int[]{rects[0].left, rects[0].top, rects[0].right, rects[0].bottom});
        assertTrue(rects[0].confidence > 0.5f);
        // An all-zero frame has no bright region, so the same call reports zero faces.
        assertEquals(0, detect.THIDFaceDetect(new byte[W * H], W, H, null, 0, 0, rects, count));
        assertEquals(0, count[0]);

        THIDFaceQualityScore q = new THIDFaceQualityScore();
        // Quality is measured inside the rect that detection produced above. The expected height
        // of 33 is bottom 57 minus top 24.
        assertEquals(0, detect.THIDGetFaceQuality(frame(25), new int[]{13, 24, 38, 57}, q, W, H));
        assertTrue(q.brightMean > 110 && q.brightMean < 140);
        assertTrue(q.symmetryScore > 0.99f && q.sharpness > 0);
        assertEquals(33f, q.height, 0);
    }

    @Test
    public void faceRecordsByVersionAndCountBounds() {
        // The second oval, at x 70, fills x 58..82, which gives the rect {58, 24, 83, 57}.
        byte[] two = frame(25, 70);
        for (int version = 1; version <= 3; version++) {
            THIDFaceRect[] rects = rects();
            // On input count[0] is the caller's limit, and 2 admits both faces.
            int[] count = {2};
            assertEquals(0, detect.THIDFaceDetectVer(version, two, W, H, null, 0, 0, rects, count));
            assertEquals(2, count[0]);
            assertArrayEquals(new int[]{13, 24, 38, 57, 58, 24, 83, 57}, new int[]{rects[0].left, rects[0].top,
                    rects[0].right, rects[0].bottom, rects[1].left, rects[1].top, rects[1].right, rects[1].bottom});
            // only versions 1 and 3 carry a confidence
            assertEquals(version != 2, rects[1].confidence > 0.5f);
        }
        // a count above the caller's limit is dropped
        int[] count = {1};
        // With a limit of 1 and two faces present, the call still returns 0 but reports a count of
        // 0.
        assertEquals(0, detect.THIDFaceDetectVer(1, two, W, H, null, 0, 0, rects(), count));
        assertEquals(0, count[0]);
        // THIDFaceDetect sets the limit to 20 whatever the caller passed
        count[0] = 1;
        assertEquals(0, detect.THIDFaceDetect(two, W, H, null, 0, 0, rects(), count));
        assertEquals(2, count[0]);
    }

    @Test
    public void qualityBytesAndFastSharpness() {
        THIDFaceQualityScore q = new THIDFaceQualityScore();
        assertEquals(0, detect.THIDGetFaceQuality(frame(25), new int[]{13, 24, 38, 57}, q, W, H));
        assertEquals(0, q.facePosition);
        // 110 is the oval's grey of 150 minus the background's 40.
        assertEquals(110, q.grayDynRange);
        // a grey range of 128 or more stays positive
        byte[] bright = frame(25);
        // (byte) 200 is -56 as a signed Java byte. The expected range of 160 = 200 - 40 therefore
        // shows the pixels are read as unsigned.
        for (int i = 0; i < bright.length; i++) if (bright[i] == (byte) 150) bright[i] = (byte) 200;
        THIDFaceQualityScore wide = new THIDFaceQualityScore();
        assertEquals(0, detect.THIDGetFaceQuality(bright, new int[]{13, 24, 38, 57}, wide, W, H));
        assertEquals(160, wide.grayDynRange);
        THIDFaceQualityScore edge = new THIDFaceQualityScore();
        // A left edge of -5 puts the rect partly outside the frame, and facePosition reports that
        // as 1, where the in-frame rect above gave 0.
        assertEquals(0, detect.THIDGetFaceQuality(frame(25), new int[]{-5, 24, 38, 57}, edge, W, H));
        assertEquals(1, edge.facePosition);

        THIDFaceQualityScore fast = new THIDFaceQualityScore();
        assertEquals(0, detect.THIDGetFaceQualityFast(frame(25), new int[]{13, 24, 38, 57}, fast, W, H));
        // The fast variant maps the full sharpness s to 1 / (1 + 3^(3 - 2s)). For s = 1.5 that
        // gives 1 / (1 + 1) = 0.5, and larger s approaches 1.
        assertEquals(1 / (1 + Math.pow(3, 3 - 2 * q.sharpness)), fast.sharpness, 1e-6);
        // Brightness must match the full call exactly (delta 0).
        assertEquals(q.brightMean, fast.brightMean, 0);
    }
}
