/*
 * Click handler for a dialog button. Action 0 opens GoProActivity, and any other value records
 * that the user rated the app and then starts the rating flow. Both paths dismiss the dialog.
 */
package app.dialog;

import app.util.AppUtils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.GoProActivity;

public final class DialogClickListener implements View.OnClickListener {
    public final int action;
    public final Context context;
    public final Dialog dialog;

    public DialogClickListener(Context context, Dialog dialog, int action) {
        this.action = action;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                Context context = this.context;
                context.startActivity(new Intent(context, GoProActivity.class));
                this.dialog.dismiss();
                return;
            default:
                Context rateContext = this.context;
                SharedPreferences.Editor edit = rateContext.getSharedPreferences("CALL_BLOCKER_PREFERENCES", 0).edit();
                edit.putBoolean("USER_RATED", true);
                // commit writes synchronously, so USER_RATED is stored before the rating flow
                // takes the user away.
                edit.commit();
                AppUtils.rateApp(rateContext);
                this.dialog.dismiss();
                return;
        }
    }
}
