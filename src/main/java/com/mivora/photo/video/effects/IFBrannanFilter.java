/*
 * A GPUImageFilter that runs the colour shader below with the library's pass-through vertex
 * shader; alpha is kept.
 */
package com.mivora.photo.video.effects;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/** High-contrast, desaturated warm look. */
public class IFBrannanFilter extends GPUImageFilter {

    /**
     * The shader keeps 60% of the saturation, stretches contrast 1.35 about 0.5, then warms.
     * Example: a grey pixel at 0.8 stays 0.8 through the mix, becomes (0.8-0.5)*1.35+0.5 = 0.905,
     * and then has red ≈ 0.977.
     */
    private static final String SHADER = ""
            + "precision mediump float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    vec4 texel = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 col = texel.rgb;\n"
            + "    float lum = dot(col, vec3(0.299, 0.587, 0.114));\n"
            + "    col = mix(vec3(lum), col, 0.6);\n"
            + "    col = (col - 0.5) * 1.35 + 0.5;\n"
            + "    col *= vec3(1.08, 1.0, 0.86);\n"
            + "    gl_FragColor = vec4(clamp(col, 0.0, 1.0), texel.a);\n"
            + "}\n";

    public IFBrannanFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }
}
