/*
 * Receives taps forwarded by FontAdapter: the tapped row's view and adapter position.
 */
package com.mivora.photo.video.Interface;

import android.view.View;

public interface ItemClickListener_Font {
    void onClick_Font(View view, int position);
}
