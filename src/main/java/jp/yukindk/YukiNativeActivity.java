package jp.yukindk;

import android.app.NativeActivity;

//--------------------------------------------------------------------------------
// ネイティブアクティビティの基底クラス
//--------------------------------------------------------------------------------

public class YukiNativeActivity extends NativeActivity
{
}
