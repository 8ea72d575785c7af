/*
 * Checks CacheHelper's two layers: a static in-memory map, memory, and storage reached through
 * preferences, which init binds to the app. Each test empties memory first, and clearing it
 * mid-test acts as a process end, so a later get or getCache must rebuild the bean from storage.
 */
package com.android.widget.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.android.widget.utils.JsonParser;
import com.data.module.bean.login.FNLoginInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/** CacheHelper keeping the logged-in user's bean under the key the app uses. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CacheHelperTest {

    private static final String KEY = "FN_USER_INFO_KEY";

    @Before
    public void setUp() {
        // memory is static and outlives a single test, so emptying it here keeps a bean from an
        // earlier test out of get's way.
        CacheHelper.memory.clear();
    }

    /**
     * Parses a server envelope, so the bean holds id 7, the given name and token "tk" as a login
     * answer would.
     */
    private static FNLoginInfoBean user(String name) {
        return JsonParser.fromJson("{\"code\":1,\"content\":{\"id\":7,\"name\":\"" + name + "\",\"token\":\"tk\"}}",
                FNLoginInfoBean.class);
    }

    @Test
    public void keepsABeanAndGivesItBackAfterARestart() {
        FNLoginInfoBean bean = user("小花");
        CacheHelper.put(KEY, bean);
        // Straight after put the bean comes from memory, so get returns the very same instance.
        assertSame(bean, CacheHelper.get(KEY, FNLoginInfoBean.class));

        // the process ends: memory is gone, the app's start inits the cache again
        CacheHelper.memory.clear();
        CacheHelper.init(RuntimeEnvironment.getApplication());
        FNLoginInfoBean back = CacheHelper.getCache(KEY, FNLoginInfoBean.class);
        // A different instance proves the bean was read back from storage rather than from memory.
        assertNotSame(bean, back);
        assertEquals("小花", back.getContent().getName());
        assertEquals(Integer.valueOf(7), back.getContent().getId());
        assertEquals("tk", back.getContent().getToken());
    }

    @Test
    public void aNewerBeanReplacesTheOlderOne() {
        CacheHelper.put(KEY, user("旧"));
        CacheHelper.putCache(KEY, user("新"));
        CacheHelper.memory.clear();
        // With memory empty, get falls back to storage, where putCache's later write replaced
        // put's.
        assertEquals("新", CacheHelper.get(KEY, FNLoginInfoBean.class).getContent().getName());
    }

    @Test
    public void givesNullForAKeyNeverKept() {
        assertNull(CacheHelper.get("FN_NEVER_KEPT", FNLoginInfoBean.class));
    }

    @Test
    public void beforeInitKeepsInMemoryOnly() {
        // Without preferences put can reach only memory, so once memory is cleared nothing is left
        // to read.
        CacheHelper.preferences = null;
        CacheHelper.put(KEY, user("小花"));
        assertEquals("小花", CacheHelper.get(KEY, FNLoginInfoBean.class).getContent().getName());
        CacheHelper.memory.clear();
        assertNull(CacheHelper.get(KEY, FNLoginInfoBean.class));
    }
}
