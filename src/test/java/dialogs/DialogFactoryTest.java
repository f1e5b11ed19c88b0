/*
 * Opens every dialog kind from DialogFactory on a running CallScreeningActivity. It checks that
 * each dialog shows and that each listed view is present and of the type its callers cast it to.
 * Kinds 3, 11 and 12 list no views, so they are only shown. The other tests click the close
 * buttons the factory wires itself, and the go-pro button, which must both dismiss the dialog and
 * start GoProActivity.
 */
package dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.CallScreeningActivity;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.GoProActivity;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Every dialog kind opens with the views its callers look up, and the factory's close buttons close it. */
@RunWith(RobolectricTestRunner.class)
public class DialogFactoryTest {
    private static final Class<?> CTA = RelativeLayout.class;
    private static final Class<?> TEXT = TextView.class;

    /** Each row: the kind, then pairs of view id and the type its callers cast it to. */
    private static final Object[][] KINDS = {
            {3},
            {7, R.id.popup_confirm_delete_confirm_cta, CTA, R.id.popup_confirm_delete_cancel_cta, CTA, R.id.popup_confirm_delete_heading, TEXT},
            {8, R.id.popup_confirm_remove_contact_confirm_cta, CTA, R.id.popup_confirm_remove_contact_cancel_cta, CTA},
            {9, R.id.popup_call_screening_info_cta, CTA},
            {11},
            {12},
            {13, R.id.summary_rule_name_edit, TextInputEditText.class, R.id.popup_confirm_rule_type_key, TEXT,
                    R.id.popup_confirm_rule_type_value, TEXT, R.id.popup_confirm_rule_manual_action_value, TEXT,
                    R.id.popup_confirm_rule_confirm_cta, CTA, R.id.popup_confirm_rule_cancel_cta, CTA},
            {14, R.id.popup_confirm_rule_contact_name_value, TEXT, R.id.popup_confirm_rule_contact_action_value, TEXT,
                    R.id.popup_confirm_rule_confirm_cta, CTA, R.id.popup_confirm_rule_cancel_cta, CTA},
            {15, R.id.summary_unknown_rule_name_edit, EditText.class, R.id.popup_confirm_rule_unknown_action_value, TEXT,
                    R.id.popup_confirm_rule_confirm_cta, CTA, R.id.popup_confirm_rule_cancel_cta, CTA},
            {17, R.id.go_pro_popup_heading, TEXT, R.id.go_pro_popup_desc, TEXT},
            {18, R.id.pro_pending_cta, TEXT},
    };

    /**
     * setup() takes the activity through create, start and resume, so the dialogs have a live
     * window to show on.
     */
    private final Activity activity = Robolectric.buildActivity(CallScreeningActivity.class).setup().get();

    @Test
    public void eachKindOpensWithTheViewsItsCallersLookUp() {
        for (Object[] row : KINDS) {
            Dialog dialog = DialogFactory.create(this.activity, (Integer) row[0]);
            dialog.show();
            assertTrue("kind " + row[0], dialog.isShowing());
            // i walks the id positions and i + 1 holds the class. For kind 9, i = 1 checks that
            // popup_call_screening_info_cta is a RelativeLayout. A missing view comes back null,
            // which isInstance rejects, so the check fails.
            for (int i = 1; i < row.length; i += 2) {
                Object view = dialog.findViewById((Integer) row[i]);
                assertTrue("kind " + row[0] + " view " + i, ((Class<?>) row[i + 1]).isInstance(view));
            }
            // Dismissing before the next kind keeps only one dialog open at a time.
            dialog.dismiss();
        }
    }

    @Test
    public void closeButtonsThatNoCallerWiresCloseTheDialog() {
        int[][] closers = {{3, R.id.popup_invalid_number_ok_cta}, {11, R.id.popup_default_dialer_ok_cta},
                {12, R.id.popup_rate_app_later_cta}, {17, R.id.go_pro_popup_close_cta}};
        for (int[] closer : closers) {
            Dialog dialog = DialogFactory.createDialog(this.activity, closer[0]);
            dialog.show();
            // performClick runs the button's listener at once, so the dialog must already be
            // closed on the next line.
            dialog.findViewById(closer[1]).performClick();
            assertFalse("kind " + closer[0], dialog.isShowing());
        }
    }

    @Test
    public void goProButtonOpensTheProScreen() {
        Dialog dialog = DialogFactory.createDialog(this.activity, 17);
        dialog.show();
        dialog.findViewById(R.id.go_pro_popup_cta).performClick();
        assertFalse(dialog.isShowing());
        // The shadow records the intents the activity started. If the click started nothing, this
        // is null and the next line fails with an exception.
        Intent started = shadowOf(this.activity).getNextStartedActivity();
        assertEquals(GoProActivity.class.getName(), started.getComponent().getClassName());
    }
}
