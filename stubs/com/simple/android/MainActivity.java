// Stand-in for the host framework's activity: getContext() hands it out to the components' views.
package com.simple.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class MainActivity extends Activity {
    private static MainActivity current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
    }

    public static Context getContext() {
        return current;
    }
}
