// Stand-in for the ads SDK's internal type o6.c_2: what b5.y6_2 builds.
package o6;

public final class c_2 {
    public final String value;

    public c_2(String value) {
        this.value = value;
    }
}
