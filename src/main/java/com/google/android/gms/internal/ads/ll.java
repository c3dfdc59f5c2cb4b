/*
 * Adapts a JSON response callback into a result-or-error callback. A JSON object is turned into a
 * result by the parser's gl and passed to the callback's b; a JSONException or a failure message
 * goes to c instead. Both paths call the releaser's o() in a finally block, so it runs once per
 * response whether handling succeeds or fails.
 */
package com.google.android.gms.internal.ads;

import errors.ResponseException;

import org.json.JSONException;
import org.json.JSONObject;

public final class ll implements qj {
    public final zk a;
    public final xs b;
    public final ml c;

    public ll(ml parser, zk releaser, xs callback) {
        this.c = parser;
        this.a = releaser;
        this.b = callback;
    }

    @Override
    public final void a(JSONObject jsonObject) {
        zk releaser = this.a;
        xs callback = this.b;
        try {
            // Makes the checked JSONException handler below legal.
            if (false) {
                throw (JSONException) null;
            }
            // If the callback itself throws IllegalStateException, it is dropped below and the
            // release still happens.
            callback.b(((gl) this.c.b).o(jsonObject));
        } catch (IllegalStateException ignored) {
        } catch (JSONException e) {
            callback.c(e);
        } finally {
            // Runs after success, after a parse error and after an ignored IllegalStateException
            // alike.
            releaser.o();
        }
    }

    @Override
    public final void m(String message) {
        zk releaser = this.a;
        xs callback = this.b;
        try {
            // A null message uses the no-argument constructor rather than passing null into the
            // exception.
            if (message == null) {
                callback.c(new ResponseException());
            } else {
                callback.c(new ResponseException(message));
            }
        } catch (IllegalStateException ignored) {
        } finally {
            releaser.o();
        }
    }
}
