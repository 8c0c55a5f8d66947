/*
 * Stand-in for the native part of the photo-filter library (com.zomato.photofilters, not served by
 * any registry): the pixel loops that Filter's sub-filters run over an ARGB int array.
 * Built as libNativeImageProcessor, which the app loads before any filter runs.
 */
#include <jni.h>
#include <stdint.h>

static int clamp255(int v) {
    return v < 0 ? 0 : (v > 255 ? 255 : v);
}

/*
 * Maps red, green and blue of every pixel through its own 256-entry table (tone curves,
 * brightness, contrast and colour overlays are all such tables). Alpha is kept.
 */
JNIEXPORT void JNICALL
Java_com_zomato_photofilters_imageprocessors_Filter_nativeApplyCurves(
        JNIEnv *env, jclass cls, jintArray pixels, jintArray red, jintArray green, jintArray blue) {
    jsize n = (*env)->GetArrayLength(env, pixels);
    jint *p = (*env)->GetIntArrayElements(env, pixels, NULL);
    jint *r = (*env)->GetIntArrayElements(env, red, NULL);
    jint *g = (*env)->GetIntArrayElements(env, green, NULL);
    jint *b = (*env)->GetIntArrayElements(env, blue, NULL);
    for (jsize i = 0; i < n; i++) {
        uint32_t c = (uint32_t) p[i];
        p[i] = (jint) ((c & 0xff000000u)
                | ((uint32_t) clamp255(r[(c >> 16) & 255]) << 16)
                | ((uint32_t) clamp255(g[(c >> 8) & 255]) << 8)
                | (uint32_t) clamp255(b[c & 255]));
    }
    (*env)->ReleaseIntArrayElements(env, blue, b, JNI_ABORT);
    (*env)->ReleaseIntArrayElements(env, green, g, JNI_ABORT);
    (*env)->ReleaseIntArrayElements(env, red, r, JNI_ABORT);
    (*env)->ReleaseIntArrayElements(env, pixels, p, 0);
}

/*
 * Moves every channel away from (level > 1) or towards (level < 1) the pixel's grey; level 0 gives
 * grey. Alpha is kept.
 */
JNIEXPORT void JNICALL
Java_com_zomato_photofilters_imageprocessors_Filter_nativeSaturation(
        JNIEnv *env, jclass cls, jintArray pixels, jfloat level) {
    jsize n = (*env)->GetArrayLength(env, pixels);
    jint *p = (*env)->GetIntArrayElements(env, pixels, NULL);
    for (jsize i = 0; i < n; i++) {
        uint32_t c = (uint32_t) p[i];
        int r = (c >> 16) & 255, g = (c >> 8) & 255, b = c & 255;
        float grey = 0.299f * r + 0.587f * g + 0.114f * b;
        r = clamp255((int) (grey + (r - grey) * level + 0.5f));
        g = clamp255((int) (grey + (g - grey) * level + 0.5f));
        b = clamp255((int) (grey + (b - grey) * level + 0.5f));
        p[i] = (jint) ((c & 0xff000000u) | ((uint32_t) r << 16) | ((uint32_t) g << 8) | (uint32_t) b);
    }
    (*env)->ReleaseIntArrayElements(env, pixels, p, 0);
}
