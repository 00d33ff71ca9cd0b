/*
 * A GPUImageFilter that pairs the library's pass-through vertex shader with the shader below,
 * keeping alpha.
 */
package com.mivora.photo.video.effects;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/** Pink-and-cream, low-contrast look. */
public class IFNashvilleFilter extends GPUImageFilter {

    /**
     * mix, with col as its weight, remaps each channel linearly from a dark tint at 0 to a cream
     * at 1, so blacks stay lifted. Example: red 0.5 gives 0.25+0.5*0.75 = 0.625, then ×1.03 ≈
     * 0.644.
     */
    private static final String SHADER = ""
            + "precision mediump float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    vec4 texel = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 col = texel.rgb;\n"
            + "    col = mix(vec3(0.25, 0.15, 0.2), vec3(1.0, 0.96, 0.85), col);\n"
            + "    col *= vec3(1.03, 0.97, 1.0);\n"
            + "    gl_FragColor = vec4(clamp(col, 0.0, 1.0), texel.a);\n"
            + "}\n";

    public IFNashvilleFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }
}
