/*
 * A GPUImageFilter that runs the per-pixel shader below with the library's pass-through vertex
 * shader; alpha is kept.
 */
package com.mivora.photo.video.effects;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/** Soft warm glow: highlights screened over themselves, warmed, brighter centre. */
public class IFRiseFilter extends GPUImageFilter {

    /**
     * The shader screens the image with half its own square, which brightens highlights more than
     * shadows. It then warms, and adds up to 0.06 at the centre, fading out by distance 0.7.
     * Example: 0.8 screens to 1-0.2*0.68 = 0.864, while 0.2 only reaches 0.216.
     */
    private static final String SHADER = ""
            + "precision mediump float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    vec4 texel = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 col = texel.rgb;\n"
            + "    vec3 glow = col * col;\n"
            + "    col = 1.0 - (1.0 - col) * (1.0 - glow * 0.5);\n"
            + "    col *= vec3(1.05, 1.0, 0.9);\n"
            + "    float dist = distance(textureCoordinate, vec2(0.5, 0.5));\n"
            + "    col += 0.06 * (1.0 - smoothstep(0.0, 0.7, dist));\n"
            + "    gl_FragColor = vec4(clamp(col, 0.0, 1.0), texel.a);\n"
            + "}\n";

    public IFRiseFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }
}
