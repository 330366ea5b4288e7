/*
 * Drives the log-in and registration screens against the local cloud server, typing into fields
 * and clicking buttons as a user would. It then polls with Host.until until the broadcast answers
 * have been handled on the main thread. Each case starts from the log-in screen that the
 * launcher's screen opens. It checks what lands in the preferences, which screen opens next, and
 * the toasts and dialogs shown for accepted, refused and invalid input.
 */
package com.garsaza.markbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.garsaza.markbase.activity.LoginActivity;
import com.garsaza.markbase.activity.MainActivity;
import com.garsaza.markbase.activity.RegisterActivity;
import com.garsaza.markbase.utils.Constant;
import com.garsaza.markbase.utils.SPUtils_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    LoginActivity login;

    @Before
    public void setUp() throws Exception {
        Host.cloud();
        // The launcher's screen opens log-in on its own; Host.next builds that next activity.
        login = Host.next(Host.launch().get());
    }

    void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    void logIn(String email, String password) {
        type(login, R.id.et_email, email);
        type(login, R.id.et_password, password);
        login.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void logInAcceptedStoresIdsAndTokensButNotThePasswordAndOpensHome() throws Exception {
        Host.account("login@example.com", "secret1");
        logIn("login@example.com", "secret1");
        Host.until(login::isFinishing);
        SPUtils_ sp = Host.sp();
        assertEquals("login@example.com", sp.loginName().get());
        // Checks the whole dump of stored keys and values, so the typed password may appear
        // nowhere in plain form.
        assertFalse(sp.getSharedPreferences().getAll().toString().contains("secret1"));
        assertNotEquals(0, (int) sp.userID().get());
        String accessToken = sp.accessToken().get();
        assertFalse(accessToken.isEmpty());
        assertFalse(sp.refreshToken().get().isEmpty());
        assertFalse(sp.authorize().get().isEmpty());
        assertTrue(Host.next(login) instanceof MainActivity);
        // The token changes again after home opens, since home refreshes it on start.
        Host.until(() -> !accessToken.equals(sp.accessToken().get()));
    }

    @Test
    public void logInRefusedOrWithAnEmptyField() throws Exception {
        Host.account("refused@example.com", "secret1");
        logIn("refused@example.com", "");
        // The pause gives a request that should not have been sent time to answer, so the check
        // below can catch it.
        Thread.sleep(200);
        assertFalse(Host.broadcast(Constant.LOGIN));

        logIn("refused@example.com", "wrong-password");
        // A wrong password reaches the cloud and is refused; the screen stays and no token is
        // stored.
        Host.until(() -> "log in fail".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertTrue(Host.sp().accessToken().get().isEmpty());
    }

    @Test
    public void backTwiceLeaves() {
        // The first Back only warns; the second finishes.
        login.onBackPressed();
        assertFalse(login.isFinishing());
        assertEquals("Press Back again to leave", ShadowToast.getTextOfLatestToast());
        login.onBackPressed();
        assertTrue(login.isFinishing());
    }

    /**
     * Opens registration from log-in and submits the three fields without waiting for any answer.
     */
    RegisterActivity register(String email, String password, String repassword) {
        login.findViewById(R.id.btn_register).performClick();
        RegisterActivity register = Host.next(login);
        type(register, R.id.et_email, email);
        type(register, R.id.et_password, password);
        type(register, R.id.et_repassword, repassword);
        register.findViewById(R.id.btn_register).performClick();
        return register;
    }

    @Test
    public void registerAcceptedShowsSuccessWhoseOkReturnsToLogIn() throws Exception {
        RegisterActivity register = register("new@example.com", "secret1", "secret1");
        // Polls until the latest dialog is the success AlertDialog, which the screen shows once
        // the cloud accepted.
        Host.until(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        Dialog success = ShadowDialog.getLatestDialog();
        assertTrue(success.isShowing());
        success.findViewById(R.id.tv_dialog_ok).performClick();
        assertFalse(success.isShowing());
        // OK closes the dialog and finishes registration, returning to log-in.
        assertTrue(register.isFinishing());
    }

    @Test
    public void registerRefusedSaysRegistrationFailed() throws Exception {
        Host.account("taken@example.com", "secret1");
        RegisterActivity register = register("taken@example.com", "secret2", "secret2");
        // The loading dialog shows right after the click, before the cloud's refusal arrives.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        Host.until(() -> "Registration failed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loading.isShowing());
        assertFalse(register.isFinishing());
    }

    @Test
    public void registerRulesEachStopWithTheirMessage() throws Exception {
        // Each row is email, password, repeat and expected toast, and each breaks one rule: empty
        // email, malformed email, a five-character password, a mismatched repeat.
        String[][] cases = {
                {"", "secret1", "secret1", "Email address can't be empty"},
                {"not-an-email", "secret1", "secret1", "Email address incorrect"},
                {"rules@example.com", "12345", "12345", "The password length must be greater than 6"},
                {"rules@example.com", "secret1", "secret2", "The two passwords don't match"},
        };
        for (String[] c : cases) {
            register(c[0], c[1], c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
            // No loading dialog left showing means the rule stopped the form before any request.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        Thread.sleep(200);
        assertFalse(Host.broadcast(Constant.REGISTER));
    }
}
