// Stand-in for the ads SDK's internal type k4.b_2 (only used as a parameter type).
package k4;

public interface b_2 {
}
