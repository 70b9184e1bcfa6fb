/*
 * Builds SettingFragment as an activity under Robolectric and checks that each of eight cards is
 * visible and, when clicked, starts an ACTION_VIEW intent for the market details URI of its own
 * package.
 */
package com.ar.ixtelor.ki.note.activities.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ar.ixtelor.ki.note.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    @Test
    public void eachOfTheEightCardsShowsAndOpensItsStorePage() {
        SettingFragment settings = Robolectric.buildActivity(SettingFragment.class).setup().get();
        int[] cards = {R.id.card_diwali, R.id.card_fireclock, R.id.card_galaxy, R.id.card_ganesha,
                R.id.card_kbl, R.id.card_love, R.id.card_photoframes, R.id.card_fnf};
        // Paired with cards by index, so both arrays must list the apps in the same order.
        String[] packages = {"com.happy.diwali.caller.screen", "org.fire.analog.clock.widget",
                "com.galaxy.callerscreen", "com.ganesha.caller.screen", "org.club.kbl.game",
                "com.love.caller.screen", "com.photo.editor.photoframes", "com.club.fnf"};
        for (int i = 0; i < cards.length; i++) {
            View card = settings.findViewById(cards[i]);
            assertEquals(View.VISIBLE, card.getVisibility());
            card.performClick();
            // Each call takes the intent off Robolectric's queue, so a pass sees only its own
            // click's intent; a click that starts nothing gives null and a NullPointerException
            // below.
            Intent intent = shadowOf(settings).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("market://details?id=" + packages[i], intent.getDataString());
        }
    }
}
