/*
 * A ConfirmDialog with a fixed message and fixed button labels. Callers read confirmed after
 * dismissal to decide whether to go on.
 */
package app.bigprint;

import android.content.Context;

import app.delivery.ConfirmDialog;

/**
 * The big-print notice shown before its design choice; confirmed goes on.
 */
public final class BigPrintDialog extends ConfirmDialog {
    public BigPrintDialog(Context context) {
        super(context, "대형인화는 고해상도 사진을 사용해 주세요.\n계속하시겠습니까?", "확인", "취소");
    }
}
