// Stand-in for the ads SDK's internal type b5.y6_2: a builder; b sets its value, a builds.
package b5;

import o6.c_2;

public final class y6_2 {
    public String value;

    public y6_2 b(String value) {
        this.value = value;
        return this;
    }

    public c_2 a() {
        return new c_2(value);
    }
}
