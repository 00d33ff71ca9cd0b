/*
 * A GPUImageFilter that pairs the library's pass-through vertex shader with the shader below;
 * alpha is kept.
 */
package com.mivora.photo.video.effects;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/** Burnt-orange glow at the centre, darkened burnt edges. */
public class IFToasterFilter extends GPUImageFilter {

    /**
     * glow is 1 at the centre and falls to 0 at distance 0.65. It drives both an orange lift and
     * the blend between the burnt multiplier and no change. Example: at the centre, red 0.5
     * becomes 0.75; beyond 0.65 it stays 0.5 and is then multiplied by 0.6, giving 0.3.
     */
    private static final String SHADER = ""
            + "precision mediump float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    vec4 texel = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 col = texel.rgb;\n"
            + "    float dist = distance(textureCoordinate, vec2(0.5, 0.5));\n"
            + "    float glow = 1.0 - smoothstep(0.0, 0.65, dist);\n"
            + "    col = (col - 0.5) * 1.15 + 0.5;\n"
            + "    col += vec3(0.25, 0.12, 0.0) * glow;\n"
            + "    col *= mix(vec3(0.6, 0.45, 0.35), vec3(1.0), glow);\n"
            + "    gl_FragColor = vec4(clamp(col, 0.0, 1.0), texel.a);\n"
            + "}\n";

    public IFToasterFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }
}
