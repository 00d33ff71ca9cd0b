/*
 * A GPUImageFilter that pairs the library's pass-through vertex shader with the per-pixel shader
 * below, keeping alpha.
 */
package com.mivora.photo.video.effects;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/** Strong contrast and saturation with a dark vignette. */
public class IFLomoFilter extends GPUImageFilter {

    /**
     * Saturation rises to 150% and is clamped so the S-curve col*col*(3-2col) stays within 0..1
     * and keeps rising. The curve deepens contrast, and the corners lose up to 80% of their
     * brightness between distances 0.25 and 0.75. Example: 0.25 becomes 0.156 and 0.75 becomes
     * 0.844.
     */
    private static final String SHADER = ""
            + "precision mediump float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    vec4 texel = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 col = texel.rgb;\n"
            + "    float lum = dot(col, vec3(0.299, 0.587, 0.114));\n"
            + "    col = clamp(mix(vec3(lum), col, 1.5), 0.0, 1.0);\n"
            + "    col = col * col * (3.0 - 2.0 * col);\n"
            + "    float dist = distance(textureCoordinate, vec2(0.5, 0.5));\n"
            + "    col *= 1.0 - 0.8 * smoothstep(0.25, 0.75, dist);\n"
            + "    gl_FragColor = vec4(clamp(col, 0.0, 1.0), texel.a);\n"
            + "}\n";

    public IFLomoFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }
}
