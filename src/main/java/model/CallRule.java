/*
 * A serializable, fully public rule record that travels between screens in intent extras and is
 * written back to the rule store. The list screens show its text fields as they are.
 */
package model;

import java.io.Serializable;

/**
 * One blocking rule. type is 1 starts with, 2 matches, 3 unknown calls, 4 every day, 5 chosen
 * days, 6 one date. number holds the number or prefix ("*" for unknown calls), countryCode its
 * dialing code text, blockedList the history ("number&ACTION&millis", newest first, comma
 * separated), blockedCount the count as decimal text, startTime/endTime "HH:mm", days seven "0"/"1"
 * slots from Sunday and date "MM/dd/yyyy".
 */
public class CallRule implements Serializable {
    public String id;
    public String name;
    public int type;
    public CallAction action;
    public String number;
    public String countryCode;
    public int silenceTimer;
    public String blockedList;
    /**
     * Kept as decimal text, so recording a block means parsing this and writing it back; rows show
     * the text unchanged, e.g. "1".
     */
    public String blockedCount;
    public String startTime;
    public String endTime;
    public String days;
    public String date;

    /**
     * Arguments go one for one into the fields in declaration order with no checks, so a null is
     * stored as given. The settings test passes null times, days and date.
     */
    public CallRule(String id, String name, int type, CallAction action, String number, String countryCode,
                    int silenceTimer, String blockedList, String blockedCount, String startTime, String endTime,
                    String days, String date) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.action = action;
        this.number = number;
        this.countryCode = countryCode;
        this.silenceTimer = silenceTimer;
        this.blockedList = blockedList;
        this.blockedCount = blockedCount;
        this.startTime = startTime;
        this.endTime = endTime;
        this.days = days;
        this.date = date;
    }
}
