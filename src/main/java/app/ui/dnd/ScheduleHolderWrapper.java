/*
 * Holds one ScheduleHolder reference, fixed at construction.
 */
package app.ui.dnd;

final public class ScheduleHolderWrapper {
    public final ScheduleHolder holder;

    public ScheduleHolderWrapper(ScheduleHolder holder) {
        this.holder = holder;
    }
}
