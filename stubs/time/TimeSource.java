// Stand-in for the ads SDK's internal type time.TimeSource: a clock.
package time;

public interface TimeSource {
}
