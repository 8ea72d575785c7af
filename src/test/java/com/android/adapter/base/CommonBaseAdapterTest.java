/*
 * Checks CommonBaseAdapter through FNSearchHistoryAdapter, placed in a real RecyclerView inside a
 * Robolectric activity. Rows are built from JSON by words and read back by shown, which lays the
 * list out by hand. The tests cover binding and click reports, the adapter's copying of the list
 * it is given, appending pages, ignoring null and empty pages, and clearing with null.
 */
package com.android.adapter.base;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.widget.utils.JsonParser;
import com.data.module.bean.home.FNSearchHistoryBean;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.home.adapter.FNSearchHistoryAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** CommonBaseAdapter through the app's search history adapter, in a RecyclerView on screen. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CommonBaseAdapterTest {

    private RecyclerView list;
    private FNSearchHistoryAdapter adapter;
    /**
     * Each click is recorded as an array of the tapped keyword and the reported position.
     */
    private final List<Object[]> clicks = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new FNSearchHistoryAdapter(activity);
        adapter.setOnItemClickListener((holder, data, position) -> clicks.add(new Object[]{data.getKeyWord(), position}));
        list.setAdapter(adapter);
        activity.setContentView(list);
    }

    /**
     * Wraps each word in JSON such as {"content":[{"key_word":"a"},{"key_word":"b"}]} and parses
     * it with the app's bean. The words are not escaped, so they must not contain quotes or
     * backslashes.
     */
    private static List<FNSearchHistoryBean.ContentDTO> words(String... words) {
        StringBuilder json = new StringBuilder("{\"content\":[");
        for (int i = 0; i < words.length; i++) {
            json.append(i == 0 ? "" : ",").append("{\"key_word\":\"").append(words[i]).append("\"}");
        }
        return JsonParser.fromJson(json.append("]}").toString(), FNSearchHistoryBean.class).getContent();
    }

    /** Lays the list out and gives the text each shown row holds. */
    private List<String> shown() {
        // With the looper paused, the layout pass is done here by hand at 1080x1920, so the rows
        // exist without running the looper.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.content)).getText().toString());
        }
        return texts;
    }

    /**
     * Tapping the second row must report its item, 卫衣, and position 1, once.
     */
    @Test
    public void bindsTheListAndReportsTheTappedItem() {
        adapter.setNewData(words("白T恤", "卫衣", "帆布袋"));
        assertEquals(Arrays.asList("白T恤", "卫衣", "帆布袋"), shown());

        list.getChildAt(1).performClick();
        assertEquals(1, clicks.size());
        assertEquals("卫衣", clicks.get(0)[0]);
        assertEquals(1, clicks.get(0)[1]);
    }

    @Test
    public void keepsItsOwnCopyAndAppendsNextPages() {
        // Clearing the caller's list after setNewData leaves both rows shown, which shows that the
        // adapter keeps its own copy.
        List<FNSearchHistoryBean.ContentDTO> page = words("a", "b");
        adapter.setNewData(page);
        page.clear();
        assertEquals(Arrays.asList("a", "b"), shown());

        // A null page and an empty page each leave the list unchanged, and the appended item is
        // reported at position 2.
        adapter.setLoadMoreData(words("c"));
        adapter.setLoadMoreData(null);
        adapter.setLoadMoreData(new ArrayList<>());
        assertEquals(Arrays.asList("a", "b", "c"), shown());
        list.getChildAt(2).performClick();
        assertEquals("c", clicks.get(0)[0]);
        assertEquals(2, clicks.get(0)[1]);

        // Setting null empties the list, so no rows are laid out.
        adapter.setNewData(null);
        assertEquals(0, shown().size());
    }
}
