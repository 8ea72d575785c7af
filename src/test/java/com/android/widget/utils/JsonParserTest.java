/*
 * Checks that JsonParser maps the server's snake_case names such as like_brand and key_word onto
 * the beans, writes them back under those same names, and returns null rather than throwing when
 * the text is not JSON or does not fit the bean.
 */
package com.android.widget.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.data.module.bean.home.FNSearchHistoryBean;
import com.data.module.bean.login.FNLoginInfoBean;

import org.junit.Test;

/** JsonParser reading the server's envelopes into the app's beans. */
public class JsonParserTest {

    @Test
    public void readsAnEnvelopeIntoItsBean() {
        // The unknown field has no place in the bean and must be skipped without failing the
        // parse.
        FNLoginInfoBean bean = JsonParser.fromJson("{\"code\":1,\"msg\":\"获取成功\",\"time\":\"1700000000\","
                + "\"content\":{\"id\":3,\"name\":\"花九\",\"like_brand\":\"花九\",\"jifen\":300,\"unknown\":true}}", FNLoginInfoBean.class);
        assertEquals(Integer.valueOf(1), bean.getCode());
        assertEquals("获取成功", bean.getMsg());
        assertEquals("花九", bean.getContent().getLikeBrand());
        assertEquals(Integer.valueOf(300), bean.getContent().getJifen());
        // fields the answer leaves out stay null
        assertNull(bean.getContent().getToken());
    }

    @Test
    public void writesUnderTheServersNamesAndReadsItBack() {
        // parse and fromJson read into the same bean type, so toJson's output can be checked by
        // reading it back.
        FNSearchHistoryBean bean = JsonParser.parse("{\"content\":[{\"key_word\":\"卫衣\"}]}", FNSearchHistoryBean.class);
        String json = JsonParser.toJson(bean);
        assertTrue(json, json.contains("\"key_word\":\"卫衣\""));
        assertEquals("卫衣", JsonParser.fromJson(json, FNSearchHistoryBean.class).getContent().get(0).getKeyWord());
    }

    @Test
    public void malformedJsonGivesNull() {
        // Truncated text, an HTML error page and an empty string all give null.
        assertNull(JsonParser.fromJson("{\"content\":[{\"key_word\":", FNSearchHistoryBean.class));
        assertNull(JsonParser.fromJson("<html>502 Bad Gateway</html>", FNSearchHistoryBean.class));
        // right syntax, wrong shape: content must be a list
        assertNull(JsonParser.fromJson("{\"content\":\"none\"}", FNSearchHistoryBean.class));
        assertNull(JsonParser.fromJson("", FNSearchHistoryBean.class));
    }
}
