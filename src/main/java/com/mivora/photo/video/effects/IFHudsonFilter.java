/*
 * A GPUImageFilter that runs the shader below with the library's pass-through vertex shader; alpha
 * is kept.
 */
package com.mivora.photo.video.effects;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/** Cool, bright look. */
public class IFHudsonFilter extends GPUImageFilter {

    /**
     * A gamma of 0.8 lifts the mid-tones, the multiply cools, then 8% of a pale blue is mixed in.
     * Example: blue 0.5 becomes 0.574, then ×1.12 ≈ 0.643, then 0.643*0.92+0.08 ≈ 0.672.
     */
    private static final String SHADER = ""
            + "precision mediump float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    vec4 texel = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 col = texel.rgb;\n"
            + "    col = pow(clamp(col, 0.0, 1.0), vec3(0.8));\n"
            + "    col *= vec3(0.92, 1.0, 1.12);\n"
            + "    col = mix(col, vec3(0.85, 0.92, 1.0), 0.08);\n"
            + "    gl_FragColor = vec4(clamp(col, 0.0, 1.0), texel.a);\n"
            + "}\n";

    public IFHudsonFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }
}
