/*
 * Fragment shader for GPUImage that bends each colour channel with its own curve and then darkens
 * the edges with a radial vignette, keeping alpha as it was.
 */
package com.mivora.photo.video.effects;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/** Cross-processed look: per-channel curves give cyan shadows and yellow highlights. */
public class IFXprollFilter extends GPUImageFilter {

    /**
     * Red below 0.1 drops to 0 and red above 0.9 rises to 1, while blue is squeezed into 0.22 to
     * 0.78, so blue rises in the shadows and falls in the highlights. The vignette starts at
     * distance 0.45 from the centre: a corner (about 0.707) is multiplied by about 0.835, and an
     * edge midpoint (0.5) by about 0.989.
     */
    private static final String SHADER = ""
            + "precision mediump float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    vec4 texel = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 col = texel.rgb;\n"
            + "    col = clamp(col, 0.0, 1.0);\n"
            + "    col.r = smoothstep(0.1, 0.9, col.r);\n"
            + "    col.g = mix(col.g, smoothstep(0.0, 1.0, col.g), 0.7);\n"
            + "    col.b = col.b * 0.56 + 0.22;\n"
            + "    float dist = distance(textureCoordinate, vec2(0.5, 0.5));\n"
            + "    col *= 1.0 - 0.2 * smoothstep(0.45, 0.8, dist);\n"
            + "    gl_FragColor = vec4(clamp(col, 0.0, 1.0), texel.a);\n"
            + "}\n";

    public IFXprollFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }
}
