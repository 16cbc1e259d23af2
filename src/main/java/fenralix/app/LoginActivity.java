/*
 * Two sign-in paths both end in signedIn. signIn stores the typed id with autologin on and calls
 * it directly. The Naver button goes through layoutHandler and comes back through onActivityResult
 * with request 10. signedIn marks the member logged in, hands back ClickData and go_activity_param
 * only when the caller asked with reqresult, and closes without an exit animation.
 */
package fenralix.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.handler.ActionListener;
import fenralix.app.naver.NaverLoginActivity;
import util.AppUtils;

/**
 * The member sign-in screen. Extras: ClickData (the home page's message to hand back once signed in), reqresult
 * (return RESULT_OK to the caller), Where (3 opens the registration), go_activity_param.
 */
public class LoginActivity extends BaseActivity {
    public static final int WHERE_REGISTER = 3;

    public View loginButton;
    /** Opens the Naver sign-in (request 10) once the login button is laid out (ActionListener kind 25). */
    public final Handler layoutHandler = new ActionListener(this, 25);
    public EditText idView;
    public EditText passwordView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        idView = findViewById(R.id.login_id);
        passwordView = findViewById(R.id.login_password);
        loginButton = findViewById(R.id.login_button);
        loginButton.setOnClickListener(v -> signIn());
        // Sends message 0 to the handler instead of starting the Naver screen here.
        findViewById(R.id.login_naver).setOnClickListener(v -> layoutHandler.sendEmptyMessage(0));
        findViewById(R.id.login_register).setOnClickListener(v -> startActivity(new Intent(this, RegisterActivity.class)));
        // The registration screen opens on top at once, and this screen stays underneath it.
        if (getIntent().getIntExtra("Where", 0) == WHERE_REGISTER) {
            startActivity(new Intent(this, RegisterActivity.class));
        }
    }

    /** Signs in with the id typed; hands ClickData back to the caller when it asked for a result. */
    public void signIn() {
        String id = idView.getText().toString().trim();
        // Both fields must be non-empty, and the id is checked after trimming.
        if (id.isEmpty() || passwordView.getText().length() == 0) {
            Toast.makeText(this, R.string.login_missing, Toast.LENGTH_SHORT).show();
            return;
        }
        SharedPreferences.Editor editor = getSharedPreferences("fenralix_photo", MODE_PRIVATE).edit();
        // Only the id and the autologin flag are written, with commit, before signedIn runs.
        editor.putString("autologin_userid", id);
        editor.putBoolean("autologin", true);
        editor.commit();
        signedIn();
    }

    /** Signed in (here or through Naver): hands ClickData back to the caller when it asked for a result, and closes. */
    void signedIn() {
        AppUtils.setLoggedIn(this, true);
        // Without reqresult no result is set, so the caller receives RESULT_CANCELED by default.
        if (getIntent().getBooleanExtra("reqresult", false)) {
            Intent result = new Intent();
            result.putExtra("ClickData", getIntent().getStringExtra("ClickData"));
            result.putExtra("go_activity_param", getIntent().getStringExtra("go_activity_param"));
            setResult(RESULT_OK, result);
        }
        closeScreen();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a Naver sign-in that did not return RESULT_OK, leaves this
        // screen open.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            signedIn();
        }
    }
}
