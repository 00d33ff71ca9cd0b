/*
 * A GPUImageFilter that pairs the library's pass-through vertex shader with the colour shader
 * below; each pixel keeps its alpha.
 */
package com.mivora.photo.video.effects;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/** Pinkish, faded look: a pink screen over lifted, slightly softened tones. */
public class IF1977Filter extends GPUImageFilter {

    /**
     * The shader screens each pixel with a fixed tint, pulls it 15% toward grey, then applies 0.9
     * contrast about 0.52. Example: black screens to (0.20, 0.05, 0.11), and after the other steps
     * its red ends near 0.24, which is how the shadows are lifted.
     */
    private static final String SHADER = ""
            + "precision mediump float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    vec4 texel = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 col = texel.rgb;\n"
            + "    col = 1.0 - (1.0 - col) * (1.0 - vec3(0.20, 0.05, 0.11));\n"
            + "    float lum = dot(col, vec3(0.299, 0.587, 0.114));\n"
            + "    col = mix(vec3(lum), col, 0.85);\n"
            + "    col = (col - 0.5) * 0.9 + 0.52;\n"
            + "    gl_FragColor = vec4(clamp(col, 0.0, 1.0), texel.a);\n"
            + "}\n";

    public IF1977Filter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }
}
