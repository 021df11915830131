/*
 * Stands in for JPush (cn.jiguang.sdk:jpush, cn.jpush.android), which Maven Central does not serve. There is
 * no push service here: told the result of setting an alias and tags.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
