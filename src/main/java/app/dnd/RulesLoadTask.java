/*
 * Loads the rules for DndRulesFragment on a worker thread and attaches them to its list afterward.
 * The fragment is held only through a WeakReference, which must be set before execute. Every
 * callback first checks that the fragment still exists, is added and has an activity that is not
 * finishing. onPreExecute shows the loading bar, doInBackground fills the fragment's ruleStore,
 * rules and rulesAdapter, and onPostExecute hides the bar, sets the adapter and refreshes the
 * empty view. A cancelled task runs onCancelled instead, which only hides the bar and shows the
 * list.
 */
package app.dnd;

import android.os.AsyncTask;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import database.CallRuleDatabase;
import app.rules.ui.RuleListAdapter;
import app.util.BlockerUtils;

public final class RulesLoadTask extends AsyncTask {
    /**
     * The casts in each callback require the referent to be a DndRulesFragment.
     */
    public WeakReference fragmentRef;

    // Loads the rules and builds the adapter off the main thread
    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] params) {
        // When rulesAdapter already exists, nothing is rebuilt and null is returned, so
        // onPostExecute sets the existing adapter on the new list.
        DndRulesFragment fragment = (DndRulesFragment) this.fragmentRef.get();
        if (fragment != null && fragment.isAdded() && fragment.getActivity() != null && !fragment.getActivity().isFinishing() && fragment.rulesAdapter == null) {
            fragment.ruleStore = CallRuleDatabase.getInstance(fragment.getActivity().getApplicationContext());
            ArrayList blockedRules = BlockerUtils.getBlockedRules(fragment.ruleStore);
            fragment.rules = blockedRules;
            fragment.rulesAdapter = new RuleListAdapter(blockedRules, fragment, fragment.getActivity(), 1);
        }
        return null;
    }

    @Override // android.os.AsyncTask
    public final void onCancelled() {
        super.onCancelled();
        DndRulesFragment fragment = (DndRulesFragment) this.fragmentRef.get();
        if (fragment == null || !fragment.isAdded() || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        fragment.loadingBar.setVisibility(View.GONE);
        View view = fragment.rulesList;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object result) {
        super.onPostExecute(result);
        DndRulesFragment fragment = (DndRulesFragment) this.fragmentRef.get();
        if (fragment == null || !fragment.isAdded() || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        fragment.loadingBar.setVisibility(View.GONE);
        // This sets the adapter built in the background, or the one kept from an earlier view, on
        // the current list.
        fragment.rulesList.setAdapter(fragment.rulesAdapter);
        fragment.updateEmptyView();
    }

    @Override // android.os.AsyncTask
    public final void onPreExecute() {
        super.onPreExecute();
        DndRulesFragment fragment = (DndRulesFragment) this.fragmentRef.get();
        if (fragment == null || !fragment.isAdded() || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        fragment.loadingBar.setVisibility(View.VISIBLE);
    }
}
