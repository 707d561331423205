// Stand-in for the host framework's base class of every component: the host calls createView()
// and puts the view that it returns in its layout.
package com.simple.android;

import android.view.View;

public abstract class u89c6u56fe {
    public abstract View createView();
}
