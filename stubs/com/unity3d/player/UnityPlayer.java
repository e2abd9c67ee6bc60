// Stand-in for the Unity engine (not rebuilt): a message for the game is logged under the tag
// "Unity", so that a run can read what the game was told.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        // Only logged; nothing reaches a game object.
        Log.i("Unity", gameObject + " " + methodName + " " + message);
    }
}
