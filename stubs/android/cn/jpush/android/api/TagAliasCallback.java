/* Stand-in for the push SDK's tag callback (cn.jpush), which no registry serves. */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
