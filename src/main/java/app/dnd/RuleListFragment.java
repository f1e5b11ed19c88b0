/*
 * Shows the rules that BlockerUtils.getUnblockedRules returns and lets the user add, edit and
 * delete them. Unlike DndRulesFragment, it loads them on the main thread inside onCreateView.
 * ruleStore, rules and the adapter are created only on the first view creation and reused when the
 * view is rebuilt. Add and edit run UpsertRuleActivity for a result, and the add screen can return
 * several rules at once. onActivityResult filters out duplicates, updates the adapter list and the
 * store, and reports through a snackbar, while delete is confirmed in a dialog whose button runs
 * DeleteRuleClickListener in mode 1.
 */
package app.dnd;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.R;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.UpsertRuleActivity;

import base.LiveCallReceiver;

import java.util.ArrayList;

import database.CallRuleDatabase;
import dialogs.DialogFactory;
import fragment.BaseFragment;
import app.listeners.DismissDialogClickListener;
import model.CallRule;
import premium.PremiumFeatureUtils;
import app.rules.ui.RuleActionListener;
import app.rules.ui.RuleListAdapter;
import snackbar.SnackbarHelper;
import app.util.BlockerUtils;

public class RuleListFragment extends BaseFragment implements RuleActionListener {
    public RecyclerView rulesList;
    public RuleListAdapter rulesAdapter;
    public ArrayList rules;
    public LiveCallReceiver liveCallReceiver;
    public CallRuleDatabase ruleStore;

    public RelativeLayout addCta;
    public RelativeLayout rulesWrapper;
    public RelativeLayout noListSection;

    /**
     * Shared with RuleClickListener, which sets it before opening the add screen; onActivityResult
     * clears it.
     */
    public boolean adding = false;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View renderedView = inflater.inflate(R.layout.fragment_rule_list, container, false);
        RelativeLayout testCta = renderedView.findViewById(R.id.temporary_test_cta);
        testCta.setOnClickListener(new RuleClickListener(this, 0));
        this.rulesList = renderedView.findViewById(R.id.manager_rules_list);
        this.addCta = renderedView.findViewById(R.id.manager_rules_cta);
        this.rulesWrapper = renderedView.findViewById(R.id.manager_rules_list_wrapper);
        this.noListSection = renderedView.findViewById(R.id.no_list_section);
        onCreate(savedInstanceState);
        this.addCta.setOnClickListener(new RuleClickListener(this, 1));
        this.rulesList.setHasFixedSize(true);
        // The single-argument constructor lays items out vertically.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        this.rulesList.setLayoutManager(layoutManager);
        // A non-null adapter means this fragment instance already loaded its rules, so a rebuilt
        // view skips the database read.
        if (this.rulesAdapter == null) {
            this.ruleStore = CallRuleDatabase.getInstance(getActivity().getApplicationContext());
            this.rules = BlockerUtils.getUnblockedRules(this.ruleStore);
            this.rulesAdapter = new RuleListAdapter(this.rules, this, getActivity(),0);
        }
        this.rulesList.setAdapter(this.rulesAdapter);
        // rules is set by this point, whether just loaded or kept, so the empty-state check can
        // run at once.
        updateEmptyView();
        // Like the adapter, the receiver outlives the view: it is registered once, and onDestroy
        // unregisters it.
        if (this.liveCallReceiver == null) {
            this.liveCallReceiver = new LiveCallReceiver(2, this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("LIVE_CALL_BLOCK_BROADCAST");
            try {
                // From API 33 a dynamically registered receiver must declare whether it is
                // exported; any registration error is swallowed.
                if (Build.VERSION.SDK_INT >= 33) {
                    getActivity().registerReceiver(this.liveCallReceiver, intentFilter, Context.RECEIVER_EXPORTED);
                } else {
                    getActivity().registerReceiver(this.liveCallReceiver, intentFilter);
                }
            } catch (Exception ignored) { }
        }
        return renderedView;
    }

    @Override
    public final void onDestroy() {
        try {
            // Unregisters only when a receiver was created; an exception here is swallowed so
            // super.onDestroy still runs.
            LiveCallReceiver listener = this.liveCallReceiver;
            if (listener != null) {
                getContext().unregisterReceiver(listener);
            }
        } catch (Exception ignored) { }
        super.onDestroy();
    }

    public final void updateEmptyView() {
        if (this.rules.size() == 0) {
            this.noListSection.setVisibility(View.VISIBLE);
            return;
        }
        this.noListSection.setVisibility(View.GONE);
    }

    public final void showSnackbar(String message, boolean success) {
        SnackbarHelper snackbar = SnackbarHelper.make(this.rulesWrapper, message);
        if (Build.VERSION.SDK_INT >= 35) {
            // Keeps the snackbar above the keyboard and the navigation bar
            WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(getActivity().getWindow().getDecorView());
            int snackbarMargin = 0;
            if (rootInsets != null) {
                // Masks 8 and 2 are WindowInsetsCompat.Type.ime() and navigationBars(); the larger
                // bottom wins. Example: keyboard 700 px and navigation bar 48 px give 700.
                int imeBottom = rootInsets.getInsets(8).bottom;
                int systemBarsBottom = rootInsets.getInsets(2).bottom;
                snackbarMargin = Math.max(imeBottom, systemBarsBottom);
            }
            View snackbarView = snackbar.view;
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) snackbarView.getLayoutParams();
            params.bottomMargin = snackbarMargin;
            snackbarView.setLayoutParams(params);
        }
        if (success) {
            snackbar.setBackgroundTint(this.getResources().getColor(R.color.snackbar_success_color));
        } else {
            snackbar.setBackgroundTint(this.getResources().getColor(R.color.snackbar_failure_color));
        }
        snackbar.show();
    }

    @Override
    public final void onRuleAction(CallRule rule, String actionType, int position) {
        // Any action other than delete or edit does nothing.
        switch (actionType) {
            case "delete":
                Dialog confirmDialog = DialogFactory.create(this.getActivity(), 7);
                RelativeLayout confirmBtn = confirmDialog.findViewById(R.id.popup_confirm_delete_confirm_cta);
                RelativeLayout cancelBtn = confirmDialog.findViewById(R.id.popup_confirm_delete_cancel_cta);
                ((TextView) confirmDialog.findViewById(R.id.popup_confirm_delete_heading)).setText(rule.name);
                // Mode 1 makes the listener cast its host to RuleListFragment.
                confirmBtn.setOnClickListener(new DeleteRuleClickListener(this, position, rule, confirmDialog, 1));
                cancelBtn.setOnClickListener(new DismissDialogClickListener(confirmDialog, 5));
                confirmDialog.show();
                return;

            case "edit":
                Intent editIntent = new Intent(this.getActivity(), UpsertRuleActivity.class);
                editIntent.putExtra("type", "edit");
                editIntent.putExtra("CallRule", rule);
                editIntent.putExtra("position", position);
                this.startActivityForResult(editIntent, 7);
                return;
        }
    }

    // Request code 5: rules were added, 7: a rule was edited
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 5 && resultCode == -1) {
            // For this request code the extra holds a list of rules, not one rule.
            ArrayList addedRules = (ArrayList) intent.getSerializableExtra("CallRule");
            int addedCount = 0;
            int ruleCount = addedRules.size();
            // Each returned rule is checked on its own. Example: three rules come back and one
            // matches an existing entry, so addedCount ends at 2 and the snackbar reports 2.
            for (int index = 0; index < ruleCount; index++) {
                // Stays true only when no existing rule has the same type, number and country code.
                // Name and action are not compared.
                boolean isDuplicate = true;
                CallRule addedRule = (CallRule) addedRules.get(index);
                for (Object item : this.rules) {
                    CallRule listRule = (CallRule) item;
                    if (PremiumFeatureUtils.sameType(listRule.type, addedRule.type) && listRule.number.equals(addedRule.number) && listRule.countryCode.equals(addedRule.countryCode)) {
                        isDuplicate = false;
                        break;
                    }
                }
                if (isDuplicate) {
                    addedCount++;
                    // The adapter list is updated and redrawn before the store insert, once for
                    // each rule that passes.
                    this.rulesAdapter.items.add(addedRule);
                    this.rulesAdapter.notifyDataSetChanged();
                    this.updateEmptyView();
                    this.ruleStore.insertRule(addedRule);
                }
            }
            // When every returned rule matched, nothing is added and the failure snackbar is shown
            // instead.
            if (addedCount > 0) {
                this.showSnackbar(this.getResources().getString(R.string.rule_added_success, addedCount), true);
                try {
                    // New rules were appended, so the last index shows the newest one; scroll
                    // errors are ignored.
                    this.rulesList.smoothScrollToPosition(this.rulesAdapter.items.size() - 1);
                } catch (Exception ignored) { }
            } else {
                this.showSnackbar(this.getResources().getString(R.string.rule_already_exists), false);
            }
        } else if (requestCode == 7 && resultCode == -1) {
            CallRule updatedRule = (CallRule) intent.getSerializableExtra("CallRule");
            int rulePosition = intent.getExtras().getInt("position");
            // The edit is rejected only when an entry matches on name, type, number, action and
            // country code together. Otherwise isDuplicate stays true and the edit is applied.
            boolean isDuplicate = true;
            for (Object item : this.rules) {
                CallRule listRule = (CallRule) item;
                if (listRule.name.equals(updatedRule.name) && PremiumFeatureUtils.sameType(listRule.type,updatedRule.type) && listRule.number.equals(updatedRule.number) && listRule.action.equals(updatedRule.action) && listRule.countryCode.equals(updatedRule.countryCode)) {
                    isDuplicate = false;
                    break;
                }
            }
            if (isDuplicate) {
                // Remove then insert at the same index keeps the edited rule in place; remove
                // throws if the returned position is out of range.
                this.rulesAdapter.items.remove(rulePosition);
                this.rulesAdapter.items.add(rulePosition, updatedRule);
                this.rulesAdapter.notifyDataSetChanged();
                this.updateEmptyView();
                this.ruleStore.updateRule(updatedRule);
                this.showSnackbar(this.getResources().getString(R.string.rule_updated_success), true);
                try {
                    this.rulesList.smoothScrollToPosition(rulePosition);
                } catch (Exception ignored) { }
            } else {
                this.showSnackbar(this.getResources().getString(R.string.rule_already_exists), false);
            }
        }
        // Runs for every result, including cancels and other request codes, so the add button
        // works again after any return.
        this.adding = false;
    }
}
