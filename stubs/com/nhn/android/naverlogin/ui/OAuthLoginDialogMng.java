// Stand-in for the Naver login SDK's progress-dialog manager (sign-in is not rebuilt): holds the dialog shown.
package com.nhn.android.naverlogin.ui;

import android.app.Dialog;

public class OAuthLoginDialogMng {
    public Dialog a;
}
