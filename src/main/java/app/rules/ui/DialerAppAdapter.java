/*
 * Lists dialer apps in a RecyclerView, one row per DialerApp, showing the app's label, its icon
 * and a note for system apps. onCreateViewHolder inflates dial_picker_item and builds a
 * DialerAppViewHolder, which writes the listener back into this adapter. onBindViewHolder attaches
 * a DialerAppClickListener that holds the row position, then fills the row using the adapter's
 * PackageManager. If the package lookup fails, the adapter treats listener as the
 * DefaultDialPicker activity, sets result code -1 (RESULT_OK) with a null package extra and
 * finishes it.
 */
package app.rules.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.DefaultDialPicker;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.R;

import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import model.DialerApp;

public final class DialerAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Raw list that onBindViewHolder casts element by element, so it must hold only DialerApp
     * objects; a null list counts as zero rows.
     */
    public ArrayList apps;
    public DialerAppListener listener;
    public DefaultDialPicker picker;
    public PackageManager packageManager;

    public DialerAppAdapter(ArrayList apps, DialerAppListener listener, DefaultDialPicker picker, PackageManager packageManager) {
        this.apps = apps;
        this.listener = listener;
        this.picker = picker;
        this.packageManager = packageManager;
    }

    @Override
    public final int getItemCount() {
        List list = this.apps;
        return list != null ? list.size() : 0;
    }

    @Override
    public final int getItemViewType(int i) {
        // Every row uses the same layout, so a single view type 0 is enough.
        return 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dial_picker_item, parent, false);
        return new DialerAppViewHolder(this, view, this.listener);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DialerAppViewHolder) {
            DialerAppViewHolder dialerAppHolder = (DialerAppViewHolder) holder;
            // The click listener is replaced on every bind because it holds the bind-time
            // position; a recycled holder would otherwise report the row it showed before.
            dialerAppHolder.itemWrap.setOnClickListener(new DialerAppClickListener(this, position, 2));
            DialerApp app = (DialerApp) this.apps.get(position);
            // This is the same adapter, because onCreateViewHolder passes this to the holder.
            DialerAppAdapter adapter = dialerAppHolder.adapter;
            PackageManager pm = adapter.packageManager;
            TextView titleText = dialerAppHolder.titleText;
            String appTitle = app.label;
            String pkgName = app.packageName;
            titleText.setText(appTitle);
            // getApplicationInfo and getApplicationIcon throw PackageManager.NameNotFoundException
            // when the package is not installed, which sends control to the catch below.
            try {
                // FLAG_SYSTEM or FLAG_UPDATED_SYSTEM_APP
                boolean isSystemApp = (pm.getApplicationInfo(pkgName, 0).flags & 129) != 0;
                Drawable appIcon = pm.getApplicationIcon(pkgName);
                dialerAppHolder.appIcon.setImageDrawable(appIcon);
                if (isSystemApp) {
                    dialerAppHolder.infoText.setText(adapter.picker.getResources().getString(R.string.system_app));
                } else {
                    // A reused holder may still show an earlier app's label.
                    dialerAppHolder.infoText.setText("");
                }
            } catch (Exception e) {
                // The cast only works when the listener is the DefaultDialPicker itself; a failing
                // package ends the whole picker instead of skipping the row.
                DefaultDialPicker picker = (DefaultDialPicker) adapter.listener;
                Intent result = new Intent("DEFAULT_APP_SELECTED");
                result.putExtra("DEFAULT_DIAL_PICKER_PACKAGE_KEY", (String) null);
                picker.setResult(-1, result);
                picker.finish();
            }
        }
    }
}
