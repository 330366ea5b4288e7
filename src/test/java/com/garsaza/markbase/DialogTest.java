/*
 * Exercises AlertDialogUtils and CustomerView on a live screen: the custom toasts, the message
 * dialogs and their buttons, and the loading and search dialogs. Each case shows a dialog, takes
 * it as Robolectric's latest dialog, clicks its buttons and checks what is showing. Meanwhile the
 * shared clicks list records which listeners ran and in what order. The loading and search cases
 * also check that showing another one closes the current one and that the static dismiss calls
 * close it.
 */
package com.garsaza.markbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.garsaza.markbase.utils.AlertDialogUtils;
import com.garsaza.markbase.utils.CustomerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogTest {

    Activity screen;
    /**
     * Listener calls in click order, checked once at the end of a case.
     */
    final List<String> clicks = new ArrayList<>();

    @Before
    public void setUp() {
        screen = Host.next(Host.launch().get());
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    @Test
    public void toastsShowTheirTextAndTheIconOfTheirType() {
        List<Integer> icons = new ArrayList<>();
        for (String type : new String[]{AlertDialogUtils.TYPE_SUCCESS, AlertDialogUtils.TYPE_INFO, AlertDialogUtils.TYPE_ERROR}) {
            AlertDialogUtils.toast(screen, type, AlertDialogUtils.LENGTH_LONG, "toast " + type);
            assertEquals("toast " + type, Host.customToast());
            View icon = ShadowToast.getLatestToast().getView().findViewById(R.id.iv_toast_icon);
            // The shadow remembers the drawable resource behind the icon's background, so icons
            // compare as resource ids.
            icons.add(shadowOf(icon.getBackground()).getCreatedFromResId());
        }
        assertEquals(List.of(R.mipmap.icon_success, R.mipmap.icon_info, R.mipmap.icon_error), icons);

        CustomerView.showToast(screen, "plain");
        // The plain toast has no custom view, so its text comes straight from ShadowToast.
        assertEquals("plain", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dialogsShowTheirContentAndTheirButtonsCloseOrCallTheListeners() {
        AlertDialogUtils.SuccessDialog(screen, "done", d -> clicks.add("success ok"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("done", text(dialog, R.id.tv_dialog_content));
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_dialog_cancel).getVisibility());
        click(dialog, R.id.tv_dialog_ok);
        // The success OK runs the listener but doesn't close the dialog; closing is left to the
        // listener.
        assertTrue(dialog.isShowing());

        AlertDialogUtils.ErrorDialog(screen, "broken");
        dialog = ShadowDialog.getLatestDialog();
        // With no listener given, OK just closes.
        click(dialog, R.id.tv_dialog_ok);
        assertFalse(dialog.isShowing());

        AlertDialogUtils.InfoDialog(screen, "info", d -> clicks.add("info ok"));
        dialog = ShadowDialog.getLatestDialog();
        click(dialog, R.id.tv_dialog_ok);
        // OK logs "info ok"; cancel, given no listener, closes.
        click(dialog, R.id.tv_dialog_cancel);
        assertFalse(dialog.isShowing());

        AlertDialogUtils.InfoDialog(screen, "info", d -> clicks.add("info2 ok"), d -> {
            clicks.add("info2 cancel");
            d.dismiss();
        });
        dialog = ShadowDialog.getLatestDialog();
        // When a cancel listener is given it must dismiss the dialog itself, as this one does.
        click(dialog, R.id.tv_dialog_cancel);
        assertFalse(dialog.isShowing());

        AlertDialogUtils.InfoDialogWithOneButton(screen, "one", d -> clicks.add("one ok"));
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("one", text(dialog, R.id.tv_dialog_content));
        click(dialog, R.id.tv_dialog_ok);

        AlertDialogUtils.connectDialog(screen, "connect", d -> clicks.add("connect ok"));
        dialog = ShadowDialog.getLatestDialog();
        click(dialog, R.id.tv_dialog_ok);
        AlertDialogUtils.connectDialog(screen, "Bed", "connect", d -> clicks.add("connect2 ok"));
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("Bed", text(dialog, R.id.tv_dialog_title));
        // Without a cancel listener, cancel closes and logs nothing.
        click(dialog, R.id.tv_dialog_cancel);
        assertFalse(dialog.isShowing());
        AlertDialogUtils.connectDialog(screen, "Bed", "connect", d -> clicks.add("connect3 ok"), d -> clicks.add("connect3 cancel"));
        dialog = ShadowDialog.getLatestDialog();
        // Both buttons log here, cancel first, matching the tail of the expected list.
        click(dialog, R.id.tv_dialog_cancel);
        click(dialog, R.id.tv_dialog_ok);

        // "info2 ok" and "connect2 ok" are absent because those OK buttons were never clicked.
        assertEquals(List.of("success ok", "info ok", "info2 cancel", "one ok", "connect ok", "connect3 cancel", "connect3 ok"), clicks);
    }

    @Test
    public void loadingAndSearchDialogsShowOneAtATimeAndClose() {
        AlertDialogUtils.loadDialog(screen, "first");
        Dialog first = ShadowDialog.getLatestDialog();
        AlertDialogUtils.loadDialog(screen, "Loading");
        Dialog loading = ShadowDialog.getLatestDialog();
        // Showing a second loading dialog closes the first.
        assertFalse(first.isShowing());
        assertEquals("Loading", text(loading, R.id.tipTextView));
        AlertDialogUtils.dismiss();
        assertFalse(loading.isShowing());

        AlertDialogUtils.loadSearchDialog(screen, "Searching", false, d -> clicks.add("closed"), "Home");
        Dialog search = ShadowDialog.getLatestDialog();
        assertEquals("Searching", text(search, R.id.tipTextView));
        // With false, the search tip and waiting tip stay hidden; with true, both show and the tip
        // text names "Home".
        assertEquals(View.GONE, search.findViewById(R.id.waiting_tip).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.search_tip).getVisibility());

        AlertDialogUtils.loadSearchDialog(screen, "Searching", true, d -> clicks.add("closed special"), "Home");
        // The new search dialog closed the previous one, which fires that one's close listener.
        assertFalse(search.isShowing());
        search = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_tip).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.waiting_tip).getVisibility());
        assertNotEquals(-1, text(search, R.id.tip_text).indexOf("Home"));
        AlertDialogUtils.dismissSearch();
        assertFalse(search.isShowing());
        // Dialog dismiss listeners run through the main looper, so it must idle before the log is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // One close came from replacement, the other from dismissSearch.
        assertEquals(List.of("closed", "closed special"), clicks);
    }
}
