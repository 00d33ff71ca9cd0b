/*
 * A GPUImageFilter that runs the shader below with the library's pass-through vertex shader; every
 * pixel keeps its alpha.
 */
package com.mivora.photo.video.effects;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/** Strong orange cast: boosted reds, held greens, crushed blues. */
public class IFLordKelvinFilter extends GPUImageFilter {

    /**
     * Each channel gets its own curve after the first clamp, which pow needs because a negative
     * base is undefined. Example: grey 0.5 maps to red ≈ 0.637, green ≈ 0.516 and blue 0.35, and
     * blue always lands between 0.1 and 0.6.
     */
    private static final String SHADER = ""
            + "precision mediump float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    vec4 texel = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 col = texel.rgb;\n"
            + "    col = clamp(col, 0.0, 1.0);\n"
            + "    col.r = pow(col.r, 0.65);\n"
            + "    col.g = pow(col.g, 0.95) * 0.92 + 0.04;\n"
            + "    col.b = col.b * 0.5 + 0.1;\n"
            + "    gl_FragColor = vec4(clamp(col, 0.0, 1.0), texel.a);\n"
            + "}\n";

    public IFLordKelvinFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }
}
