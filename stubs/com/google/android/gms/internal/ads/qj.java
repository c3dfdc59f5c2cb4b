// Stand-in for the ads SDK's internal type qj: a listener for a JSON response or an error message.
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public interface qj {
    void a(JSONObject jsonObject);

    void m(String message);
}
