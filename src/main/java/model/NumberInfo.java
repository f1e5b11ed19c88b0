/*
 * A mutable pair holding a parsed number and its dialing code.
 */
package model;

/** A dialed number split by AppUtils.parseNumber: the national number and its dialing code text ("" if parsing failed). */
public class NumberInfo {
    public String number;
    public String countryCode;
}
