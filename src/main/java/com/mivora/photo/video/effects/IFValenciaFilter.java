/*
 * Fragment shader for GPUImage that lifts the blacks and warms each pixel in proportion to its
 * brightness, keeping alpha as it was; the constructor pairs it with the library's pass-through
 * vertex shader, which supplies the textureCoordinate varying.
 */
package com.mivora.photo.video.effects;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/** Faded warm look: lifted blacks and warmth that grows with brightness. */
public class IFValenciaFilter extends GPUImageFilter {

    /**
     * Warmth is weighted by Rec. 601 luma: black (0,0,0) stays put in the mix and ends as (0.09,
     * 0.06, 0.03); white becomes (1.12, 1.0, 0.85), then (1.0756, 0.94, 0.778), which is clamped
     * to (1.0, 0.94, 0.778).
     */
    private static final String SHADER = ""
            + "precision mediump float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    vec4 texel = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 col = texel.rgb;\n"
            + "    float lum = dot(col, vec3(0.299, 0.587, 0.114));\n"
            + "    col = mix(col, col * vec3(1.12, 1.0, 0.85), lum);\n"
            + "    col = col * 0.88 + vec3(0.09, 0.06, 0.03);\n"
            + "    gl_FragColor = vec4(clamp(col, 0.0, 1.0), texel.a);\n"
            + "}\n";

    public IFValenciaFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }
}
