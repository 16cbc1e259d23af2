package codeless;

/**
 * Stand-in for the Facebook SDK's codeless event mapping: which app event a tapped view logs.
 */
public class EventMapping {
    public String eventName;
}
