/*
 * A plain stand-in for the device SDK's native library FaceLiveDetect_CTID, which can't be had here.
 * It implements the eight jni* functions that com.dravelin.CTID.facedetectv1small.FaceDetect
 * declares, with the array layouts FaceDetect reads. Colour to grey is done for real (BT.601
 * weights). Detection and quality are plain rules over the grey image (the Y plane of the frame):
 * - detection: pixels brighter than the middle of the frame's grey range form regions; a region is
 *   a face when it is oval-like (fills 60..90 % of its box, box width 0.6..1.2 of its height) and
 *   its box is at least a tenth of the frame's shorter side (or minFaceSize) and at most
 *   maxFaceSize (0: no limit). A frame whose grey range is under 32 levels is blank: no face.
 *   Confidence falls from 1000 as the fill departs from an ellipse's pi/4.
 * - quality: brightness mean and spread, exposure, contrast, sharpness and left-right symmetry of
 *   the grey face box; the SDK's landmark values (eyes, glasses, angles, mouth, face type) are 0.
 * Return codes: 0 done, -1 not initialised, -2 bad arguments, -3 out of memory.
 */
#include <jni.h>
#include <math.h>
#include <stdlib.h>
#include <string.h>

#define FD(name) Java_com_dravelin_CTID_facedetectv1small_FaceDetect_##name

static int initialised;

JNIEXPORT jint JNICALL FD(jniSetFaceDetectLibPath)(JNIEnv *env, jobject self, jstring path) {
    /* the SDK reads its model files from there; the stand-in has none */
    return path == NULL ? -2 : 0;
}

JNIEXPORT jint JNICALL FD(jniGetFaceDetectSDKVersion)(JNIEnv *env, jclass cls, jlongArray ver) {
    jlong v[3] = {1, 0, 0};
    jsize n;
    if (ver == NULL) return -2;
    n = (*env)->GetArrayLength(env, ver);
    (*env)->SetLongArrayRegion(env, ver, 0, n < 3 ? n : 3, v);
    return 0;
}

JNIEXPORT jint JNICALL FD(jniInitFaceDetect)(JNIEnv *env, jobject self) {
    initialised = 1;
    return 0;
}

JNIEXPORT jint JNICALL FD(jniUninitFaceDetect)(JNIEnv *env, jobject self) {
    initialised = 0;
    return 0;
}

/* Grey of n pixels of bpp bytes each: ARGB bytes A,R,G,B or little-endian RGB565. */
static jint to_gray(JNIEnv *env, jbyteArray in, jbyteArray out, jint len, jint width, int bpp) {
    jbyte *src, *dst;
    jint i;
    if (in == NULL || out == NULL || width <= 0 || len <= 0 || len % width != 0
            || (*env)->GetArrayLength(env, out) < len || (*env)->GetArrayLength(env, in) < len * bpp)
        return -2;
    src = (*env)->GetByteArrayElements(env, in, NULL);
    dst = (*env)->GetByteArrayElements(env, out, NULL);
    for (i = 0; i < len; i++) {
        const unsigned char *p = (const unsigned char *) src + i * bpp;
        int r, g, b;
        if (bpp == 4) {
            r = p[1]; g = p[2]; b = p[3];
        } else {
            int v = p[0] | p[1] << 8;
            r = (v >> 11) & 0x1f; g = (v >> 5) & 0x3f; b = v & 0x1f;
            r = r << 3 | r >> 2; g = g << 2 | g >> 4; b = b << 3 | b >> 2;
        }
        dst[i] = (jbyte) ((77 * r + 150 * g + 29 * b + 128) >> 8);
    }
    (*env)->ReleaseByteArrayElements(env, in, src, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, out, dst, 0);
    return 0;
}

JNIEXPORT jint JNICALL FD(jniRGB565toGray)(JNIEnv *env, jobject self, jbyteArray in, jbyteArray out,
                                           jint len, jint width) {
    return to_gray(env, in, out, len, width, 2);
}

JNIEXPORT jint JNICALL FD(jniARGBtoGray)(JNIEnv *env, jobject self, jbyteArray in, jbyteArray out,
                                         jint len, jint width) {
    return to_gray(env, in, out, len, width, 4);
}

/* faceInfo in: [0] version, [2..5] crop rect (all 0: whole frame), [6] min, [7] max face size.
 * Out: [0] face count, then per face l,t,r,b (r,b exclusive) and confidence x 1000:
 * version 3 from [1] in records of 5 (confidence at +4), others from [2] in records of 8 (at +6). */
JNIEXPORT jint JNICALL FD(jniFaceDetect)(JNIEnv *env, jobject self, jbyteArray yuv, jintArray faceInfo,
                                         jint w, jint h) {
    jint info[8], *out;
    int x0 = 0, y0 = 0, x1 = w, y1 = h, lo = 255, hi = 0, x, y, found = 0, cap, start, stride, minSize;
    jsize outLen;
    unsigned char *img, *seen;
    int *stack;
    if (!initialised) return -1;
    if (yuv == NULL || faceInfo == NULL || w <= 0 || h <= 0 || (*env)->GetArrayLength(env, faceInfo) < 8
            || (*env)->GetArrayLength(env, yuv) < w * h)
        return -2;
    (*env)->GetIntArrayRegion(env, faceInfo, 0, 8, info);
    if (info[4] > info[2] && info[5] > info[3]) {
        x0 = info[2] < 0 ? 0 : info[2]; y0 = info[3] < 0 ? 0 : info[3];
        x1 = info[4] > w ? w : info[4]; y1 = info[5] > h ? h : info[5];
        if (x1 <= x0 || y1 <= y0) return -2;
    }
    start = info[0] == 3 ? 1 : 2;
    stride = info[0] == 3 ? 5 : 8;
    outLen = (*env)->GetArrayLength(env, faceInfo);
    cap = (outLen - start) / stride;
    minSize = ((x1 - x0) < (y1 - y0) ? (x1 - x0) : (y1 - y0)) / 10;
    if (info[6] > minSize) minSize = info[6];
    img = (unsigned char *) (*env)->GetByteArrayElements(env, yuv, NULL);
    seen = calloc((size_t) w * h, 1);
    stack = malloc(sizeof(int) * (size_t) w * h);
    out = (*env)->GetIntArrayElements(env, faceInfo, NULL);
    if (seen == NULL || stack == NULL) {
        free(seen); free(stack);
        (*env)->ReleaseByteArrayElements(env, yuv, (jbyte *) img, JNI_ABORT);
        (*env)->ReleaseIntArrayElements(env, faceInfo, out, JNI_ABORT);
        return -3;
    }
    for (y = y0; y < y1; y++)
        for (x = x0; x < x1; x++) {
            int v = img[y * w + x];
            if (v < lo) lo = v;
            if (v > hi) hi = v;
        }
    for (y = y0; hi - lo >= 32 && y < y1; y++)
        for (x = x0; x < x1; x++) {
            int top = 0, area = 0, l = x, r = x, t = y, b = y, bw, bh, fill;
            if (seen[y * w + x] || img[y * w + x] <= (lo + hi) / 2) continue;
            seen[y * w + x] = 1;
            stack[top++] = y * w + x;
            while (top > 0) {  /* flood fill of the region, 4 neighbours */
                int p = stack[--top], px = p % w, py = p / w, k;
                int nb[4] = {px > x0 ? p - 1 : -1, px + 1 < x1 ? p + 1 : -1,
                             py > y0 ? p - w : -1, py + 1 < y1 ? p + w : -1};
                area++;
                if (px < l) l = px;
                if (px > r) r = px;
                if (py < t) t = py;
                if (py > b) b = py;
                for (k = 0; k < 4; k++)
                    if (nb[k] >= 0 && !seen[nb[k]] && img[nb[k]] > (lo + hi) / 2) {
                        seen[nb[k]] = 1;
                        stack[top++] = nb[k];
                    }
            }
            bw = r - l + 1; bh = b - t + 1;
            fill = (int) (1000L * area / ((long) bw * bh));
            if ((bw > bh ? bw : bh) < minSize || (info[7] > 0 && (bw > bh ? bw : bh) > info[7])
                    || fill < 600 || fill > 900 || bw * 10 < bh * 6 || bw * 10 > bh * 12)
                continue;
            if (found < cap) {
                jint *rec = out + start + found * stride;
                int conf = 1000 - 5 * abs(fill - 785);
                memset(rec, 0, sizeof(jint) * stride);
                rec[0] = l; rec[1] = t; rec[2] = r + 1; rec[3] = b + 1;
                rec[stride == 5 ? 4 : 6] = conf < 0 ? 0 : conf;
                found++;
            }
        }
    out[0] = found;
    free(seen);
    free(stack);
    (*env)->ReleaseByteArrayElements(env, yuv, (jbyte *) img, JNI_ABORT);
    (*env)->ReleaseIntArrayElements(env, faceInfo, out, 0);
    return 0;
}

static float pack(int b0, int b1, int b2, int b3) {
    union { jint i; jfloat f; } u;
    u.i = (b0 & 0xff) | (b1 & 0xff) << 8 | (b2 & 0xff) << 16 | (b3 & 0xff) << 24;
    return u.f;
}

/* faceRect l,t,r,b (r,b exclusive). fQuality out (17 used), laid out as FaceDetect's
 * float2QualityScore reads it; [10] and [16] carry bytes in their bit patterns. */
JNIEXPORT jint JNICALL FD(jniGetFaceQuality)(JNIEnv *env, jobject self, jbyteArray yuv, jbyteArray yuvAtt,
                                             jint w, jint h, jintArray faceRect, jfloatArray quality,
                                             jbyteArray mask) {
    jint rc[4];
    jfloat q[17];
    int l, t, r, b, x, y, lo = 255, hi = 0, inside;
    double n, sum = 0, sq = 0, over = 0, under = 0, grad = 0, asym = 0, mean, sd;
    unsigned char *img;
    if (!initialised) return -1;
    if (yuv == NULL || faceRect == NULL || quality == NULL || w <= 0 || h <= 0
            || (*env)->GetArrayLength(env, faceRect) < 4 || (*env)->GetArrayLength(env, quality) < 17
            || (*env)->GetArrayLength(env, yuv) < w * h)
        return -2;
    (*env)->GetIntArrayRegion(env, faceRect, 0, 4, rc);
    inside = rc[0] >= 0 && rc[1] >= 0 && rc[2] <= w && rc[3] <= h;
    l = rc[0] < 0 ? 0 : rc[0]; t = rc[1] < 0 ? 0 : rc[1];
    r = rc[2] > w ? w : rc[2]; b = rc[3] > h ? h : rc[3];
    if (r - l < 2 || b - t < 2) return -2;
    img = (unsigned char *) (*env)->GetByteArrayElements(env, yuv, NULL);
    for (y = t; y < b; y++)
        for (x = l; x < r; x++) {
            int v = img[y * w + x];
            sum += v; sq += (double) v * v;
            if (v >= 250) over++;
            if (v <= 5) under++;
            if (v < lo) lo = v;
            if (v > hi) hi = v;
            if (x + 1 < r) grad += abs(img[y * w + x + 1] - v);
            if (y + 1 < b) grad += abs(img[(y + 1) * w + x] - v);
            asym += abs(img[y * w + (l + r - 1 - x)] - v);
        }
    (*env)->ReleaseByteArrayElements(env, yuv, (jbyte *) img, JNI_ABORT);
    n = (double) (r - l) * (b - t);
    mean = sum / n;
    sd = sqrt(sq / n - mean * mean > 0 ? sq / n - mean * mean : 0);
    memset(q, 0, sizeof q);
    q[1] = (float) (1 - asym / n / 255);                      /* symmetry */
    q[2] = (float) mean;                                      /* brightness mean */
    q[3] = (float) sd;                                        /* brightness spread */
    q[4] = (float) (over / n);                                /* over-exposed share */
    q[5] = (float) (under / n);                               /* under-exposed share */
    q[6] = (float) ((hi - lo) / 255.0);                       /* contrast */
    q[7] = (float) (grad / n);                                /* sharpness: mean step in grey levels */
    q[8] = (float) (1 - (sd > 128 ? 128 : sd) / 128);         /* homogeneity */
    q[9] = (float) (1 / (1 + grad / n));                      /* blur */
    q[0] = q[1] * (1 - q[4] - q[5]);                          /* final score */
    q[10] = pack(inside ? 0 : 1, 0, hi - lo, 0);              /* position, eyes, grey range, glasses */
    q[14] = q[1];                                             /* frontality */
    q[15] = (float) (b - t);                                  /* face height */
    q[16] = pack(0, 0, 0, 0);                                 /* face type, mouth */
    (*env)->SetFloatArrayRegion(env, quality, 0, 17, q);
    return 0;
}
