package app.rules.ui;

/**
 * The screen that lists dialer apps and takes the one tapped.
 */
public interface DialerAppListener {
}
