package dispatch;

/** Stand-in for the network library's request dispatcher thread; the queue keeps four slots. */
public class Dispatcher {
}
