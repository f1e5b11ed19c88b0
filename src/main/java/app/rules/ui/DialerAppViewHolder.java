package app.rules.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.R;

import androidx.recyclerview.widget.RecyclerView;

public final class DialerAppViewHolder extends RecyclerView.ViewHolder {
    public final DialerAppAdapter adapter;
    public final ImageView appIcon;
    public final TextView infoText;
    public final RelativeLayout itemWrap;
    public final TextView titleText;

    /**
     * The holder copies its listener into the adapter. onCreateViewHolder passes the adapter's own
     * listener, so the value does not change. No click handler is set here; the adapter attaches
     * one to itemWrap on each bind.
     */
    public DialerAppViewHolder(DialerAppAdapter adapter, View itemView, DialerAppListener listener) {
        super(itemView);
        this.adapter = adapter;
        this.adapter.listener = listener;
        this.itemWrap = (RelativeLayout) itemView.findViewById(R.id.dial_picker_item);
        this.appIcon = (ImageView) itemView.findViewById(R.id.dialer_app_icon);
        this.titleText = (TextView) itemView.findViewById(R.id.dialer_app_title);
        this.infoText = (TextView) itemView.findViewById(R.id.dialer_app_additional_info);
    }
}
