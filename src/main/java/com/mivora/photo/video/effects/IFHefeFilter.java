/*
 * A GPUImageFilter that pairs the library's pass-through vertex shader with the shader below,
 * keeping alpha.
 */
package com.mivora.photo.video.effects;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/** Saturated, warm, contrasty look with a vignette. */
public class IFHefeFilter extends GPUImageFilter {

    /**
     * Saturation rises to 140% and is warmed, then clamped so that the S-curve col*col*(3-2col)
     * stays within 0..1, where it only rises. Half of that curve is blended in, and the edges
     * darken by up to 50%. Example: 0.25 curves to 0.156, and the half blend gives ≈ 0.203.
     */
    private static final String SHADER = ""
            + "precision mediump float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    vec4 texel = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 col = texel.rgb;\n"
            + "    float lum = dot(col, vec3(0.299, 0.587, 0.114));\n"
            + "    col = clamp(mix(vec3(lum), col, 1.4) * vec3(1.1, 1.0, 0.85), 0.0, 1.0);\n"
            + "    col = mix(col, col * col * (3.0 - 2.0 * col), 0.5);\n"
            + "    float dist = distance(textureCoordinate, vec2(0.5, 0.5));\n"
            + "    col *= 1.0 - 0.5 * smoothstep(0.35, 0.8, dist);\n"
            + "    gl_FragColor = vec4(clamp(col, 0.0, 1.0), texel.a);\n"
            + "}\n";

    public IFHefeFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }
}
