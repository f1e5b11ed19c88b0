/*
 * Reads the rule once in onCreate, splits its blockedList on commas and gives the entries in
 * stored order to RuleHistoryAdapter, with this activity as the listener for row buttons.
 */
package com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.rules.ui.RuleHistoryAdapter;
import app.rules.ui.RuleHistoryListener;
import app.util.AppUtils;
import model.CallRule;

/**
 * Lists the calls that one rule blocked, newest first. The rule comes as a Serializable under
 * "CallRule"; a row's button opens that call in SingleBlockedActivity.
 */
public class RuleHistoryActivity extends AppCompatActivity implements RuleHistoryListener {
    /**
     * Set from the intent in onCreate; the caller must send a rule whose blockedList is set,
     * because the split below runs on it unchecked.
     */
    public CallRule rule;
    public RecyclerView historyList;
    public RuleHistoryAdapter historyAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rule_history);
        AppUtils.applyWindowInsets(this, findViewById(R.id.rule_history_list));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.icon_bg_color)));
            actionBar.setTitle(getResources().getString(R.string.rule_history));
        }
        this.rule = (CallRule) getIntent().getSerializableExtra("CallRule");
        // An empty stored list splits into one empty entry, so empty entries are skipped.
        ArrayList entries = new ArrayList();
        // String.split drops trailing empty strings but keeps inner ones: "a,,b," splits into a,
        // an empty string and b, and the loop keeps only a and b.
        for (String entry : this.rule.blockedList.split(",")) {
            if (!entry.isEmpty()) {
                entries.add(entry);
            }
        }
        this.historyList = findViewById(R.id.rule_history_list);
        this.historyList.setLayoutManager(new LinearLayoutManager(this));
        this.historyAdapter = new RuleHistoryAdapter(entries, this);
        this.historyList.setAdapter(this.historyAdapter);
    }

    // Up navigation closes the screen
    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
