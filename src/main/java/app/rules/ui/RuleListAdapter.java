/*
 * Adapter for two lists of CallRule items, chosen by the constructor's viewType: 0 gives manager
 * rule rows (RuleViewHolder, manager_rule_list_item), and any other value gives DND rule rows
 * (DndRuleViewHolder, dnd_rule_item). The viewType that RecyclerView passes in is ignored, because
 * getItemViewType always returns 0. Binding sets the text, icon and color from the rule's action
 * and shortens the blocked count. For DND rows it also works out the length of the time window and
 * whether a one-time rule has expired. Holders write the listener back into this adapter, and the
 * click listeners read items and listener from it.
 */
package app.rules.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.R;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView;

import model.CallAction;
import model.CallRule;

import premium.PremiumFeatureUtils;
import app.util.AppUtils;
import app.util.DateFormats;
import app.util.TimeFormats;

public final class RuleListAdapter extends RecyclerView.Adapter {
    /**
     * Fixed list mode chosen at construction; both branches of getItemCount and getItemViewType
     * give the same result, so the mode only matters for creating and binding rows.
     */
    public final int viewType;
    /**
     * The caller's list is kept as-is, not copied, and must hold only CallRule objects, since
     * binding and the click listeners cast each element.
     */
    public final ArrayList items;
    public final Context context;
    /**
     * Not final, because every holder constructor assigns it again.
     */
    public Object listener;

    /**
     * When viewType is 0, listener must implement RuleActionListener, otherwise
     * DndRuleActionListener, because onCreateViewHolder casts it.
     */
    public RuleListAdapter(ArrayList items, Object listener, Context context, int viewType) {
        this.viewType = viewType;
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final int getItemViewType(int position) {
        switch (this.viewType) {
            case 0:
                return 0;
            default:
                return 0;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Switches on the field, not on the viewType parameter, which is always 0 here.
        switch (this.viewType) {
            case 0:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.manager_rule_list_item, parent, false);
                return new RuleViewHolder(this, view, (RuleActionListener) this.listener);
            default:
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.dnd_rule_item, parent, false);
                return new DndRuleViewHolder(this, view2, (DndRuleActionListener) this.listener);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.viewType) {
            case 0:
                if (holder instanceof RuleViewHolder) {
                    RuleViewHolder vh = (RuleViewHolder) holder;
                    CallRule rule = (CallRule) this.items.get(position);
                    View rightSection = vh.rightSection;
                    View typeBackground = vh.typeBackground;
                    ImageView actionIcon = vh.actionIcon;
                    TextView actionText = vh.actionText;
                    TextView nameText = vh.nameText;
                    TextView numberText = vh.numberText;
                    Context context = vh.adapter.context;
                    // Both branches set visibility (8 is GONE, 0 is VISIBLE) so a recycled row
                    // never keeps the previous rule's state.
                    if (PremiumFeatureUtils.sameType(rule.type, 3)) {
                        numberText.setVisibility(8);
                    } else {
                        numberText.setVisibility(0);
                    }
                    nameText.setText(rule.name);
                    // Any action other than CALL_ACTION_SILENCE gets the reject text, icon and
                    // colors.
                    if (rule.action == CallAction.CALL_ACTION_SILENCE) {
                        actionText.setText(context.getResources().getString(R.string.silence));
                        actionIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.silence_icon));
                        typeBackground.setBackgroundColor(context.getResources().getColor(R.color.rule_item_rule_action_silence_color));
                        nameText.setTextColor(context.getResources().getColor(R.color.manager_rule_action_silence));
                        rightSection.setBackgroundResource(R.drawable.manager_rule_item_right_silence_bg);
                    } else {
                        actionText.setText(context.getResources().getString(R.string.reject));
                        actionIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.reject_call_icon));
                        typeBackground.setBackgroundColor(context.getResources().getColor(R.color.rule_item_rule_action_reject_color));
                        nameText.setTextColor(context.getResources().getColor(R.color.manager_rule_action_reject));
                        rightSection.setBackgroundResource(R.drawable.manager_rule_item_right_reject_bg);
                    }
                    vh.ruleTypeText.setText(AppUtils.describeRule(rule, context));
                    numberText.setText(AppUtils.describeRepetition(rule, context));
                    TextView textView = vh.blockedCountText;
                    // blockedCount is a String; it must hold a decimal integer, otherwise
                    // Long.parseLong throws NumberFormatException out of this bind.
                    long parseLong = Long.parseLong(rule.blockedCount);
                    // Integer division drops the remainder, so 999 shows as "999", 1500 as "1K+"
                    // and 2500000 as "2M+".
                    textView.setText(parseLong >= 1000000 ? (parseLong / 1000000) + "M+" : parseLong >= 1000 ? (parseLong / 1000) + "K+" : String.valueOf(parseLong));
                    return;
                }
                return;
            default:
                if (holder instanceof DndRuleViewHolder) {
                    DndRuleViewHolder hld = (DndRuleViewHolder) holder;
                    CallRule rule2 = (CallRule) this.items.get(position);
                    View expiredView = hld.expiredView;
                    View itemWrap = hld.itemWrap;
                    ImageView actionIcon2 = hld.actionIcon;
                    TextView actionText2 = hld.actionText;
                    Context context2 = hld.adapter.context;
                    hld.nameText.setText(rule2.name);
                    // DND rows change only the action text and icon; unlike manager rows, they set
                    // no action-specific colors.
                    if (rule2.action == CallAction.CALL_ACTION_SILENCE) {
                        actionText2.setText(context2.getResources().getString(R.string.silence));
                        actionIcon2.setImageDrawable(context2.getResources().getDrawable(R.drawable.silence_icon));
                    } else {
                        actionText2.setText(context2.getResources().getString(R.string.reject));
                        actionIcon2.setImageDrawable(context2.getResources().getDrawable(R.drawable.reject_call_icon));
                    }
                    hld.scheduleText.setText(AppUtils.describeRepetition(rule2, context2));
                    String startTime = rule2.startTime;
                    String endTime = rule2.endTime;
                    // These parses sit outside the try below, so a time that does not match
                    // TimeFormats.timeFormatter throws out of the bind.
                    LocalTime startLocalTime = java.time.LocalTime.parse(startTime, TimeFormats.timeFormatter);
                    LocalTime endLocalTime = LocalTime.parse(endTime, TimeFormats.timeFormatter);
                    // A window that crosses midnight comes out negative and gets 24 hours added:
                    // 22:00 to 06:00 is -16h, which becomes 8h. Equal start and end times give 0,
                    // not 24h.
                    Duration duration = Duration.between(startLocalTime, endLocalTime);
                    if (duration.isNegative()) {
                        duration = duration.plusHours(24L);
                    }
                    // For example, 09:15 to 17:45 is 510 minutes, shown as 8 hours and 30 minutes.
                    long totalMinutes = duration.toMinutes();
                    int hours = (int) (totalMinutes / 60);
                    int minutes = (int) (totalMinutes % 60);
                    hld.durationHourText.setText(String.valueOf(hours));
                    hld.durationMinText.setText(String.valueOf(minutes));
                    hld.startTimeText.setText(TimeFormats.formatTime(context2, rule2.startTime));
                    hld.endTimeText.setText(TimeFormats.formatTime(context2, rule2.endTime));
                    TextView textView2 = hld.blockedCountText;
                    // Uses the same shortening as manager rows, and also throws on a non-numeric
                    // count.
                    long parseLong2 = Long.parseLong(rule2.blockedCount);
                    textView2.setText(parseLong2 >= 1000000 ? (parseLong2 / 1000000) + "M+" : parseLong2 >= 1000 ? (parseLong2 / 1000) + "K+" : String.valueOf(parseLong2));
                    // A one-time rule (type 6) is shown as expired once its date and time window have passed.
                    try {
                        // Every path sets both alpha and overlay visibility, because holders are
                        // reused between expired and active rules.
                        if (rule2.type == 6) {
                            String ocDateValue = rule2.date;
                            String today = DateFormats.today();
                            String rlsStartTime = rule2.startTime;
                            String rlsEndTime = rule2.endTime;
                            // True when the window crosses midnight, such as 22:00 to 06:00.
                            boolean isStartTimeAfterEnd = java.time.LocalTime.parse(rlsStartTime, TimeFormats.timeFormatter).isAfter(LocalTime.parse(rlsEndTime, TimeFormats.timeFormatter));
                            // A date before yesterday is always expired. If today is the 10th, a
                            // rule dated the 8th is expired, while one dated the 9th falls through
                            // to the checks below.
                            if (LocalDate.parse(ocDateValue, DateFormats.inputFormatter).isBefore(java.time.LocalDate.now().minusDays(1L))) {
                                itemWrap.setAlpha(0.7f);
                                expiredView.setVisibility(0);
                            } else if (LocalDate.parse(ocDateValue, DateFormats.inputFormatter).isAfter(java.time.LocalDate.now())) {
                                itemWrap.setAlpha(1.0f);
                                expiredView.setVisibility(8);
                            } else if (isStartTimeAfterEnd) {
                                // After the checks above, the date is today or yesterday. The
                                // today test compares strings, so rule.date must have the same
                                // text form as DateFormats.today(). An overnight window from
                                // yesterday stays active only until its end time this morning.
                                if (!today.equals(ocDateValue)) {
                                    // True while the current time is at or before the end time.
                                    // For a rule dated yesterday running 22:00 to 06:00, 05:30
                                    // counts as active and 07:00 as expired.
                                    boolean isTimeInRange = !LocalTime.now().isAfter(LocalTime.parse(rule2.endTime, TimeFormats.timeFormatter));
                                    // Yesterday is formatted with inputFormatter and compared as
                                    // text, so rule.date must use exactly that format.
                                    String yestFormatedDate = DateFormats.inputFormatter.format(java.time.LocalDate.now().minusDays(1L));
                                    if (ocDateValue.equals(yestFormatedDate) && isTimeInRange) {
                                        itemWrap.setAlpha(1.0f);
                                        expiredView.setVisibility(8);
                                    } else {
                                        itemWrap.setAlpha(0.7f);
                                        expiredView.setVisibility(0);
                                    }
                                } else {
                                    // An overnight rule dated today stays active all day, because
                                    // its window runs into tomorrow.
                                    itemWrap.setAlpha(1.0f);
                                    expiredView.setVisibility(8);
                                }
                            } else if (ocDateValue.equals(today)) {
                                // The current time is formatted and then parsed again, so it is
                                // compared only at the precision of timeFormatter.
                                String currentTime = java.time.LocalTime.now().format(TimeFormats.timeFormatter);
                                String rlsEndTime2 = rule2.endTime;
                                boolean isNowBiggerThanEnd = LocalTime.parse(currentTime, TimeFormats.timeFormatter).isAfter(LocalTime.parse(rlsEndTime2, TimeFormats.timeFormatter));
                                if (isNowBiggerThanEnd) {
                                    itemWrap.setAlpha(0.7f);
                                    expiredView.setVisibility(0);
                                } else {
                                    itemWrap.setAlpha(1.0f);
                                    expiredView.setVisibility(8);
                                }
                            } else {
                                // The only case left is a window that does not cross midnight and
                                // is dated yesterday, which has already ended.
                                itemWrap.setAlpha(0.7f);
                                expiredView.setVisibility(0);
                            }
                        } else {
                            itemWrap.setAlpha(1.0f);
                            expiredView.setVisibility(8);
                        }
                        return;
                    } catch (Exception e) {
                        // Any parse failure in the date or time checks shows the row as active
                        // rather than expired.
                        itemWrap.setAlpha(1.0f);
                        expiredView.setVisibility(8);
                        return;
                    }
                }
                return;
        }
    }

}
