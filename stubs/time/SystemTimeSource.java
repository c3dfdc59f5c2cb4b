// Stand-in for the ads SDK's internal type time.SystemTimeSource: the system clock.
package time;

public final class SystemTimeSource implements TimeSource {
}
