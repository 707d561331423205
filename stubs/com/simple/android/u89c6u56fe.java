// Stand-in for the host framework's base class of every component; the host shows createView()'s view.
package com.simple.android;

import android.view.View;

public abstract class u89c6u56fe {
    public abstract View createView();
}
