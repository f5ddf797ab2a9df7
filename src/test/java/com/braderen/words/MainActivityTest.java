/*
 * Tests the question screen. On a first run it shows the ten questions from the raw data file and
 * pages through them in a loop. A list and index saved in MMKV take their place, the first back
 * press only warns, and three links open the web page screen with fixed titles and addresses.
 */
package com.braderen.words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.widget.TextView;

import com.braderen.baselib.base.BaseLibApp;
import com.braderen.words.ui.MainActivity;
import com.braderen.words.utils.ReadUtil;
import com.tencent.mmkv.MMKV;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static String shown(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void firstRunPagesThroughAllBundledQuestionsAndWraps() throws Exception {
        // The path is relative to the module directory, the test's working directory, and names
        // the same file the app bundles as R.raw.data.
        String bundled = new String(Files.readAllBytes(Paths.get("src/main/res/raw/data.json")), "UTF-8");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(bundled, ReadUtil.getRaw(main, R.raw.data));
        JSONArray questions = new JSONArray(bundled);
        Map<String, String> expected = new HashMap<>();
        for (int i = 0; i < questions.length(); i++) {
            JSONObject question = questions.getJSONObject(i);
            expected.put(question.getString("title"), question.getString("content"));
        }
        // The expected map is keyed by title, so exactly ten distinct titles are required; a
        // repeated title would shrink the map and fail here.
        assertEquals(10, expected.size());

        String first = shown(main, R.id.tvTitle);
        Map<String, String> seen = new HashMap<>();
        String last = null;
        // Ten Next clicks record each shown title and content. Comparing maps checks that every
        // pair appears, whatever the order.
        for (int i = 0; i < 10; i++) {
            last = shown(main, R.id.tvTitle);
            seen.put(last, shown(main, R.id.tvContent));
            main.findViewById(R.id.tvNext).performClick();
        }
        assertEquals(expected, seen);
        // After ten clicks over ten questions the index wraps to the start, for example from index
        // 9 to 0.
        assertEquals(first, shown(main, R.id.tvTitle));
        main.findViewById(R.id.tvPrevious).performClick();
        // Previous on the first question wraps back to the last one, and Next then returns to the
        // first.
        assertEquals(last, shown(main, R.id.tvTitle));
        main.findViewById(R.id.tvNext).performClick();
        assertEquals(first, shown(main, R.id.tvTitle));
    }

    @Test
    public void savedListAndIndexTakePriority() {
        // A saved two-item list replaces the bundled data, and the saved index 1 selects its
        // second item.
        MMKV.defaultMMKV().encode("question", "[{\"title\":\"甲\",\"content\":\"一\"},{\"title\":\"乙\",\"content\":\"二\"}]");
        MMKV.defaultMMKV().encode("questionIndex", 1);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertEquals("乙", shown(main, R.id.tvTitle));
        assertEquals("二", shown(main, R.id.tvContent));
        // Next from index 1 of 2 wraps to index 0.
        main.findViewById(R.id.tvNext).performClick();
        assertEquals("甲", shown(main, R.id.tvTitle));
        // left by the home key, then the process is killed
        controller.pause().stop();
        assertEquals("甲", shown(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.tvTitle));
    }

    @Test
    public void firstBackPressOnlyWarns() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first press only shows the toast, and the activity must not be finishing.
        main.onBackPressed();
        assertEquals("再次点击返回键退出", ShadowToast.getTextOfLatestToast());
        assertEquals(false, main.isFinishing());
    }

    @Test
    public void linksOpenWebPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The three arrays line up by position: each link id with its expected title and address.
        int[] ids = {R.id.tvXy, R.id.tvZc, R.id.tvNo};
        String[] titles = {"用户协议", "隐私政策", "ICP备案"};
        String[] urls = {BaseLibApp.getServiceUrl(), BaseLibApp.getPrivacyUrl(), "https://beian.miit.gov.cn"};
        for (int i = 0; i < ids.length; i++) {
            main.findViewById(ids[i]).performClick();
            // The shared helper reads and consumes the next started intent, so each click is
            // checked on its own.
            SplashActivityTest.assertOpensWebPage(main, titles[i], urls[i]);
        }
        // The filing-number link must show some text.
        assertNotEquals("", shown(main, R.id.tvNo));
    }
}
