/*
 * A GPUImageFilter that pairs the library's pass-through vertex shader with the shader below;
 * every pixel keeps its alpha.
 */
package com.mivora.photo.video.effects;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/** Sepia-ish, softened look with a vignette. */
public class IFEarlybirdFilter extends GPUImageFilter {

    /**
     * The shader blends 55% toward a tinted luminance, scales by 0.88 plus a warm offset, then
     * darkens the edges by up to 45% between distances 0.3 and 0.75. Example: for white, sepia red
     * is 1.12, the mix gives 0.45+0.616 = 1.066, and 1.066*0.88+0.07 ≈ 1.008, which is clamped to
     * 1.
     */
    private static final String SHADER = ""
            + "precision mediump float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    vec4 texel = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 col = texel.rgb;\n"
            + "    float lum = dot(col, vec3(0.299, 0.587, 0.114));\n"
            + "    vec3 sepia = vec3(lum) * vec3(1.12, 0.95, 0.72);\n"
            + "    col = mix(col, sepia, 0.55);\n"
            + "    col = col * 0.88 + vec3(0.07, 0.05, 0.03);\n"
            + "    float dist = distance(textureCoordinate, vec2(0.5, 0.5));\n"
            + "    col *= 1.0 - 0.45 * smoothstep(0.3, 0.75, dist);\n"
            + "    gl_FragColor = vec4(clamp(col, 0.0, 1.0), texel.a);\n"
            + "}\n";

    public IFEarlybirdFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }
}
