/*
 * A GPUImageFilter that pairs the library's pass-through vertex shader with the per-pixel shader
 * below, keeping alpha.
 */
package com.mivora.photo.video.effects;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/** Brightened, warm look with a light vignette. */
public class IFAmaroFilter extends GPUImageFilter {

    /**
     * A gamma below 1 brightens each channel, least in blue. The multiply then warms the image,
     * and the vignette darkens by up to 25% between distances 0.45 and 0.8 from the texture
     * centre. Example: red 0.5 becomes 0.5^0.82 ≈ 0.566, then about 0.60.
     */
    private static final String SHADER = ""
            + "precision mediump float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    vec4 texel = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 col = texel.rgb;\n"
            + "    col = pow(clamp(col, 0.0, 1.0), vec3(0.82, 0.85, 0.92));\n"
            + "    col *= vec3(1.06, 1.02, 0.93);\n"
            + "    float dist = distance(textureCoordinate, vec2(0.5, 0.5));\n"
            + "    col *= 1.0 - 0.25 * smoothstep(0.45, 0.8, dist);\n"
            + "    gl_FragColor = vec4(clamp(col, 0.0, 1.0), texel.a);\n"
            + "}\n";

    public IFAmaroFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }
}
