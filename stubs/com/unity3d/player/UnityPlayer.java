// Stand-in for the Unity engine, which is not rebuilt here: its view is a plain dark surface, and
// messages to the engine's scripts are only logged.
package com.unity3d.player;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

    public UnityPlayer(Context context) {
        super(context);
        setBackgroundColor(Color.DKGRAY);
    }

    public static void UnitySendMessage(String object, String method, String arg) {
        Log.i("Unity", "UnitySendMessage " + object + "." + method + "(" + arg + ")");
    }
}
