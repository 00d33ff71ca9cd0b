/*
 * A GPUImageFilter that pairs the library's pass-through vertex shader with the shader below;
 * every pixel keeps its alpha.
 */
package com.mivora.photo.video.effects;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/** Faded, warm, slightly muted look with a soft vignette. */
public class IFSierraFilter extends GPUImageFilter {

    /**
     * The shader first compresses every channel into 0.1 to 0.9, then removes 20% of the
     * saturation, warms, and darkens the edges by up to 20% between distances 0.4 and 0.8.
     * Example: white becomes 0.9, so its red ends at 0.9*1.06 ≈ 0.954 at the centre.
     */
    private static final String SHADER = ""
            + "precision mediump float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    vec4 texel = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 col = texel.rgb;\n"
            + "    col = col * 0.8 + 0.1;\n"
            + "    float lum = dot(col, vec3(0.299, 0.587, 0.114));\n"
            + "    col = mix(vec3(lum), col, 0.8);\n"
            + "    col *= vec3(1.06, 1.0, 0.9);\n"
            + "    float dist = distance(textureCoordinate, vec2(0.5, 0.5));\n"
            + "    col *= 1.0 - 0.2 * smoothstep(0.4, 0.8, dist);\n"
            + "    gl_FragColor = vec4(clamp(col, 0.0, 1.0), texel.a);\n"
            + "}\n";

    public IFSierraFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }
}
