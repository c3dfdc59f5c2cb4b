/*
 * Tracks a small integer state guarded by the lock b, with the time it last entered state 3.
 * b(expected, next) moves the state only when it currently equals expected, and entering 3 records
 * the time. a() returns state 3 to 1 once the flag ef.f5 delay in milliseconds has elapsed.
 */
package com.google.android.gms.internal.ads;

import flags.FlagRegistry;

import time.SystemTimeSource;
import time.TimeSource;

public final class oo0 {
    public final Object b;
    public volatile long c;
    public volatile int d;
    public final TimeSource a;

    public oo0(TimeSource timeSource) {
        this.b = new Object();
        // The state starts at 1 with no recorded time.
        this.d = 1;
        this.c = 0;
        this.a = timeSource;
    }

    // State 3 falls back to 1 once the configured delay has passed.
    public final void a() {
        ((SystemTimeSource) this.a).getClass();
        long currentTimeMillis = System.currentTimeMillis();
        synchronized (this.b) {
            if (this.d == 3) {
                // With c = 1000 and a delay of 500, a call at time 1500 or later resets the state
                // to 1.
                if (this.c + ((Long) FlagRegistry.instance.values.get(ef.f5)).longValue() <= currentTimeMillis) {
                    this.d = 1;
                }
            }
        }
    }

    public final void b(int expected, int next) {
        // An expired state 3 is first turned back into 1, so a caller expecting 1 can succeed.
        a();
        Object lock = this.b;
        ((SystemTimeSource) this.a).getClass();
        // The time is read before taking the lock and is stored only if the transition happens.
        long currentTimeMillis = System.currentTimeMillis();
        synchronized (lock) {
            if (this.d != expected) {
                return;
            }
            this.d = next;
            if (this.d == 3) {
                this.c = currentTimeMillis;
            }
        }
    }
}
