// Stand-in for the kexanie MathView TeX renderer; a plain TextView that shows the TeX source as given.
package io.github.kexanie.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MathView extends TextView {
    public MathView(Context context) {
        super(context);
    }

    public MathView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the text unrendered; getText() returns it as TextView's does. */
    public void setText(String text) {
        super.setText(text);
    }
}
