/*
 * Shows the rules that BlockerUtils.getBlockedRules returns and lets the user add, edit and delete
 * them. onCreateView wires the two buttons and starts a RulesLoadTask, which fills ruleStore,
 * rules and rulesAdapter on a worker thread and attaches the adapter when done. Those three fields
 * stay null until that background step has run. Add and edit go through AddDNDRuleActivity and
 * come back in onActivityResult, which rejects duplicates, updates the adapter list and the store,
 * and shows a snackbar. Delete goes through a confirm dialog whose button runs
 * DeleteRuleClickListener in mode 0.
 */
package app.dnd;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.AddDNDRuleActivity;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.R;

import base.LiveCallReceiver;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import database.CallRuleDatabase;
import dialogs.DialogFactory;
import fragment.BaseFragment;
import app.listeners.DismissDialogClickListener;
import model.CallRule;
import premium.PremiumFeatureUtils;
import app.rules.ui.DndRuleActionListener;
import app.rules.ui.RuleListAdapter;
import snackbar.SnackbarHelper;

public class DndRulesFragment extends BaseFragment implements DndRuleActionListener {
    public RecyclerView rulesList;
    public RuleListAdapter rulesAdapter;
    /**
     * Assigned by RulesLoadTask; updateEmptyView and onActivityResult read it, so they need that
     * load to have run.
     */
    public ArrayList rules;
    public LiveCallReceiver liveCallReceiver;
    public CallRuleDatabase ruleStore;
    public ProgressBar loadingBar;

    public RelativeLayout addCta;
    public RelativeLayout rulesWrapper;
    public RelativeLayout noListSection;

    /**
     * Shared with DndClickListener, which sets it before opening the add screen; onActivityResult
     * clears it.
     */
    public boolean adding = false;
    /**
     * Kept so onDestroyView can cancel a load that is still running.
     */
    public RulesLoadTask loadTask;

    // Rules of type 5 also compare their days, rules of type 6 their dates
    public static boolean sameRuleKind(CallRule first, CallRule second) {
        // Cases traced: both type 5 are the same kind only if their days are equal, and both type
        // 6 only if their dates are equal. A type 6 paired with another type falls through to the
        // last line. Any other pair is the same kind exactly when sameType matches their types.
        if (PremiumFeatureUtils.sameType(first.type, second.type)) {
            if (PremiumFeatureUtils.sameType(first.type, 5)) {
                return first.days.equals(second.days);
            }
        }
        if (PremiumFeatureUtils.sameType(first.type, 6) && PremiumFeatureUtils.sameType(second.type, 6)) {
            return first.date.equals(second.date);
        }
        return PremiumFeatureUtils.sameType(first.type, second.type);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View render = layoutInflater.inflate(R.layout.fragment_dnd_list, viewGroup, false);
        RelativeLayout relativeLayout = (RelativeLayout) render.findViewById(R.id.temporary_test_cta);
        relativeLayout.setOnClickListener(new DndClickListener(this, 0));
        this.loadingBar = (ProgressBar) render.findViewById(R.id.rules_loading);
        this.rulesList = (RecyclerView) render.findViewById(R.id.manager_rules_list);
        this.addCta = (RelativeLayout) render.findViewById(R.id.manager_rules_cta);
        this.rulesWrapper = (RelativeLayout) render.findViewById(R.id.manager_rules_list_wrapper);
        this.noListSection = (RelativeLayout) render.findViewById(R.id.no_list_section);
        onCreate(savedInstanceState);
        this.addCta.setOnClickListener(new DndClickListener(this, 1));
        this.rulesList.setHasFixedSize(true);
        // Orientation 1 is vertical and false means not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), 1, false);
        this.rulesList.setLayoutManager(linearLayoutManager);
        // A new task runs on every view creation, but its background step only builds an adapter
        // while rulesAdapter is null, so a rebuilt view gets the existing adapter back.
        RulesLoadTask listLoadTask = new RulesLoadTask();
        listLoadTask.fragmentRef = new WeakReference<>(this);
        loadTask = listLoadTask;
        listLoadTask.execute(new Void[0]);
        // The receiver is registered once per fragment, not again when the view is made anew,
        // and onDestroy unregisters it.
        if (this.liveCallReceiver == null) {
            this.liveCallReceiver = new LiveCallReceiver(1, this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("LIVE_CALL_BLOCK_BROADCAST");
            try {
                // From API 33 a dynamically registered receiver must declare whether it is
                // exported; any registration error is swallowed and the view is still returned.
                if (Build.VERSION.SDK_INT >= 33) {
                    getActivity().registerReceiver(this.liveCallReceiver, intentFilter, Context.RECEIVER_EXPORTED);
                } else {
                    getActivity().registerReceiver(this.liveCallReceiver, intentFilter);
                }
            } catch (Exception unused) {
            }
        }
        return render;
    }

    @Override
    public final void onDestroy() {
        try {
            // Unregisters only when a receiver was created; an exception here is swallowed so
            // super.onDestroy still runs.
            LiveCallReceiver widgetReceiver = this.liveCallReceiver;
            if (widgetReceiver != null) {
                getContext().unregisterReceiver(widgetReceiver);
            }
        } catch (Exception unused) {
        }
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        RulesLoadTask asyncTask = this.loadTask;
        // After cancel, AsyncTask calls onCancelled instead of onPostExecute, so the adapter is
        // not set on the list of a destroyed view.
        if (asyncTask != null && asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
            this.loadTask.cancel(true);
        }
    }

    public final void updateEmptyView() {
        // Called after each add, edit and delete so the empty-state section follows the size of
        // rules.
        if (rules.size() == 0) {
            noListSection.setVisibility(View.VISIBLE);
            return;
        }
        noListSection.setVisibility(View.GONE);
    }

    public final void showSnackbar(String message, boolean success) {
        SnackbarHelper snackbarHelper = SnackbarHelper.make(this.rulesWrapper, message);
        // On API 35 and later, apps draw edge to edge, so the snackbar is lifted by the larger
        // bottom inset. Example: keyboard closed (0) and a 48 px navigation bar give a 48 px
        // margin.
        if (Build.VERSION.SDK_INT >= 35) {
            // Keeps the snackbar above the keyboard and the navigation bar
            WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(getActivity().getWindow().getDecorView());
            int margin = 0;
            // With no root insets available yet, the margin stays 0.
            if (insets != null) {
                WindowInsetsCompat windowInsets = insets;
                // Masks 8 and 2 are WindowInsetsCompat.Type.ime() and navigationBars().
                Insets imeInsets = windowInsets.getInsets(8);
                Insets navBarInsets = windowInsets.getInsets(2);
                margin = Math.max(imeInsets.bottom, navBarInsets.bottom);
            }
            View targetView = snackbarHelper.view;
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) targetView.getLayoutParams();
            layoutParams.bottomMargin = margin;
            targetView.setLayoutParams(layoutParams);
        }
        if (success) {
            snackbarHelper.setBackgroundTint(getResources().getColor( R.color.snackbar_success_color));
        } else {
            snackbarHelper.setBackgroundTint(getResources().getColor( R.color.snackbar_failure_color));
        }
        snackbarHelper.show();
    }

    @Override
    public final void onDndRuleAction(CallRule callRule, String action, int position) {
        Dialog popup;
        switch (action) {
            case "delete":
                // The dialog from type 7 has to contain the three confirm-delete views, because
                // findViewById returns null otherwise and the calls below would throw.
                popup = DialogFactory.create(getActivity(), 7);
                RelativeLayout deleteCta = popup.findViewById(R.id.popup_confirm_delete_confirm_cta);
                RelativeLayout dismissCta = popup.findViewById(R.id.popup_confirm_delete_cancel_cta);
                ((TextView) popup.findViewById(R.id.popup_confirm_delete_heading)).setText(callRule.name);
                // Mode 0 makes the listener cast its host to DndRulesFragment.
                deleteCta.setOnClickListener(new DeleteRuleClickListener(this, position, callRule, popup,0));
                dismissCta.setOnClickListener(new DismissDialogClickListener(popup, 4));
                popup.show();
                break;
            case "edit":
                // The position goes out with the intent and is read back from the result to pick
                // the list entry to replace.
                Intent editIntent = new Intent(getActivity(), AddDNDRuleActivity.class);
                editIntent.putExtra("type", "edit");
                editIntent.putExtra("CallRule", callRule);
                editIntent.putExtra("position", position);
                startActivityForResult(editIntent, 7);
                break;
            default:
                break;
        }
    }

    // Request code 5: a rule was added, 7: a rule was edited
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is Activity.RESULT_OK; a cancelled result skips both branches but still reaches the
        // reset of adding at the end.
        if (requestCode == 5 && resultCode == -1) {
            CallRule callRule = (CallRule) intent.getSerializableExtra("CallRule");
            Iterator it = rules.iterator();
            // A returned rule is rejected when an existing one is the same kind by sameRuleKind
            // and has equal start and end times; name and action play no part.
            boolean isNew = true;
            while (true) {
                if (it.hasNext()) {
                    CallRule next = (CallRule) it.next();
                    if (sameRuleKind(next, callRule) && next.startTime.equals(callRule.startTime) && next.endTime.equals(callRule.endTime)) {
                        isNew = false;
                        break;
                    }
                } else {
                    break;
                }
            }
            if (isNew) {
                this.rulesAdapter.items.add(callRule);
                this.rulesAdapter.notifyDataSetChanged();
                updateEmptyView();
                this.ruleStore.insertRule(callRule);
                // The new rule was appended, so the last index is where it sits.
                this.rulesList.smoothScrollToPosition(this.rulesAdapter.items.size() - 1);
                // This branch always adds exactly one rule, so the count passed to the message is
                // 1.
                showSnackbar(getResources().getString(R.string.rule_added_success, 1), true);
            } else {
                showSnackbar(getResources().getString(R.string.rule_already_exists), false);
            }
        } else if (requestCode == 7 && resultCode == -1) {
            CallRule editedRule = (CallRule) intent.getSerializableExtra("CallRule");
            int position = intent.getExtras().getInt("position");
            Iterator it = rules.iterator();
            // An edit is rejected only if an entry also has the same name and action, so changing
            // just the name makes it new. If rules still holds the original, saving it unchanged
            // matches it and reports that the rule already exists.
            boolean isNew = true;
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                CallRule next = (CallRule) it.next();
                if (next.name.equals(editedRule.name) && next.action.equals(editedRule.action) && sameRuleKind(next, editedRule) && next.startTime.equals(editedRule.startTime) && next.endTime.equals(editedRule.endTime)) {
                    isNew = false;
                    break;
                }
            }
            if (isNew) {
                // Remove then insert at the same index keeps the edited rule in place; remove
                // throws if the returned position is out of range.
                this.rulesAdapter.items.remove(position);
                this.rulesAdapter.items.add(position, editedRule);
                this.rulesAdapter.notifyDataSetChanged();
                updateEmptyView();
                this.ruleStore.updateRule(editedRule);
                showSnackbar(getResources().getString( R.string.rule_updated_success), true);
                try {
                    this.rulesList.smoothScrollToPosition(position);
                } catch (Exception ignored) { }
            } else {
                showSnackbar(getResources().getString(R.string.rule_already_exists), false);
            }
        }
        // Runs for every result, including cancels and other request codes, so the add button
        // works again after any return.
        adding = false;
    }
}
