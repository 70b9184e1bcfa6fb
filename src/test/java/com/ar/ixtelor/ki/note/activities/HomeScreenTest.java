/*
 * Checks MainActivity's home screen: the title and its font, the visible tiles, the storage
 * permission request on start, the timed rotation of the promotion tiles, the store page each tile
 * opens and the settings icon.
 */
package com.ar.ixtelor.ki.note.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ar.ixtelor.ki.note.R;
import com.ar.ixtelor.ki.note.activities.fragment.SettingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * JUnit makes a new instance for each test, so every test gets its own freshly set up home
     * screen.
     */
    private final ActivityController<MainActivity> controller =
            Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity home = controller.get();

    @Test
    public void opensWithTitleTilesAndPermissionRequest() {
        TextView title = home.findViewById(R.id.txtTitle);
        assertEquals("Note Photo", title.getText().toString());
        // A typeface other than the default shows that a custom font was applied.
        assertNotSame(Typeface.DEFAULT, title.getTypeface());
        for (int id : new int[]{R.id.ll_camera, R.id.ll_search, R.id.ll_gallery}) {
            assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
        }
        // Both storage permissions are requested on start, read first and then write.
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(home).getLastRequestedPermission().requestedPermissions);
    }

    /**
     * Gives the six rotating tiles that are currently GONE, in a fixed order; ll_ganesha is not
     * among them because it stays visible.
     */
    private List<LinearLayout> hidden() {
        List<LinearLayout> tiles = new ArrayList<>();
        for (LinearLayout tile : new LinearLayout[]{home.ll_fireclock, home.ll_diwali, home.ll_galaxy,
                home.ll_kbl, home.ll_love, home.ll_photoframes}) {
            if (tile.getVisibility() == View.GONE) {
                tiles.add(tile);
            }
        }
        return tiles;
    }

    @Test
    public void promotionTilesRotateEveryThreeSecondsKeepingTwoHidden() {
        List<LinearLayout> before = hidden();
        // At start the kbl and love tiles are the hidden pair.
        assertEquals(List.of(home.ll_kbl, home.ll_love), before);
        for (int tick = 0; tick < 2; tick++) {
            // Each 3-second tick must change the hidden pair while keeping 2 hidden and 4 visible.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            List<LinearLayout> after = hidden();
            assertEquals(2, after.size());
            assertEquals(2, home.arListHidden.size());
            assertEquals(4, home.arListVisible.size());
            assertNotEquals(before, after);
            // Every hidden tile on screen is in arListHidden, so the list and the views agree.
            assertEquals(home.arListHidden.size(), after.stream().filter(home.arListHidden::contains).count());
            before = after;
        }
        assertEquals(View.VISIBLE, home.ll_ganesha.getVisibility());
        // After destroy, another tick changes nothing, so the rotation stops with the activity.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(before, hidden());
    }

    @Test
    public void promotionTilesOpenTheirStorePages() {
        // ids and packages pair by index.
        int[] ids = {R.id.ll_ganesha, R.id.ll_fireclock, R.id.ll_galaxy, R.id.ll_diwali, R.id.ll_kbl,
                R.id.ll_love, R.id.ll_photoframes};
        String[] packages = {"com.ganesha.caller.screen", "org.fire.analog.clock.widget",
                "com.galaxy.callerscreen", "com.happy.diwali.caller.screen", "org.club.kbl.game",
                "com.love.caller.screen", "com.photo.editor.photoframes"};
        for (int i = 0; i < ids.length; i++) {
            home.findViewById(ids[i]).performClick();
            // Taking the intent here means the next click is checked against its own intent only.
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("market://details?id=" + packages[i], intent.getDataString());
        }
    }

    @Test
    public void settingsIconOpensSettings() {
        home.findViewById(R.id.ic_setting).performClick();
        // The settings icon starts SettingFragment as an activity component.
        assertEquals(SettingFragment.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
