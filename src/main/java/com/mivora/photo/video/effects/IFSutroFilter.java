/*
 * A GPUImageFilter that runs the shader below with the library's pass-through vertex shader,
 * keeping alpha.
 */
package com.mivora.photo.video.effects;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/** Dark, muted look with a purple-brown vignette. */
public class IFSutroFilter extends GPUImageFilter {

    /**
     * A gamma of 1.25 darkens the mid-tones, then saturation drops to 70% and a tint cuts green
     * most. Toward the edges the colour blends into a copy multiplied by (0.35, 0.25, 0.3), fully
     * so from distance 0.8. Example: 0.5 becomes 0.5^1.25 ≈ 0.42.
     */
    private static final String SHADER = ""
            + "precision mediump float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    vec4 texel = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 col = texel.rgb;\n"
            + "    col = pow(clamp(col, 0.0, 1.0), vec3(1.25));\n"
            + "    float lum = dot(col, vec3(0.299, 0.587, 0.114));\n"
            + "    col = mix(vec3(lum), col, 0.7) * vec3(1.0, 0.88, 0.95);\n"
            + "    float dist = distance(textureCoordinate, vec2(0.5, 0.5));\n"
            + "    col = mix(col, col * vec3(0.35, 0.25, 0.3), smoothstep(0.3, 0.8, dist));\n"
            + "    gl_FragColor = vec4(clamp(col, 0.0, 1.0), texel.a);\n"
            + "}\n";

    public IFSutroFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }
}
