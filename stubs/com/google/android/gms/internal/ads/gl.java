// Stand-in for the ads SDK's internal type gl: parses a JSON response into a result.
package com.google.android.gms.internal.ads;

import org.json.JSONException;
import org.json.JSONObject;

public interface gl {
    Object o(JSONObject jsonObject) throws JSONException;
}
