/*
 * Receives the end of a sign-out as a Kotlin Function1 and only writes a debug line. A null error
 * is logged as success; otherwise the error is appended to the failure text. owner and kind are
 * kept, but invoke reads neither.
 */
package snscallback;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import fenralix.app.BaseWebInterface;

/**
 * The end of a Kakao sign-out started by a page's logout (kind 8): the error, or null when it succeeded.
 */
public final class LogoutCallback implements Function1<Throwable, Unit> {
    public final BaseWebInterface owner;
    public final int kind;

    public LogoutCallback(BaseWebInterface owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Throwable error) {
        Log.d(BaseWebInterface.TAG, error == null ? "Kakao:Sign Out Success" : "Kakao:Sign Out Failed " + error);
        // A Function1 implemented in Java must return a value; Unit.INSTANCE is Kotlin's single
        // Unit object.
        return Unit.INSTANCE;
    }
}
