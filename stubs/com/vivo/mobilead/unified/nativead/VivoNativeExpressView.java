// Stand-in for the vivo ad SDK's ad view, used by both ad kinds: a solid block with the word "AD"
// and a small close control in its top right corner.
package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class VivoNativeExpressView extends FrameLayout {
    public final TextView close;

    public VivoNativeExpressView(Context context) {
        super(context);
        setBackgroundColor(0xFFFFB300);
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth(Math.round(240 * density));
        setMinimumHeight(Math.round(160 * density));
        TextView word = new TextView(context);
        word.setText("AD");
        word.setTextColor(Color.BLACK);
        addView(word, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        close = new TextView(context);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(0xFF424242);
        close.setPadding(12, 0, 12, 0);
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }
}
