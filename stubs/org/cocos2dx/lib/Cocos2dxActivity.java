// Stand-in for the cocos2d-x engine's activity: nothing of the engine (no GL view, no native
// library, no Lua), only the Activity that the game's AppActivity extends.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
}
