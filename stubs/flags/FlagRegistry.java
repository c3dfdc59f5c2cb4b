// Stand-in for the ads SDK's internal type flags.FlagRegistry: flag values by key (see ef).
package flags;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FlagRegistry {
    public static final FlagRegistry instance = new FlagRegistry();

    public final Map<Object, Object> values = new ConcurrentHashMap<>();
}
