package app.rules.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.datepicker.k0;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.DefaultDialPicker;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.R;

import java.util.ArrayList;
import java.util.List;

import l1.c1_2;
import l1.d0_2;

import model.DialerApp;

public final class DialerAppAdapter extends d0_2 {
    public ArrayList apps;
    public DialerAppListener listener;
    public DefaultDialPicker picker;
    public PackageManager packageManager;

    @Override // l1.d0_2
    public final int a() {
        // A null apps list counts as empty.
        List list = this.apps;
        return list != null ? list.size() : 0;
    }

    @Override // l1.d0_2
    public final int c(int i) {
        return 0;
    }

    @Override // l1.d0_2
    public final c1_2 g(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dial_picker_item, parent, false);
        return new DialerAppViewHolder(this, view, this.listener);
    }

    @Override // l1.d0_2
    public final void f(c1_2 holder, int position) {
        if (holder instanceof DialerAppViewHolder) {
            DialerAppViewHolder dialerAppHolder = (DialerAppViewHolder) holder;
            // Set on every bind so that a reused holder carries its current position.
            dialerAppHolder.itemWrap.setOnClickListener(new k0(this, position, 2));
            DialerApp app = (DialerApp) this.apps.get(position);
            DialerAppAdapter adapter = dialerAppHolder.adapter;
            PackageManager pm = adapter.packageManager;
            TextView titleText = dialerAppHolder.titleText;
            String appTitle = app.title;
            String pkgName = app.packageName;
            titleText.setText(appTitle);
            try {
                // FLAG_SYSTEM or FLAG_UPDATED_SYSTEM_APP
                boolean isSystemApp = (pm.getApplicationInfo(pkgName, 0).flags & 129) != 0;
                Drawable appIcon = pm.getApplicationIcon(pkgName);
                dialerAppHolder.appIcon.setImageDrawable(appIcon);
                if (isSystemApp) {
                    // picker must be set before binding, because its resources supply this label.
                    dialerAppHolder.infoText.setText(adapter.picker.getResources().getString(R.string.system_app));
                }
            } catch (Exception e) {
                // If the package lookup fails, the picker finishes with result -1 (RESULT_OK) and
                // a null package. listener must be a DefaultDialPicker.
                DefaultDialPicker picker = (DefaultDialPicker) adapter.listener;
                Intent result = new Intent("DEFAULT_APP_SELECTED");
                result.putExtra("DEFAULT_DIAL_PICKER_PACKAGE_KEY", (String) null);
                picker.setResult(-1, result);
                picker.finish();
            }
        }
    }
}
