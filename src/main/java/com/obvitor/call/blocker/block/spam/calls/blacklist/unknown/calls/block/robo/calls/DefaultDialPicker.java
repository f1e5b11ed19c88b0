/*
 * Lists the apps on the device that handle the dial action so the user can pick one. onCreate
 * collects them through getAllDialerAppOnDevice, which gives one entry per package and leaves this
 * app out. It hands the list to a DialerAppAdapter shown in a vertical RecyclerView with dividers.
 * The activity also serves as the adapter's DialerAppListener.
 */
package com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.rules.ui.DialerAppAdapter;
import app.rules.ui.DialerAppListener;

import model.DialerApp;

import java.util.ArrayList;
import java.util.List;

public class DefaultDialPicker extends AppCompatActivity implements DialerAppListener {
    public RecyclerView dialList;
    public PackageManager packageManager;
    public DialerAppAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_dial_picker);
        dialList = findViewById(R.id.activity_default_dial_list);
        packageManager = getPackageManager();
        ArrayList<DialerApp> apps = null;
        try {
            apps = getAllDialerAppOnDevice();
        } catch (Exception e) {
        }
        // The list stays null only when the lookup threw. The activity then reports
        // RESULT_CANCELED to its caller and finishes.
        if (apps == null) {
            setResult(RESULT_CANCELED);
            finish();
        }
        adapter = new DialerAppAdapter(apps, this, this, packageManager);
        LinearLayoutManager llm = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        dialList.setLayoutManager(llm);
        dialList.addItemDecoration(new DividerItemDecoration(dialList.getContext(), RecyclerView.VERTICAL));
        dialList.setAdapter(adapter);
    }

    private ArrayList<DialerApp> getAllDialerAppOnDevice() {
        // Get all packages for dialerCheckIntent
        Intent dialerCheckIntent = new Intent(Intent.ACTION_DIAL, null);
        // A dial intent with no data and flags 0 returns the activities that resolve it. One
        // package may contribute several of them.
        List<ResolveInfo> dialerActivities = getPackageManager().queryIntentActivities(dialerCheckIntent, 0);

        // Keep list to ignore duplicates
        ArrayList<String> added = new ArrayList<>();
        added.add(getPackageName()); // Ignore duplication with package itself

        ArrayList<DialerApp> possibleAppsWithLabel = new ArrayList<>();
        for (ResolveInfo ri : dialerActivities) {
            String packageName = ri.activityInfo.packageName;

            // Get App Name
            String label;
            try {
                // The application label is preferred. When the package cannot be found, the label
                // of the resolved activity is used instead.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                label = (String) packageManager.getApplicationLabel(applicationInfo);
            } catch (PackageManager.NameNotFoundException e) {
                label = null;
            }
            if (label == null) {
                label = ri.loadLabel(packageManager).toString();
            }

            // De duplication
            if (!added.contains(packageName)) {
                DialerApp dialerApp = new DialerApp();
                dialerApp.packageName = packageName;
                dialerApp.label = label;

                possibleAppsWithLabel.add(dialerApp);
                added.add(packageName);
            }
        }

        return possibleAppsWithLabel;
    }
}
