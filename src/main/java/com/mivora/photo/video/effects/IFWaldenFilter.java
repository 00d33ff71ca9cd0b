/*
 * Fragment shader for GPUImage that brightens the midtones with a 0.85 gamma, blends 18% toward a
 * pale yellow and then squeezes the range a little, keeping alpha.
 */
package com.mivora.photo.video.effects;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/** Bright look with a yellow wash. */
public class IFWaldenFilter extends GPUImageFilter {

    /**
     * Mid grey 0.5 becomes about 0.555 after the gamma, (0.635, 0.626, 0.554) after the blend and
     * (0.643, 0.635, 0.566) after the final scale and offset.
     */
    private static final String SHADER = ""
            + "precision mediump float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    vec4 texel = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 col = texel.rgb;\n"
            + "    col = pow(clamp(col, 0.0, 1.0), vec3(0.85));\n"
            + "    col = mix(col, vec3(1.0, 0.95, 0.55), 0.18);\n"
            + "    col = col * 0.95 + 0.04;\n"
            + "    gl_FragColor = vec4(clamp(col, 0.0, 1.0), texel.a);\n"
            + "}\n";

    public IFWaldenFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }
}
