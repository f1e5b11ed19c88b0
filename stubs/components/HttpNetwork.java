package components;

/** Stand-in for the network library's HTTP network that the request queue constructor takes. */
public class HttpNetwork {
}
